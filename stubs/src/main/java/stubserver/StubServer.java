/*
 * Replacement for the app's backend, which can't be had: the server behind TrueLovePlatform (its
 * TrueLovePlatformInf and HuanLovePlatformInf calls) and behind BIUpdate (BI reports and strategy).
 * It listens on this machine's loopback, keeps its state in memory (Store, seeded from
 * stubserver/seed.json) and computes each answer from that state and the request.
 *
 * Protocol:
 *   POST /<call>        form parameters, session as cookie "sid"; answers {"status","msg","data"}
 *   POST /rpc           JSON-RPC 2.0 request object; answers {"jsonrpc","id","result"|"error"}
 *   POST /bi/report     saved BI records, one a line; POST /bi/strategy  StrategyRequest JSON
 *   GET  /img/<key>_<size>.png   plain placeholder image (member photos, posters)
 * Every JSON answer is sent with HTTP 200 (logical errors too) and "application/json; charset=utf-8".
 *
 * Start from the command line: java -cp <stubs classes>:<fastjson jar> stubserver.StubServer [port]
 * (default port 18080); from a test in the same JVM: StubServer.start(port) ... stop().
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer implements HttpHandler {

	public static final int DEFAULT_PORT = 18080;

	/**
	 * One call of the protocol: computes the answer (a JSON object) from the request and the store.
	 */
	public interface Call {
		JSONObject answer(Req req);
	}

	/**
	 * What a call gets: its parameters, the logged-in member (0 for a guest) and this server's
	 * base URL as the client reached it.
	 */
	public static class Req {
		public final Map<String, String> params;
		public final JSONObject rpcParams;
		public final String sid;
		public final int memberId;
		public final String base;
		public final String body;

		Req(Map<String, String> params, JSONObject rpcParams, String sid, int memberId, String base, String body) {
			this.params = params;
			this.rpcParams = rpcParams;
			this.sid = sid;
			this.memberId = memberId;
			this.base = base;
			this.body = body;
		}

		public String param(String name) {
			String value = params.get(name);
			return value == null ? "" : value;
		}

		public int intParam(String name, int fallback) {
			try {
				return Integer.parseInt(param(name).trim());
			} catch (NumberFormatException e) {
				return fallback;
			}
		}
	}

	private final HttpServer server;
	private final Store store;
	/** Form calls by path, JSON-RPC calls by method name. */
	private final Map<String, Call> calls = new HashMap<String, Call>();
	private final Map<String, Call> rpcCalls = new HashMap<String, Call>();

	private StubServer(int port) throws IOException {
		store = Store.load();
		AccountCalls.register(this);
		BiCalls.register(this);
		HomeCalls.register(this);
		OfflineCalls.register(this);
		PlatformCalls.register(this);
		MemberCalls.register(this);
		DiscoverCalls.register(this);
		VipCalls.register(this);
		MailCalls.register(this);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this);
		// No executor: one thread answers all requests, so the store needs no other locking.
		server.start();
	}

	public static StubServer start(int port) throws IOException {
		return new StubServer(port);
	}

	public void stop() {
		server.stop(0);
	}

	public Store store() {
		return store;
	}

	void addCall(String name, Call call) {
		calls.put(name, call);
	}

	void addRpcCall(String method, Call call) {
		rpcCalls.put(method, call);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		start(port);
		System.out.println("stubserver listening on http://127.0.0.1:" + port + "/");
	}

	/** A form call's answer: {"status":1,"msg":msg,"data":data}. */
	public static JSONObject ok(String msg, Object data) {
		JSONObject answer = fail(1, msg);
		if (data != null) {
			answer.put("data", data);
		}
		return answer;
	}

	/** One row of a paged list, made from one item. */
	public interface Row<T> {
		JSONObject of(T item);
	}

	/**
	 * The page the request asks for (pageIndex from 1, pageSize, by default defaultSize) of items,
	 * as the app reads a paged list: {"status":1,"msg","data":{"totalPage","list"}}.
	 */
	public static <T> JSONObject page(Req req, int defaultSize, List<T> items, Row<T> row) {
		int pageSize = Math.max(1, req.intParam("pageSize", defaultSize));
		int pageIndex = Math.max(1, req.intParam("pageIndex", 1));
		JSONArray list = new JSONArray();
		for (int i = (pageIndex - 1) * pageSize; i < items.size() && i < pageIndex * pageSize; i++) {
			list.add(row.of(items.get(i)));
		}
		JSONObject data = new JSONObject(true);
		data.put("totalPage", (items.size() + pageSize - 1) / pageSize);
		data.put("list", list);
		return ok("获取成功", data);
	}

	public static JSONObject fail(int status, String msg) {
		JSONObject answer = new JSONObject(true);
		answer.put("status", status);
		answer.put("msg", msg);
		return answer;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath().substring(1);
			String body = readBody(exchange.getRequestBody());
			if (path.startsWith("img/")) {
				synchronized (store) {
					store.imagesSent.add(path.substring(4));
				}
				Images.send(exchange, path.substring(4));
				return;
			}
			String host = exchange.getRequestHeaders().getFirst("Host");
			String base = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort()) + "/";
			String sid = cookie(exchange.getRequestHeaders().getFirst("Cookie"), "sid");
			JSONObject answer;
			synchronized (store) {
				int memberId = store.sessionMember(sid);
				Req req;
				if (path.equals("rpc")) {
					JSONObject rpc = JSON.parseObject(body);
					req = new Req(new HashMap<String, String>(), rpc.getJSONObject("params"), sid, memberId, base, body);
					answer = rpc(rpc, req);
				} else {
					Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
					params.putAll(form(body));
					req = new Req(params, null, sid, memberId, base, body);
					Call call = calls.get(path);
					if (call == null) {
						sendJson(exchange, 404, fail(0, "没有这个接口: " + path));
						return;
					}
					answer = call.answer(req);
				}
			}
			sendJson(exchange, 200, answer);
		} catch (RuntimeException e) {
			e.printStackTrace();
			sendJson(exchange, 500, fail(0, String.valueOf(e)));
		}
	}

	private JSONObject rpc(JSONObject rpc, Req req) {
		JSONObject answer = new JSONObject(true);
		answer.put("jsonrpc", "2.0");
		answer.put("id", rpc.get("id"));
		Call call = rpcCalls.get(rpc.getString("method"));
		if (call == null) {
			JSONObject error = new JSONObject(true);
			error.put("code", -32601);
			error.put("message", "Method not found");
			answer.put("error", error);
		} else {
			answer.put("result", call.answer(req));
		}
		return answer;
	}

	static String readBody(InputStream in) throws IOException {
		return new String(in.readAllBytes(), StandardCharsets.UTF_8);
	}

	private static Map<String, String> form(String text) {
		Map<String, String> params = new HashMap<String, String>();
		if (text == null || text.isEmpty() || text.startsWith("{")) {
			return params;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	private static String cookie(String header, String name) {
		if (header == null) {
			return null;
		}
		for (String part : header.split(";")) {
			String[] pair = part.trim().split("=", 2);
			if (pair.length == 2 && pair[0].equals(name)) {
				return pair[1];
			}
		}
		return null;
	}

	static void send(HttpExchange exchange, int code, String contentType, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.getResponseHeaders().set("Cache-Control", "no-store");
		exchange.sendResponseHeaders(code, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static void sendJson(HttpExchange exchange, int code, JSONObject answer) throws IOException {
		send(exchange, code, "application/json; charset=utf-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
	}
}
