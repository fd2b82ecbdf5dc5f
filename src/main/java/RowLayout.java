/*
 * Centres its components by FlowLayout's rules, with FlowLayout's default gaps of 5 pixels.
 */
import java.awt.FlowLayout;

// RowLayout Class: its components side by side in one centred row

public class RowLayout extends FlowLayout {
	public RowLayout(String alignment) {
		super(FlowLayout.CENTER);
	}
}
