/*
 * Hides the frame rather than disposing it, so the same window and its contents can be shown again
 * with setVisible(true).
 */
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// WindowCloser Class: hides its frame when the window is closed

public class WindowCloser extends WindowAdapter {
	private Frame frame;

	public WindowCloser(Frame frame) {
		this.frame = frame;
	}

	public void windowClosing(WindowEvent e) {
		frame.setVisible(false);
	}
}
