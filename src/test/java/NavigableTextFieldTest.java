/*
 * parseValue is expected to remove every space, write the stripped text back into the field, and
 * throw NumberFormatException when nothing is left.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class NavigableTextFieldTest {
	@Test
	public void parseValueStripsSpacesAndReadsTheNumber() {
		NavigableTextField field = new NavigableTextField(" 1 2.5 ", 10, 0);
		assertEquals(12.5, field.parseValue(), 0);
		assertEquals("12.5", field.getText());
		field.setText("   ");
		assertThrows(NumberFormatException.class, field::parseValue);
	}
}
