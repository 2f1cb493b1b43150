package pellafen;

import java.math.BigDecimal;

public final class NumberUtils {
    
    private NumberUtils() {}
    
    /**
     * Checks if the given string can be converted to a numeric value.
     * @param string
     * @return True if the given string can be fully converted to a numeric value.
     * For example the string "100 lei" cannot be converted to a number.
     */
    public static boolean isValidNumber(String string) {
        // The text is accepted if either decimal convention consumes all of it.
        return NumberFormatter.POINT_FORMATTER.isValidNumber(string) ||
                NumberFormatter.COMMA_FORMATTER.isValidNumber(string);
    }
    
    /**
     * Converts the given string to a numeric value, trying both the point and
     * the comma decimal separator.
     * @param string
     * @return the converted value or null if the string is not a valid number
     */
    public static BigDecimal toBigDecimal(String string) {
        BigDecimal pointResult = NumberFormatter.POINT_FORMATTER.toBigDecimal(string);
        BigDecimal commaResult = NumberFormatter.COMMA_FORMATTER.toBigDecimal(string);
        
        if (pointResult == null && commaResult != null) {
            return commaResult;
        }
        if (commaResult == null && pointResult != null) {
            return pointResult;
        }
        // Text valid under both conventions is read both ways. "1,000" gives 1000 and 1, so 1 is
        // returned. "1.5" gives 1.5 and 15, so 1.5 is returned. Ties go to the point result.
        if (commaResult != null && pointResult != null) {
            // ambiguous number: use the result with the smallest absolute value
            if (pointResult.abs().compareTo(commaResult.abs()) <= 0) {
                return pointResult;
            }
            return commaResult;
        }
        return null;
    }
    
}
