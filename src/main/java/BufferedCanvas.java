/*
 * A canvas whose picture lives in an offscreen image: code draws into bufferGraphics, and paint
 * only copies that image to the screen.
 */
import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;

// BufferedCanvas Class: the double-buffered canvas that a figure draws into

public class BufferedCanvas extends Canvas {
	Image buffer;
	Graphics bufferGraphics;

	public BufferedCanvas(int w, int h) {
		setSize(w, h);
	}

	// a new buffer only when the size changes, so a drawn figure stays
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		if ((width == 0) || (height == 0)) return;
		if (buffer != null && buffer.getWidth(null) == width && buffer.getHeight(null) == height) return;
		// createImage gives null while the canvas is not displayable, as during the constructor's
		// setSize, so buffer stays null and a later setBounds tries again.
		buffer = createImage(width, height);
		if (buffer != null)
			bufferGraphics = buffer.getGraphics();
	}

	/**
	 * Skips Component.update's background clear, so a repaint copies the buffer without a blank
	 * flash.
	 */
	public void update(Graphics g) {
		paint(g);
	}

	public void paint(Graphics g) {
		if (buffer != null)
			g.drawImage(buffer, 0, 0, this);
	}
}
