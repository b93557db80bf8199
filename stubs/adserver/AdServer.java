package adserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.UUID;

/**
 * Stand-in for the ad server, on the JDK's HTTP server: GET /ad?sid=S answers the folder's S.json
 * (404 when there is none), GET /NAME the folder's file NAME. A client that sent no uid cookie
 * gets one with an expiry. Run: java stubs/adserver/AdServer.java PORT FOLDER
 */
public class AdServer {

	private static final DateTimeFormatter EXPIRES = DateTimeFormatter.ofPattern("EEE, dd-MMM-yyyy HH:mm:ss 'GMT'", Locale.US);

	public static HttpServer start(int port, File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			String cookie = exchange.getRequestHeaders().getFirst("Cookie");
			if (cookie == null || !cookie.matches("(.*;\\s*)?uid=.*")) {
				exchange.getResponseHeaders().add("Set-Cookie", "uid=" + UUID.randomUUID() + "; Expires="
						+ EXPIRES.format(ZonedDateTime.now(ZoneOffset.UTC).plusDays(1)) + "; Path=/");
			}
			String path = exchange.getRequestURI().getPath();
			String query = exchange.getRequestURI().getQuery();
			String name = path.substring(1);
			if (name.equals("ad")) {
				name = query != null && query.startsWith("sid=") ? query.substring(4) + ".json" : "";
			}
			File file = new File(folder, name);
			if (name.isEmpty() || name.contains("/") || !file.isFile()) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				byte[] body = Files.readAllBytes(file.toPath());
				exchange.getResponseHeaders().add("Content-Type", name.endsWith(".json") ? "application/json" : "image/png");
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("ad server stand-in on http://localhost:" + server.getAddress().getPort());
	}
}
