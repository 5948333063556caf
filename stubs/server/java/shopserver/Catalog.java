package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.ok;

/**
 * Home, categories, search, products and their specs, coupons to claim, collection, arrival notices and
 * product Q&A of the stand-in server. A product row holds its specs; a spec's searchProductId is what
 * carts and orders hold.
 */
class Catalog {
    static void register(ShopServer s) {
        s.on("/api/homeAd", r -> ok(r.s.conf.getJSONObject("homeAd").clone().fluentPut("adUrl", adUrl(r))));
        s.on("/api/getVersion", r -> ok(r.s.conf.getJSONObject("version")).fluentPut("isSuccess", true));
        s.on("/api/index4phone", Catalog::home);
        s.on("/api/getCategoryList", r -> {
            JSONArray cats = new JSONArray();
            for (JSONObject c : r.s.where("categories", x -> x.get("parentId") == null))
                cats.add(new JSONObject().fluentPut("id", c.get("id")).fluentPut("name", c.get("name"))
                        .fluentPut("subs", r.s.where("categories", "parentId", c.get("id"))));
            return ok(new JSONObject().fluentPut("type", r.s.conf.getString("categoryType")).fluentPut("categories", cats));
        });
        s.on("/api/brand/list", r -> ok(r.s.table("brands")));
        s.on("/api/getHotWords2", r -> ok(r.s.table("hotWords")).fluentPut("isSuccess", true));
        s.on("/api/suggest", r -> {
            String kw = r.str("id") == null ? "" : r.str("id").trim();
            Set<String> out = new LinkedHashSet<>();
            if (!kw.isEmpty()) {
                for (JSONObject p : r.s.table("products")) if (p.getString("name").contains(kw)) out.add(p.getString("name"));
                for (JSONObject b : r.s.table("brands")) if (b.getString("name").contains(kw)) out.add(b.getString("name"));
            }
            return ok(new ArrayList<>(out)).fluentPut("isSuccess", true);
        });
        s.on("/api/product/list4phone", Catalog::search);
        s.on("/api/product/getAllStandard", r -> {
            JSONObject p = product(r.s, r.str("id"));
            if (p == null) return fail("商品不存在");
            List<JSONObject> list = p.getJSONArray("specs").toJavaList(JSONObject.class).stream().map(x -> spec(r.s, x.getString("searchProductId"))).collect(Collectors.toList());
            // a pre-order offers each spec up to its preOrderStock (none when the spec has no such allowance)
            if (r.bool("isPreOrder")) for (JSONObject x : list) x.fluentPut("isCanPreOrder", x.getIntValue("preOrderStock") > 0).fluentPut("canPreOrder", x.getIntValue("preOrderStock") > 0)
                    .fluentPut("isOutOfStock", x.getIntValue("preOrderStock") <= 0).fluentPut("outOfStock", x.getIntValue("preOrderStock") <= 0).put("stock", x.getIntValue("preOrderStock"));
            return ok(new JSONObject().fluentPut("name", p.get("name")).fluentPut("productId", p.get("id")).fluentPut("list", list));
        });
        s.on("/api/product/detail", r -> {
            JSONObject p = product(r.s, r.str("id"));
            return p == null ? fail("商品不存在或已下架") : ok(detail(r, p, r.str("id")));
        });
        s.on("/api/product/getProductId2", r -> {
            JSONObject p = product(r.s, r.str("productId"));
            if (p == null) return fail("商品不存在");
            Set<String> want = ids(r.str("extensionIds"));
            for (Object o : p.getJSONArray("specs")) want.remove(((JSONObject) o).getString("searchProductId"));
            for (Object o : p.getJSONArray("specs")) {
                JSONObject x = (JSONObject) o;
                if (ids(x.getString("extensionIds")).equals(want)) {
                    JSONObject sp = spec(r.s, x.getString("searchProductId"));
                    return ok(new JSONObject().fluentPut("id", sp.get("searchProductId")).fluentPut("picturePath", sp.get("picturePath"))
                            .fluentPut("stock", sp.get("stock")).fluentPut("pics", p.get("pictures")).fluentPut("price", sp.get("price"))
                            .fluentPut("discountPrice", sp.get("discountPrice")));
                }
            }
            return fail("该规格暂无商品");
        });
        s.on("/api/product/enjoyProducts", r -> ok(cards(r.s.where("products", p -> p.getBooleanValue("isRecommend")))));
        // coupons to claim
        s.on("/authapi/user/takeCoupon", r -> {
            JSONObject c = r.s.find("coupons", "id", r.str("id"));
            if (c == null) return fail("优惠券不存在");
            if (r.s.where("userCoupons", u -> Store.eq(u.get("userId"), r.uid()) && Store.eq(u.get("couponId"), c.get("id"))).isEmpty())
                r.s.add("userCoupons", new JSONObject().fluentPut("userId", r.uid()).fluentPut("couponId", c.get("id")).fluentPut("isUsed", false));
            else return fail("您已领取过该优惠券");
            // the answer holds the coupons of the product the claim was made on
            return ok(coupons(r, product(r.s, r.str("productId")))).fluentPut("message", "领取成功");
        });
        // collection
        s.on("/authapi/user/collectProduct", r -> collect(r, Store.arr(r.str("searchProductId")), r.bool("isCollected")));
        s.on("/authapi/user/collectProducts", r -> {
            Object res = collect(r, r.arr("searchProductIds"), r.bool("isCollected"));
            if (r.bool("isCollected")) CartOrder.uncart(r, r.arr("searchProductIds").stream().map(String::valueOf).collect(Collectors.toList()));
            return res;
        });
        s.on("/authapi/user/getUserGoodsCollection", r -> {
            // a row's price is the one the product page sells at
            List<JSONObject> all = r.s.where("collections", "userId", r.uid()).stream().map(c -> spec(r.s, c.getString("searchProductId")))
                    .filter(x -> x != null).map(x -> x.fluentPut("price", x.get("discountPrice"))).collect(Collectors.toList());
            return ok(ShopServer.page(r, all, "list"));
        });
        // arrival notices
        s.on("/authapi/stockregistration/addStockRegistration", r -> {
            for (Object o : r.arr("goods")) {
                JSONObject g = (JSONObject) o, sp = spec(r.s, g.getString("searchProductId"));
                if (sp == null) return fail("商品不存在");
                r.s.remove("stockRegs", x -> Store.eq(x.get("userId"), r.uid()) && Store.eq(x.get("searchProductId"), sp.get("searchProductId")));
                r.s.add("stockRegs", new JSONObject().fluentPut("userId", r.uid()).fluentPut("searchProductId", sp.get("searchProductId"))
                        .fluentPut("amount", Math.max(1, g.getIntValue("count"))));
                if (r.bool("isDeleteShoppingCart")) CartOrder.uncart(r, List.of(sp.getString("searchProductId")));
            }
            return ok(null).fluentPut("message", "登记成功");
        });
        s.on("/authapi/stockregistration/getStockRegistrationList", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject x : r.s.where("stockRegs", "userId", r.uid())) {
                JSONObject sp = spec(r.s, x.getString("searchProductId"));
                list.add(new JSONObject().fluentPut("searchProductId", x.get("searchProductId")).fluentPut("name", sp.get("name"))
                        .fluentPut("standard", sp.get("standard")).fluentPut("amount", x.get("amount")).fluentPut("unitPrice", sp.get("discountPrice"))
                        .fluentPut("picturePath", sp.get("picturePath")).fluentPut("isNormal", true).fluentPut("isOutOfStock", sp.getIntValue("stock") <= 0)
                        .fluentPut("sellPartCount", sp.get("sellPartCount")).fluentPut("stock", sp.get("stock")).fluentPut("isSelected", false));
            }
            return ok(new JSONObject().fluentPut("list", list));
        });
        s.on("/authapi/stockregistration/deleteStockRegistration", r -> {
            JSONArray ids = r.arr("ids");
            boolean any = r.s.remove("stockRegs", x -> Store.eq(x.get("userId"), r.uid()) && ids.contains(x.getString("searchProductId")));
            if (r.bool("isCollect")) collect(r, ids, true);
            return any ? ok(null).fluentPut("message", "删除成功") : fail("记录不存在");
        });
        registerQA(s);
    }

    // ---- products ----
    /** The product that has this spec id (searchProductId) or this product id. */
    static JSONObject product(Store s, String id) {
        for (JSONObject p : s.table("products")) {
            if (Store.eq(p.get("id"), id)) return p;
            for (Object o : p.getJSONArray("specs")) if (Store.eq(((JSONObject) o).get("searchProductId"), id)) return p;
        }
        return null;
    }

    /** One spec with its product's fields: what a cart row, order line or spec row is made of. */
    static JSONObject spec(Store s, String searchProductId) {
        JSONObject p = product(s, searchProductId);
        if (p == null) return null;
        for (Object o : p.getJSONArray("specs")) {
            JSONObject x = (JSONObject) o;
            if (!Store.eq(x.get("searchProductId"), searchProductId)) continue;
            JSONObject m = new JSONObject();
            m.putAll(p);
            m.remove("specs");
            m.putAll(x);
            m.put("productId", p.get("id"));
            m.put("id", x.get("searchProductId"));
            m.put("productName", p.get("name"));
            m.putIfAbsent("picturePath", p.get("picturePath"));
            m.put("isOutOfStock", x.getIntValue("stock") <= 0);
            m.put("outOfStock", x.getIntValue("stock") <= 0);
            m.put("isBuyLimited", x.getIntValue("limitCount") > 0);
            m.put("isLimted", x.getIntValue("limitCount") > 0);
            m.put("limtedCount", x.getIntValue("limitCount"));
            // a limited spec offers the smaller of its stock and its limit: what the app shows as 限购N and caps at
            if (x.getIntValue("limitCount") > 0) m.put("stock", Math.min(x.getIntValue("stock"), x.getIntValue("limitCount")));
            m.put("unitPrice", x.get("discountPrice"));
            m.put("originalPrice", x.get("price"));
            m.put("link", x.get("searchProductId"));
            return m;
        }
        return null;
    }

    static JSONObject firstSpec(JSONObject p) { return p.getJSONArray("specs").getJSONObject(0); }

    /** Product cards for lists (search results, recommendations, new products). */
    static List<JSONObject> cards(List<JSONObject> products) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : products) {
            JSONObject f = firstSpec(p);
            int stock = p.getJSONArray("specs").stream().mapToInt(o -> ((JSONObject) o).getIntValue("stock")).sum();
            out.add(new JSONObject().fluentPut("id", f.get("searchProductId")).fluentPut("searchProductId", f.get("searchProductId"))
                    .fluentPut("productId", p.get("id")).fluentPut("link", f.get("searchProductId")).fluentPut("name", p.get("name"))
                    .fluentPut("picturePath", p.get("picturePath")).fluentPut("price", f.get("price")).fluentPut("discountPrice", f.get("discountPrice"))
                    .fluentPut("tags", p.get("tags")).fluentPut("isHasExt", p.getBooleanValue("hasExt")).fluentPut("isHasStock", stock > 0)
                    .fluentPut("sales", p.getIntValue("sales")).fluentPut("brandId", p.get("brandId")));
        }
        return out;
    }

    /** The advert's picture, which this server serves itself (the seed names its path). */
    private static String adUrl(ShopServer.Req r) {
        return r.self + r.s.conf.getJSONObject("homeAd").getString("adUrl");
    }

    private static Object home(ShopServer.Req r) {
        JSONObject h = r.s.conf.getJSONObject("home").clone();
        List<JSONObject> fresh = cards(r.s.where("products", p -> p.getBooleanValue("isNew")));
        h.put("newProducts", fresh);
        h.put("recommendProducts", cards(r.s.where("products", p -> p.getBooleanValue("isRecommend"))));
        h.put("isAuth", r.user != null && r.user.getBooleanValue("isAuth"));
        h.put("isShow", r.user != null && !Social.news(r).isEmpty());
        JSONObject ad = r.s.conf.getJSONObject("homeAd");
        h.put("adUrl", adUrl(r));
        h.put("adVersion", ad.get("adVersion"));
        h.put("adLink", ad.get("adLink"));
        return ok(h);
    }

    private static Object search(ShopServer.Req r) {
        String cat = r.str("categoryId"), brand = r.str("brandId"), kw = r.str("keyword"), coupon = r.str("couponId");
        JSONObject c = coupon == null || coupon.isEmpty() ? null : r.s.find("coupons", "id", coupon);
        List<JSONObject> all = r.s.where("products", p -> {
            if (cat != null && !cat.isEmpty() && !Store.eq(p.get("categoryId"), cat)
                    && !Store.eq(r.s.find("categories", "id", p.get("categoryId")).get("parentId"), cat)) return false;
            if (brand != null && !brand.isEmpty() && !Store.eq(p.get("brandId"), brand)) return false;
            if (kw != null && !kw.trim().isEmpty() && !(p.getString("name") + brandName(r.s, p)).contains(kw.trim())) return false;
            if (c != null && c.get("productIds") != null && !c.getJSONArray("productIds").contains(p.getString("id"))) return false;
            if (r.bool("usePoints") && !p.getBooleanValue("hasPoints")) return false;
            return true;
        });
        Comparator<JSONObject> price = Comparator.comparingDouble(p -> firstSpec(p).getDoubleValue("discountPrice"));
        switch (r.num("orderBy", 0)) {
            case 1: all.sort(Comparator.comparingInt((JSONObject p) -> p.getIntValue("sales")).reversed()); break;
            case 2: all.sort(Comparator.comparing((JSONObject p) -> p.getString("shelveTime")).reversed()); break;
            case 3: all.sort(price); break;
            case 4: all.sort(price.reversed()); break;
            default: break;
        }
        Set<String> brandIds = all.stream().map(p -> p.getString("brandId")).collect(Collectors.toCollection(LinkedHashSet::new));
        Set<String> catIds = all.stream().map(p -> p.getString("categoryId")).collect(Collectors.toCollection(LinkedHashSet::new));
        JSONArray brands = new JSONArray(), links = new JSONArray();
        for (String b : brandIds) {
            JSONObject x = r.s.find("brands", "id", b);
            brands.add(new JSONObject().fluentPut("id", b).fluentPut("brandId", b).fluentPut("name", x.get("name")));
        }
        for (String id : catIds) links.add(new JSONObject().fluentPut("id", id).fluentPut("name", r.s.find("categories", "id", id).get("name")));
        JSONObject ext = new JSONObject().fluentPut("brands", brands).fluentPut("standards", new JSONArray()).fluentPut("extProps", new JSONArray());
        return ok(ShopServer.page(r, cards(all), "products", "extensions", ext, "linkCategories", links,
                "isAuth", r.user != null && r.user.getBooleanValue("isAuth")));
    }

    private static String brandName(Store s, JSONObject p) {
        JSONObject b = s.find("brands", "id", p.get("brandId"));
        return b == null ? "" : b.getString("name");
    }

    private static JSONObject detail(ShopServer.Req r, JSONObject p, String id) {
        JSONObject sp = spec(r.s, Store.eq(p.get("id"), id) ? firstSpec(p).getString("searchProductId") : id);
        JSONObject b = r.s.find("brands", "id", p.get("brandId"));
        JSONObject d = new JSONObject();
        d.put("productId", p.get("id"));
        d.put("searchProductId", sp.get("searchProductId"));
        d.put("productName", p.get("name"));
        d.put("allPicture", p.get("pictures"));
        d.put("picturePath", p.get("picturePath"));
        for (String k : new String[]{"sellingPoint", "couponTag", "doc", "des", "tags", "detailTags", "renderType", "allExtensions"}) d.put(k, p.get(k));
        d.put("selectStandard", sp);
        d.put("selectExtensions", sp.get("extensions"));
        d.put("stock", sp.get("stock"));
        d.put("isHasExt", p.getBooleanValue("hasExt"));
        d.put("brandId", p.get("brandId"));
        d.put("brandName", b == null ? "" : b.get("name"));
        d.put("brandPic", b == null ? "" : b.get("picturePath"));
        d.put("brandSales", r.s.where("products", "brandId", p.get("brandId")).size());
        d.put("brandList", p.get("brandList") == null ? new JSONArray() : p.get("brandList"));
        d.put("isAuth", r.user != null && r.user.getBooleanValue("isAuth"));
        d.put("isShouldAuth", p.getBooleanValue("needAuth") && (r.user == null || !r.user.getBooleanValue("isAuth")));
        d.put("isForbid", p.getBooleanValue("forbid"));
        d.put("isCanApplySale", p.getBooleanValue("canApplySale"));
        long left = p.get("secKillEnd") == null ? 0 : (java.sql.Timestamp.valueOf(p.getString("secKillEnd")).getTime() - System.currentTimeMillis()) / 1000;
        d.put("isCanSecKill", left > 0);
        d.put("killHour", left / 3600);
        d.put("killMin", left % 3600 / 60);
        d.put("killSec", left % 60);
        d.put("isCollected", r.user != null && r.s.find("collections", "key", r.uid() + "/" + sp.get("searchProductId")) != null);
        d.put("canGetCous", coupons(r, p));
        d.put("recommendProducts", cards(r.s.where("products", x -> x.getBooleanValue("isRecommend") && !Store.eq(x.get("id"), p.get("id")))));
        List<JSONObject> qa = r.s.where("questions", "productId", p.get("id"));
        d.put("qa", qa.stream().limit(2).map(q -> new JSONObject().fluentPut("questionId", q.get("id")).fluentPut("question", q.get("question"))
                .fluentPut("answerCount", r.s.where("answers", "questionId", q.get("id")).size())).collect(Collectors.toList()));
        d.put("qaCount", qa.size());
        return d;
    }

    /** Coupons one can claim for a product (all when null), each with isGet for the signed-in user. */
    static List<JSONObject> coupons(ShopServer.Req r, JSONObject p) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : r.s.table("coupons")) {
            if (p != null && c.get("productIds") != null && !c.getJSONArray("productIds").contains(p.getString("id"))) continue;
            boolean got = r.user != null && !r.s.where("userCoupons", u -> Store.eq(u.get("userId"), r.uid()) && Store.eq(u.get("couponId"), c.get("id"))).isEmpty();
            out.add(new JSONObject().fluentPut("id", c.get("id")).fluentPut("name", c.get("name")).fluentPut("price", c.get("price"))
                    .fluentPut("metPrice", c.get("metPrice")).fluentPut("isGet", got));
        }
        return out;
    }

    private static Object collect(ShopServer.Req r, JSONArray ids, boolean on) {
        if (ids.isEmpty()) return fail("请选择商品");
        for (Object id : ids) {
            if (spec(r.s, id.toString()) == null) return fail("商品不存在");
            String key = r.uid() + "/" + id;
            r.s.remove("collections", c -> Store.eq(c.get("key"), key));
            if (on) r.s.add("collections", new JSONObject().fluentPut("key", key).fluentPut("userId", r.uid()).fluentPut("searchProductId", id.toString()));
        }
        return ok(null).fluentPut("message", on ? "收藏成功" : "已取消收藏");
    }

    private static Set<String> ids(String s) {
        Set<String> out = new java.util.TreeSet<>();
        if (s != null) for (String x : s.split("[;,]")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    // ---- product Q&A ----
    private static void registerQA(ShopServer s) {
        s.on("/authapi/product-discuss/search-question", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject q : recent(r.s.where("questions", "productId", r.str("productId")))) {
                List<JSONObject> ans = r.s.where("answers", "questionId", q.get("id"));
                JSONObject first = ans.isEmpty() ? null : ans.get(0);
                out.add(new JSONObject().fluentPut("questionId", q.get("id")).fluentPut("question", q.get("question"))
                        .fluentPut("answer", first == null ? "" : first.get("answer")).fluentPut("name", first == null ? "" : answerer(r.s, first).get("name"))
                        .fluentPut("num", ans.size()).fluentPut("avatars", ans.stream().limit(3).map(a -> answerer(r.s, a).getString("avatar")).collect(Collectors.toList()))
                        .fluentPut("createTime", q.get("createTime")));
            }
            return ok(ShopServer.pageOf(r, out));
        });
        s.on("/authapi/product-discuss/pose-question", r -> {
            if (r.str("question") == null || r.str("question").trim().isEmpty()) return fail("请输入问题");
            JSONObject p = product(r.s, r.str("productId"));
            if (p == null) return fail("商品不存在");
            r.s.add("questions", new JSONObject().fluentPut("productId", p.get("id")).fluentPut("productName", p.get("name"))
                    .fluentPut("question", r.str("question")).fluentPut("userId", r.uid()).fluentPut("createTime", Store.now()));
            return ok(null).fluentPut("message", "提问成功");
        });
        s.on("/authapi/product-discuss/answer-question", r -> {
            JSONObject q = r.s.find("questions", "id", r.str("questionId"));
            if (q == null) return fail("问题不存在");
            if (r.str("answer") == null || r.str("answer").trim().isEmpty()) return fail("请输入回答");
            r.s.add("answers", new JSONObject().fluentPut("questionId", q.get("id")).fluentPut("productId", q.get("productId")).fluentPut("answer", r.str("answer"))
                    .fluentPut("isAnonymous", r.bool("isAnonymous")).fluentPut("userId", r.uid()).fluentPut("createTime", Store.now()).fluentPut("likes", new JSONArray()));
            return ok(null).fluentPut("message", "回答成功");
        });
        s.on("/authapi/product-discuss/detail-question", r -> {
            JSONObject q = r.s.find("questions", "id", r.str("questionId"));
            if (q == null) return fail("问题不存在");
            JSONObject p = product(r.s, q.getString("productId"));
            List<JSONObject> ans = r.s.where("answers", "questionId", q.get("id")).stream().map(a -> answerRow(r, a)).collect(Collectors.toList());
            return ok(new JSONObject().fluentPut("questionId", q.get("id")).fluentPut("question", q.get("question")).fluentPut("createTime", q.get("createTime"))
                    .fluentPut("productId", p.get("id")).fluentPut("searchProductId", firstSpec(p).get("searchProductId")).fluentPut("productName", p.get("name"))
                    .fluentPut("productPicture", p.get("picturePath")).fluentPut("isCanAnswer", !Store.eq(q.get("userId"), r.uid()))
                    .fluentPut("answers", ShopServer.pageOf(r, ans)));
        });
        s.on("/authapi/product-discuss/give-like", r -> like(r, true));
        s.on("/authapi/product-discuss/cancel-like", r -> like(r, false));
        s.on("/authapi/product-discuss/delete-answer", r -> r.s.remove("answers", a -> Store.eq(a.get("id"), r.str("id")) && Store.eq(a.get("userId"), r.uid()))
                ? ok("").fluentPut("message", "删除成功") : fail("回答不存在"));
        s.on("/authapi/product-discuss/count", r -> ok(new JSONObject()
                .fluentPut("questionCount", String.valueOf(r.s.where("questions", "userId", r.uid()).size()))
                .fluentPut("answerCount", String.valueOf(r.s.where("answers", "userId", r.uid()).size()))
                .fluentPut("likeCount", String.valueOf(r.s.where("answers", a -> a.getJSONArray("likes").contains(r.uid())).size()))));
        s.on("/authapi/product-discuss/my-question", r -> ok(ShopServer.pageOf(r, recent(r.s.where("questions", "userId", r.uid())).stream()
                .map(q -> qaRow(r, q, null)).collect(Collectors.toList()))));
        s.on("/authapi/product-discuss/my-answer", r -> ok(ShopServer.pageOf(r, recent(r.s.where("answers", "userId", r.uid())).stream()
                .map(a -> qaRow(r, r.s.find("questions", "id", a.get("questionId")), a)).collect(Collectors.toList()))));
        s.on("/authapi/product-discuss/my-like", r -> ok(ShopServer.pageOf(r, recent(r.s.where("answers", a -> a.getJSONArray("likes").contains(r.uid()))).stream()
                .map(a -> qaRow(r, r.s.find("questions", "id", a.get("questionId")), a)).collect(Collectors.toList()))));
    }

    private static List<JSONObject> recent(List<JSONObject> l) {
        l.sort(Comparator.comparing((JSONObject x) -> x.getString("createTime")).reversed());
        return l;
    }

    private static JSONObject answerer(Store s, JSONObject a) {
        JSONObject u = s.user(a.getString("userId"));
        return a.getBooleanValue("isAnonymous") || u == null ? new JSONObject().fluentPut("name", "匿名用户").fluentPut("avatar", "") : u;
    }

    private static JSONObject answerRow(ShopServer.Req r, JSONObject a) {
        JSONObject u = answerer(r.s, a);
        return new JSONObject().fluentPut("answerId", a.get("id")).fluentPut("answer", a.get("answer")).fluentPut("createTime", a.get("createTime"))
                .fluentPut("userId", a.getBooleanValue("isAnonymous") ? "" : a.get("userId")).fluentPut("name", u.get("name")).fluentPut("avatar", u.get("avatar"))
                .fluentPut("likeCount", a.getJSONArray("likes").size()).fluentPut("isLike", a.getJSONArray("likes").contains(r.uid()))
                .fluentPut("isAnonymous", a.getBooleanValue("isAnonymous")).fluentPut("isOfficial", a.getBooleanValue("isOfficial"));
    }

    private static JSONObject qaRow(ShopServer.Req r, JSONObject q, JSONObject a) {
        JSONObject p = product(r.s, q.getString("productId"));
        JSONObject o = a == null ? new JSONObject() : answerRow(r, a);
        return o.fluentPut("id", a == null ? q.get("id") : a.get("id")).fluentPut("questionId", q.get("id")).fluentPut("question", q.get("question"))
                .fluentPut("productId", p.get("id")).fluentPut("productName", p.get("name")).fluentPut("productPicture", p.get("picturePath"))
                .fluentPut("answerCount", r.s.where("answers", "questionId", q.get("id")).size()).fluentPut("createTime", (a == null ? q : a).get("createTime"));
    }

    private static Object like(ShopServer.Req r, boolean on) {
        JSONObject a = r.s.find("answers", "id", r.str("id"));
        if (a == null) return fail("回答不存在");
        JSONArray likes = a.getJSONArray("likes");
        if (on == likes.contains(r.uid())) return fail(on ? "您已点赞" : "您未点赞");
        if (on) likes.add(r.uid());
        else likes.remove(r.uid());
        return ok(String.valueOf(likes.size()));
    }
}
