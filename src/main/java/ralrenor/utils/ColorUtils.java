package ralrenor.utils;

/**
 * Functionalitati uzuale asupra culorilor (valori RGB impachetate intr-un int).
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * Verifica daca luminozitatea unei culori este sub prag.
     * @param color culoarea RGB impachetata (ca in {@code BufferedImage.getRGB})
     * @param thresholdValue pragul, pe scala unui canal (0..255)
     * @return true daca nivelul de gri (media canalelor rosu, verde, albastru) este sub prag
     */
    public static boolean isColorUnderThreshold(int color, float thresholdValue) {
        int red = (color >> 16) & 0xFF;
        int green = (color >> 8) & 0xFF;
        int blue = color & 0xFF;
        float grey = (red + green + blue) / 3f;
        return grey < thresholdValue;
    }
}
