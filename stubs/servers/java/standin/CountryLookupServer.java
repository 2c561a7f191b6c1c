// Stand-in for the IP-to-country lookup web service (ip-api.com) that the app's
// CountryCodeRequest calls; not part of the app.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** Answers GET /json with the caller's country, looked up in an address-range table. */
public class CountryLookupServer extends JsonServer {

	/** One table line: first-ip last-ip CC Country Name. */
	private static final class Range {
		final long first;
		final long last;
		final String code;
		final String name;

		Range(String[] parts) throws IOException {
			first = toLong(parts[0]);
			last = toLong(parts[1]);
			code = parts[2];
			name = parts[3].trim();
		}
	}

	private final List<Range> ranges = new ArrayList<>();

	private CountryLookupServer(String host, int port, Path table) throws IOException {
		super(host, port, "/json");
		int lineNo = 0;
		for (String raw : Files.readAllLines(table, StandardCharsets.UTF_8)) {
			lineNo++;
			String line = raw.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] parts = line.split("\\s+", 4);
			if (parts.length < 4) {
				stop();
				throw new IOException(table + ":" + lineNo + ": expected 'first-ip last-ip CC Country Name'");
			}
			ranges.add(new Range(parts));
		}
	}

	public static CountryLookupServer start(String host, int port, Path table) throws IOException {
		return new CountryLookupServer(host, port, table);
	}

	@Override
	String answer(HttpExchange exchange) {
		InetAddress caller = exchange.getRemoteAddress().getAddress();
		String query = quote(caller.getHostAddress());
		if (caller instanceof Inet4Address) {
			long address = 0;
			for (byte b : caller.getAddress()) {
				address = (address << 8) | (b & 0xff);
			}
			for (Range r : ranges) {
				if (address >= r.first && address <= r.last) {
					return "{\"status\":\"success\",\"country\":" + quote(r.name) + ",\"countryCode\":" + quote(r.code)
							+ ",\"query\":" + query + "}";
				}
			}
		}
		return "{\"status\":\"fail\",\"message\":\"no range holds this address\",\"query\":" + query + "}";
	}

	private static long toLong(String ip) throws IOException {
		String[] octets = ip.split("\\.");
		if (octets.length != 4) {
			throw new IOException("not an IPv4 address: " + ip);
		}
		long value = 0;
		for (String octet : octets) {
			int n = Integer.parseInt(octet);
			if (n < 0 || n > 255) {
				throw new IOException("not an IPv4 address: " + ip);
			}
			value = (value << 8) | n;
		}
		return value;
	}
}
