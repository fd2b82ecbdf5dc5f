/*
 * Color.decode reads the text with Integer.decode, so "0xRRGGBB" and plain decimal also parse.
 */
import java.awt.Color;

// ColorFactory Class: colours from "#RRGGBB" text

public class ColorFactory {
	// an empty or malformed text gives the plain default fill
	public static Color parse(String text) {
		try {
			return Color.decode(text);
		} catch (NumberFormatException e) {
			return Color.lightGray;
		}
	}
}
