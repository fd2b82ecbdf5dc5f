/*
 * Pins formatNumber's output: decimals padded with zeros, no point at 0 decimals, and scientific
 * notation for both large and small values.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberFormatUtilTest {
	@Test
	public void formatsWholeNumbersDecimalsAndPaddingZeros() {
		assertEquals("3", NumberFormatUtil.formatNumber(3.4, 0));
		assertEquals("3.14", NumberFormatUtil.formatNumber(3.14159, 2));
		assertEquals("3.00", NumberFormatUtil.formatNumber(3.0, 2));
	}

	@Test
	public void largeAndSmallValuesTakeScientificNotation() {
		assertEquals("1.23E5", NumberFormatUtil.formatNumber(123456.0, 2));
		assertEquals("1.23E-5", NumberFormatUtil.formatNumber(0.0000123, 2));
		// a mantissa rounded up to 10 is normalised
		assertEquals("1.0E5", NumberFormatUtil.formatNumber(99999.0, 2));
	}

	@Test
	public void roundsToPrecisionAndStripsSpaces() {
		// Expected to turn 1.23456789 into 1.23457 and to leave 1.5 untouched.
		assertEquals(1.23457, NumberFormatUtil.roundToPrecision(1.23456789), 0);
		assertEquals(1.5, NumberFormatUtil.roundToPrecision(1.5), 0);
		assertEquals("12.5", NumberFormatUtil.stripSpaces(" 1 2.5 "));
	}
}
