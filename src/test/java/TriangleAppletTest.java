/*
 * Starts the real applet in AppletHost, which runs init and start, so a problem is ready. It then
 * answers right, wrong, and with non-numeric text, and checks the tally after each.
 */
import static org.junit.Assert.assertEquals;

import java.awt.event.ActionEvent;
import org.junit.Test;

public class TriangleAppletTest {
	private static void check(TriangleApplet applet, String answer) {
		applet.answerField.setText(answer);
		// dispatchEvent delivers the event to the button's listeners at once, so actionPerformed
		// has run by the time it returns.
		applet.checkButton.dispatchEvent(new ActionEvent(applet.checkButton, ActionEvent.ACTION_PERFORMED, ""));
	}

	@Test
	public void aRightAnswerIsASuccessAndAWrongOneAnAttempt() throws Exception {
		AppletHost host = new AppletHost("TriangleApplet");
		TriangleApplet applet = (TriangleApplet) host.applet;
		try {
			PathGenerator g = applet.generator;
			double[] sides = { g.getFirstLength(), g.getSecondLength(), g.getDiagonalLength() };
			// "" + sides[...] gives text such as "5.0", which parseValue reads.
			check(applet, "" + sides[g.getSide()]);
			// A success also counts as an attempt, so both counters read 1.
			assertEquals(1, applet.tally.hits[0]);
			assertEquals(1, applet.tally.attempts[0]);
			check(applet, "-1");
			assertEquals(1, applet.tally.hits[0]);
			assertEquals(2, applet.tally.attempts[0]);
			check(applet, "x"); // not a number: nothing recorded
			assertEquals(2, applet.tally.attempts[0]);
		} finally {
			applet.tally.dispose();
			host.frame.dispose();
		}
	}
}
