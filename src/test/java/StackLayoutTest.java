/*
 * Expects StackLayout to stack children top to bottom with a 2-pixel gap, each stretched to the
 * panel's width.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Rectangle;
import org.junit.Test;

public class StackLayoutTest {
	@Test
	public void stacksTopToBottomWithTheGap() {
		Panel panel = new Panel(new StackLayout());
		Canvas wide = new Canvas();
		wide.setPreferredSize(new Dimension(100, 20));
		Canvas narrow = new Canvas();
		narrow.setPreferredSize(new Dimension(50, 30));
		panel.add(wide);
		panel.add(narrow);
		// The widest child is 100 wide; the height is 20 + 2 + 30 = 52.
		assertEquals(new Dimension(100, 52), panel.getPreferredSize());
		panel.setSize(100, 52);
		panel.doLayout();
		assertEquals(new Rectangle(0, 0, 100, 20), wide.getBounds());
		// narrow's preferred width of 50 is overridden to 100, and it starts below wide's 20
		// pixels plus the gap.
		assertEquals(new Rectangle(0, 22, 100, 30), narrow.getBounds());
	}
}
