/*
 * Replacement of the app's backend for tests and the start run: the HTTP side. A JDK HttpServer bound to 127.0.0.1 on
 * a free port that serves every route of ixtanix/me/network/api/*.java and hands each request to Backend (the
 * in-memory state). Start it with StubServer.start(); point AppConfig.endpoint() at baseUrl(), which has NO trailing
 * slash ("http://127.0.0.1:PORT"): Retrofit drops a trailing slash itself, but the app's deserializers and
 * SimpleFacebookService join endpoint + "/images/..." with no separator. Doubled slashes in a path are tolerated.
 *
 * Errors are JSON {"code": int, "message": String} (ixtanix.me.model.rest.ServerError) with these codes:
 *   1 bad request (400)          2 wrong login or password (400, "User with target login/password not found")
 *   3 login or email taken (409) 4 not found (404)        5 no user with that email on password reset (404)
 *   6 not allowed (403)          7 bad Facebook token (400) 8 Facebook account linked to another user (409)
 *   9 token missing, unknown or expired (403; the app then ends the session)
 *  28 outfit suggestion asked for a garment the user does not own (400)
 * Statuses are ones RetryPolicyImpl does not retry; 500 with code 0 means a fault in this server.
 * Who is asking is decided by the "token" header that NetworkModule's RequestInterceptor adds.
 */
package ixtanix.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

	private final HttpServer http;
	private final ExecutorService pool;
	private final Backend backend = new Backend();

	private StubServer(HttpServer http, ExecutorService pool) {
		this.http = http;
		this.pool = pool;
	}

	/** Binds 127.0.0.1 on a free port and starts serving. */
	public static StubServer start() throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		ExecutorService pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		});
		StubServer server = new StubServer(http, pool);
		http.createContext("/", server::handle);
		http.setExecutor(pool);
		http.start();
		return server;
	}

	/** "http://127.0.0.1:PORT", without a trailing slash. */
	public String baseUrl() {
		return "http://127.0.0.1:" + port();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public Backend backend() {
		return backend;
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	private void handle(HttpExchange ex) throws IOException {
		int status = 200;
		String type = "application/json; charset=UTF-8";
		byte[] out;
		try {
			Request r = new Request(ex);
			Object result = route(r);
			if (result instanceof Backend.Image) {
				type = ((Backend.Image) result).contentType;
				out = ((Backend.Image) result).data;
			} else {
				out = result.toString().getBytes(StandardCharsets.UTF_8);
			}
		} catch (Backend.ApiError e) {
			status = e.status;
			out = error(e.code, e.getMessage());
		} catch (RuntimeException e) {
			status = 500;
			out = error(0, String.valueOf(e));
		}
		ex.getResponseHeaders().set("Content-Type", type);
		if (type.startsWith("application/json")) {
			ex.getResponseHeaders().set("Cache-Control", "no-store");
		}
		ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private static byte[] error(int code, String message) {
		JsonObject o = new JsonObject();
		o.addProperty("code", code);
		o.addProperty("message", message);
		return o.toString().getBytes(StandardCharsets.UTF_8);
	}

	private Object route(Request r) {
		String[] s = r.segments;
		String m = r.method;
		Backend b = backend;
		int n = s.length;
		String first = n > 0 ? s[0] : "";

		// open routes: version file, images served back, sign-up/in, reset, logout
		if (m.equals("GET") && n == 2 && first.equals("files") && s[1].equals("version.json")) {
			return b.version();
		}
		if (m.equals("GET") && n >= 2 && first.equals("images")) {
			return b.image(String.join("/", java.util.Arrays.copyOfRange(s, 1, n)));
		}
		if (first.equals("auth")) {
			if (n == 1 && m.equals("POST")) {
				return b.register(r.text("login"), r.text("password"), r.text("gender"), r.text("email"), r.part("file"));
			}
			if (n == 1 && m.equals("PUT")) {
				return b.resetPassword(r.text("email"));
			}
			if (n == 2 && m.equals("POST") && s[1].equals("login")) {
				JsonObject body = r.json();
				String id = Backend.str(body, "email");
				if (id == null) id = Backend.str(body, "login");
				return b.login(id, Backend.str(body, "password"));
			}
			if (n == 3 && m.equals("POST") && s[1].equals("login") && s[2].equals("facebook")) {
				return b.facebookLogin(Backend.str(r.json(), "access_token"));
			}
			if (n == 3 && m.equals("POST") && s[1].equals("link") && s[2].equals("facebook")) {
				return b.linkFacebook(b.auth(r.token()), r.text("access_token"));
			}
			throw Backend.notFound();
		}
		if (m.equals("GET") && n == 1 && first.equals("logout")) {
			return b.logout(r.token());
		}

		// everything else belongs to a signed-in user
		Backend.User me = b.auth(r.token());
		switch (first) {
			case "images":
				if (m.equals("POST") && n == 2 && s[1].equals("upload")) return b.uploadImage(r.part("images"));
				if (m.equals("POST") && n == 2 && s[1].equals("classify")) return b.classify(r.part("file"));
				break;
			case "comments":
				if (n == 3 && m.equals("POST")) return b.addComment(me, s[1], s[2], Backend.str(r.json(), "text"));
				if (n == 3 && m.equals("GET")) {
					return b.comments(me, s[1], s[2], r.longQ("from", 0), (int) r.longQ("skip", 0),
							(int) r.longQ("limit", 50), r.query.getOrDefault("sort", "createdAt"));
				}
				if (n == 4 && m.equals("DELETE")) return b.deleteComment(me, s[1], s[2], s[3]);
				break;
			case "likes":
				if (n == 1 && m.equals("POST")) {
					JsonObject body = r.json();
					return b.voteSuggestion(me, Backend.str(body, "garments"), (int) Backend.num(body, "like", -1));
				}
				if (n == 2 && m.equals("POST") && s[1].equals("dressme")) {
					JsonObject body = r.json();
					List<String> ids = new ArrayList<>();
					if (body.has("garments") && body.get("garments").isJsonArray()) {
						for (JsonElement g : body.getAsJsonArray("garments")) {
							if (g.isJsonObject()) ids.add(Backend.str(g.getAsJsonObject(), "itemId"));
						}
					}
					return b.voteSuggestion(me, String.join(",", ids), (int) Backend.num(body, "liked", -1));
				}
				if (n == 3 && m.equals("POST")) return b.like(me, s[1], s[2], Backend.num(r.json(), "like", -1) == 1);
				break;
			case "feedback":
				if (n == 1 && m.equals("POST")) return b.feedback(me, Backend.str(r.json(), "text"));
				break;
			case "report":
				if (n == 1 && m.equals("POST")) {
					JsonObject body = r.json();
					return b.report(me, Backend.str(body, "itemId"), Backend.str(body, "itemType"));
				}
				break;
			case "weather":
				if (n == 2 && m.equals("GET") && s[1].equals("day")) return b.weather(r.doubleQ("lat"), r.doubleQ("lon"));
				break;
			case "timeline":
				if (n == 2 && m.equals("GET")) {
					return b.timeline(me, s[1], r.query.containsKey("before") ? r.longQ("before", 0) : null, (int) r.longQ("limit", 20));
				}
				break;
			case "garments":
				if (n == 1 && m.equals("GET")) return b.garments(me);
				if (n == 1 && m.equals("POST")) return b.createGarment(me, r.text("tags"), r.part("file"), r.text("shared"));
				if (n == 2 && m.equals("PUT")) return b.updateGarment(me, s[1], r.text("tags"), r.part("file"), r.text("shared"));
				if (n == 2 && m.equals("DELETE")) return b.deleteGarment(me, s[1]);
				if (n == 3 && m.equals("GET") && s[2].equals("likes")) return b.itemLikes(me, "garments", s[1], r.toQ(), (int) r.longQ("limit", 30));
				break;
			case "looks":
				if (n == 1 && m.equals("GET")) return b.looks(me);
				if (n == 1 && m.equals("POST")) return b.createLook(me, r.text("garments"), r.text("private"), r.part("file"));
				if (n == 2 && m.equals("GET") && s[1].equals("request")) {
					return b.suggest(me, r.doubleQ("comfort"), r.doubleQ("lat"), r.doubleQ("lon"), r.query.get("garment"),
							"true".equals(r.query.get("potentialGarments")), r.query.get("fields"));
				}
				if (n == 2 && m.equals("PUT")) return b.updateLook(me, s[1], r.text("private"), r.text("garments"), r.part("file"));
				if (n == 2 && m.equals("DELETE")) return b.deleteLook(me, s[1]);
				if (n == 3 && m.equals("POST") && s[2].equals("view")) return b.viewLook(me, s[1]);
				if (n == 3 && m.equals("GET") && s[2].equals("likes")) return b.itemLikes(me, "looks", s[1], r.toQ(), (int) r.longQ("limit", 30));
				break;
			case "users":
				if (n == 1 && m.equals("GET")) return b.userInfo(me, me.id);
				if (n == 1 && m.equals("PUT")) {
					return b.updateUser(me, r.text("login"), r.text("email"), r.text("password_new"), r.text("password_current"), r.part("file"));
				}
				if (n == 2 && m.equals("GET") && s[1].equals("search")) return b.search(me, r.query.get("term"));
				if (n == 2 && m.equals("GET")) return b.userInfo(me, s[1]);
				if (n == 4 && m.equals("POST") && s[1].equals("friends") && s[2].equals("facebook") && s[3].equals("exchange")) {
					List<String> ids = new ArrayList<>();
					JsonObject body = r.json();
					if (body.has("fbuids") && body.get("fbuids").isJsonArray()) {
						for (JsonElement e : body.getAsJsonArray("fbuids")) ids.add(e.getAsString());
					}
					return b.facebookFriends(me, ids);
				}
				if (n == 3) {
					String id = s[1];
					switch (s[2]) {
						case "friend":
							if (m.equals("PUT")) return b.follow(me, id, true);
							if (m.equals("DELETE")) return b.follow(me, id, false);
							break;
						case "garments":
							if (m.equals("GET")) return b.sharedGarments(me, id);
							break;
						case "looks":
							if (m.equals("GET")) return b.userLooks(me, id);
							break;
						case "likes":
							if (m.equals("GET")) return b.userLikes(me, id, r.toQ(), (int) r.longQ("limit", 30));
							break;
						case "friends":
						case "followers":
							if (m.equals("GET")) return b.relations(me, id, s[2], r.toQ(), (int) r.longQ("limit", 30));
							break;
						default:
							break;
					}
				}
				break;
			default:
				break;
		}
		throw Backend.notFound();
	}

	/** One parsed request: method, path segments, query, token header, body (JSON or multipart parts). */
	private static final class Request {
		final String method;
		final String[] segments;
		final Map<String, String> query = new HashMap<>();
		final HttpExchange ex;
		final byte[] body;
		private Map<String, Backend.Part> parts;

		Request(HttpExchange ex) throws IOException {
			this.ex = ex;
			this.method = ex.getRequestMethod().toUpperCase();
			List<String> segs = new ArrayList<>();
			for (String seg : ex.getRequestURI().getRawPath().split("/")) {
				if (!seg.isEmpty()) segs.add(decode(seg));
			}
			this.segments = segs.toArray(new String[0]);
			String raw = ex.getRequestURI().getRawQuery();
			if (raw != null) {
				for (String pair : raw.split("&")) {
					if (pair.isEmpty()) continue;
					int eq = pair.indexOf('=');
					query.put(decodeQuery(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decodeQuery(pair.substring(eq + 1)));
				}
			}
			this.body = readAll(ex.getRequestBody());
		}

		String token() {
			return ex.getRequestHeaders().getFirst("token");
		}

		JsonObject json() {
			try {
				JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
				if (e.isJsonObject()) return e.getAsJsonObject();
			} catch (RuntimeException ignored) {
				// falls through to the error below
			}
			throw Backend.bad("Request body must be a JSON object");
		}

		Backend.Part part(String name) {
			if (parts == null) parts = parseMultipart();
			return parts.get(name);
		}

		String text(String name) {
			Backend.Part p = part(name);
			return p == null ? null : new String(p.data, StandardCharsets.UTF_8);
		}

		long longQ(String name, long def) {
			String v = query.get(name);
			if (v == null || v.isEmpty()) return def;
			try {
				return (long) Double.parseDouble(v);
			} catch (NumberFormatException e) {
				throw Backend.bad("Bad number in " + name);
			}
		}

		Long toQ() {
			return query.containsKey("to") ? longQ("to", 0) : null;
		}

		double doubleQ(String name) {
			String v = query.get(name);
			if (v == null || v.isEmpty()) throw Backend.bad("Missing " + name);
			try {
				return Double.parseDouble(v);
			} catch (NumberFormatException e) {
				throw Backend.bad("Bad number in " + name);
			}
		}

		private Map<String, Backend.Part> parseMultipart() {
			Map<String, Backend.Part> result = new HashMap<>();
			String ct = ex.getRequestHeaders().getFirst("Content-Type");
			if (ct == null || !ct.toLowerCase().startsWith("multipart/")) return result;
			String boundary = null;
			for (String p : ct.split(";")) {
				p = p.trim();
				if (p.toLowerCase().startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
			}
			if (boundary == null) throw Backend.bad("Multipart without boundary");
			byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
			int pos = indexOf(body, delim, 0);
			while (pos >= 0) {
				int start = pos + delim.length;
				if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
				start = skipLineEnd(start);
				int next = indexOf(body, delim, start);
				if (next < 0) break;
				int end = next;
				if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
				else if (end >= 1 && body[end - 1] == '\n') end -= 1;
				int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
				int dataStart = headerEnd + 4;
				if (headerEnd < 0 || headerEnd > end) {
					headerEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
					dataStart = headerEnd + 2;
				}
				if (headerEnd >= 0 && headerEnd <= end) {
					String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
					Backend.Part part = new Backend.Part();
					for (String line : headers.split("\r?\n")) {
						String lower = line.toLowerCase();
						if (lower.startsWith("content-disposition:")) {
							part.name = param(line, "name");
							part.filename = param(line, "filename");
						} else if (lower.startsWith("content-type:")) {
							part.contentType = line.substring(13).trim();
						}
					}
					part.data = java.util.Arrays.copyOfRange(body, Math.min(dataStart, end), end);
					if (part.name != null) result.put(part.name, part);
				}
				pos = next;
			}
			return result;
		}

		private int skipLineEnd(int i) {
			if (i < body.length && body[i] == '\r') i++;
			if (i < body.length && body[i] == '\n') i++;
			return i;
		}

		private static String param(String line, String key) {
			for (String p : line.split(";")) {
				p = p.trim();
				if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
			}
			return null;
		}

		private static int indexOf(byte[] data, byte[] pattern, int from) {
			outer:
			for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
				for (int j = 0; j < pattern.length; j++) {
					if (data[i + j] != pattern[j]) continue outer;
				}
				return i;
			}
			return -1;
		}

		private static String decode(String s) {
			// in a path "+" is itself; in a query it stands for a space
			return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
		}

		private static String decodeQuery(String s) {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		}

		private static byte[] readAll(InputStream in) throws IOException {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int r;
			while ((r = in.read(buf)) > 0) out.write(buf, 0, r);
			return out.toByteArray();
		}
	}
}
