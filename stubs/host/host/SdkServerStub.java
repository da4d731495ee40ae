/*
 * Stand-in for the SDK's own back-end server (it can't be had here): one HTTPS server on
 * 127.0.0.1:443 answering for every host the code names (stubs/hosts points them here; its key
 * store, made by the build, is the client's trust store too). It does the real work: verifies
 * channel logins and gives each channel account one userID, numbers orders (asking the player to
 * bind first only while a test sets bindUrl), answers pay status (it marks no order paid), and
 * records role reports and event logs.
 */
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SdkServerStub {
    /** Every order made, by order number; its "paid" stays "0": only test code may set it to "1". */
    public static final Map<String, Map<String, String>> orders = new ConcurrentHashMap<String, Map<String, String>>();
    /** Every role report received, accepted or not. */
    public static final List<Map<String, String>> reports = new CopyOnWriteArrayList<Map<String, String>>();
    /** Every event log received. */
    public static final List<Map<String, String>> logs = new CopyOnWriteArrayList<Map<String, String>>();
    /** Set by test code alone: while set, every order first asks the player to bind at this page. */
    public static volatile String bindUrl;

    private static final String BAD_REQUEST = "no order id";
    private static final Map<String, String> userIDs = new ConcurrentHashMap<String, String>();
    private static final AtomicLong sequence = new AtomicLong();
    private static HttpsServer server;

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        char[] password = System.getProperty("stub.tls.pass").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(System.getProperty("stub.tls"));
        try {
            keys.load(in, password);
        } finally {
            in.close();
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) {
                answer(exchange);
            }
        });
        server.start();
    }

    private static void answer(HttpExchange exchange) {
        try {
            String[] target = exchange.getRequestURI().toString().replaceAll("/+", "/").split("\\?", 2);
            String form = target.length > 1 ? target[1] : "";
            if ("POST".equals(exchange.getRequestMethod())) {
                form = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            }
            String reply = route(target[0], parse(form));
            int status = reply == null ? 404 : reply.equals(BAD_REQUEST) ? 400 : 200;
            byte[] body = (reply == null ? "not found" : reply).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    static String route(String path, Map<String, String> params) throws Exception {
        if (path.equals("/user/token.do")) {
            return verifyLogin(params);
        }
        if (path.equals("/pay/getOrderNo.html") || path.equals("/pay/getOrderID.html")) {
            return order(params, false);
        }
        if (path.equals("/pay/getOrderUrl.html")) {
            return order(params, true);
        }
        if (path.equals("/pay/status.html")) {
            if (!given(params.get("orderId"))) {
                return BAD_REQUEST;
            }
            Map<String, String> order = orders.get("" + params.get("orderId"));
            return order != null && "1".equals(order.get("paid")) ? "1" : "0";
        }
        if (path.equals("/log/levelFlow.html")) {
            reports.add(params);
            return given(params.get("roleID")) && given(params.get("serverID")) ? "success" : "fail";
        }
        if (path.equals("/reportLog")) {
            logs.add(params);
            return given(params.get("text")) ? "success" : "fail";
        }
        return null;
    }

    private static String verifyLogin(Map<String, String> params) throws Exception {
        JSONObject login = new JSONObject(given(params.get("extension")) ? params.get("extension") : "{}");
        String uid = login.optString("uid");
        if (!given(params.get("appID")) || !given(uid) || !given(login.optString("token"))) {
            return refuse("login refused");
        }
        String channel = params.get("channelID");
        String account = channel + "/" + uid;
        synchronized (userIDs) {
            if (!userIDs.containsKey(account)) {
                userIDs.put(account, String.valueOf(100001 + userIDs.size()));
            }
        }
        JSONObject data = new JSONObject();
        data.put("userID", userIDs.get(account));
        data.put("suid", uid);
        data.put("username", login.optString("username"));
        data.put("token", UUID.randomUUID().toString().replace("-", ""));
        data.put("extension", channel);
        return new JSONObject().put("state", "0").put("data", data).toString();
    }

    private static String order(Map<String, String> params, boolean withPayPage) throws Exception {
        int price;
        try {
            price = Integer.parseInt(params.get("price"));
        } catch (NumberFormatException e) {
            price = 0;
        }
        if (price <= 0) {
            return refuse("price must be above 0");
        }
        String orderID = System.currentTimeMillis() + String.format("%04d", sequence.incrementAndGet() % 10000);
        Map<String, String> order = new HashMap<String, String>(params);
        order.put("paid", "0");
        orders.put(orderID, order);
        JSONObject data = new JSONObject();
        data.put("orderID", orderID);
        data.put("extension", params.get("extension"));
        data.put("productID", params.get("productID"));
        if (bindUrl != null) {
            data.put("IDStatus", 1).put("bindUrl", bindUrl);
        }
        if (withPayPage) {
            data.put("others", "https://paysdk.example/pay/page.html?appID=" + params.get("appID") + "&orderID=" + orderID);
        }
        return new JSONObject().put("state", "0").put("data", data).toString();
    }

    private static String refuse(String why) throws Exception {
        return new JSONObject().put("state", "1").put("msg", why).toString();
    }

    private static boolean given(String value) {
        return value != null && !value.isEmpty() && !value.equals("null");
    }

    private static Map<String, String> parse(String form) throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
