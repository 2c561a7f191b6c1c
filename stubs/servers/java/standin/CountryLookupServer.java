// Stand-in for the IP-to-country lookup web service (ip-api.com) that the app's
// CountryCodeRequest calls; not part of the app.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class CountryLookupServer {

	private static final class Range {
		final long first;
		final long last;
		final String code;
		final String name;

		Range(long first, long last, String code, String name) {
			this.first = first;
			this.last = last;
			this.code = code;
			this.name = name;
		}
	}

	private final HttpServer server;
	private final List<Range> ranges;

	private CountryLookupServer(HttpServer server, List<Range> ranges) {
		this.server = server;
		this.ranges = ranges;
	}

	public static CountryLookupServer start(String host, int port, Path table) throws IOException {
		List<Range> ranges = readTable(table);
		HttpServer server = HttpServer.create(new InetSocketAddress(host, port), 0);
		CountryLookupServer self = new CountryLookupServer(server, ranges);
		server.createContext("/", self::handle);
		server.setExecutor(Executors.newFixedThreadPool(2));
		server.start();
		return self;
	}

	public void stop() {
		server.stop(0);
		if (server.getExecutor() instanceof java.util.concurrent.ExecutorService) {
			((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
		}
	}

	private static List<Range> readTable(Path table) throws IOException {
		List<Range> ranges = new ArrayList<>();
		int lineNo = 0;
		for (String raw : Files.readAllLines(table, StandardCharsets.UTF_8)) {
			lineNo++;
			String line = raw.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] parts = line.split("\\s+", 4);
			if (parts.length < 4) {
				throw new IOException(table + ":" + lineNo + ": expected 'first-ip last-ip CC Country Name'");
			}
			ranges.add(new Range(toLong(parts[0]), toLong(parts[1]), parts[2], parts[3].trim()));
		}
		return ranges;
	}

	private static long toLong(String ip) throws IOException {
		String[] octets = ip.split("\\.");
		if (octets.length != 4) {
			throw new IOException("not an IPv4 address: " + ip);
		}
		long value = 0;
		for (String octet : octets) {
			int n;
			try {
				n = Integer.parseInt(octet);
			} catch (NumberFormatException e) {
				throw new IOException("not an IPv4 address: " + ip);
			}
			if (n < 0 || n > 255) {
				throw new IOException("not an IPv4 address: " + ip);
			}
			value = (value << 8) | n;
		}
		return value;
	}

	private static long toLong(byte[] address) {
		long value = 0;
		for (byte b : address) {
			value = (value << 8) | (b & 0xff);
		}
		return value;
	}

	private Range lookup(long address) {
		for (Range r : ranges) {
			if (address >= r.first && address <= r.last) {
				return r;
			}
		}
		return null;
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			if (!"GET".equals(exchange.getRequestMethod()) || !"/json".equals(path)) {
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			InetAddress caller = exchange.getRemoteAddress().getAddress();
			String callerIp = caller.getHostAddress();
			Range hit = caller instanceof Inet4Address ? lookup(toLong(caller.getAddress())) : null;
			String body;
			if (hit != null) {
				body = "{\"status\":\"success\",\"country\":\"" + escape(hit.name)
						+ "\",\"countryCode\":\"" + escape(hit.code)
						+ "\",\"query\":\"" + escape(callerIp) + "\"}";
			} else {
				body = "{\"status\":\"fail\",\"message\":\"no range holds this address\",\"query\":\""
						+ escape(callerIp) + "\"}";
			}
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		} finally {
			exchange.close();
		}
	}

	private static String escape(String s) {
		StringBuilder sb = new StringBuilder();
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 0x20) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
