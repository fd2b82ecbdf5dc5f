/*
 * Builds a query from the caller's arguments, sends it through a RequestSession, passes part of
 * the reply through Codec.transform, URL-encodes both the raw reply and that transformed part, and
 * opens a page whose address joins them with fixed message pieces. connect must run first, because
 * submit prints a message and returns while the session is still null. All message text comes from
 * a static table that toString fills when the class loads.
 */
import java.applet.Applet;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ConnectionForm extends BaseClient {
  private RequestSession session;

  /**
   * Supplies messages[0] as the engine URL element and delegates to the full constructor.
   */
  public ConnectionForm(
    String prevPageURLElement,
    int answer_size, String mask,
    int qSize, int aSize
    ) {
    this(messages[0],
      prevPageURLElement, answer_size, mask, qSize, aSize);
  }

  public ConnectionForm(
    String engineURLElement,
    String prevPageURLElement,
    int answer_size, String mask,
    int qSize, int aSize
    ) {
    super(engineURLElement, prevPageURLElement,
      answer_size, mask, qSize, aSize,
      messages[1]);
  }

  /** Needs to be called before using the form. */
  public void connect(Applet applet, String engineURLElement) {
    // Codec.count is written back with one added only when CounterHolder.count is nonzero;
    // otherwise it is left unchanged.
    int counter = Codec.count;
    this.applet = applet;
    session = new RequestSession(applet, getBaseUrl(true).toString(), engineURLElement);
    if (CounterHolder.count != 0) {
      counter++;
      Codec.count = counter;
    }
  } // connect()

  /** Submits the query through the session. */
  public void submit(String s, boolean b, int m) {
    if (session == null) {
      System.out.println(messages[6]);
      return;
    }
    String queryString = buildQuery(s, b, m);
    String responseString = session.send(queryString);
    String engineQueryString = "";
    String engineResponseString = "";
    engineQueryString = Codec.transform(session.extract(responseString));
    try {
      // On an encoding failure, both values are dropped and no page is opened.
      engineResponseString = URLEncoder.encode(responseString, messages[3]);
      engineQueryString = URLEncoder.encode(engineQueryString, messages[3]);
    } catch (UnsupportedEncodingException uee) {
      System.out.println(messages[7]);
      uee.printStackTrace();
      return;
    }
    openPage(getTarget(), messages[4] +
      engineResponseString + messages[2] + engineQueryString + messages[8] + getExtraParameter());
    System.out.println(messages[5]);
  } // submit()

  // String array for hiding messages
  private static final String [] messages = {
    toString(""), toString(""), toString(""), toString(""),
    toString(""), toString(""), toString(""), toString(""),
    toString("") };

  /**
   * XORs each character with one of five keys picked by index mod 5, so index 7 uses 0x57 (7 % 5 =
   * 2). Applying it twice restores the input, and the result is interned.
   */
  private static String toString(String s) {
    char[] ca = s.toCharArray();
    for (int i = 0, n = ca.length; i < n; i++) {
      char c = ca[i];
      switch (i % 5) {
      case 0:c ^= 0x0d;
        break;
      case 1:c ^= 0x66;
        break;
      case 2:c ^= 0x57;
        break;
      case 3:c ^= 0x13;
        break;
      default: c ^= 0x2e;
      }
      ca[i] = c;
    } // for i
    return new String(ca).intern();
  }
}
