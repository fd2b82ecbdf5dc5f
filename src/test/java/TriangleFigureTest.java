/*
 * Draws triangles into a shown TriangleFigure and counts the light grey pixels in its buffer to
 * tell a filled triangle from an empty one.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class TriangleFigureTest {
	private static int filled(TriangleFigure figure) {
		BufferedImage image = (BufferedImage) figure.buffer;
		int n = 0;
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				if (image.getRGB(x, y) == Color.lightGray.getRGB()) n++;
		return n;
	}

	@Test
	public void setTriangleFillsTheTriangleAndAnImpossibleOneNone() {
		Frame frame = new Frame();
		TriangleFigure figure = new TriangleFigure(200, 200, 0, 0, 0, 0, 0);
		frame.add(figure);
		frame.pack();
		frame.setVisible(true);
		try {
			figure.setTriangle(30, 40, 50, 2, 0);
			// legs of 60 and 80 pixels: about 2400 inside
			assertTrue(filled(figure) > 2000);
			// 60 exceeds the diagonal of 50, so no right triangle fits and nothing is filled.
			figure.setTriangle(60, 40, 50, 2, 0);
			assertEquals(0, filled(figure));
		} finally {
			frame.dispose();
		}
	}
}
