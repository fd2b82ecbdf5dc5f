/*
 * Checks a submission end to end against a local Engine on a free port. Nothing is sent before
 * connect; after it, the answer arrives filtered by the mask and cut to three characters.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConnectionFormTest {
	@Test
	public void submitReachesTheEngineWithTheAnswerAndTheFlag() throws Exception {
		Engine engine = new Engine(0);
		// The codebase parameter points the plain applet's code base at the Engine, so relative
		// addresses resolve to it.
		AppletHost host = new AppletHost("java.applet.Applet",
			"codebase=http://127.0.0.1:" + engine.server.getAddress().getPort() + "/");
		try {
			ConnectionForm form = new ConnectionForm("engine", "prev.html", 3, "0123456789.", 1, 1);
			form.submit("5", true, 0); // not connected: returns quietly
			assertEquals(0, engine.total);
			form.connect(host.applet, "");
			form.submit("1 2x34", true, 2);
			assertEquals(1, engine.total);
			assertEquals(1, engine.correct);
			assertEquals("123", engine.fields.get("answer"));
			assertEquals("true", engine.fields.get("correct"));
			assertEquals("2", engine.fields.get("mode"));
		} finally {
			host.frame.dispose();
			engine.server.stop(0);
		}
	}
}
