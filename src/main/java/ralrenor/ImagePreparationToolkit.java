package ralrenor;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

public class ImagePreparationToolkit {

        
    /**
     * Pentru imagini cu text anumite operatiuni de preparare a imaginilor pot
     * ajuta la clarificare textului pentru motorul OCR: binarizarea (alb-negru)
     * a imaginii si corectarea inclinarii. Dimensiunile imaginii sunt pastrate.
     *
     * @param image
     * @param binarizationThreshold
     * @return
     */
    public static BufferedImage prepareImageForOCR(BufferedImage image, float binarizationThreshold) {
        
                        
        // Passing the source size makes the scale factor 1, so only binarization and deskewing
        // change the image.
        return prepareImageForOCR(image, binarizationThreshold, image.getWidth(), image.getHeight());
    }
    
    
    public static BufferedImage prepareImageForOCR(BufferedImage image, float binarizationThreshold, int targetSurface) {
        
        // Calculeaza factorul de scalare de la suprafata actuala la suprafata dorita
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();
        // The pixel count is an int product, so sides whose product passes Integer.MAX_VALUE
        // overflow and give a negative area ratio.
        int currentResolution = imageWidth * imageHeight;
        // targetSurface is a pixel count, so each side takes the square root of the area ratio and
        // the aspect ratio is kept. Example: 1000x500 with targetSurface 250000 gives scaling
        // 0.707 and 707x353.
        float scaling = (float) Math.sqrt((double) targetSurface / currentResolution);
        
        // scalare vertical (height) si orizontal (width)
        int newWidth = (int) (scaling * imageWidth);
        // The casts truncate, so a small targetSurface can make a side 0.
        int newHeight = (int) (scaling * imageHeight);
        
        return prepareImageForOCR(image, binarizationThreshold, newWidth, newHeight);
    }

    
    /**
     * 
     * @param image imaginea sursa (source)
     * @param binarizationThreshold pragul de binarizare
     * @param targetWidth latimea dorita a imaginii
     * @param targetHeight inaltimea dorita a imaginii
     * @return 
     */
    public static BufferedImage prepareImageForOCR(BufferedImage image, float binarizationThreshold, int targetWidth, int targetHeight) {

        // Debug images are numbered by stage, so the files sort in pipeline order.
        if (IS_DEBUG_ENABLED) {
            writeImage(image, DEBUG_DIRECTORY + "/0_source.png");
        }
        
        // Binarizeaza imaginea
        BufferedImage binaryImage = ImageTools.binarizeImage(image, binarizationThreshold);

        if (IS_DEBUG_ENABLED) {
            writeImage(binaryImage, DEBUG_DIRECTORY + "/1_binary.png");
        }
        
        // Corecteaza distorsiunea documentului (deskewing)
        double skewAngleRadians = SkewDetection.getSkewAngleRadians(binaryImage);
        // The detected angle is negated so the rotation turns the page back by that amount.
        // Scaling to the target size happens in the same step.
        BufferedImage rotatedImage = ImageTools.rotateAndScaleImage(binaryImage, -skewAngleRadians, targetWidth, targetHeight);
        
        if (IS_DEBUG_ENABLED) {
            writeImage(rotatedImage, DEBUG_DIRECTORY + "/2_scale_and_rotate.png");
        }
        
        return rotatedImage;
    }

    public static boolean IS_DEBUG_ENABLED = false;

    /**
     * This is joined to the file names with "/", so give it without a trailing separator.
     */
    public static String DEBUG_DIRECTORY = "";

    /**
     * Write errors are only logged, so a bad debug directory never stops the preparation.
     */
    private static void writeImage(BufferedImage image, String filename) {
        try {
            // scrie imaginea
            File outputFile = new File(filename);
            ImageIO.write(image, "PNG", outputFile);
        } catch (IOException ex) {
            Logger.getLogger(ImagePreparationToolkit.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    
    public static void main(String[] args) throws Exception {
        String directory = "/home/user/Desktop/test_ocr/imagetools";
        String sourceFilename = "/page2.png";
        BufferedImage image = ImageIO.read(new File(directory + sourceFilename));
        
        DEBUG_DIRECTORY = directory;
        IS_DEBUG_ENABLED = true;
        
        // The result is dropped. This run is only useful for the debug images written above.
        ImagePreparationToolkit.prepareImageForOCR(image, 0.5f, 300);
    }

}
