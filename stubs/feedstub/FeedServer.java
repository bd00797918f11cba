/*
 * Stand-in for the app's feed server (the hosts that the code names: app.feedsite.example,
 * mv.feedsite.example, mv.media.example), which can't be had here. It answers for every host
 * through the JVM's http proxy setting, from one JSON data file, and keeps votes in memory.
 */
package feedstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class FeedServer {
	private static final String JSON = "application/json; charset=utf-8";

	private final File folder;
	private final JSONArray articles;
	private final JSONArray choices;
	private final Set<String> votes = new HashSet<String>();
	private final HttpServer server;

	/**
	 * Serves data ({"articles":[..], "choices":[..]}) and, for any other path, the files beside
	 * it; on 127.0.0.1 at a free port, with http.proxyHost and http.proxyPort pointed at it.
	 */
	public static FeedServer startProxied(File data) throws IOException {
		FeedServer feed = new FeedServer(data);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(feed.server.getAddress().getPort()));
		return feed;
	}

	private FeedServer(File data) throws IOException {
		folder = data.getAbsoluteFile().getParentFile();
		try {
			JSONObject json = new JSONObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
			articles = json.getJSONArray("articles");
			choices = json.getJSONArray("choices");
		} catch (JSONException e) {
			throw new IOException(data + ": " + e.getMessage(), e);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		// Through a proxy the request names the whole URL; only its last path segment counts.
		String path = exchange.getRequestURI().getPath();
		String name = path.substring(path.lastIndexOf('/') + 1);
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		try {
			if (name.equals("NewList.ashx") && "List".equals(query.get("cType"))) {
				send(exchange, 200, JSON, articles("catid", query.get("catid"), "id", "title", "inputtime", "thumb"));
			} else if (name.equals("NewList.ashx") && "content".equals(query.get("cType"))) {
				send(exchange, 200, JSON, articles("id", query.get("cid"), "id", "title", "content", "thumb"));
			} else if (name.equals("vote.ashx")) {
				send(exchange, 200, JSON, choices.toString());
			} else if (name.equals("votDeal.ashx")) {
				send(exchange, 200, JSON, vote(query.get("usid"), query.get("phoneid")));
			} else {
				File file = new File(folder, name);
				if (file.isFile()) {
					send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
				} else {
					send(exchange, 404, "text/plain", "not found: " + name);
				}
			}
		} catch (JSONException e) {
			send(exchange, 500, "text/plain", e.getMessage());
		}
	}

	/** The articles whose key has this value, each with just these fields. */
	private String articles(String key, String value, String... fields) throws JSONException {
		JSONArray found = new JSONArray();
		for (int i = 0; i < articles.length(); i++) {
			JSONObject article = articles.getJSONObject(i);
			if (article.getString(key).equals(value)) {
				JSONObject item = new JSONObject();
				for (String field : fields) {
					item.put(field, article.get(field));
				}
				found.put(item);
			}
		}
		return found.toString();
	}

	/** "1" counts the vote, "0" when this phone already voted for this choice, "2" for an unknown choice. */
	private synchronized String vote(String choiceid, String phoneid) throws JSONException {
		String success = "2";
		for (int i = 0; i < choices.length(); i++) {
			JSONObject choice = choices.getJSONObject(i);
			if (choice.getString("choiceid").equals(choiceid)) {
				success = "0";
				if (votes.add(choiceid + "/" + phoneid)) {
					choice.put("pollnum", choice.getInt("pollnum") + 1);
					success = "1";
				}
			}
		}
		return new JSONObject().put("success", success).toString();
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> query = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		}
		return query;
	}

	private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
		send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
