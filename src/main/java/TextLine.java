/*
 * Splits a line into TextRun characters with their modes in one pass, switching the mode on each
 * marker. From -3, "a^2^+b_1" gives a, 2 at -2, +, b, then 1 at -1, and the line ends in -1.
 */
import java.util.Vector;

// TextLine Class: a line of text as characters and their modes
// (-3 plain, -1 subscript, -2 superscript). '^' turns superscript on and
// off, '_' subscript; a marker is no run, and the mode at the line's end
// carries to the next line.

public class TextLine {
	private TextRun[] runs;
	private int endMode;

	public TextLine(String text, int mode) {
		Vector v = new Vector();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '^')
				mode = (mode == -2) ? -3 : -2;
			else if (c == '_')
				mode = (mode == -1) ? -3 : -1;
			else
				v.addElement(new TextRun(c, mode));
		}
		runs = new TextRun[v.size()];
		v.copyInto(runs);
		endMode = mode;
	}

	public TextRun[] getRuns() {
		return runs;
	}

	public int getEndMode() {
		return endMode;
	}
}
