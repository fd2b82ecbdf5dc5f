/*
 * A Label whose preferred size is fixed at construction, so layouts size it from width and height
 * rather than from its text. setValue and applyFont only forward to setText and setFont.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Label;

// StatField Class: a label of a set preferred size in the statistics window
// (alignment 0, 1, 2: Label.LEFT, CENTER, RIGHT)

public class StatField extends Label {
	public StatField(String text, int width, int height, int alignment) {
		super(text, alignment);
		setPreferredSize(new Dimension(width, height));
	}

	public void setValue(String value) {
		setText(value);
	}

	public void applyFont(Font font) {
		setFont(font);
	}
}
