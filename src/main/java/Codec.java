/*
 * Encodes the text as UTF-8 and then as standard padded Base64; "ab" becomes "YWI=".
 */
import java.nio.charset.StandardCharsets;
import java.util.Base64;

// Codec Class: the Base64 of a text's UTF-8 bytes

public class Codec {
	public static int count;

	public static String transform(String text) {
		return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
	}
}
