package ralrenor;

import ralrenor.utils.ColorUtils;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;

/**
 * Colectie de functionalitati ce expune procesari uzuale asupra imaginilor: <br/>
 * - convertiri de tip <br/>
 * - binarizare (alb-negru) <br/>
 * - rotatie imagine <br/>
 * <br/>
 * 
 */
public class ImageTools {
    
    /**
     * Referinta privata catre constanta culorii negru
     */
    private static final int COLOR_BLACK = Color.BLACK.getRGB();
    
    /**
     * Referinta privata catre constanta culorii alb
     */
    private static final int COLOR_WHITE = Color.WHITE.getRGB();
    
    /**
     * Componenta maxima a unei culori (255)
     */
    private static final int MAX_CHANNEL_VALUE = 255;
    
    
    /**
     * Procentul de prag implicit utilizat pentru binarizarea imaginii
     */
    private static final float DEFAULT_PERCENTAGE_THRESHOLD = 0.2f;
    
    /**
     * Valoarea minima (pozitiva a unghiului de rotire) sub care se considera efectiv
     * rotirea
     */
    public static final double ROTATION_THRESHOLD = 0.001d;
    
    
    /**
     * Returneaza, pentru imaginea sursa, o binarizare (face o copie).
     * Foloseste pragul implicit de binarizare. <br/>
     * @param image
     * @return 
     */
    public static BufferedImage binarizeImage(BufferedImage image) {
        // The default 0.2 gives a colour threshold of 204.
        return binarizeImage(image, DEFAULT_PERCENTAGE_THRESHOLD);
    }
    
    
    /**
     * Returneaza, pentru imaginea sursa, o binarizare (face o copie). <br/>
     * 
     * @param image imaginea sursa
     * @param percentageThreshold pragul de binarizare
     * @return 
     */
    public static BufferedImage binarizeImage(BufferedImage image, float percentageThreshold) {
        
        int width = image.getWidth();
        int height = image.getHeight();
        
        // Copiaza imaginea sursa in forma binara in finalThresholdImage
        BufferedImage finalThresholdImage = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_BINARY);
        Graphics g = finalThresholdImage.getGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        
        // converteste percentageThreshold intr-o valoare absoluta a culorii
        float thresholdValue = (1.0f - percentageThreshold) * MAX_CHANNEL_VALUE;
        
        // pentru fiecare pixel preia culoarea
        // si daca e sub prag converteste-o la culoarea negru altfel la alb
        for (int x = 0; x < width; ++x) {
            for (int y = 0; y < height; ++y) {
                // This reads the source, not the binary copy, so each decision uses the original
                // colour against thresholdValue = (1 - percentageThreshold) * 255. For example,
                // 0.2 gives 204 and 0.5 gives 127.5.
                int color = image.getRGB(x, y);
                if (ColorUtils.isColorUnderThreshold(color, thresholdValue)) {
                    finalThresholdImage.setRGB(x, y, COLOR_BLACK);
                } else {
                    finalThresholdImage.setRGB(x, y, COLOR_WHITE);
                }
            }
        }
        
        return finalThresholdImage;
    }
    
    /**
     * Corecteaza distorsionarea (inclinarea) imaginii sursa si o scaleaza la
     * dimensiunile dorite. Ex. este cazul unei imagini de pe hartie scanata strambunn.
     * @param image
     * @param radians
     * @param targetWidth
     * @param targetHeight
     * @return 
     */
    public static BufferedImage rotateAndScaleImage(BufferedImage image, double radians, int targetWidth, int targetHeight) {
        
        // Incearca sa pastreze tipul imaginii sursa (binar)
        int type = image.getType();
        // TYPE_CUSTOM cannot be passed to the BufferedImage constructor, so such sources fall back
        // to ARGB.
        if (type == BufferedImage.TYPE_CUSTOM) {
            type = BufferedImage.TYPE_INT_ARGB;
        }
        
        // Configuratie de scalare si rotatie pentru imaginea sursa
        AffineTransform tx = new AffineTransform();
        
        // Clculeaza factorul de scalare (dimensiunea dorita / dimensiunea imaginii)
        double scaleW = (double) targetWidth / image.getWidth();
        double scaleH = (double) targetHeight / image.getHeight();
        // A non-positive target size skips scaling, but the crop and the result below still use
        // the target size.
        if (scaleW > 0d && scaleH > 0d) {
            tx.scale(scaleW, scaleH);
        }
        
        // Configuratie de rotatie ?
        if (Math.abs(radians) > ROTATION_THRESHOLD) {
            // This is added after the scale, so the rotation acts on source coordinates about the
            // source centre, and then the result is scaled. Angles within ROTATION_THRESHOLD
            // (0.001 rad) are left unrotated.
            tx.rotate(radians, image.getWidth() / 2, image.getHeight() / 2);
        }
        
        // Aplica transformarea
        AffineTransformOp op = new AffineTransformOp(tx, AffineTransformOp.TYPE_BILINEAR);
        BufferedImage transformedImage = op.filter(image, null);
        
        // In urma scalarii imaginea se poate "lipi" de perimetrul initial...
        // Aici o "centrez" astfel incat sa contina cat mai mult posibil din textul 
        // starii initiale
        int diffWidth = Math.max(0, transformedImage.getWidth() - targetWidth) / 2;
        int diffHeight = Math.max(0, transformedImage.getHeight() - targetHeight) / 2;
        BufferedImage subImage = transformedImage.getSubimage(diffWidth, diffHeight, targetWidth, targetHeight);
        
        // Face o copie pe fundal alb, de tipul imaginii sursa
        BufferedImage result = new BufferedImage(targetWidth, targetHeight, type);
        Graphics2D g2d = (Graphics2D) result.getGraphics();
        // The background is cleared to white first, and it shows through only where the cropped
        // image is transparent.
        g2d.setBackground(Color.WHITE);
        g2d.clearRect(0, 0, targetWidth, targetHeight);
        g2d.drawImage(subImage, 0, 0, null);
        g2d.dispose();
        
        // The result has the source type, so a binary input comes back binary after the bilinear
        // transform.
        return result;
    } 
    
    /**
     * Realizeaza o "estompare" asupra imaginii sursa. Daca dupa scalare se pierde 
     * din informatia imaginii se poate folosi pentru a compensa.
     * @param image
     * @return 
     */
    public static BufferedImage blurImage(BufferedImage image) {
        
        // Conversia de tip inainte de aplicarea kernel-ului
        if (image.getType() == BufferedImage.TYPE_3BYTE_BGR) {
            image = convertType(image, BufferedImage.TYPE_INT_RGB);
        }
        
        float[] data = {
            0.0625f, 0.125f, 0.0625f,
            0.125f, 0.25f, 0.125f,
            0.0625f, 0.125f, 0.0625f
        };
        // The weights sum to 1 (4 x 0.0625 + 4 x 0.125 + 0.25), so overall brightness is kept.
        // EDGE_NO_OP copies the one-pixel border unfiltered.
        Kernel kernel = new Kernel(3, 3, data);
        ConvolveOp convolve = new ConvolveOp(kernel, ConvolveOp.EDGE_NO_OP, null);
        return convolve.filter(image, null);
    }
    
    
    public static BufferedImage sharpenImage(BufferedImage image) {
        if (image.getType() == BufferedImage.TYPE_3BYTE_BGR) {
            image = convertType(image, BufferedImage.TYPE_INT_RGB);
        }
        
        float[] data = {
            -1f, -1f, -1f,
            -1f, 9f, -1f,
            -1f, -1f, -1f
        };
        // The weights sum to 1 (9 - 8), so flat areas keep their value while edges against the
        // eight neighbours are amplified. The border pixels are copied unfiltered.
        Kernel kernel = new Kernel(3, 3, data);
        ConvolveOp convolve = new ConvolveOp(kernel, ConvolveOp.EDGE_NO_OP, null);
        return convolve.filter(image, null);
    }
    
    
    public static BufferedImage convertType(BufferedImage src, int type) {
        // With null hints the op converts between the colour spaces of the source and the new
        // destination. The source itself is only read.
        ColorConvertOp cco = new ColorConvertOp(null);
        BufferedImage dest = new BufferedImage(src.getWidth(), src.getHeight(), type);
        cco.filter(src, dest);
        return dest;
    }
    
    
}
