package cysanix;

import java.util.StringTokenizer;

import net.sourceforge.reb4j.Entity;
import net.sourceforge.reb4j.Sequence;
import net.sourceforge.reb4j.charclass.CharClass;

import evdetix.CommonRegex;

/**
 * Class with utility methods for Strings, mainly concerning whitespace
 * handling.
 * 
 * 
 */
public final class StringUtils {

	/**
	 * Static class.
	 */
	private StringUtils() {
		// nothing to do
	}

	// Constants:

	private static final String SINGLE_SPACE = " ";

	private static final String EMPTY_STRING = "";

	private static final CharClass MESSY_SPACE = CharClass.character('\u00A0');

	private static final CharClass NEWLINE = CharClass.character('\n');

	/**
	 * Blanks leave out '\n', so the blank methods keep line breaks, while the space methods turn
	 * them into spaces first.
	 */
	private static final CharClass BLANKS = CharClass.characters(' ', '\t', '\f', '\r')
			.union(MESSY_SPACE);

	private static final CharClass WORD_PUNCTUATION = CharClass.characters('.', ',', '!',
			'?', ';', ':', '(', '[', ']', ')');

	// Blanks and punctuation: the characters that delimit words.
	private static final CharClass WORD_SEPARATORS = BLANKS
			.union(WORD_PUNCTUATION);

	// Methods ----------
	/**
	 * Squeezes blank sequences of a string to a single space. Note: Converts
	 * the no-break space (U+00A0) to a regular space (U+0020).
	 * 
	 * @param inputString
	 *            The string.
	 * @return The processed string.
	 */
	public static String squeezeBlanks(String inputString) {
		String processedString = replaceMessyCharacters(inputString);
		return processedString.replaceAll(BLANKS.atLeastOnce().toString(),
				SINGLE_SPACE);
	}

	/**
	 * Squeezes space sequences of a string to a single space. Note: Converts
	 * the no-break space (U+00A0) to a regular space (U+0020).
	 * 
	 * @param inputString
	 *            The string.
	 * @return The processed string.
	 */
	public static String squeezeSpaces(String inputString) {
		String processedString = inputString;
		// Newlines must become spaces before squeezing, so a run like " \n " collapses to one
		// space. In the other order it would end as three spaces.
		processedString = newlineToSpaces(processedString);
		processedString = squeezeBlanks(processedString);
		return processedString;
	}

	/**
	 * Trims the String and, in whatever part of the String, reduces blank
	 * sequences to a single space. Note: Converts the no-break space (U+00A0)
	 * to a regular space (U+0020).
	 * 
	 * @param inputString
	 *            The string.
	 * @return The processed string.
	 */
	public static String compactBlanks(String inputString) {
		String processedString = inputString;
		// Trimming uses CommonRegex.AT_LEAST_ONE_SPACE while squeezing uses BLANKS, so the two
		// steps may match different characters.
		processedString = trimBorders(processedString);
		processedString = squeezeBlanks(processedString);
		return processedString;
	}

	/**
	 * Trims the String and, in whatever part of the String, reduces space
	 * sequences to a single space. Note: Converts the no-break space (U+00A0)
	 * to a regular space (U+0020).
	 * 
	 * @param inputString
	 *            The string.
	 * @return The processed string.
	 */
	public static String compactSpaces(String inputString) {
		String processedString = inputString;
		// Converting newlines first lets them be trimmed and squeezed together with the
		// surrounding blanks.
		processedString = newlineToSpaces(processedString);
		processedString = compactBlanks(processedString);
		return processedString;
	}

	/**
	 * Removes blanks from whatever part of the String. Note: Converts the
	 * no-break space (U+00A0) to a regular space (U+0020).
	 * 
	 * @param inputString
	 *            The string.
	 * @return The processed string.
	 */
	public static String removeBlanks(String inputString) {
		String processedString = replaceMessyCharacters(inputString);
		return processedString.replaceAll(BLANKS.atLeastOnce().toString(),
				EMPTY_STRING);
	}

	/**
	 * Removes spaces from the beginning of the String. Note: converts the
	 * no-break space (U+00A0) to a regular space (U+0020).
	 * 
	 * @param inputString
	 *            The string.
	 * @return The processed string.
	 */
	public static String removeLeadingSpaces(String inputString) {
		// No-break spaces are turned into regular spaces before the pattern runs, so the pattern
		// sees them as regular spaces.
		String processedString = replaceMessyCharacters(inputString);
		return processedString.replaceAll(Sequence.sequence(Entity.LINE_BEGIN,
				CommonRegex.AT_LEAST_ONE_SPACE).toString(), EMPTY_STRING);
	}

	/**
	 * Removes spaces from the end of the String. Note: converts the no-break
	 * space (U+00A0) to a regular space (U+0020).
	 * 
	 * @param inputString
	 *            The string.
	 * @return The processed string.
	 */
	public static String removeTrailingSpaces(String inputString) {
		String processedString = replaceMessyCharacters(inputString);
		return processedString.replaceAll(Sequence.sequence(CommonRegex.AT_LEAST_ONE_SPACE,
				Entity.LINE_END).toString(), EMPTY_STRING);
	}

	/**
	 * Converts the newline characters to single spaces.
	 * 
	 * @param inputString
	 *            The string.
	 * @return The processed string.
	 */
	public static String newlineToSpaces(String inputString) {
		// Only '\n' is converted. A '\r' stays and counts as a blank, so "\r\n" later squeezes to
		// one space.
		return inputString.replaceAll(NEWLINE.toString(), SINGLE_SPACE);
	}

	/**
	 * Removes spaces from whatever part of the string. Note: converts the
	 * no-break space (U+00A0) to a regular space(U+0020).
	 * 
	 * @param inputString
	 *            The string.
	 * @return The processed string.
	 */
	public static String removeSpaces(String inputString) {
		String processedString = replaceMessyCharacters(inputString);
		return processedString.replaceAll(CommonRegex.AT_LEAST_ONE_SPACE.toString(),
				EMPTY_STRING);
	}

	/**
	 * Removes all blanks and punctuation characters found in the string.
	 * 
	 * @param inputString
	 *            The string.
	 * @return The processed string.
	 */
	public static String removeWordSeparators(String inputString) {
		// Each separator character is removed on its own. Newlines, hyphens and quotes are not
		// separators and stay.
		return inputString.replaceAll(WORD_SEPARATORS.toString(), EMPTY_STRING);
	}

	/**
	 * Returns a string with whitespace characters from the borders removed.
	 * This removes trailing and leading spaces.
	 * 
	 * @param inputString
	 *            The string.
	 * @return The processed string.
	 */
	public static String trimBorders(String inputString) {
		String processedString = inputString;
		processedString = removeLeadingSpaces(processedString);
		processedString = removeTrailingSpaces(processedString);
		return processedString;
	}

	/**
	 * Counts the number of words in a string. Words are delimited by blanks and
	 * punctuation.
	 * 
	 * @param string
	 *            The string.
	 * @return The number of words.
	 */
	public static int countWords(String string) {
		// Every run of separators becomes one comma, and the tokenizer skips empty tokens, so
		// leading, trailing and repeated separators add nothing: " Hi, you! " gives ",Hi,you," and
		// a count of 2. An empty string counts 0. Newlines are not separators, so "a\nb" counts as
		// 1.
		String chosenDelim = ",";
		String delimitedString = string.replaceAll(WORD_SEPARATORS
				.atLeastOnce().toString(), chosenDelim);
		StringTokenizer stk = new StringTokenizer(delimitedString, chosenDelim);
		int count = 0;
		while (stk.hasMoreTokens()) {
			stk.nextToken();
			count++;
		}
		return count;
	}

	/**
	 * Replaces the no-break space (U+00A0) with a regular space (U+0020).
	 * 
	 * @param inputString
	 *            The string.
	 * @return The processed string.
	 */
	private static String replaceMessyCharacters(String inputString) {
		return inputString.replaceAll(MESSY_SPACE.toString(), SINGLE_SPACE);
	}

}
