/*
 * Checks TextLine's markup parsing, including the mode carried into the next line, and checks that
 * a WrappedTextCanvas draws ink into its buffer once its frame is shown.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class WrappedTextCanvasTest {
	/**
	 * Lists each run as its character followed by its mode, so "a-3" is a plain a and "1-1" is a
	 * subscript 1.
	 */
	private static String modes(TextLine line) {
		String s = "";
		for (TextRun run : line.getRuns())
			s += run.character + "" + run.mode + " ";
		return s;
	}

	@Test
	public void markupGivesSubAndSuperscriptRunsAndCarriesTheMode() {
		TextLine line = new TextLine("a^2^+b_1", -3);
		assertEquals("a-3 2-2 +-3 b-3 1-1 ", modes(line));
		assertEquals(-1, line.getEndMode());
		// The carried -1 makes the 2 a subscript; the '_' then ends it, leaving x plain.
		assertEquals("2-1 x-3 ", modes(new TextLine("2_x", line.getEndMode())));
	}

	@Test
	public void drawsTheTextIntoItsBuffer() {
		Frame frame = new Frame();
		WrappedTextCanvas canvas = new WrappedTextCanvas("a^2^ + b_1_", 200, 40);
		frame.add(canvas);
		frame.pack();
		frame.setVisible(true);
		try {
			BufferedImage image = (BufferedImage) canvas.buffer;
			int ink = 0;
			for (int x = 0; x < image.getWidth(); x++)
				for (int y = 0; y < image.getHeight(); y++)
					if (image.getRGB(x, y) != Color.white.getRGB()) ink++;
			// Any pixel other than white counts as ink, so more than 20 such pixels shows that
			// text was drawn.
			assertTrue(ink > 20);
		} finally {
			frame.dispose();
		}
	}
}
