/*
 * AppletHost: a stand-in for the browser that hosts an applet, not a browser.
 * It makes the applet and is its AppletStub and AppletContext: parameters come
 * from name=value pairs, the code and document base from a codebase parameter
 * (else the working folder as a file: URL), and showDocument and showStatus
 * print what they are given. It puts the applet in a Frame, then runs init,
 * pack, show and start; closing the window stops, destroys and exits.
 *
 *   java -cp target/classes:target/test-classes AppletHost <applet class> [name=value ...]
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

public class AppletHost implements AppletStub, AppletContext {
	Applet applet;
	Frame frame;
	private Hashtable<String, String> parameters = new Hashtable<>();
	private URL base;

	public static void main(String[] args) throws Exception {
		new AppletHost(args);
	}

	public AppletHost(String... args) throws Exception {
		for (int i = 1; i < args.length; i++) {
			int eq = args[i].indexOf('=');
			parameters.put(args[i].substring(0, eq), args[i].substring(eq + 1));
		}
		String codebase = parameters.get("codebase");
		base = (codebase != null) ? new URL(codebase) : new File("").getAbsoluteFile().toURI().toURL();
		applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		applet.setStub(this);
		frame = new Frame(args[0]);
		frame.add(applet);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				applet.stop();
				applet.destroy();
				System.exit(0);
			}
		});
		applet.init();
		frame.pack();
		frame.setVisible(true);
		applet.start();
	}

	// AppletStub
	public boolean isActive() { return true; }
	public URL getDocumentBase() { return base; }
	public URL getCodeBase() { return base; }
	public String getParameter(String name) { return parameters.get(name); }
	public AppletContext getAppletContext() { return this; }
	/**
	 * Resize requests are ignored here, so the frame keeps the size from pack, where a browser
	 * could resize the applet.
	 */
	public void appletResize(int width, int height) {}

	// AppletContext
	public void showDocument(URL url) { showDocument(url, "_self"); }
	public void showDocument(URL url, String target) { System.out.println("showDocument " + url + " " + target); }
	public void showStatus(String status) { System.out.println("showStatus " + status); }
	/**
	 * Images and audio clips are never loaded here: both give null, where a browser would fetch
	 * them from the URL.
	 */
	public AudioClip getAudioClip(URL url) { return null; }
	public Image getImage(URL url) { return null; }
	public Applet getApplet(String name) { return null; }
	public Enumeration<Applet> getApplets() { return null; }
	public void setStream(String key, InputStream stream) {}
	public InputStream getStream(String key) { return null; }
	public Iterator<String> getStreamKeys() { return null; }
}
