// TextRun Class: one character of a TextLine and its mode

public class TextRun {
	public char character;
	/**
	 * Kept as given; TextLine always sets it to -3, -1 or -2.
	 */
	public int mode;

	public TextRun(char character, int mode) {
		this.character = character;
		this.mode = mode;
	}
}
