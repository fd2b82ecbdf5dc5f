/*
 * Engine: a stand-in for the engine server that ConnectionForm submits answers
 * to, on 127.0.0.1. For each POST it parses the form fields, counts the
 * submissions and the correct ones, answers
 * session=<this submission's number>&correct=<correct ones>&total=<submissions>
 * and prints a line.
 *
 *   java -cp target/test-classes Engine [port]    (8080 by default)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Engine {
	HttpServer server;
	int total;
	int correct;
	Map<String, String> fields; // the last submission's

	public static void main(String[] args) throws IOException {
		new Engine(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
	}

	public Engine(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
		System.out.println("Engine on 127.0.0.1:" + server.getAddress().getPort());
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		fields = new HashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		total++;
		if ("true".equals(fields.get("correct")))
			correct++;
		byte[] answer = ("session=" + total + "&correct=" + correct + "&total=" + total).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, answer.length);
		exchange.getResponseBody().write(answer);
		exchange.close();
		System.out.println("submission " + total + " " + fields + ": " + correct + " of " + total + " correct");
	}
}
