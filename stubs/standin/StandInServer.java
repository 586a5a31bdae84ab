package standin;

import com.alibaba.fastjson.JSON;
import com.quadaria.sdk.util.Utils;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import unnamed.ApiUrls;

/**
 * Stand-in for the SDK server and the passport, which cannot be reached here. It is not either
 * real server: accounts, sessions, tokens and orders live in memory, and each answer is worked out
 * from the request. It is also a billing stand-in: an order's pay page says it is unpaid, and
 * nothing marks it paid. Tests and the start run it in their own JVM on a free port of 127.0.0.1;
 * alone: {@code main(port)} prints its address.
 */
public class StandInServer extends NanoHTTPD {

	/** passport account -> md5 hex of its password */
	private final Map<String, String> passwords = new HashMap<String, String>();
	/** "ppinf|pprdig" of a passport login -> account */
	private final Map<String, String> sessions = new HashMap<String, String>();
	/** SDK token -> account */
	private final Map<String, String> tokens = new HashMap<String, String>();
	/** order number -> its request */
	private final Map<String, Map<String, String>> orders = new HashMap<String, Map<String, String>>();

	public StandInServer(int port) {
		super("127.0.0.1", port);
	}

	/** Starts one on a free port of 127.0.0.1 and points ApiUrls' bases at it. */
	public static StandInServer startLocal() throws IOException {
		StandInServer server = new StandInServer(0);
		server.start(SOCKET_READ_TIMEOUT, true);
		ApiUrls.sdk = server.base();
		ApiUrls.passport = server.base();
		return server;
	}

	public String base() {
		return "http://127.0.0.1:" + getListeningPort();
	}

	public static void main(String[] args) throws IOException {
		StandInServer server = new StandInServer(Integer.parseInt(args[0]));
		server.start(SOCKET_READ_TIMEOUT, false);
		System.out.println("stand-in SDK server and passport at " + server.base());
	}

	@Override
	public synchronized Response serve(IHTTPSession session) {
		Map<String, String> p = new HashMap<String, String>();
		try {
			session.parseBody(new HashMap<String, String>());
		} catch (Exception e) {
			return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, e.toString());
		}
		for (Map.Entry<String, java.util.List<String>> e : session.getParameters().entrySet()) {
			p.put(e.getKey(), e.getValue().get(0));
		}
		String uri = session.getUri();
		if (uri.equals("/sso/login.jsp")) {
			return passportLogin(p);
		}
		if (uri.startsWith("/pay/") && orders.containsKey(uri.substring(5))) {
			return payPage(uri.substring(5));
		}
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		String account = tokens.get(p.get("token"));
		if (uri.equals("/api/register")) {
			String userid = p.get("userid");
			if (Utils.isEmpty(userid) || Utils.isEmpty(p.get("password"))) {
				error(reply, "100", "用户名和密码不能为空");
			} else if (passwords.containsKey(userid + "@account.example")) {
				error(reply, "101", "用户名已被注册");
			} else {
				passwords.put(userid + "@account.example", Utils.md5encode(p.get("password")));
				reply.put("result", "success");
				reply.put("userid", userid);
			}
		} else if (uri.equals("/api/getToken")) {
			String user = sessions.get(p.get("ppinf") + "|" + p.get("pprdig"));
			if (user == null) {
				error(reply, "201", "登录凭证无效");
			} else {
				String token = newId();
				tokens.put(token, user);
				reply.put("token", token);
				reply.put("uid", String.valueOf(Math.abs(user.hashCode())));
				reply.put("userid", user);
			}
		} else if (uri.equals("/api/verifyToken")) {
			reply.put("valid", account != null);
		} else if (uri.equals("/api/logout")) {
			tokens.remove(p.get("token"));
			reply.put("loggedout", true);
		} else if (uri.equals("/api/prepareOrder")) {
			if (account == null) {
				error(reply, "301", "登录已失效，请重新登录");
			} else {
				String number = String.valueOf(orders.size() + 1);
				orders.put(number, p);
				reply.put("payurl", base() + "/pay/" + number);
			}
		} else {
			return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
		}
		return newFixedLengthResponse(Response.Status.OK, "application/json", JSON.toJSONString(reply));
	}

	private Response passportLogin(Map<String, String> p) {
		String userid = p.get("userid");
		String status;
		if (Utils.isEmpty(userid) || Utils.isEmpty(p.get("password"))) {
			status = "error1";
		} else if (!passwords.containsKey(userid)) {
			status = "error2";
		} else if (!passwords.get(userid).equals(p.get("password"))) {
			status = "error3";
		} else {
			status = "success";
		}
		byte[] body = ("login_status='" + status + "';").getBytes(StandardCharsets.UTF_8);
		Response r = new Response(Response.Status.OK, MIME_PLAINTEXT, new ByteArrayInputStream(body), body.length) {
			@Override
			protected void printHeader(PrintWriter pw, String key, String value) {
				// NanoHTTPD keeps one value a header name: each cookie goes on a line of its own
				for (String line : value.split("\n")) {
					super.printHeader(pw, key, line);
				}
			}
		};
		if (status.equals("success")) {
			String ppinf = newId();
			String pprdig = newId();
			sessions.put(ppinf + "|" + pprdig, userid);
			r.addHeader("Set-Cookie", "ppinf=" + ppinf + "; path=/\npprdig=" + pprdig + "; path=/");
		}
		return r;
	}

	private Response payPage(String number) {
		Map<String, String> o = orders.get(number);
		String html = "<html><head><meta charset=\"utf-8\"><title>订单 " + number + "</title></head><body>"
				+ "<p>商品：" + o.get("product_name") + " x " + o.get("quantity") + "</p>"
				+ "<p>金额：" + String.format("%.2f", Integer.parseInt(o.get("price")) / 100.0) + " 元</p>"
				+ "<p>订单号：" + o.get("order_id") + "</p><p>状态：未支付</p></body></html>";
		return newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8", html);
	}

	private static void error(Map<String, Object> reply, String errcode, String message) {
		reply.put("errcode", errcode);
		reply.put("message", message);
	}

	private static String newId() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
