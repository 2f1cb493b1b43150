package ralrenor;

import java.awt.image.BufferedImage;
import java.util.Arrays;

import ralrenor.utils.ColorUtils;

/**
 * Detectia inclinarii unei pagini binare (text negru pe fundal alb) prin profilul
 * de proiectie: unghiul la care pixelii negri se aduna pe cele mai putine randuri
 * este cel al randurilor de text.
 */
public final class SkewDetection {

    /**
     * Unghiul maxim cautat, in grade, in ambele sensuri.
     */
    private static final double MAX_ANGLE_DEGREES = 15d;

    /**
     * Pasul cautarii grosiere si pasul cautarii fine, in grade.
     */
    private static final double COARSE_STEP_DEGREES = 0.5d;
    private static final double FINE_STEP_DEGREES = 0.05d;

    /**
     * Pragul sub care un pixel este considerat negru.
     */
    private static final float BLACK_THRESHOLD = 128f;

    private SkewDetection() {
    }

    /**
     * Masoara unghiul cu care sunt rotite randurile de text, in sensul
     * {@code AffineTransform.rotate}: randurile care coboara spre dreapta dau un
     * unghi pozitiv. O imagine fara pixeli negri da 0.
     * @param binaryImage imaginea binara
     * @return unghiul in radiani
     */
    public static double getSkewAngleRadians(BufferedImage binaryImage) {
        int width = binaryImage.getWidth();
        int height = binaryImage.getHeight();

        // Coordonatele pixelilor negri
        int[] xs = new int[width * height];
        int[] ys = new int[width * height];
        int count = 0;
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                if (ColorUtils.isColorUnderThreshold(binaryImage.getRGB(x, y), BLACK_THRESHOLD)) {
                    xs[count] = x;
                    ys[count] = y;
                    count++;
                }
            }
        }
        if (count == 0) {
            return 0d;
        }

        // Cautare grosiera pe tot intervalul, apoi fina in jurul celui mai bun unghi
        double coarse = findBestAngle(xs, ys, count, width, height, 0d, MAX_ANGLE_DEGREES, COARSE_STEP_DEGREES);
        double fine = findBestAngle(xs, ys, count, width, height, coarse, COARSE_STEP_DEGREES, FINE_STEP_DEGREES);
        return Math.toRadians(fine);
    }

    /**
     * Cauta in [center - range, center + range] unghiul (in grade) al carui profil de
     * proiectie are cea mai mare suma a patratelor; la egalitate castiga cel mai apropiat de center.
     */
    private static double findBestAngle(int[] xs, int[] ys, int count, int width, int height,
            double center, double range, double step) {
        double bestAngle = center;
        double bestScore = -1d;
        int steps = (int) Math.round(range / step);
        // Randul unui pixel dupa rotirea cu -unghi poate fi intre -width si height + width
        int[] profile = new int[height + 2 * width + 2];
        for (int i = -steps; i <= steps; ++i) {
            double angle = center + i * step;
            double sin = Math.sin(Math.toRadians(angle));
            double cos = Math.cos(Math.toRadians(angle));
            Arrays.fill(profile, 0);
            for (int k = 0; k < count; ++k) {
                profile[(int) Math.round(ys[k] * cos - xs[k] * sin) + width + 1]++;
            }
            double score = 0d;
            for (int rowCount : profile) {
                score += (double) rowCount * rowCount;
            }
            if (score > bestScore
                    || (score == bestScore && Math.abs(angle - center) < Math.abs(bestAngle - center))) {
                bestScore = score;
                bestAngle = angle;
            }
        }
        return bestAngle;
    }
}
