// Stand-in for the promotion server at www.studio.example/promotion/, which can't be had here: a small working
// replacement for the three pages that the app posts to, listening on 127.0.0.1:80 (the host name reaches it through
// the hosts file that the build names). Promo codes and the app of the day gate premium, a licence: it refuses both.
package example.studio;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PromotionServer {

	// with no executor set, the server answers on its one dispatch thread, one request at a time
	final HttpServer server;
	final Set<String> deviceIds = new HashSet<String>();
	// the pages asked for, in order
	public final List<String> asked = Collections.synchronizedList(new ArrayList<String>());

	public PromotionServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/promotion/promo_check_huntedvillage.php", e -> answer(e, "false_passNotMatch"));
		server.createContext("/promotion/promo_check_appofday_huntedVillage.php", e -> answer(e, "no_promotion"));
		server.createContext("/promotion/hunted_village_gratis_state.php", e -> {
			String deviceId = "";
			for (String field : new String(e.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				if (field.startsWith("deviceId=")) {
					deviceId = URLDecoder.decode(field.substring(9), StandardCharsets.UTF_8);
				}
			}
			answer(e, deviceIds.add(deviceId) ? "inserted" : "alreadyThere");
		});
		server.start();
	}

	void answer(HttpExchange exchange, String word) throws IOException {
		asked.add(exchange.getRequestURI().getPath());
		byte[] body = word.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public void stop() {
		server.stop(0);
	}
}
