/* Stand-in for the WeChat Work API, which can't be reached here: an HTTP server on loopback, not the real service. */
package wechatwork;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class WechatWorkStub {
	public final List<String> bodies = new CopyOnWriteArrayList<String>();
	public final AtomicInteger tokenRequests = new AtomicInteger();
	private final Set<String> tokens = ConcurrentHashMap.newKeySet();
	private final HttpServer server;

	/** Starts on port (0: a free one); tokens go only to the pair corpid, corpsecret. */
	public WechatWorkStub(int port, String corpid, String corpsecret) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/cgi-bin/gettoken", exchange -> {
			tokenRequests.incrementAndGet();
			Map<String, String> query = query(exchange);
			String answer = "{\"errcode\":40001}";
			if (corpid.equals(query.get("corpid")) && corpsecret.equals(query.get("corpsecret"))) {
				// Tokens from this stub never expire, and its reply has only errcode and
				// access_token; real tokens expire, and the real reply also has errmsg and
				// expires_in.
				String token = UUID.randomUUID().toString();
				tokens.add(token);
				answer = "{\"errcode\":0,\"access_token\":\"" + token + "\"}";
			}
			reply(exchange, answer);
		});
		server.createContext("/cgi-bin/message/send", exchange -> {
			String answer = "{\"errcode\":40014}";
			// The stub stores any POST body with a known token and answers errcode 0, without the
			// field checks that the real send endpoint makes.
			if ("POST".equals(exchange.getRequestMethod()) && tokens.contains(query(exchange).get("access_token"))) {
				String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				bodies.add(body);
				System.out.println("WeChat Work stand-in took: " + body);
				answer = "{\"errcode\":0}";
			}
			reply(exchange, answer);
		});
		server.start();
	}

	/** Starts on a free port and points the wechat.* settings at it. */
	public static WechatWorkStub startForSettings(String corpid, String corpsecret) throws IOException {
		WechatWorkStub stub = new WechatWorkStub(0, corpid, corpsecret);
		String base = "http://127.0.0.1:" + stub.server.getAddress().getPort() + "/cgi-bin/";
		System.setProperty("wechat.getToken", base + "gettoken");
		System.setProperty("wechat.sendMessage", base + "message/send");
		System.setProperty("wechat.corpid", corpid);
		System.setProperty("wechat.corpsecret", corpsecret);
		return stub;
	}

	public void stop() {
		server.stop(0);
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> query = new HashMap<String, String>();
		for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
			String[] nameValue = pair.split("=", 2);
			query.put(nameValue[0], nameValue.length > 1 ? nameValue[1] : "");
		}
		return query;
	}

	private static void reply(HttpExchange exchange, String json) throws IOException {
		byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	/** Runs alone: WechatWorkStub PORT CORPID CORPSECRET. */
	public static void main(String[] args) throws IOException {
		new WechatWorkStub(Integer.parseInt(args[0]), args[1], args[2]);
	}
}
