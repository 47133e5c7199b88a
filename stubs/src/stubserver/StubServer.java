/*
 * Stand-in for the app's server, which can't be had here: the REST service (services/apexrest),
 * the sign-in token service (services/oauth2/token), the store page and the images. It runs in
 * the same JVM on 127.0.0.1, loads stubs/seed.json at start, keeps the data in memory and computes
 * every answer from it and from what earlier calls changed.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class StubServer {

	private static String address;
	public static JsonObject data;
	static final Set<String> tokens = new HashSet<String>();
	static int counter = 1000;
	/** Photos uploaded through Saveimage, served under /images/ beside the files of stubs/images. */
	static final Map<String, byte[]> uploads = new HashMap<String, byte[]>();

	/**
	 * Starts the stand-in once per JVM and points the app at it through the system property
	 * matchmaking.server; returns its address.
	 */
	public static synchronized String start() throws Exception {
		if (System.getProperty("matchmaking.server") != null) {
			return System.getProperty("matchmaking.server");
		}
		reset();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", StubServer::handle);
		server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r);
			t.setDaemon(true);
			return t;
		}));
		server.start();
		address = "http://127.0.0.1:" + server.getAddress().getPort();
		System.setProperty("matchmaking.server", address);
		return address;
	}

	/** Loads the seed data again, dropping what earlier calls changed. */
	public static synchronized void reset() throws Exception {
		data = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/seed.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
		uploads.clear();
	}

	private static void handle(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			byte[] body = readAll(ex.getRequestBody());
			String type = "application/json; charset=UTF-8";
			byte[] out;
			if (path.startsWith("/images/")) {
				File f = new File("stubs/images", path.substring(8));
				out = uploads.get(path.substring(8));
				if (out == null && !f.isFile()) {
					send(ex, 404, "text/plain", new byte[0]);
					return;
				}
				if (out == null) {
					out = Files.readAllBytes(f.toPath());
				}
				type = path.endsWith(".png") ? "image/png" : "image/jpeg";
			} else if (path.equals("/store/apps/details")) {
				out = ("<html><body><div><span>Current Version</span><span>" + data.get("storeVersion").getAsString()
						+ "</span> Requires Android 4.0</div></body></html>").getBytes(StandardCharsets.UTF_8);
				type = "text/html; charset=UTF-8";
			} else if (path.equals("/services/oauth2/token")) {
				out = token(q).toString().getBytes(StandardCharsets.UTF_8);
			} else if (path.startsWith("/services/apexrest/")) {
				String auth = ex.getRequestHeaders().getFirst("Authorization");
				String result;
				synchronized (StubServer.class) {
					if (auth == null || !auth.startsWith("OAuth ") || !tokens.contains(auth.substring(6))) {
						result = "[{\"message\":\"Session expired or invalid\",\"errorCode\":\"INVALID_SESSION_ID\"}]";
					} else {
						result = Rest.call(path.substring(19), q, ex.getRequestHeaders(), new String(body, StandardCharsets.UTF_8));
					}
				}
				out = result.getBytes(StandardCharsets.UTF_8);
			} else {
				send(ex, 404, "text/plain", new byte[0]);
				return;
			}
			send(ex, 200, type, out);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			} catch (Exception ignored) {
			}
		}
	}

	/** Hands out a new token to the configured client. */
	private static synchronized JsonObject token(Map<String, String> q) {
		JsonObject client = data.getAsJsonObject("apiClient");
		JsonObject r = new JsonObject();
		if (!client.get("client_id").getAsString().equals(q.get("client_id"))
				|| !client.get("client_secret").getAsString().equals(q.get("client_secret"))) {
			r.addProperty("error", "invalid_client_id");
			r.addProperty("error_description", "client identifier invalid");
			return r;
		}
		String t = UUID.randomUUID().toString().replace("-", "");
		tokens.add(t);
		r.addProperty("access_token", t);
		r.addProperty("token_type", "Bearer");
		r.addProperty("issued_at", String.valueOf(System.currentTimeMillis()));
		return r;
	}

	/** Takes back every token handed out, as when the server ends all sessions. */
	public static synchronized void expireTokens() {
		tokens.clear();
	}

	static String imageUrl(String name) {
		return name == null || name.isEmpty() ? "" : address + "/images/" + name;
	}

	/** Percent-decodes %XX only; a + stays a +, as the app never sends it for a space. */
	static Map<String, String> query(String raw) {
		Map<String, String> m = new HashMap<String, String>();
		if (raw == null) {
			return m;
		}
		for (String pair : raw.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				m.put(pair.substring(0, i), decode(pair.substring(i + 1)));
			}
		}
		return m;
	}

	static String decode(String s) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '%' && i + 2 < s.length()) {
				b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
				i += 2;
			} else {
				byte[] bytes = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
				b.write(bytes, 0, bytes.length);
			}
		}
		return new String(b.toByteArray(), StandardCharsets.UTF_8);
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0) {
			b.write(buf, 0, n);
		}
		return b.toByteArray();
	}

	private static void send(HttpExchange ex, int code, String type, byte[] out) throws Exception {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	public static JsonArray array(String name) {
		return data.getAsJsonArray(name);
	}

	public static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}
}
