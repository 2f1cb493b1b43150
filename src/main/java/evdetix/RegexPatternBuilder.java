package evdetix;

import java.util.regex.Pattern;

import net.sourceforge.reb4j.Expression;

/**
 * Implementeaza pasii necesari compilarii unei definitii a unei expresii regulate.
 */
public final class RegexPatternBuilder {

    private RegexPatternBuilder() {
    }

    /**
     * Construieste un model pentru aceata expresie regulata.
     *
     * @param regularExpression {@code Expression}
     * @param compileFlags optiuni compilare (
     * {@code Pattern.UNIX_LINES, Pattern.CANON_EQ} etc ...)
     * @return modelul complilat
     */
    public static Pattern compile(Expression regularExpression, int... compileFlags) {
        // Creaza compilare punand cap la cap optiunile (ex. Pattern.XXX | Pattern.YYY)
        int flags = 0;
        // Flags are OR-ed, so passing none gives 0 and repeating a flag has no effect.
        for (int i : compileFlags) {
            flags |= i;
        }
        // The expression is rendered to text and compiled, and invalid syntax throws
        // PatternSyntaxException.
        return Pattern.compile(regularExpression.expression().toString(), flags);
    }
}
