/*
 * Holds shared reb4j regex fragments for building patterns: the any-character entity and the POSIX
 * blank, space, digit, alpha and alnum classes, each quantified both as zero-or-more and as
 * one-or-more.
 */
package evdetix;

import net.sourceforge.reb4j.Entity;
import net.sourceforge.reb4j.Quantified;
import net.sourceforge.reb4j.charclass.CharClass;

/**
 * Contine colectii de reguli comune folosite pentru a da definitii si conditii
 * expresiilor regulate.
 */
public final class CommonRegex {

    /**
     * Private so the class is never instantiated.
     */
    private CommonRegex() {
    }
    /**
     * The ANY_ constants allow zero repetitions, so they also match empty text.
     */
    public static final Quantified ANYTHING = Entity.ANY_CHAR.anyTimes();
    public static final Quantified ANY_BLANK = CharClass.Posix.BLANK.anyTimes();
    public static final Quantified ANY_SPACE = CharClass.Posix.SPACE.anyTimes();
    public static final Quantified ANY_DIGIT = CharClass.Posix.DIGIT.anyTimes();
    public static final Quantified ANY_ALPHA = CharClass.Posix.ALPHA.anyTimes();
    public static final Quantified ANY_ALNUM = CharClass.Posix.ALNUM.anyTimes();
    /**
     * The AT_LEAST_ constants need one match, e.g. AT_LEAST_ONE_DIGIT fails on "" but matches "7".
     */
    public static final Quantified AT_LEAST_SOMETHING = Entity.ANY_CHAR.atLeastOnce();
    public static final Quantified AT_LEAST_ONE_BLANK = CharClass.Posix.BLANK.atLeastOnce();
    public static final Quantified AT_LEAST_ONE_SPACE = CharClass.Posix.SPACE.atLeastOnce();
    public static final Quantified AT_LEAST_ONE_DIGIT = CharClass.Posix.DIGIT.atLeastOnce();
    public static final Quantified AT_LEAST_ONE_ALPHA = CharClass.Posix.ALPHA.atLeastOnce();
    public static final Quantified AT_LEAST_ONE_ALNUM = CharClass.Posix.ALNUM.atLeastOnce();
}
