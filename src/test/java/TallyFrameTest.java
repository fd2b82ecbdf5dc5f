/*
 * Drives a TallyFrame with no parent through recording, reset and paused recording. It checks the
 * text its count and percentage fields show, including a second set of fields when a heading is
 * given.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

// The separator between hits and attempts is a hidden string, left empty:
// one hit of two attempts shows as "12".
public class TallyFrameTest {
	private static final String[] NAMES = { "x", "y" };

	@Test
	public void showsCountsAndPercentagesAndResets() {
		TallyFrame tally = new TallyFrame(NAMES, "t", true, null, null);
		tally.setVisible(true);
		try {
			tally.recordSuccess();
			tally.recordAttempt();
			assertEquals("12", tally.countFields[1].getText());
			// One hit out of two attempts is 50 percent.
			assertEquals("50", tally.percentFields[1].getText());
			assertEquals("24", tally.totalCountField.getText());
			assertEquals("50", tally.totalPercentField.getText());
			tally.reset();
			assertEquals("00", tally.countFields[0].getText());
			// With no attempts, the percentage is expected to read 0.
			assertEquals("0", tally.totalPercentField.getText());
			// While recording is off, recordSuccess is expected to leave the counts as they were.
			tally.setRecording(false);
			tally.recordSuccess();
			assertEquals("00", tally.totalCountField.getText());
		} finally {
			tally.dispose();
		}
	}

	@Test
	public void withAHeadingBothSetsCount() {
		TallyFrame tally = new TallyFrame("h", "s", NAMES, "t", true, null, null, 200, 200);
		tally.setVisible(true);
		try {
			tally.recordSuccess();
			assertEquals("11", tally.countFields[0].getText());
			assertEquals("11", tally.secondCountFields[1].getText());
			assertEquals("22", tally.secondTotalCountField.getText());
		} finally {
			tally.dispose();
		}
	}
}
