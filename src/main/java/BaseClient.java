/*
 * Holds the settings an answer submission needs and turns an answer into form data. buildQuery
 * filters the typed answer through mask, cuts it to answerSize, and appends the correct flag, the
 * mode and the two sizes as a URL-encoded body. getBaseUrl and openPage build page links from the
 * engine's address, resolved against the applet's code base.
 */
import java.applet.Applet;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

// BaseClient Class: the engine's and the previous page's addresses, the
// form fields of an answer, and the page that the browser is sent to

public class BaseClient {
	private String engineURLElement;
	private String prevPageURLElement;
	private int answerSize;
	private String mask;
	private int qSize;
	private int aSize;
	private String target;
	protected Applet applet;

	public BaseClient(String engineURLElement, String prevPageURLElement, int answerSize, String mask,
		int qSize, int aSize, String target) {
		this.engineURLElement = engineURLElement;
		this.prevPageURLElement = prevPageURLElement;
		this.answerSize = answerSize;
		this.mask = mask;
		this.qSize = qSize;
		this.aSize = aSize;
		this.target = target;
	}

	// the engine's base (true) or the previous page (false)
	public StringBuffer getBaseUrl(boolean engine) {
		// Returns a new buffer on each call, so a caller can append to it without changing the
		// stored address.
		return new StringBuffer(engine ? engineURLElement : prevPageURLElement);
	}

	// the answer keeps only the characters that mask holds, cut to answerSize
	public String buildQuery(String answer, boolean correct, int mode) {
		StringBuffer kept = new StringBuffer();
		// Stops once answerSize characters are kept. With mask "0123456789." and answerSize 3, "1
		// 2x34" gives "123": the space and the x are dropped, and the 4 is never reached.
		for (int i = 0; i < answer.length() && kept.length() < answerSize; i++) {
			if (mask.indexOf(answer.charAt(i)) != -1)
				kept.append(answer.charAt(i));
		}
		return "answer=" + URLEncoder.encode(kept.toString(), StandardCharsets.UTF_8) + "&correct=" + correct
			+ "&mode=" + mode + "&qSize=" + qSize + "&aSize=" + aSize;
	}

	public String getTarget() {
		return target;
	}

	public String getExtraParameter() {
		return URLEncoder.encode(prevPageURLElement, StandardCharsets.UTF_8);
	}

	public void openPage(String target, String page) {
		try {
			// Precondition: applet must be set, because the URL is resolved against its code base.
			// A page of "next.html" opens the engine address followed by "next.html"; a malformed
			// URL is only printed.
			applet.getAppletContext().showDocument(new URL(applet.getCodeBase(), getBaseUrl(true) + page), target);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}
}
