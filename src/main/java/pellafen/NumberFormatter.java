package pellafen;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParsePosition;

/**
 * Toolkit pentru analiza si validarea numerelor.
 */
public final class NumberFormatter {
    
    /**
     * Preia pentru dupa virgula un punct.
     */
    public static final NumberFormatter POINT_FORMATTER = new NumberFormatter('.', ',');
    
    /**
     * Preia pentru dupa virgula o virgula.
     */
    public static final NumberFormatter COMMA_FORMATTER = new NumberFormatter(',', '.');
    
    /**
     * Decimal format utilizat pentru a parsa valorile numerice.
     */
    private final DecimalFormat decimalFormater;
    
    /**
     * Construct a number formatter based on the given attributes.<br/>
     * @param decimalPointCharacter 
     * @param thousandsSeparator 
     */
    private NumberFormatter(char decimalPointCharacter, char thousandsSeparator) {
        
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator(decimalPointCharacter);
        decimalFormatSymbols.setGroupingSeparator(thousandsSeparator);
        // The minus sign is fixed, while the other symbols come from the default locale.
        decimalFormatSymbols.setMinusSign('-');
        
        // Only an integer pattern is given, but parsing still accepts a fraction after the decimal
        // separator and does not check grouping positions.
        decimalFormater = new DecimalFormat("##,##0", decimalFormatSymbols);
        decimalFormater.setParseBigDecimal(true);
    }
    
    /**
     * Check if a text is a valid number i.e. text can be parsed and completely
     * describe a number.
     * @param text
     * @return 
     */
    public synchronized boolean isValidNumber(String text) {
        ParsePosition p = new ParsePosition(0);
        try {
            decimalFormater.parse(text, p);
            // Parsing stops at the first character it cannot use without throwing, so the text is
            // valid only if it was consumed to the end. Empty text fails, and null text throws.
            if (text.length() != p.getIndex() || p.getErrorIndex() != -1) {
                return false;
            }
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }
    
    /**
     * Tries to convert a text into a big decimal.
     * @param text
     * @return Returns the text converted to a positive or negative value. If
     * text cannot be converted to a numerical value the method returns "null".
     */
    public synchronized BigDecimal toBigDecimal(String text) {
        if (isValidNumber(text)) {
            // A fresh position is needed because the one used for validation is local to
            // isValidNumber.
            ParsePosition p = new ParsePosition(0);
            // Ok number is valid we can safely convert it to big decimal
            Number number = decimalFormater.parse(text, p);
            // Parsing returns the exact BigDecimal, with no trailing zeros after the decimal
            // separator, such as 1234.5 for 1234,50 and 1 for 1,000.
            BigDecimal exact = ((BigDecimal) number).stripTrailingZeros();
            return exact.setScale(Math.max(0, exact.scale()));
        }
        return null;
    }         
    
}
