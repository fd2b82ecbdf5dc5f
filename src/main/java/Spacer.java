/*
 * Its preferred size is 1 by 10 pixels, so a layout that honours it adds 10 pixels of height.
 */
import java.awt.Canvas;
import java.awt.Dimension;

// Spacer Class: a small blank component that leaves room between rows

public class Spacer extends Canvas {
	public Spacer() {
		setPreferredSize(new Dimension(1, 10));
	}
}
