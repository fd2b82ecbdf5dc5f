/*
 * Sends an answer query to the engine over HTTP and reads the reply. The constructor fixes the
 * engine address once. send posts the form-encoded query and returns the whole body, and extract
 * takes the session value out of that body's name=value pairs.
 */
import java.applet.Applet;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

// RequestSession Class: posts a query to the engine and reads its response

public class RequestSession {
	private URL codeBase;
	private String engineURL;

	// the engine's URL is baseUrl + engineURLElement, resolved against the applet's code base
	public RequestSession(Applet applet, String baseUrl, String engineURLElement) {
		codeBase = applet.getCodeBase();
		engineURL = baseUrl + engineURLElement;
	}

	// the response body, or "" when the engine cannot be reached
	public String send(String query) {
		try {
			// new URL(codeBase, engineURL) keeps a relative engineURL under the code base, but an
			// absolute engineURL replaces the code base.
			HttpURLConnection connection = (HttpURLConnection) new URL(codeBase, engineURL).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(query.getBytes(StandardCharsets.UTF_8));
			}
			// An HTTP error status makes getInputStream throw, so such replies also end as "".
			try (InputStream in = connection.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	// the value of the response's session field, or "" when it has none
	public String extract(String response) {
		// For "session=3&correct=2&total=3" this returns "3". The value is not URL-decoded, and
		// only the first session field counts.
		for (String field : response.split("&")) {
			if (field.startsWith("session="))
				return field.substring("session=".length());
		}
		return "";
	}
}
