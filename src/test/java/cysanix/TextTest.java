/*
 * Checks the cysanix text helpers against fixed inputs: the StringUtils whitespace family on one
 * shared string, word counting and separator removal, single and composed processing strategies,
 * TranslationMap with literal and regex rules, and Levenshtein distance and similarity, including
 * their refusal of null.
 */
package cysanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.junit.Test;

import cysanix.processing.ComposedStringProcessingStrategy;
import cysanix.processing.StringProcessingStrategies;

public class TextTest {

	// A no-break space, a tab and newlines: blanks keep the newlines, spaces do not.
	private static final String MESSY = " \u00A0a \t b\n\n c  \n";

	@Test
	public void whitespaceCleanUp() {
		// The squeeze variants shrink each run to one space and the compact variants also trim the
		// ends; the no-break space counts as a blank in both.
		assertEquals(" a b\n\n c \n", StringUtils.squeezeBlanks(MESSY));
		assertEquals(" a b c ", StringUtils.squeezeSpaces(MESSY));
		assertEquals("a b\n\n c", StringUtils.compactBlanks(MESSY));
		assertEquals("a b c", StringUtils.compactSpaces(MESSY));
		assertEquals("ab\n\nc\n", StringUtils.removeBlanks(MESSY));
		assertEquals("abc", StringUtils.removeSpaces(MESSY));
		// Only the leading space and the no-break space go; the tab and the rest stay untouched.
		assertEquals("a \t b\n\n c  \n", StringUtils.removeLeadingSpaces(MESSY));
		// In the expected value the no-break space shows up as a plain space.
		assertEquals("  a \t b\n\n c", StringUtils.removeTrailingSpaces(MESSY));
		assertEquals("a \t b\n\n c", StringUtils.trimBorders(MESSY));
		// Each newline becomes one space: "\n\n c" turns into three spaces before c, and the final
		// "  \n" into three spaces, while the no-break space is kept.
		assertEquals(" \u00A0a \t b   c   ", StringUtils.newlineToSpaces(MESSY));
	}

	@Test
	public void wordsAreCountedAndSeparatorsRemoved() {
		// The comma and "!" do not create extra words, and the spaces at the ends add none.
		assertEquals(2, StringUtils.countWords(" Hi, you! "));
		assertEquals(0, StringUtils.countWords(""));
		// Newlines do not separate words.
		assertEquals(1, StringUtils.countWords("a\nb"));
		// Spaces, commas, parentheses and "!" go, but the newline and the hyphen are kept.
		assertEquals("Hiyouthere\n-ok", StringUtils.removeWordSeparators("Hi, you (there)!\n-ok"));
	}

	@Test
	public void strategiesAloneAndComposedInOrder() {
		assertEquals(MESSY, StringProcessingStrategies.NONE.process(MESSY));
		assertEquals("a b c", StringProcessingStrategies.COMPACT_SPACES.process(MESSY));
		// Order matters: turning the newline into a space first lets COMPACT_BLANKS merge it with
		// the next space into one.
		assertEquals("a b", new ComposedStringProcessingStrategy(StringProcessingStrategies.NEWLINE_TO_SPACES,
				StringProcessingStrategies.COMPACT_BLANKS).process("a\n b"));
		// Done the other way round, COMPACT_BLANKS keeps the newline, which then becomes a second
		// space.
		assertEquals("a  b", new ComposedStringProcessingStrategy(StringProcessingStrategies.COMPACT_BLANKS,
				StringProcessingStrategies.NEWLINE_TO_SPACES).process("a\n b"));
		// With no strategies, the input comes back unchanged.
		assertEquals("x", new ComposedStringProcessingStrategy().process("x"));
	}

	@Test
	public void translationRules() {
		TranslationMap map = new TranslationMap();
		map.addMapping('a', "4");
		// A regex symbol in a literal stays literal.
		map.addMapping(".", "[dot]");
		assertEquals("4[dot]b[dot]4", map.translate("a.b.a"));

		Map<Pattern, String> patterns = new LinkedHashMap<Pattern, String>();
		patterns.put(Pattern.compile("[0-9]+"), "#");
		// Each run of digits, "12" and "3", is replaced as a whole. The LinkedHashMap keeps the
		// order in which the patterns were added.
		assertEquals("room # floor #", new TranslationMap(patterns).translate("room 12 floor 3"));
	}

	@Test
	public void levenshteinDistanceAndSimilarity() {
		// bird to bards: substitute i with a, then insert s, giving 2.
		assertEquals(2, LevenshteinDistance.getLevenshteinDistance("bird", "bards"));
		// Against the empty string, the distance is the other string's length.
		assertEquals(4, LevenshteinDistance.getLevenshteinDistance("", "abcd"));
		assertTrue(LevenshteinDistance.similar("internationalization", "internationalisation"));
		// A one-letter spelling change counts as similar; cutting off most of the word does not.
		assertFalse(LevenshteinDistance.similar("internationalization", "intern"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void distanceRefusesNull() {
		LevenshteinDistance.getLevenshteinDistance(null, "a");
	}

	@Test(expected = IllegalArgumentException.class)
	public void similarityRefusesNull() {
		LevenshteinDistance.similar("a", null);
	}
}
