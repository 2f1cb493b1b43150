/*
 * Checks the evdetix regex helpers built on reb4j. It covers compiling sequences of CommonRegex
 * pieces with and without Pattern flags, and RegexWordConditionBuilder conditions on how many
 * characters of a class a word holds, using both the default word and a custom ALNUM word.
 */
package evdetix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Pattern;

import net.sourceforge.reb4j.Sequence;
import net.sourceforge.reb4j.charclass.CharClass;

import org.junit.Test;

public class RegexTest {

    @Test
    public void compileCommonPiecesWithFlags() {
        Sequence code = Sequence.sequence(CommonRegex.AT_LEAST_ONE_ALPHA, CommonRegex.ANY_BLANK,
                CommonRegex.AT_LEAST_ONE_DIGIT);
        assertTrue(RegexPatternBuilder.compile(code).matcher("abc \t42").matches());
        // A hyphen is not a blank, so the sequence cannot bridge it.
        assertFalse(RegexPatternBuilder.compile(code).matcher("abc-42").matches());

        // Without DOTALL, ANYTHING does not cross the newline.
        assertFalse(RegexPatternBuilder.compile(CommonRegex.ANYTHING).matcher("a\nb").matches());
        // The flags are passed as separate arguments and both end up set on the pattern.
        Pattern flagged = RegexPatternBuilder.compile(CommonRegex.ANYTHING, Pattern.DOTALL, Pattern.CASE_INSENSITIVE);
        assertTrue(flagged.matcher("a\nb").matches());
        assertTrue((flagged.flags() & Pattern.CASE_INSENSITIVE) != 0);
    }

    /**
     * lookingAt requires a match only at the start, so the condition is tested on the first word
     * and the rest of the text is ignored.
     */
    private static boolean startsWith(Object condition, String text) {
        return Pattern.compile(condition.toString()).matcher(text).lookingAt();
    }

    @Test
    public void wordConditions() {
        RegexWordConditionBuilder words = new RegexWordConditionBuilder();
        // The default word runs through the hyphen, so "a1-b2" is one word with two digits.
        assertTrue(startsWith(words.wordContainsAtLeast(2, CharClass.Posix.DIGIT), "a1-b2 c"));
        // The second digit is in another word.
        assertFalse(startsWith(words.wordContainsAtLeast(2, CharClass.Posix.DIGIT), "a1 b2"));
        // The space ends "a1b", which holds one digit; the digit in "c2" belongs to another word.
        assertTrue(startsWith(words.wordContainsAtMost(1, CharClass.Posix.DIGIT), "a1b c2"));
        assertFalse(startsWith(words.wordContainsAtMost(1, CharClass.Posix.DIGIT), "a1b2"));

        // A custom word of letters and digits ends at the hyphen.
        RegexWordConditionBuilder alnumWords = new RegexWordConditionBuilder(CharClass.Posix.ALNUM);
        // With ALNUM words the hyphen ends "a1", so only one digit is found.
        assertFalse(startsWith(alnumWords.wordContainsAtLeast(2, CharClass.Posix.DIGIT), "a1-b2 c"));
    }
}
