/*
 * Stand-in for the maker's web service (the real one can't be had), on 127.0.0.1:18080 only, doing
 * the work from its data files in stubs/server/data (or the folder named by -Dstub.data):
 *   POST /Handler.aspx  JSON Message {"messagehead":{"messagetype","isencrypt"},"messagebody":{"content"}}
 *       100 login (accounts.json, password checked), 101 sync (contacts per user, seeded from contacts.json,
 *       merged and kept while the process runs), 103 statistics (DES-decrypted, recorded, 4000),
 *       104 newupdate (settings.json "update"), 200 promotion (promotion.json; an empty list gives -210)
 *   GET  /update/<file>  the update file named in settings.json
 *   POST /service.asmx   SOAP 1.1 GetMatchList / GetParament, pwd checked against settings.json "wskey"
 *
 * How to start it:
 *   - one command (from /work/main):  mvn -q -o test-compile exec:java -Dexec.classpathScope=test
 *       -Dexec.mainClass=stubserver.WebServiceStub     (or: java -cp <test classpath> stubserver.WebServiceStub)
 *   - in a test, in-process:  WebServiceStub.start();            (idempotent; port 18080)
 *       then point the SOAP settings at it:  ServiceConfig.WS_URL = WebServiceStub.WS_URL;
 *                                            ServiceConfig.WS_KEY = WebServiceStub.wsKey();
 *     The string resources base_url, serverUrl, contacthost, webservice_base_url, urlmobilecode
 *     already point at BASE_URL. WebServiceStub.reload() re-reads the data files and forgets synced
 *     contacts; settings()/promotion() give the live data for a test to change (reload() after).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WebServiceStub {
	public static final int PORT = 18080;
	public static final String BASE_URL = "http://127.0.0.1:" + PORT + "/";
	public static final String WS_URL = BASE_URL + "service.asmx";
	private static final String TEMPURI = "http://tempuri.org/";

	private static File dataDir;
	private static JsonObject settings;
	private static JsonObject promotion;
	private static JsonArray accounts;
	private static JsonObject contacts;
	private static final List<JsonObject> installations = new ArrayList<JsonObject>();

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("web service stand-in listening on " + BASE_URL + " (data: " + dataDir.getAbsolutePath() + ")");
	}

	/**
	 * Starts the server once per process; later calls do nothing. Robolectric loads test classes
	 * again in its own class loader, so the one HttpServer is kept in the system properties and the
	 * latest class loader to call start() answers (its reload()/settings() are the live ones).
	 */
	public static synchronized void start() throws IOException {
		Properties shared = System.getProperties();
		synchronized (shared) {
			HttpServer running = (HttpServer) shared.get("stubserver.http");
			if (running == null) {
				running = bind();
				running.start();
				shared.put("stubserver.http", running);
			} else if (shared.get("stubserver.owner") == WebServiceStub.class) {
				return;
			} else {
				running.removeContext("/Handler.aspx");
				running.removeContext("/service.asmx");
				running.removeContext("/update/");
			}
			if (settings == null) {
				reload();
			}
			running.createContext("/Handler.aspx", WebServiceStub::handleMessage);
			running.createContext("/service.asmx", WebServiceStub::handleSoap);
			running.createContext("/update/", WebServiceStub::handleDownload);
			shared.put("stubserver.owner", WebServiceStub.class);
		}
	}

	/** Another process (a developer's parallel test run) may hold the port for a while: wait up to 2 minutes. */
	private static HttpServer bind() throws IOException {
		for (int attempt = 0;; attempt++) {
			try {
				return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
			} catch (BindException e) {
				if (attempt == 240) {
					throw e;
				}
				try {
					Thread.sleep(500);
				} catch (InterruptedException stop) {
					throw e;
				}
			}
		}
	}

	/** Re-reads every data file; synced contacts and recorded installations are forgotten. */
	public static synchronized void reload() throws IOException {
		dataDir = new File(System.getProperty("stub.data", "stubs/server/data"));
		settings = read("settings.json").getAsJsonObject();
		promotion = read("promotion.json").getAsJsonObject();
		accounts = read("accounts.json").getAsJsonArray();
		contacts = read("contacts.json").getAsJsonObject();
		installations.clear();
	}

	public static synchronized JsonObject settings() {
		return settings;
	}

	public static synchronized JsonObject promotion() {
		return promotion;
	}

	public static synchronized List<JsonObject> installations() {
		return new ArrayList<JsonObject>(installations);
	}

	public static synchronized String wsKey() {
		return settings.get("wskey").getAsString();
	}

	private static JsonElement read(String name) throws IOException {
		return JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8));
	}

	// ---- Handler.aspx: JSON messages ----

	private static void handleMessage(HttpExchange exchange) throws IOException {
		JsonObject reply;
		int type;
		try {
			JsonObject message = JsonParser.parseString(body(exchange)).getAsJsonObject();
			JsonObject head = message.getAsJsonObject("messagehead");
			type = head.get("messagetype").getAsInt();
			JsonElement contentElement = message.getAsJsonObject("messagebody").get("content");
			String content = contentElement.isJsonPrimitive() ? contentElement.getAsString() : contentElement.toString();
			if (head.has("isencrypt") && head.get("isencrypt").getAsBoolean()) {
				content = decrypt(content);
			}
			synchronized (WebServiceStub.class) {
				reply = answer(type, content);
			}
		} catch (RuntimeException e) {
			send(exchange, 400, "text/plain", "bad message".getBytes(StandardCharsets.UTF_8));
			return;
		}
		JsonObject head = new JsonObject();
		head.addProperty("messagetype", type);
		head.addProperty("isencrypt", false);
		JsonObject body = new JsonObject();
		body.addProperty("content", reply.toString());
		JsonObject message = new JsonObject();
		message.add("messagehead", head);
		message.add("messagebody", body);
		send(exchange, 200, "application/json; charset=utf-8", message.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static JsonObject answer(int type, String content) {
		switch (type) {
		case 100:
			return login(JsonParser.parseString(content).getAsJsonObject());
		case 101:
			return sync(JsonParser.parseString(content).getAsJsonObject());
		case 103:
			return statistics(content);
		case 104:
			return newUpdate(JsonParser.parseString(content).getAsJsonObject());
		case 200:
			return promotionReply();
		default:
			return result(-1, "不支持的消息类型");
		}
	}

	private static JsonObject result(int code, String info) {
		JsonObject reply = new JsonObject();
		reply.addProperty("result", code);
		reply.addProperty("resultinfo", info);
		return reply;
	}

	private static String text(JsonObject object, String key) {
		JsonElement value = object.get(key);
		return value == null || value.isJsonNull() ? "" : value.getAsString();
	}

	private static JsonObject login(JsonObject request) {
		for (JsonElement each : accounts) {
			JsonObject account = each.getAsJsonObject();
			if (text(account, "username").equals(text(request, "username"))
					&& text(account, "userpwd").equals(text(request, "userpwd"))) {
				JsonObject reply = result(1000, "登录成功");
				reply.add("userid", account.get("userid"));
				return reply;
			}
		}
		JsonObject reply = result(-1000, "用户名或密码错误");
		reply.addProperty("userid", 0);
		return reply;
	}

	private static boolean knownUser(String userId) {
		for (JsonElement each : accounts) {
			if (text(each.getAsJsonObject(), "userid").equals(userId)) {
				return true;
			}
		}
		return false;
	}

	private static boolean sameContact(JsonObject a, JsonObject b) {
		return text(a, "contactname").equals(text(b, "contactname"))
				&& text(a, "contactphonenumber").equals(text(b, "contactphonenumber"))
				&& text(a, "contacttel").equals(text(b, "contacttel"));
	}

	/** Merges the sent contacts into the user's list (the user id travels in each item) and returns them all. */
	private static JsonObject sync(JsonObject request) {
		JsonArray sent = request.has("contactsinfo") ? request.getAsJsonArray("contactsinfo") : new JsonArray();
		String userId = sent.size() > 0 ? text(sent.get(0).getAsJsonObject(), "userid") : "";
		if (!knownUser(userId)) {
			JsonObject reply = result(-2000, "用户不存在，请重新登录");
			reply.add("contactsinfo", new JsonArray());
			return reply;
		}
		if (!contacts.has(userId)) {
			contacts.add(userId, new JsonArray());
		}
		JsonArray stored = contacts.getAsJsonArray(userId);
		for (JsonElement each : sent) {
			JsonObject contact = each.getAsJsonObject();
			if (text(contact, "contactname").trim().isEmpty()) {
				continue;
			}
			boolean known = false;
			for (JsonElement old : stored) {
				known |= sameContact(old.getAsJsonObject(), contact);
			}
			if (!known) {
				stored.add(contact.deepCopy());
			}
		}
		JsonArray all = new JsonArray();
		for (JsonElement each : stored) {
			JsonObject contact = each.getAsJsonObject().deepCopy();
			contact.addProperty("userid", Integer.parseInt(userId));
			all.add(contact);
		}
		JsonObject reply = result(2000, "同步完成，共" + all.size() + "个联系人");
		reply.add("contactsinfo", all);
		return reply;
	}

	private static String decrypt(String content) {
		try {
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			byte[] key = text(settings, "deskey").getBytes(StandardCharsets.UTF_8);
			cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
					new IvParameterSpec(text(settings, "desiv").getBytes(StandardCharsets.UTF_8)));
			return new String(cipher.doFinal(Base64.getMimeDecoder().decode(content)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "";
		}
	}

	private static JsonObject statistics(String content) {
		try {
			installations.add(JsonParser.parseString(content).getAsJsonObject());
			return result(4000, "统计成功");
		} catch (RuntimeException e) {
			return result(-4000, "统计数据无法识别");
		}
	}

	private static JsonObject newUpdate(JsonObject request) {
		JsonObject update = settings.getAsJsonObject("update");
		if (request.get("versioncode").getAsInt() >= update.get("versioncode").getAsInt()) {
			return result(-5000, "当前已是最新版本");
		}
		JsonObject reply = result(5000, "发现新版本 " + text(update, "version"));
		reply.addProperty("describe", text(update, "describe"));
		reply.addProperty("url", BASE_URL + "update/" + text(update, "file"));
		reply.add("isforceupdate", update.get("isforceupdate"));
		reply.add("jumptable", new JsonArray());
		reply.addProperty("filterweb", "");
		reply.addProperty("isjump", 0);
		return reply;
	}

	private static JsonObject promotionReply() {
		JsonArray items = promotion.getAsJsonArray("promotioncontentinfo");
		if (items == null || items.size() == 0) {
			return result(-210, "暂无推广信息");
		}
		JsonObject reply = result(210, "推广信息");
		reply.add("promotioncontentinfo", items.deepCopy());
		reply.add("refreshinterval", promotion.get("refreshinterval"));
		return reply;
	}

	// ---- /update/<file> ----

	private static void handleDownload(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/update/".length());
		File file;
		synchronized (WebServiceStub.class) {
			file = new File(dataDir, text(settings.getAsJsonObject("update"), "file"));
		}
		if (!"GET".equals(exchange.getRequestMethod()) || !name.equals(file.getName()) || !file.isFile()) {
			send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		send(exchange, 200, "application/vnd.android.package-archive", Files.readAllBytes(file.toPath()));
	}

	// ---- service.asmx: SOAP ----

	private static void handleSoap(HttpExchange exchange) throws IOException {
		String method;
		String pwd = "";
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element envelope = factory.newDocumentBuilder()
					.parse(new ByteArrayInputStream(body(exchange).getBytes(StandardCharsets.UTF_8))).getDocumentElement();
			Element call = firstChild(firstChild(envelope, "Body"), null);
			method = call.getLocalName();
			Element pwdElement = firstChild(call, "pwd");
			if (pwdElement != null) {
				pwd = pwdElement.getTextContent();
			}
		} catch (Exception e) {
			soapFault(exchange, "soap:Client", "请求格式错误");
			return;
		}
		String result;
		synchronized (WebServiceStub.class) {
			if (!wsKey().equals(pwd)) {
				soapFault(exchange, "soap:Client", "验证密钥错误");
				return;
			}
			if ("GetMatchList".equals(method)) {
				StringBuilder xml = new StringBuilder("<matchlist>");
				for (JsonElement each : settings.getAsJsonArray("matchlist")) {
					JsonObject match = each.getAsJsonObject();
					xml.append("<match>").append(escape(text(match, "match"))).append("</match><cmd>")
							.append(text(match, "cmd")).append("</cmd>");
				}
				result = xml.append("</matchlist>").toString();
			} else if ("GetParament".equals(method)) {
				JsonObject parament = settings.getAsJsonObject("parament");
				result = "<xml><para>" + escape(text(parament, "para")) + "</para><value>" + escape(text(parament, "value")) + "</value></xml>";
			} else {
				soapFault(exchange, "soap:Client", "未知的方法 " + method);
				return;
			}
		}
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ "<" + method + "Response xmlns=\"" + TEMPURI + "\"><" + method + "Result>" + escape(result) + "</" + method + "Result></"
				+ method + "Response></soap:Body></soap:Envelope>";
		send(exchange, 200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
	}

	private static Element firstChild(Element parent, String localName) {
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && (localName == null || localName.equals(node.getLocalName()))) {
				return (Element) node;
			}
		}
		return null;
	}

	private static void soapFault(HttpExchange exchange, String code, String message) throws IOException {
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ "<soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + escape(message) + "</faultstring></soap:Fault>"
				+ "</soap:Body></soap:Envelope>";
		send(exchange, 500, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	// ---- HTTP ----

	private static String body(HttpExchange exchange) throws IOException {
		return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, data.length);
		OutputStream out = exchange.getResponseBody();
		out.write(data);
		out.close();
	}
}
