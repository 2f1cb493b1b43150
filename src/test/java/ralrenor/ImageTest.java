/*
 * Checks the ralrenor image pipeline on generated pages. It covers binarization thresholds,
 * rotate-and-scale, blur, sharpen and type conversion in ImageTools, skew measurement in
 * SkewDetection, and ImagePreparationToolkit.prepareImageForOCR at original size, fixed size and a
 * target surface, including debug image output. Debug mode is a pair of static fields on the
 * toolkit, so the After method resets them for the tests that follow.
 */
package ralrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageTest {

    /**
     * Color.getRGB includes full alpha, matching what getRGB returns for the opaque images
     * compared here.
     */
    private static final int BLACK = Color.BLACK.getRGB();
    private static final int WHITE = Color.WHITE.getRGB();
    /**
     * One degree in radians, used as the unit for the skew tolerances.
     */
    private static final double DEGREE = Math.toRadians(1);
    /**
     * The files the toolkit writes in debug mode.
     */
    private static final String[] DEBUG_IMAGES = {"0_source.png", "1_binary.png", "2_scale_and_rotate.png"};

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @After
    public void disableDebug() {
        ImagePreparationToolkit.IS_DEBUG_ENABLED = false;
        ImagePreparationToolkit.DEBUG_DIRECTORY = "";
    }

    /**
     * A white page with lines of word blocks, turned by the given angle (positive falls to the right).
     */
    private static BufferedImage page(int width, int height, double degrees) {
        // For 1000×800, lineHeight is 20: twelve lines at y 160 to 600, each with nine 60×20
        // blocks starting at x 166, 80 apart.
        BufferedImage image = filled(width, height, Color.WHITE);
        Graphics2D g = image.createGraphics();
        // Rotating about the centre with a positive angle turns content clockwise on screen,
        // because y points down.
        g.rotate(Math.toRadians(degrees), width / 2d, height / 2d);
        g.setColor(Color.BLACK);
        int lineHeight = height / 40;
        for (int y = height / 5; y < height * 4 / 5; y += 2 * lineHeight) {
            for (int x = width / 6; x < width * 5 / 6; x += 4 * lineHeight) {
                g.fillRect(x, y, 3 * lineHeight, lineHeight);
            }
        }
        g.dispose();
        return image;
    }

    private static BufferedImage filled(int width, int height, Color color) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.dispose();
        return image;
    }

    @Test
    public void binarizeSplitsAGreyRampAtTheThreshold() {
        BufferedImage ramp = new BufferedImage(4, 1, BufferedImage.TYPE_INT_RGB);
        int[] greys = {120, 130, 200, 210};
        for (int x = 0; x < greys.length; x++) {
            ramp.setRGB(x, 0, new Color(greys[x], greys[x], greys[x]).getRGB());
        }
        // The default 0.2 gives 204, and 0.5 gives 127.5.
        BufferedImage byDefault = ImageTools.binarizeImage(ramp);
        assertEquals(BufferedImage.TYPE_BYTE_BINARY, byDefault.getType());
        assertEquals(BLACK, byDefault.getRGB(2, 0));
        assertEquals(WHITE, byDefault.getRGB(3, 0));
        BufferedImage byHalf = ImageTools.binarizeImage(ramp, 0.5f);
        assertEquals(BLACK, byHalf.getRGB(0, 0));
        assertEquals(WHITE, byHalf.getRGB(1, 0));
    }

    @Test
    public void rotateAndScaleFillsTheUncoveredPartWithWhite() {
        // A binary page, as the toolkit passes it: the corners the turned page leaves are white.
        BufferedImage binary = ImageTools.binarizeImage(filled(100, 100, Color.BLACK));
        // A 45° turn of a 100×100 square scaled to 50×40 leaves the corner (0,0) outside the
        // square, while the centre (25,20) is still inside it.
        BufferedImage result = ImageTools.rotateAndScaleImage(binary, Math.toRadians(45), 50, 40);
        assertEquals(50, result.getWidth());
        assertEquals(40, result.getHeight());
        assertEquals(WHITE, result.getRGB(0, 0));
        assertEquals(BLACK, result.getRGB(25, 20));
    }

    @Test
    public void blurSharpenAndConvertType() {
        BufferedImage dot = filled(5, 5, Color.WHITE);
        dot.setRGB(2, 2, BLACK);
        // The blur spreads the dot to its neighbours.
        BufferedImage blurred = ImageTools.blurImage(dot);
        // The expected losses imply a weight of about one quarter at the centre and one eighth at
        // a side neighbour; the delta of 1 allows for rounding.
        assertEquals(255 - 32, blurred.getRGB(2, 1) & 0xFF, 1);
        assertEquals(255 - 64, blurred.getRGB(2, 2) & 0xFF, 1);

        // Sharpening darkens the dark side of an edge and lightens the light side.
        BufferedImage edge = filled(6, 3, new Color(100, 100, 100));
        for (int x = 3; x < 6; x++) {
            for (int y = 0; y < 3; y++) {
                edge.setRGB(x, y, new Color(120, 120, 120).getRGB());
            }
        }
        BufferedImage sharp = ImageTools.sharpenImage(edge);
        // These values match a 3×3 kernel with 9 at the centre and −1 at each of the eight
        // neighbours: 900 − (300 + 200 + 360) = 40, and 1080 − (300 + 240 + 360) = 180.
        assertEquals(40, sharp.getRGB(2, 1) & 0xFF);
        assertEquals(180, sharp.getRGB(3, 1) & 0xFF);

        BufferedImage grey = ImageTools.convertType(edge, BufferedImage.TYPE_BYTE_GRAY);
        assertEquals(BufferedImage.TYPE_BYTE_GRAY, grey.getType());
        // Converting to grey keeps the darker side darker.
        assertTrue((grey.getRGB(0, 0) & 0xFF) < (grey.getRGB(5, 0) & 0xFF));
    }

    @Test
    public void skewIsMeasuredInRotateSense() {
        // A tolerance of 0.2° is four times the 0.05° fine search step, and the measured sign
        // matches the direction the page was drawn in.
        assertEquals(Math.toRadians(3), SkewDetection.getSkewAngleRadians(ImageTools.binarizeImage(page(1000, 800, 3))), 0.2 * DEGREE);
        assertEquals(Math.toRadians(-5), SkewDetection.getSkewAngleRadians(ImageTools.binarizeImage(page(1000, 800, -5))), 0.2 * DEGREE);
        assertEquals(0, SkewDetection.getSkewAngleRadians(ImageTools.binarizeImage(page(1000, 800, 0))), 0.2 * DEGREE);
        // A page with no black pixels gives exactly 0.
        assertEquals(0, SkewDetection.getSkewAngleRadians(ImageTools.binarizeImage(filled(100, 80, Color.WHITE))), 0);
    }

    @Test
    public void prepareForOcrLevelsThePageAndWritesDebugImages() throws IOException {
        ImagePreparationToolkit.IS_DEBUG_ENABLED = true;
        ImagePreparationToolkit.DEBUG_DIRECTORY = temp.getRoot().getPath();

        BufferedImage prepared = ImagePreparationToolkit.prepareImageForOCR(page(1000, 800, 4), 0.5f);
        assertEquals(1000, prepared.getWidth());
        assertEquals(800, prepared.getHeight());
        // Measuring the prepared page again shows it was levelled from 4° to within 0.2°.
        assertEquals(0, SkewDetection.getSkewAngleRadians(prepared), 0.2 * DEGREE);
        for (String name : DEBUG_IMAGES) {
            assertTrue(name, new File(temp.getRoot(), name).isFile());
        }
        // The extra arguments set the output width and height directly.
        BufferedImage scaled = ImagePreparationToolkit.prepareImageForOCR(page(1000, 800, 4), 0.5f, 500, 400);
        assertEquals(500, scaled.getWidth());
        assertEquals(400, scaled.getHeight());
    }

    @Test
    public void prepareForOcrToATargetSurfaceKeepsTheAspectRatio() {
        BufferedImage source = page(1240, 1754, 2);
        // A surface of 300 gives about 14.6 by 20.6, so rounding stays within 30 pixels and close
        // to the 1240/1754 ratio.
        BufferedImage small = ImagePreparationToolkit.prepareImageForOCR(source, 0.5f, 300);
        assertEquals(300, small.getWidth() * small.getHeight(), 30);
        assertEquals(1240d / 1754, (double) small.getWidth() / small.getHeight(), 0.05);

        // A quarter of the surface halves each side: 1240/2 = 620 and 1754/2 = 877.
        BufferedImage quarter = ImagePreparationToolkit.prepareImageForOCR(source, 0.5f, 1240 * 1754 / 4);
        assertEquals(620, quarter.getWidth(), 1);
        assertEquals(877, quarter.getHeight(), 1);
    }

    @Test
    public void tryOutProgramWritesTheDebugImages() throws Exception {
        File directory = new File("/home/user/Desktop/test_ocr/imagetools");
        File source = new File(directory, "page2.png");
        // A page the user put there is not touched.
        Assume.assumeFalse(source.exists());
        // The topmost folder that this test creates, removed again at the end.
        File created = null;
        // This walks upward until a folder exists; created ends as the highest missing folder, or
        // null if the directory was already there.
        for (File dir = directory; !dir.exists(); dir = dir.getParentFile()) {
            created = dir;
        }
        // The test is skipped when the directory cannot be made.
        Assume.assumeTrue(directory.mkdirs() || directory.isDirectory());
        try {
            ImageIO.write(page(1240, 1754, 2), "PNG", source);
            ImagePreparationToolkit.main(new String[0]);
            for (String name : DEBUG_IMAGES) {
                assertTrue(name, new File(directory, name).isFile());
            }
        } finally {
            source.delete();
            for (String name : DEBUG_IMAGES) {
                new File(directory, name).delete();
            }
            // This deletes from the deepest folder up to and including created; it deletes nothing
            // when created is null.
            for (File dir = directory; created != null && !dir.equals(created.getParentFile()); dir = dir.getParentFile()) {
                Files.deleteIfExists(dir.toPath());
            }
        }
    }
}
