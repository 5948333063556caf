package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * In-memory data of the stand-in server: named tables of JSON rows, seeded from server-data/*.json
 * (each top-level array of objects becomes a table, anything else a setting in {@link #conf}). Tests read and change
 * it directly, e.g. {@code store.smsCode(phone)}. Nothing here marks a payment made: the back office's paid
 * setters lie among the tests (Shop).
 */
public class Store {
    public final Map<String, List<JSONObject>> tables = new HashMap<>();
    public final JSONObject conf = new JSONObject();
    /** token -> user id. */
    public final Map<String, String> tokens = new HashMap<>();
    /** phone -> last SMS code "sent". */
    public final Map<String, String> sms = new HashMap<>();
    /** upload path -> bytes. */
    public final Map<String, byte[]> files = new HashMap<>();
    private long seq = 5000;

    public Store() {
        for (String f : new String[]{"accounts", "catalog", "social", "repair", "regions"}) {
            try (InputStream in = Store.class.getResourceAsStream("/server-data/" + f + ".json")) {
                if (in == null) continue;
                JSONObject o = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                for (String k : o.keySet()) {
                    if (o.get(k) instanceof JSONArray && o.getJSONArray(k).get(0) instanceof JSONObject) table(k).addAll(o.getJSONArray(k).toJavaList(JSONObject.class));
                    else conf.put(k, o.get(k));
                }
            } catch (Exception e) {
                throw new RuntimeException("server-data/" + f + ".json", e);
            }
        }
        // seed order lines name the spec and the count; the rest is the catalogue's
        for (String t : new String[]{"orders", "afterSales", "exchanges"}) {
            for (JSONObject o : table(t)) {
                lines(o.getJSONArray("goods"));
                for (Object sub : arr(o.get("subOrders"))) lines(((JSONObject) sub).getJSONArray("goods"));
            }
        }
        // seed shop orders, after-sales and exchanges are dated as of "ordersDatedAsOf": moved by whole days to today, keeping their ages
        long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(conf.getString("ordersDatedAsOf")), java.time.LocalDate.now());
        for (String t : new String[]{"orders", "afterSales", "exchanges"}) for (JSONObject o : table(t)) redate(o, days);
        try (InputStream in = Store.class.getResourceAsStream("/server-data/ad/spring.png")) {
            files.put("/upload/ad/spring.png", in.readAllBytes());
        } catch (Exception e) {
            throw new RuntimeException("server-data/ad/spring.png", e);
        }
    }

    private void lines(JSONArray goods) {
        for (int i = 0; i < goods.size(); i++) {
            JSONObject g = goods.getJSONObject(i);
            goods.set(i, CartOrder.line(Catalog.spec(this, g.getString("searchProductId")), g.getIntValue("amount")));
        }
    }

    private static void redate(Object o, long days) {
        if (o instanceof JSONArray) for (Object x : (JSONArray) o) redate(x, days);
        if (!(o instanceof JSONObject)) return;
        java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        for (Map.Entry<String, Object> e : ((JSONObject) o).entrySet()) {
            if (e.getValue() instanceof String && ((String) e.getValue()).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"))
                e.setValue(java.time.LocalDateTime.parse((String) e.getValue(), f).plusDays(days).format(f));
            else redate(e.getValue(), days);
        }
    }

    public List<JSONObject> table(String name) { return tables.computeIfAbsent(name, k -> new ArrayList<>()); }

    public List<JSONObject> where(String table, Predicate<JSONObject> p) {
        return table(table).stream().filter(p).collect(Collectors.toList());
    }

    /** Rows whose field equals the value (compared as text). */
    public List<JSONObject> where(String table, String key, Object value) { return where(table, o -> eq(o.get(key), value)); }

    public JSONObject find(String table, String key, Object value) {
        return table(table).stream().filter(o -> eq(o.get(key), value)).findFirst().orElse(null);
    }

    /** Adds a row, giving it a fresh "id" when it has none. */
    public JSONObject add(String table, JSONObject row) {
        if (row.get("id") == null) row.put("id", nextId());
        table(table).add(row);
        return row;
    }

    public boolean remove(String table, Predicate<JSONObject> p) { return table(table).removeIf(p); }

    public String nextId() { return String.valueOf(++seq); }

    public static boolean eq(Object a, Object b) { return a != null && b != null && String.valueOf(a).equals(String.valueOf(b)); }

    /** A list value that may come as a JSON array, its text or a comma list. */
    public static JSONArray arr(Object o) {
        if (o == null || "".equals(o)) return new JSONArray();
        if (o instanceof JSONArray) return (JSONArray) o;
        if (o instanceof List) return new JSONArray().fluentAddAll((List<?>) o);
        String s = o.toString().trim();
        if (s.startsWith("[")) return JSON.parseArray(s);
        JSONArray a = new JSONArray();
        for (String x : s.split("[,;]")) if (!x.trim().isEmpty()) a.add(x.trim());
        return a;
    }

    // ---- accounts ----
    public JSONObject user(String id) { return find("users", "id", id); }

    public JSONObject userByPhone(String phone) { return find("users", "phone", phone); }

    JSONObject userByToken(String token) { return tokens.containsKey(token) ? user(tokens.get(token)) : null; }

    String newToken(JSONObject user) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, user.getString("id"));
        return t;
    }

    /** The SMS code last "sent" to a phone. */
    public String smsCode(String phone) { return sms.get(phone); }

    static String now() { return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()); }

    String saveUpload(ShopServer.Upload u) {
        String path = "/upload/files/" + nextId() + "/" + u.name;
        files.put(path, u.bytes);
        return path.substring("/upload".length());
    }
}
