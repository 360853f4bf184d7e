// Stand-in for the app's backend: a small JDK HTTP server on this machine (see the class comment).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the app's backend (the .ashx handlers on AppConfig.serverUrl and the other hosts):
 * a small JDK HTTP server on this machine. It keeps what the app posts in memory, over the seed
 * data in stubs/backend/seed/*.json (a file an area), and answers each path the app calls in the shape its parsing
 * code reads. The *Api classes beside it register the paths, one class an area.
 * <p>
 * Start: {@code Backend.shared()} (tests) or {@code main} (by hand); either sets the system
 * property cheyima.server, which AppConfig reads for its hosts. A run given cheyima.server uses
 * that server instead of starting one.
 */
public class Backend {

	/** One request as the handlers see it: form fields (url-encoded or multipart) and files. */
	public static class Request {
		public final String path;
		public final Map<String, String> params = new LinkedHashMap<String, String>();
		public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();

		Request(String path) {
			this.path = path;
		}

		public String get(String name) {
			String v = params.get(name);
			return v == null ? "" : v;
		}

		public String item() {
			return get("Item");
		}
	}

	/** Answers one path; returns the reply body, or null for 404. */
	public interface Api {
		String answer(Request r) throws Exception;
	}

	private static Backend shared;

	private final HttpServer server;
	private final Map<String, Api> routes = new HashMap<String, Api>();
	private final Map<String, List<Map<String, String>>> tables = new HashMap<String, List<Map<String, String>>>();
	private final AtomicInteger ids = new AtomicInteger(1000);
	/** Every request, for tests that check what the app sent (read while the server adds). */
	public final List<Request> log = new CopyOnWriteArrayList<Request>();

	public Backend(int port) throws Exception {
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) {
				serve(ex);
			}
		});
		CommonApi.register(this);
		AccountApi.register(this);
		CarApi.register(this);
		ShopApi.register(this);
		PackageApi.register(this);
		OrderApi.register(this);
		ChatApi.register(this);
		MainApi.register(this);
		reset();
		// a thread a request, so that parallel requests (a list and its pictures) don't wait on each other
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		System.setProperty("cheyima.server", url());
		System.setProperty("cheyima.server.started", url());
	}

	/**
	 * The one server of this process, started on a free port at first use; null when cheyima.server
	 * names a backend started by hand (-Dcheyima.server=... on the command line), which then serves.
	 */
	public static synchronized Backend shared() {
		String given = System.getProperty("cheyima.server");
		if (shared == null && (given == null || given.equals(System.getProperty("cheyima.server.started")))) {
			try {
				shared = new Backend(0);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return shared;
	}

	public static void main(String[] args) throws Exception {
		Backend b = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("backend on " + b.url());
	}

	public String url() {
		return "http://localhost:" + server.getAddress().getPort();
	}

	/**
	 * Registers a path. A path two areas answer is registered twice: what the later registration
	 * answers null to goes on to the earlier one.
	 */
	public void on(String path, final Api api) {
		final Api before = routes.get(path);
		routes.put(path, before == null ? api : new Api() {
			public String answer(Request r) throws Exception {
				String answer = api.answer(r);
				return answer == null ? before.answer(r) : answer;
			}
		});
	}

	/** Drops what was posted and reloads the seed data. */
	public synchronized void reset() {
		tables.clear();
		log.clear();
		try {
			File[] files = new File(System.getProperty("cheyima.seed", "stubs/backend/seed")).listFiles();
			Arrays.sort(files);
			for (File file : files) {
				load(new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
			}
		} catch (Exception e) {
			throw new RuntimeException("seed data", e);
		}
	}

	private void load(JSONObject seed) throws Exception {
		Iterator<String> names = seed.keys();
		while (names.hasNext()) {
			String name = names.next();
			JSONArray rows = seed.getJSONArray(name);
			for (int i = 0; i < rows.length(); i++) {
				JSONObject row = rows.getJSONObject(i);
				Map<String, String> map = new LinkedHashMap<String, String>();
				Iterator<String> keys = row.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					map.put(key, row.get(key).toString());
				}
				table(name).add(map);
			}
		}
	}

	/** The rows of one table, created empty when missing. */
	public synchronized List<Map<String, String>> table(String name) {
		List<Map<String, String>> rows = tables.get(name);
		if (rows == null) {
			rows = new ArrayList<Map<String, String>>();
			tables.put(name, rows);
		}
		return rows;
	}

	/** The rows of a table whose column equals the value. */
	public synchronized List<Map<String, String>> find(String table, String column, String value) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : table(table)) {
			if (value.equals(row.get(column))) {
				found.add(row);
			}
		}
		return found;
	}

	/** The first row whose column equals the value, or null. */
	public Map<String, String> first(String table, String column, String value) {
		List<Map<String, String>> found = find(table, column, value);
		return found.isEmpty() ? null : found.get(0);
	}

	/** Adds a row; a column named by idColumn gets a new id when it has none. */
	public synchronized Map<String, String> insert(String table, String idColumn, Map<String, String> row) {
		if (idColumn != null && !row.containsKey(idColumn)) {
			row.put(idColumn, String.valueOf(ids.incrementAndGet()));
		}
		table(table).add(row);
		return row;
	}

	/** The users row that the request's CYMUsersPhoneNumber and CYMUsersPassword sign in, else null. */
	public Map<String, String> user(Request r) {
		Map<String, String> user = first("users", "CYMUsersPhoneNumber", r.get("CYMUsersPhoneNumber"));
		return user != null && user.get("CYMUsersPassword").equals(r.get("CYMUsersPassword")) ? user : null;
	}

	/** The request's fields that are named, as a new row. */
	public static Map<String, String> pick(Request r, String... names) {
		Map<String, String> row = new LinkedHashMap<String, String>();
		for (String name : names) {
			row.put(name, r.get(name));
		}
		return row;
	}

	/** A list of rows as a JSON array text. */
	public static String json(List<Map<String, String>> rows) {
		JSONArray array = new JSONArray();
		for (Map<String, String> row : rows) {
			array.put(new JSONObject(row));
		}
		return array.toString();
	}

	/** One page of rows, pages counted from 1. */
	public static List<Map<String, String>> page(List<Map<String, String>> rows, int page, int size) {
		int from = Math.max(0, (page - 1) * size);
		return new ArrayList<Map<String, String>>(rows.subList(Math.min(from, rows.size()),
				Math.min(from + size, rows.size())));
	}

	private void serve(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath();
			Request r = new Request(path);
			String query = ex.getRequestURI().getRawQuery();
			if (query != null) {
				form(query, r);
			}
			byte[] body = readAll(ex.getRequestBody());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/form-data")) {
				multipart(body, type.substring(type.indexOf("boundary=") + 9).split(";")[0], r);
			} else if (body.length > 0) {
				form(new String(body, StandardCharsets.UTF_8), r);
			}
			log.add(r);
			Api api = routes.get(path);
			String lower = path.toLowerCase();
			if (api == null && (lower.endsWith(".png") || lower.endsWith(".jpg")
					|| lower.endsWith(".jpeg") || lower.endsWith(".gif"))) {
				reply(ex, 200, "image/png", Placeholder.png(path));
				return;
			}
			String answer = api == null ? null : api.answer(r);
			if (answer == null) {
				reply(ex, 404, "text/plain", new byte[0]);
			} else {
				reply(ex, 200, "text/html; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				reply(ex, 500, "text/plain", new byte[0]);
			} catch (Exception ignored) {
			}
		}
	}

	private static void reply(HttpExchange ex, int code, String type, byte[] data) throws Exception {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
		OutputStream out = ex.getResponseBody();
		out.write(data);
		out.close();
	}

	private static void form(String text, Request r) throws Exception {
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			r.params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	private static void multipart(byte[] body, String boundary, Request r) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split("--" + boundary)) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0) {
				continue;
			}
			String head = part.substring(0, split);
			String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
			int at = head.indexOf("name=\"");
			if (at < 0) {
				continue;
			}
			String name = head.substring(at + 6, head.indexOf('"', at + 6));
			if (head.contains("filename=\"")) {
				r.files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
			} else {
				r.params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
