/*
 * Checks pellafen number parsing. Two fixed formatters cover point-decimal and comma-decimal text,
 * and NumberUtils accepts either convention, giving null for text it cannot read.
 */
package pellafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.Test;

public class NumberTest {

    @Test
    public void pointAndCommaConventions() {
        // BigDecimal.equals compares scale, so the parsed value must be exactly 1234.5 with one
        // decimal digit.
        assertEquals(new BigDecimal("1234.5"), NumberFormatter.POINT_FORMATTER.toBigDecimal("1,234.5"));
        // The comma formatter cannot read point-decimal text that has a comma group, so it returns
        // null.
        assertNull(NumberFormatter.COMMA_FORMATTER.toBigDecimal("1,234.5"));
        assertEquals(new BigDecimal("1234.5"), NumberFormatter.COMMA_FORMATTER.toBigDecimal("1.234,5"));
        assertTrue(NumberUtils.isValidNumber("1.234,5"));
        assertEquals(new BigDecimal("1234.5"), NumberUtils.toBigDecimal("1.234,5"));
        assertEquals(new BigDecimal("-3"), NumberUtils.toBigDecimal("-3"));
    }

    @Test
    public void ambiguousTextReadsAsTheSmallerValue() {
        // "1,000" could mean one thousand or 1.000; the expected result is 1, the smaller reading.
        assertEquals(new BigDecimal("1"), NumberUtils.toBigDecimal("1,000"));
        assertEquals(new BigDecimal("1.5"), NumberUtils.toBigDecimal("1.5"));
        assertEquals(new BigDecimal("1.5"), NumberUtils.toBigDecimal("1,5"));
    }

    @Test
    public void invalidText() {
        // A trailing word makes the text invalid, and the empty string is also not a number.
        assertFalse(NumberUtils.isValidNumber("100 lei"));
        assertNull(NumberUtils.toBigDecimal("100 lei"));
        assertFalse(NumberUtils.isValidNumber(""));
        assertNull(NumberUtils.toBigDecimal(""));
    }
}
