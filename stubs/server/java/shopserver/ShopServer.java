package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in of the shop's server: answers the app's calls by path alone from the in-memory {@link Store}.
 * Plain paths chosen for what the code needs but does not name:
 *   /api/login {phone (or userName), password | code}   -> data {token, roles, userId, phone, name, userName}
 *   /api/sendMsg {phone}                   -> "sends" an SMS code, kept in store.sms (phone -> code)
 *   /authapi/user/updatePhone {phone, phoneCaptcha} -> binds a new phone (code "sent" to it by /api/sendMsg)
 *   /api/brand/list {}                     -> data = brands [{id, name, picturePath}]
 *   /api/product/detail {id, storeId}      -> ProductDetailBean of one product (id = searchProductId or product id)
 *   /authapi/order/logistics {nu | orderNo} -> data {nu, orderNo, expressName, status, traces[{time, context}]}
 *   /authapi/discovery-dynamic/add-dynamic {content, photos, address, latitude, longitude, shareType, composeId,
 *                                           shareTitle, sharePicture} -> posts a moment, data = its id
 *   /js/cities.js                          -> "window.cityData=[...]" (the region list)
 *   /upload/...                            -> bytes of an uploaded file (uploads answer the path after /upload)
 *   any path ending in qrcodeAction {status 1 scanned | 2 cancelled | 3 confirmed} -> web sign-in by scanned code
 */
public class ShopServer {
    /** One request: path, parameters (query, JSON, form or multipart fields), uploaded files, signed-in user. */
    public static class Req {
        public JSONObject p = new JSONObject();
        public Map<String, Upload> files = new HashMap<>();
        public JSONObject user;
        public Store s;
        /** This server's own address, as the request reached it: the host of the pictures it serves. */
        public String self;

        public String str(String k) { return p.getString(k); }
        public int num(String k, int def) { return p.get(k) == null || "".equals(p.get(k)) ? def : p.getIntValue(k); }
        public double dbl(String k) { return p.get(k) == null || "".equals(p.get(k)) ? 0 : p.getDoubleValue(k); }
        public boolean bool(String k) { Object o = p.get(k); return o != null && ("true".equals(o.toString()) || "1".equals(o.toString())); }
        public JSONArray arr(String k) { return Store.arr(p.get(k)); }
        public String uid() { return user.getString("id"); }
    }

    /** One uploaded file. */
    public static class Upload {
        public String name;
        public byte[] bytes;
    }

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    private final HttpServer http;
    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();

    private ShopServer() throws IOException {
        store = new Store();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        Account.register(this);
        Catalog.register(this);
        CartOrder.register(this);
        AfterSale.register(this);
        Social.register(this);
        Repair.register(this);
    }

    public static ShopServer start() {
        try {
            ShopServer s = new ShopServer();
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public Store store() { return store; }

    public void stop() { http.stop(0); }

    public static void main(String[] args) {
        System.out.println(start().url());
    }

    void on(String path, Handler h) { routes.put(path, h); }

    // ---- envelope ----
    public static JSONObject ok(Object data) { return env(true, "", data, 0); }

    public static JSONObject fail(String msg) { return env(false, msg, null, 0); }

    public static JSONObject fail(int code, String msg) { return env(false, msg, null, code); }

    static JSONObject env(boolean success, String msg, Object data, int code) {
        JSONObject o = new JSONObject(true);
        o.put("success", success);
        o.put("message", msg);
        o.put("data", data);
        o.put("resultID", code);
        o.put("mapObject", new JSONObject());
        return o;
    }

    /** Adds key/value pairs to the envelope's mapObject. */
    static JSONObject map(JSONObject env, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) env.getJSONObject("mapObject").put((String) kv[i], kv[i + 1]);
        return env;
    }

    /** Pages a list: data {list, totalPage, total} plus the extra pairs given. */
    static JSONObject page(Req r, List<?> all, String listKey, Object... kv) {
        int size = Math.max(1, r.num("pageSize", 10));
        JSONObject o = new JSONObject();
        o.put(listKey, pageOf(r, all));
        o.put("totalPage", (all.size() + size - 1) / size);
        o.put("total", all.size());
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static <T> List<T> pageOf(Req r, List<T> all) {
        int size = Math.max(1, r.num("pageSize", 10)), index = Math.max(1, r.num("pageIndex", 1));
        int from = Math.min(all.size(), (index - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---- http ----
    private void serve(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json;charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/js/cities.js")) {
                out = ("window.cityData=" + JSON.toJSONString(store.table("regions")) + ";").getBytes(StandardCharsets.UTF_8);
                type = "application/javascript;charset=utf-8";
            } else if (path.startsWith("/upload/") && store.files.containsKey(path)) {
                out = store.files.get(path);
                type = "application/octet-stream";
            } else {
                out = JSON.toJSONString(answer(ex, path), SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = JSON.toJSONString(fail(500, "服务器错误: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object answer(HttpExchange ex, String path) throws Exception {
        Req r = new Req();
        r.s = store;
        r.self = "http://" + ex.getRequestHeaders().getFirst("Host");
        if (ex.getRequestURI().getRawQuery() != null) form(r.p, ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (ct.startsWith("multipart/")) multipart(r, body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
        else if (text.startsWith("{")) r.p.putAll(JSON.parseObject(text));
        else if (!text.isEmpty()) form(r.p, text);
        Handler h = routes.get(path.endsWith("qrcodeAction") ? "qrcodeAction" : path.replaceAll("/+$", ""));
        if (h == null) return fail(404, "no such endpoint: " + path);
        synchronized (store) {
            String token = ex.getRequestHeaders().getFirst("token");
            r.user = token == null ? null : store.userByToken(token);
            if (path.startsWith("/authapi/") && r.user == null) return fail(1323, "请先登录");
            return h.handle(r);
        }
    }

    private static void form(JSONObject p, String s) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            p.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(Req r, byte[] body, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2, next = indexOf(body, sep, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            data.write(body, headEnd + 4, Math.max(0, next - 2 - headEnd - 4));
            String name = attr(head, "name"), file = attr(head, "filename");
            if (file != null) {
                Upload u = new Upload();
                u.name = file;
                u.bytes = data.toByteArray();
                r.files.put(r.files.containsKey(name) ? name + r.files.size() : name, u);
            } else if (name != null) {
                r.p.put(name, data.toString(StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
