package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.ok;

/**
 * The dental circle of the stand-in server: moments with likes and comments, follows, doctor profiles and
 * certification, case doctors, second-hand transfers, courses (bought through WeChat Pay / Alipay, which
 * answer unpaid) and system broadcasts. Feed types: 1 following, 2 recommended, 3 nearby, 4 featured, 5 video.
 */
class Social {
    static void register(ShopServer s) {
        // ---- moments ----
        s.on("/authapi/discovery-home/get", r -> feed(r, r.num("type", 2)));
        s.on("/authapi/discovery-home/video", r -> feed(r, 5));
        s.on("/authapi/discovery-dynamic/all-dynamic", r -> feed(r, 0));
        s.on("/authapi/discovery-dynamic/list-my-dynamic", r -> moments(r, r.s.where("moments", "userId", r.uid()), true));
        s.on("/authapi/discovery-dynamic/list-doctor-dynamic", r -> {
            String one = r.str("dynamicId");
            List<JSONObject> l = one != null && !one.isEmpty() ? r.s.where("moments", "id", one) : r.s.where("moments", "userId", r.str("userId"));
            return moments(r, l, false);
        });
        s.on("/authapi/discovery-dynamic/add-dynamic", r -> {
            String text = r.str("content") == null ? "" : r.str("content").trim();
            if (text.isEmpty() && (r.str("photos") == null || r.str("photos").isEmpty()) && r.str("composeId") == null) return fail("请输入内容");
            JSONObject m = new JSONObject().fluentPut("userId", r.uid()).fluentPut("content", text).fluentPut("photos", r.str("photos") == null ? "" : r.str("photos"))
                    .fluentPut("address", r.str("address")).fluentPut("latitude", r.dbl("latitude")).fluentPut("longitude", r.dbl("longitude"))
                    .fluentPut("shareType", r.num("shareType", 1)).fluentPut("composeId", r.str("composeId")).fluentPut("shareTitle", r.str("shareTitle"))
                    .fluentPut("sharePicture", r.str("sharePicture")).fluentPut("pubTime", Store.now()).fluentPut("likes", new JSONArray());
            r.s.add("moments", m);
            return ok(m.get("id")).fluentPut("message", "发布成功");
        });
        s.on("/authapi/discovery-dynamic/delete-dynamic", r -> {
            JSONObject m = r.s.find("moments", "id", r.str("dynamicId"));
            if (m == null || !Store.eq(m.get("userId"), r.uid())) return fail("动态不存在");
            r.s.table("moments").remove(m);
            r.s.remove("comments", c -> Store.eq(c.get("dynamicId"), m.get("id")));
            return ok("").fluentPut("message", "删除成功");
        });
        s.on("/authapi/discovery-dynamic/give-like", r -> like(r, true));
        s.on("/authapi/discovery-dynamic/cancel-like", r -> like(r, false));
        s.on("/authapi/discovery-dynamic/add-comment", r -> {
            JSONObject m = r.s.find("moments", "id", r.str("dynamicId"));
            if (m == null) return fail("动态不存在");
            if (r.str("content") == null || r.str("content").trim().isEmpty()) return fail("请输入评论内容");
            String to = r.str("toUserId");
            JSONObject c = r.s.add("comments", new JSONObject().fluentPut("dynamicId", m.get("id")).fluentPut("userId", r.uid())
                    .fluentPut("toUserId", to == null || to.isEmpty() ? null : to).fluentPut("content", r.str("content").trim()).fluentPut("createTime", Store.now()));
            notice(r, to == null || to.isEmpty() ? m.getString("userId") : to, m, r.str("content").trim());
            return ok(comment(r, c));
        });
        s.on("/authapi/discovery-dynamic/delete-comment", r -> r.s.remove("comments", c -> Store.eq(c.get("id"), r.str("id")) && Store.eq(c.get("userId"), r.uid()))
                ? ok("").fluentPut("message", "删除成功") : fail("评论不存在"));
        s.on("/authapi/discovery-dynamic/news", r -> {
            List<JSONObject> all = newest(news(r), "pubTime");
            List<JSONObject> page = ShopServer.pageOf(r, all).stream().map(n -> {
                JSONObject from = r.s.user(n.getString("fromUserId")), m = r.s.find("moments", "id", n.get("dynamicId"));
                return new JSONObject().fluentPut("dynamicId", n.get("dynamicId")).fluentPut("name", from.get("name")).fluentPut("avatar", from.get("avatar"))
                        .fluentPut("picture", m == null ? "" : m.getString("photos").split(";")[0]).fluentPut("content", n.get("content")).fluentPut("pubTime", n.get("pubTime"));
            }).collect(Collectors.toList());
            all.forEach(n -> n.put("isRead", true));
            return ok(page);
        });
        // ---- people ----
        s.on("/authapi/discovery-relation/add-attention", r -> {
            JSONObject u = r.s.user(r.str("id"));
            if (u == null || Store.eq(u.get("id"), r.uid())) return fail("不能关注该用户");
            if (follows(r.s, r.uid(), u.getString("id"))) return fail("已关注");
            r.s.add("follows", new JSONObject().fluentPut("userId", r.uid()).fluentPut("targetId", u.get("id")).fluentPut("createTime", Store.now()));
            return ok("").fluentPut("message", "关注成功");
        });
        s.on("/authapi/discovery-relation/cancel-attention", r -> r.s.remove("follows", f -> Store.eq(f.get("userId"), r.uid()) && Store.eq(f.get("targetId"), r.str("id")))
                ? ok("").fluentPut("message", "已取消关注") : fail("未关注该用户"));
        s.on("/authapi/discovery-relation/list-attention", r -> ok(ShopServer.pageOf(r, r.s.where("follows", "userId", r.uid()).stream()
                .map(f -> fan(r, f.getString("targetId"))).collect(Collectors.toList()))));
        s.on("/authapi/discovery-relation/list-fans", r -> ok(ShopServer.pageOf(r, r.s.where("follows", "targetId", r.uid()).stream()
                .map(f -> fan(r, f.getString("userId"))).collect(Collectors.toList()))));
        s.on("/authapi/doctor-info/get", r -> {
            JSONObject u = r.s.user(r.str("id"));
            if (u != null && !Store.eq(u.get("id"), r.uid())) u.put("visitCount", u.getIntValue("visitCount") + 1);
            return u == null ? fail("用户不存在") : ok(doctor(r, u));
        });
        s.on("/authapi/doctor-info/get-my-info", r -> {
            JSONObject a = r.user.getJSONObject("drAuth");
            return ok(new JSONObject().fluentPut("userId", r.uid()).fluentPut("name", r.user.get("name")).fluentPut("avatar", r.user.get("avatar"))
                    .fluentPut("titlePost", r.user.get("titlePost")).fluentPut("resume", r.user.get("resume")).fluentPut("authStatus", a == null ? -1 : a.getIntValue("status"))
                    .fluentPut("fansNum", r.s.where("follows", "targetId", r.uid()).size()).fluentPut("focusNum", r.s.where("follows", "userId", r.uid()).size()));
        });
        s.on("/authapi/doctor-info/list-titlePost", r -> ok(r.s.table("titlePosts")));
        s.on("/authapi/doctor-info/get-auth-info", r -> ok(authPkg(r)));
        s.on("/authapi/doctor-info/get-auth-status", r -> r.user.get("drAuth") == null ? fail("您还未提交认证") : ok(authPkg(r)));
        s.on("/authapi/doctor-info/submit-auth", r -> {
            JSONObject old = r.user.getJSONObject("drAuth");
            // a certified doctor's 更新信息 is a new submission, in review again
            if (old != null && old.getIntValue("status") == 1) return fail("认证审核中");
            for (String k : new String[]{"realName", "titlePost", "photos"}) if (r.str(k) == null || r.str(k).trim().isEmpty()) return fail("请填写完整的认证信息");
            r.user.put("drAuth", new JSONObject().fluentPut("realName", r.str("realName")).fluentPut("titlePost", r.str("titlePost"))
                    .fluentPut("authType", r.num("authType", 0)).fluentPut("photos", r.str("photos")).fluentPut("status", 1).fluentPut("rejectReason", ""));
            return ok(authPkg(r)).fluentPut("message", "提交成功");
        });
        s.on("/authapi/discovery-case/list-doctor", r -> {
            JSONObject c = r.s.find("cases", "id", r.str("caseId"));
            if (c == null) return fail("病例不存在");
            return ok(Store.arr(c.get("applicants")).stream().map(id -> doctor(r, r.s.user(id.toString()))).collect(Collectors.toList()));
        });
        s.on("/authapi/discovery-case/confirm-apply", r -> {
            JSONObject c = r.s.find("cases", "id", r.str("caseId"));
            if (c == null || !Store.eq(c.get("userId"), r.uid())) return fail("病例不存在");
            if (!Store.arr(c.get("applicants")).contains(r.str("userId"))) return fail("该医生未申请接诊");
            if (c.get("doctorId") != null) return fail("已选定接诊医生");
            c.put("doctorId", r.str("userId"));
            return ok("").fluentPut("message", "已确认接诊医生");
        });
        // ---- transfers ----
        // 全国 first: the transfer list reads that province as the whole country (level 0)
        s.on("/api/get-position", r -> ok(new JSONArray().fluentAdd(new JSONObject().fluentPut("id", "0").fluentPut("name", "全国")).fluentAddAll(r.s.table("regions"))));
        s.on("/authapi/discovery-transfer/list", r -> {
            int level = r.num("level", 0);
            String pos = r.str("position"), kw = r.str("transferTitle");
            String key = level == 1 ? "province" : level == 2 ? "city" : level == 3 ? "area" : null;
            List<JSONObject> l = r.s.where("transfers", t -> (key == null || Store.eq(t.get(key), pos))
                    && (kw == null || kw.isEmpty() || t.getString("transferTitle").contains(kw)));
            return ok(ShopServer.pageOf(r, newest(l, "createTime").stream().map(t -> transfer(r, t)).collect(Collectors.toList())));
        });
        s.on("/authapi/discovery-transfer/my-publish", r -> ok(ShopServer.pageOf(r, newest(r.s.where("transfers", "userId", r.uid()), "createTime")
                .stream().map(t -> transfer(r, t)).collect(Collectors.toList()))));
        s.on("/authapi/discovery-transfer/user-publish", r -> ok(ShopServer.pageOf(r, newest(r.s.where("transfers", "userId", r.str("userId")), "createTime")
                .stream().map(t -> transfer(r, t)).collect(Collectors.toList()))));
        s.on("/authapi/discovery-transfer/detail", r -> {
            JSONObject t = r.s.find("transfers", "id", r.str("transferId"));
            return t == null ? fail("转让信息不存在") : ok(transfer(r, t));
        });
        s.on("/authapi/discovery-transfer/delete", r -> r.s.remove("transfers", t -> Store.eq(t.get("id"), r.str("transferId")) && Store.eq(t.get("userId"), r.uid()))
                ? ok("").fluentPut("message", "删除成功") : fail("转让信息不存在"));
        s.on("/authapi/discovery-transfer/base-info", r -> {
            JSONObject a = r.s.where("addresses", "userId", r.uid()).stream().filter(x -> x.getBooleanValue("isDefault")).findFirst().orElse(null);
            JSONObject addr = a == null ? new JSONObject() : new JSONObject().fluentPut("province", CartOrder.region(a.getString("province")))
                    .fluentPut("city", CartOrder.region(a.getString("city"))).fluentPut("area", CartOrder.region(a.getString("district")));
            return ok(new JSONObject().fluentPut("address", addr).fluentPut("phone", r.user.get("phone")));
        });
        s.on("/authapi/discovery-transfer/save", r -> {
            for (String k : new String[]{"transferTitle", "transferDesc", "province", "city"}) if (r.str(k) == null || r.str(k).trim().isEmpty()) return fail("请填写完整的转让信息");
            if (r.dbl("price") <= 0) return fail("请填写价格");
            String id = r.str("id");
            JSONObject t = id == null || id.isEmpty() ? new JSONObject().fluentPut("userId", r.uid()).fluentPut("createTime", Store.now()) : r.s.find("transfers", "id", id);
            if (t == null || !Store.eq(t.get("userId"), r.uid())) return fail("转让信息不存在");
            for (String k : new String[]{"transferTitle", "transferDesc", "phone", "photos", "province", "city", "area"}) t.put(k, r.str(k) == null ? "" : r.str(k));
            t.put("price", r.dbl("price"));
            t.put("latitude", r.dbl("latitude"));
            t.put("longitude", r.dbl("longitude"));
            if (t.get("id") == null) r.s.add("transfers", t);
            return ok(null).fluentPut("message", "发布成功");
        });
        // ---- courses ----
        s.on("/authapi/course/index", r -> ok(new JSONObject().fluentPut("types", r.s.table("courseTypes")).fluentPut("banners", r.s.table("courseBanners"))
                .fluentPut("recommendCourses", r.s.where("courses", c -> c.getBooleanValue("recommend")).stream().map(c -> course(r, c)).collect(Collectors.toList()))));
        s.on("/authapi/course/search", r -> {
            String type = r.str("typeLink"), kw = r.str("title");
            List<JSONObject> l = r.s.where("courses", c -> (type == null || type.isEmpty() || Store.eq(c.get("typeLink"), type))
                    && (kw == null || kw.isEmpty() || c.getString("title").contains(kw)));
            return ok(ShopServer.pageOf(r, l.stream().map(c -> course(r, c)).collect(Collectors.toList())));
        });
        s.on("/authapi/course/detail4android", r -> {
            JSONObject c = r.s.find("courses", "id", r.str("id"));
            if (c == null) return fail("课程不存在");
            c.put("viewNum", c.getIntValue("viewNum") + 1);
            List<JSONObject> comments = newest(r.s.where("courseComments", "courseId", c.get("id")), "createTime").stream().map(x -> courseComment(r, x)).collect(Collectors.toList());
            JSONObject d = course(r, c);
            d.put("video", d.getBooleanValue("isBuy") ? c.get("video") : "");
            return ok(d.fluentPut("comments", comments).fluentPut("commentCount", comments.size()).fluentPut("myAvatar", r.user.get("avatar"))
                    .fluentPut("isSupportRepeat", c.getBooleanValue("supportRepeat")).fluentPut("intro", c.get("intro")));
        });
        s.on("/authapi/course/add-comment", r -> {
            JSONObject c = r.s.find("courses", "id", r.str("courseId"));
            if (c == null) return fail("课程不存在");
            if (r.str("content") == null || r.str("content").trim().isEmpty()) return fail("请输入评论内容");
            JSONObject x = r.s.add("courseComments", new JSONObject().fluentPut("courseId", c.get("id")).fluentPut("userId", r.uid())
                    .fluentPut("content", r.str("content").trim()).fluentPut("createTime", Store.now()));
            return ok(courseComment(r, x)).fluentPut("message", "评论成功");
        });
        s.on("/authapi/course/pay", r -> {
            JSONObject c = r.s.find("courses", "id", r.str("courseId"));
            if (c == null) return fail("课程不存在");
            if (bought(r, c)) return fail("您已购买该课程");
            if (!r.user.getBooleanValue("isAuth")) return fail(1340, "请先完成资质认证");
            JSONObject pay = CartOrder.payRequest(r, "KC" + c.get("id") + "-" + r.uid(), c.getDoubleValue("price"), r.num("payType", 0));
            if (!pay.getBooleanValue("success")) return pay;
            pay.put("data", new JSONObject().fluentPut("signData", r.num("payType", 0) == 7 ? pay.getString("data") : "").toJSONString());
            return pay;
        });
        s.on("/authapi/course/pay-record", r -> ok(ShopServer.pageOf(r, newest(r.s.where("coursePurchases", "userId", r.uid()), "payTime").stream().map(p -> {
            JSONObject c = r.s.find("courses", "id", p.get("courseId"));
            return course(r, c).fluentPut("courseId", c.get("id")).fluentPut("payTime", p.get("payTime")).fluentPut("payPrice", p.get("price"));
        }).collect(Collectors.toList()))));
        // ---- system messages ----
        s.on("/authapi/im-account/query-broadcast-msg", r -> {
            long before = r.p.getLongValue("broadcastId");
            List<JSONObject> l = r.s.where("broadcasts", b -> before <= 0 || b.getLongValue("broadcastId") < before);
            l.sort(Comparator.comparingLong((JSONObject b) -> b.getLongValue("broadcastId")).reversed());
            return ok(l.stream().limit(Math.max(1, r.num("limit", 20))).collect(Collectors.toList()));
        });
    }

    /** Unread notices (likes and comments on the user's moments). */
    static List<JSONObject> news(ShopServer.Req r) {
        return r.s.where("momentNews", n -> Store.eq(n.get("userId"), r.uid()) && !n.getBooleanValue("isRead"));
    }

    private static void notice(ShopServer.Req r, String to, JSONObject m, String content) {
        if (to == null || Store.eq(to, r.uid())) return;
        r.s.add("momentNews", new JSONObject().fluentPut("userId", to).fluentPut("fromUserId", r.uid()).fluentPut("dynamicId", m.get("id"))
                .fluentPut("content", content).fluentPut("pubTime", Store.now()).fluentPut("isRead", false));
    }

    private static Object feed(ShopServer.Req r, int type) {
        double lat = r.dbl("latitude"), lng = r.dbl("longitude");
        List<JSONObject> l;
        switch (type) {
            case 1: l = r.s.where("moments", m -> follows(r.s, r.uid(), m.getString("userId"))); break;
            case 3: l = r.s.where("moments", m -> m.getString("address") != null && (lat == 0 && lng == 0
                    || Math.hypot(m.getDoubleValue("latitude") - lat, m.getDoubleValue("longitude") - lng) < 1)); break;
            case 4: l = r.s.where("moments", m -> m.getBooleanValue("hot")); break;
            case 5: l = r.s.where("moments", m -> m.getString("video") != null && !m.getString("video").isEmpty()); break;
            default: l = new ArrayList<>(r.s.table("moments"));
        }
        if (type == 1) r.user.put("followSeen", Store.now());
        return moments(r, l, type != 5);
    }

    /** A page of moments, newest first (pinned ones on top); the message carries "avatar;count" of unread notices. */
    private static Object moments(ShopServer.Req r, List<JSONObject> l, boolean header) {
        l.sort(Comparator.comparing((JSONObject m) -> m.getBooleanValue("top")).thenComparing(m -> m.getString("pubTime")).reversed());
        String seen = r.user.getString("followSeen") == null ? "" : r.user.getString("followSeen");
        boolean fresh = r.s.table("moments").stream().anyMatch(m -> follows(r.s, r.uid(), m.getString("userId")) && m.getString("pubTime").compareTo(seen) > 0);
        List<JSONObject> page = ShopServer.pageOf(r, l).stream().map(m -> moment(r, m).fluentPut("isShowRelation", fresh)).collect(Collectors.toList());
        JSONObject res = ok(page);
        List<JSONObject> unread = newest(news(r), "pubTime");
        if (header && !unread.isEmpty()) {
            JSONObject from = r.s.user(unread.get(0).getString("fromUserId"));
            res.put("message", (from.getString("avatar") == null ? "" : from.getString("avatar")) + ";" + unread.size());
        }
        return res;
    }

    private static JSONObject moment(ShopServer.Req r, JSONObject m) {
        JSONObject v = m.clone(), u = r.s.user(m.getString("userId"));
        JSONArray likes = m.getJSONArray("likes");
        v.remove("likes");
        v.put("name", u.get("name"));
        v.put("avatar", u.get("avatar"));
        v.put("isAuth", u.getJSONObject("drAuth") != null && u.getJSONObject("drAuth").getIntValue("status") == 2);
        v.put("isLike", likes.contains(r.uid()));
        v.put("isMine", Store.eq(m.get("userId"), r.uid()));
        v.put("isHot", m.getBooleanValue("hot"));
        v.put("isTop", m.getBooleanValue("top"));
        v.put("isOfficial", m.getBooleanValue("official"));
        v.put("likerCount", likes.size());
        v.put("liker", likes.stream().map(id -> new JSONObject().fluentPut("userId", id).fluentPut("name", r.s.user(id.toString()).get("name"))).collect(Collectors.toList()));
        v.put("comments", r.s.where("comments", "dynamicId", m.get("id")).stream().map(c -> comment(r, c)).collect(Collectors.toList()));
        return v;
    }

    private static JSONObject comment(ShopServer.Req r, JSONObject c) {
        JSONObject to = c.get("toUserId") == null ? null : r.s.user(c.getString("toUserId"));
        return new JSONObject().fluentPut("id", c.get("id")).fluentPut("userId", c.get("userId")).fluentPut("name", r.s.user(c.getString("userId")).get("name"))
                .fluentPut("toName", to == null ? "" : to.get("name")).fluentPut("content", c.get("content")).fluentPut("isMine", Store.eq(c.get("userId"), r.uid()));
    }

    private static Object like(ShopServer.Req r, boolean on) {
        JSONObject m = r.s.find("moments", "id", r.str("id"));
        if (m == null) return fail("动态不存在");
        JSONArray likes = m.getJSONArray("likes");
        if (on == likes.contains(r.uid())) return fail(on ? "已点赞" : "未点赞");
        if (on) {
            likes.add(r.uid());
            notice(r, m.getString("userId"), m, "赞了你的动态");
        } else {
            likes.remove(r.uid());
        }
        return ok(r.user.getString("name"));
    }

    static boolean follows(Store s, String userId, String targetId) {
        return s.table("follows").stream().anyMatch(f -> Store.eq(f.get("userId"), userId) && Store.eq(f.get("targetId"), targetId));
    }

    private static JSONObject fan(ShopServer.Req r, String id) {
        JSONObject u = r.s.user(id);
        return new JSONObject().fluentPut("userId", id).fluentPut("name", u.get("name")).fluentPut("avatar", u.get("avatar"))
                .fluentPut("isAttention", follows(r.s, r.uid(), id));
    }

    private static JSONObject doctor(ShopServer.Req r, JSONObject u) {
        String id = u.getString("id");
        JSONObject a = r.s.where("addresses", "userId", id).stream().findFirst().orElse(new JSONObject());
        List<String> pics = newest(r.s.where("moments", "userId", id), "pubTime").stream().map(m -> m.getString("photos"))
                .filter(p -> p != null && !p.isEmpty()).map(p -> p.split(";")[0]).limit(3).collect(Collectors.toList());
        return new JSONObject().fluentPut("userId", id).fluentPut("accid", "mmm" + id).fluentPut("name", u.get("name")).fluentPut("avatar", u.get("avatar"))
                .fluentPut("companyName", u.get("companyName")).fluentPut("titlePost", u.get("titlePost")).fluentPut("resume", u.get("resume"))
                .fluentPut("province", CartOrder.region(a.getString("province"))).fluentPut("city", CartOrder.region(a.getString("city")))
                .fluentPut("gender", u.getIntValue("gender")).fluentPut("visitCount", u.getIntValue("visitCount")).fluentPut("doctorDynamicList", pics)
                .fluentPut("isAttention", follows(r.s, r.uid(), id)).fluentPut("isCanChat", u.getBooleanValue("canChat"))
                .fluentPut("isAuth", u.getJSONObject("drAuth") != null && u.getJSONObject("drAuth").getIntValue("status") == 2);
    }

    private static JSONObject authPkg(ShopServer.Req r) {
        JSONObject a = r.user.getJSONObject("drAuth");
        JSONObject o = a == null ? new JSONObject().fluentPut("status", -1) : a.clone();
        return o.fluentPut("phone", r.user.get("phone")).fluentPut("name", r.user.get("userName"));
    }

    private static JSONObject transfer(ShopServer.Req r, JSONObject t) {
        JSONObject v = t.clone(), u = r.s.user(t.getString("userId"));
        return v.fluentPut("transferId", t.get("id")).fluentPut("accid", "mmm" + t.get("userId")).fluentPut("name", u.get("name")).fluentPut("avatar", u.get("avatar"))
                .fluentPut("isMine", Store.eq(t.get("userId"), r.uid()));
    }

    private static boolean bought(ShopServer.Req r, JSONObject c) {
        return c.getDoubleValue("price") <= 0 || !r.s.where("coursePurchases", p -> Store.eq(p.get("userId"), r.uid()) && Store.eq(p.get("courseId"), c.get("id"))).isEmpty();
    }

    private static JSONObject course(ShopServer.Req r, JSONObject c) {
        JSONObject v = c.clone();
        v.remove("video");
        return v.fluentPut("isBuy", bought(r, c)).fluentPut("commentCount", r.s.where("courseComments", "courseId", c.get("id")).size());
    }

    private static JSONObject courseComment(ShopServer.Req r, JSONObject x) {
        JSONObject u = r.s.user(x.getString("userId"));
        return new JSONObject().fluentPut("id", x.get("id")).fluentPut("userId", x.get("userId")).fluentPut("name", u.get("name"))
                .fluentPut("avatar", u.get("avatar")).fluentPut("content", x.get("content")).fluentPut("createTime", x.get("createTime"));
    }

    private static List<JSONObject> newest(List<JSONObject> l, String key) {
        l.sort(Comparator.comparing((JSONObject x) -> String.valueOf(x.get(key))).reversed());
        return l;
    }
}
