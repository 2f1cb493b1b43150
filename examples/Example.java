/*
 * Runs one line of text and one image through the library as a caller would. The first argument
 * has its spaces compacted, its words counted, and each space-separated token that NumberUtils can
 * read printed as a number. The image named by the second argument is prepared with a factor of
 * 0.5 and written as a PNG next to it.
 */
import java.awt.image.BufferedImage;
import java.io.File;
import java.math.BigDecimal;

import javax.imageio.ImageIO;

import cysanix.StringUtils;
import cysanix.processing.StringProcessingStrategies;
import pellafen.NumberUtils;
import ralrenor.ImagePreparationToolkit;

/**
 * Uses the library as a caller would: java Example.java "a line of text" page.png
 */
public class Example {

    public static void main(String[] args) throws Exception {
        String text = StringProcessingStrategies.COMPACT_SPACES.process(args[0]);
        System.out.println("Text: " + text);
        System.out.println("Words: " + StringUtils.countWords(text));
        // Splitting on a single space works because COMPACT_SPACES leaves one plain space between
        // tokens, so no empty tokens appear.
        for (String word : text.split(" ")) {
            BigDecimal value = NumberUtils.toBigDecimal(word);
            if (value != null) {
                System.out.println("Number: " + word + " = " + value);
            }
        }

        File input = new File(args[1]);
        BufferedImage prepared = ImagePreparationToolkit.prepareImageForOCR(ImageIO.read(input), 0.5f);
        // The regex strips only the last extension, so page.png becomes prepared_page.png in the
        // input's own directory.
        File output = new File(input.getAbsoluteFile().getParentFile(), "prepared_" + input.getName().replaceFirst("\\.[^.]*$", "") + ".png");
        ImageIO.write(prepared, "PNG", output);
        System.out.println("Image: " + output);
    }
}
