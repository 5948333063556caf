package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.ok;

/** Sign-in, SMS codes, profile, qualification, sub-accounts, passwords, messages of the stand-in server. */
class Account {
    private static final String[] PUBLIC_KEYS = {"id", "phone", "userName", "name", "companyName", "avatar", "gender", "titlePost",
            "resume", "email", "contactPhone", "authType", "authStatus", "vipName", "welfareUrl"};

    static void register(ShopServer s) {
        s.on("/api/login", Account::login);
        s.on("/api/sendMsg", r -> {
            if (r.str("phone") != null && r.str("message") == null) {
                // Unlike a server that texts this code to the phone, the stub only keeps it under
                // the phone in sms, where codeOk accepts it once.
                String code = String.format("%06d", new Random().nextInt(1000000));
                r.s.sms.put(r.str("phone"), code);
                return ok(null);
            }
            if (r.str("message") == null || r.str("message").trim().isEmpty()) return fail("请输入内容");
            r.s.add("feedback", new JSONObject().fluentPut("type", r.str("type")).fluentPut("message", r.str("message"))
                    .fluentPut("userId", r.user == null ? null : r.uid()).fluentPut("createTime", Store.now()));
            return ok(null);
        });
        s.on("/api/forgetPwd_UpdatePwd", r -> {
            JSONObject u = r.s.userByPhone(r.str("phone"));
            if (u == null) return fail("该手机号未注册");
            if (!lengthOk(r.str("password"), 6, 20)) return fail("密码长度为6-20位");
            if (!codeOk(r, r.str("phone"), r.str("phoneCaptcha"))) return fail("验证码错误");
            u.put("password", r.str("password"));
            return ok(null);
        });
        s.on("/authapi/pay/setPayPwd", r -> {
            if (r.str("password") == null || !r.str("password").matches("\\d{6}")) return fail("支付密码为6位数字");
            if (!Store.eq(r.user.get("phone"), r.str("phone")) || !codeOk(r, r.str("phone"), r.str("phoneCaptcha"))) return fail("验证码错误");
            r.user.put("payPwd", r.str("password"));
            return ok(null);
        });
        s.on("/authapi/user/userinfo", r -> ok(info(r.s, r.user)));
        s.on("/authapi/user/updatePassword", r -> {
            if (!Store.eq(r.user.get("password"), r.str("oldPassword"))) return fail("原密码错误");
            if (!lengthOk(r.str("newPassword"), 6, 20)) return fail("密码长度为6-20位");
            r.user.put("password", r.str("newPassword"));
            return ok(null);
        });
        s.on("/authapi/user/UpdateUserIM", r -> {
            for (String k : new String[]{"name", "titlePost", "resume"}) if (r.p.containsKey(k)) r.user.put(k, r.str(k));
            if (r.p.containsKey("gender")) r.user.put("gender", r.num("gender", 1));
            return ok("");
        });
        s.on("/authapi/user/updateUser", r -> {
            if (r.files.containsKey("file")) r.user.put("avatar", r.s.saveUpload(r.files.get("file")));
            for (String k : new String[]{"userName", "companyName", "nickName"}) {
                if (!r.p.containsKey(k)) continue;
                if (k.equals("userName") && r.s.find("users", "userName", r.str(k)) != null) return fail("用户名已存在");
                r.user.put(k, r.str(k));
            }
            return ok(null);
        });
        s.on("/authapi/user/updatePhone", r -> {
            String phone = r.str("phone");
            if (phone == null || !phone.matches("1\\d{10}")) return fail("手机号格式不正确");
            if (r.s.userByPhone(phone) != null) return fail("该手机号已被绑定");
            if (!codeOk(r, phone, r.str("phoneCaptcha"))) return fail("验证码错误");
            r.user.put("phone", phone);
            return ok(null).fluentPut("message", "绑定成功");
        });
        s.on("/authapi/user/ShowCompany", r -> { r.user.put("isShow", r.bool("show")); return ok(""); });
        s.on("/authapi/user/CanChat", r -> { r.user.put("canChat", r.bool("show")); return ok(""); });
        s.on("/authapi/user/logout2", r -> {
            r.s.tokens.values().removeIf(id -> id.equals(r.uid()));
            return ok(null);
        });
        s.on("/authapi/user/im2", r -> ok(new JSONObject().fluentPut("userId", r.uid())
                .fluentPut("accid", "mmm" + r.uid()).fluentPut("token", "im-" + r.uid())));
        s.on("/authapi/user/applyBuy", r -> {
            if (r.num("amount", 0) <= 0) return fail("请填写购买数量");
            JSONObject a = new JSONObject();
            for (String k : new String[]{"productId", "phone", "amount", "address", "name", "remark"}) a.put(k, r.p.get(k));
            r.s.add("applyBuys", a.fluentPut("userId", r.uid()).fluentPut("createTime", Store.now()));
            return ok(null);
        });
        s.on("qrcodeAction", r -> {
            int st = r.num("status", 0);
            if (st < 1 || st > 3) return fail("二维码无效");
            if (st == 3 && r.user == null) return fail(1323, "请先登录");
            r.s.add("qrLogins", new JSONObject().fluentPut("code", r.str("code")).fluentPut("status", st)
                    .fluentPut("userId", r.user == null ? null : r.uid()).fluentPut("time", Store.now()));
            return ok(null);
        });
        // qualification
        s.on("/authapi/user/getUserAuth", r -> {
            JSONObject a = r.user.getJSONObject("auth");
            return ok(a != null ? a : new JSONObject().fluentPut("status", -1).fluentPut("type", "-1")
                    .fluentPut("companyName", r.user.getString("companyName")).fluentPut("companyType", "1").fluentPut("isBuyMedicine", false));
        });
        s.on("/authapi/user/userAuth", r -> {
            JSONObject old = r.user.getJSONObject("auth"), a = new JSONObject();
            if (old != null && old.getIntValue("status") == 0) return fail("审核中不能修改");
            if (r.str("companyName") == null || r.str("companyName").isEmpty()) return fail("请填写公司名称");
            for (String k : new String[]{"permitLicense", "businessLicense", "proxyBook", "idCard", "gsp", "taxCer"}) {
                if (r.files.containsKey(k)) a.put(k, "/upload" + r.s.saveUpload(r.files.get(k)));
                else if (old != null) a.put(k, old.get(k));
            }
            // the shop form (type "1") sends the ID card and the licence; a clinic's the permit, plus the licence when for-profit
            boolean profit = old == null || "1".equals(old.getString("companyType"));
            String[] need = "1".equals(r.str("type")) ? new String[]{"idCard", "businessLicense"} : profit ? new String[]{"permitLicense", "businessLicense"} : new String[]{"permitLicense"};
            for (String k : need) if (a.get(k) == null) return fail("请上传证件照片");
            a.fluentPut("status", 0).fluentPut("remark", "").fluentPut("type", r.str("type")).fluentPut("companyName", r.str("companyName"))
                    .fluentPut("companyType", r.str("companyType")).fluentPut("isBuyMedicine", r.bool("isBuyMedicine"));
            r.user.put("auth", a);
            r.user.put("authStatus", 1);
            return ok(null);
        });
        // sub-accounts
        s.on("/authapi/user/getSubAccount", r -> ok(r.s.where("users", "parentId", r.uid()).stream().map(Account::sub).collect(Collectors.toList())));
        s.on("/authapi/user/newSubAccount", r -> {
            String name = r.str("userName");
            if (!lengthOk(name, 5, 19)) return fail("账号长度为5-19位");
            if (!lengthOk(r.str("password"), 6, 20)) return fail("密码长度为6-20位");
            if (r.s.find("users", "userName", name) != null) return fail("账号已存在");
            JSONObject u = new JSONObject().fluentPut("parentId", r.uid()).fluentPut("userName", name).fluentPut("password", r.str("password"))
                    .fluentPut("name", r.str("name")).fluentPut("roles", new JSONArray().fluentAdd(r.str("role")))
                    .fluentPut("companyName", r.user.get("companyName")).fluentPut("isLock", false).fluentPut("forbidQuota", false)
                    .fluentPut("authStatus", r.user.get("authStatus")).fluentPut("isAuth", r.user.get("isAuth")).fluentPut("balance", 0);
            r.s.add("users", u);
            return ok(null);
        });
        s.on("/authapi/user/updateSubAccount", r -> {
            JSONObject u = ownSub(r);
            if (u == null) return fail("账号不存在");
            if (r.p.containsKey("newPassword")) {
                if (!lengthOk(r.str("newPassword"), 6, 20)) return fail("密码长度为6-20位");
                u.put("password", r.str("newPassword"));
            }
            if (r.str("name") != null) u.put("name", r.str("name"));
            if (r.str("role") != null) u.put("roles", new JSONArray().fluentAdd(r.str("role")));
            if (r.p.containsKey("isLock")) u.put("isLock", r.bool("isLock"));
            if (r.p.containsKey("forbidQuota")) u.put("forbidQuota", r.bool("forbidQuota"));
            return ok(null);
        });
        s.on("/authapi/user/updateSubAccountName", r -> {
            JSONObject u = ownSub(r);
            if (u == null) return fail("账号不存在");
            if (r.str("name") == null || r.str("name").trim().isEmpty()) return fail("请输入名称");
            u.put("name", r.str("name"));
            return ok("");
        });
        s.on("/authapi/user/deleteSubAccount", r -> {
            JSONObject u = ownSub(r);
            if (u == null) return fail("账号不存在");
            r.s.table("users").remove(u);
            r.s.tokens.values().removeIf(id -> id.equals(u.getString("id")));
            return ok(null);
        });
        s.on("/authapi/user/cancelAccount", r -> {
            r.s.table("users").remove(r.user);
            r.s.tokens.values().removeIf(id -> id.equals(r.uid()));
            return ok(null);
        });
        // messages
        s.on("/authapi/user/getMessageList", r -> {
            String kw = r.str("keyword");
            List<JSONObject> all = r.s.where("messages", m -> Store.eq(m.get("userId"), r.uid())
                    && (kw == null || kw.isEmpty() || m.getString("message").contains(kw)));
            all.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
            return ok(ShopServer.page(r, all, "message"));
        });
        s.on("/authapi/user/deleteMessage", r -> r.s.remove("messages", m -> Store.eq(m.get("userId"), r.uid()) && Store.eq(m.get("id"), r.str("id")))
                ? ok(null) : fail("消息不存在"));
        s.on("/authapi/user/clearMessage", r -> { r.s.remove("messages", m -> Store.eq(m.get("userId"), r.uid())); return ok(null); });
    }

    private static Object login(ShopServer.Req r) {
        String phone = r.str("phone") != null ? r.str("phone") : r.str("userName");
        JSONObject u = r.s.userByPhone(phone);
        if (u == null) u = r.s.find("users", "userName", phone);
        if (u == null) return fail("账号不存在");
        if (r.str("code") != null) {
            if (!codeOk(r, u.getString("phone"), r.str("code"))) return fail("验证码错误");
        } else if (!Store.eq(u.get("password"), r.str("password"))) {
            return fail("账号或密码错误");
        }
        if (u.getBooleanValue("isLock")) return fail("账号已锁定");
        return ok(new JSONObject().fluentPut("token", r.s.newToken(u)).fluentPut("roles", u.get("roles")).fluentPut("userId", u.get("id"))
                .fluentPut("phone", u.get("phone")).fluentPut("userName", u.get("userName")).fluentPut("name", u.get("name")));
    }

    private static boolean codeOk(ShopServer.Req r, String phone, String code) {
        if (phone == null || code == null || !code.equals(r.s.sms.get(phone))) return false;
        r.s.sms.remove(phone);
        return true;
    }

    private static boolean lengthOk(String s, int min, int max) { return s != null && s.length() >= min && s.length() <= max; }

    private static JSONObject ownSub(ShopServer.Req r) {
        JSONObject u = r.s.user(r.str("userId"));
        return u != null && Store.eq(u.get("parentId"), r.uid()) ? u : null;
    }

    private static JSONObject sub(JSONObject u) {
        return new JSONObject().fluentPut("userId", u.get("id")).fluentPut("userName", u.get("userName")).fluentPut("name", u.get("name"))
                .fluentPut("roles", u.get("roles")).fluentPut("isLock", u.getBooleanValue("isLock")).fluentPut("isForbidQuota", u.getBooleanValue("forbidQuota"));
    }

    /** UserInfo: the profile plus counts worked out from the store. */
    static JSONObject info(Store s, JSONObject u) {
        JSONObject o = new JSONObject();
        for (String k : PUBLIC_KEYS) o.put(k, u.get(k));
        // a sub-account answers with the phone and the service number of the account it belongs to
        o.put("phone", u.get("phone") != null ? u.get("phone") : s.user(u.getString("parentId")).get("phone"));
        if (u.get("parentId") != null) o.put("contactPhone", s.user(u.getString("parentId")).get("contactPhone"));
        o.put("version", s.conf.getJSONObject("version").get("version"));
        o.put("androidUrl", s.conf.getJSONObject("version").get("androidUrl"));
        o.put("userId", u.get("id"));
        o.put("isAuth", u.getBooleanValue("isAuth"));
        o.put("isShow", u.getBooleanValue("isShow"));
        o.put("isCanChat", u.getBooleanValue("canChat"));
        o.put("isBind", u.get("phone") != null);
        o.put("isShowVip", false);
        o.put("isHasPayPwd", u.getString("payPwd") != null && !u.getString("payPwd").isEmpty());
        o.put("balance", u.getDoubleValue("balance"));
        List<JSONObject> orders = s.where("orders", "userId", u.get("id"));
        o.put("pendingPayCount", orders.stream().filter(x -> x.getIntValue("status") == 0).count());
        o.put("pendingShipCount", orders.stream().filter(x -> x.getIntValue("status") == 2).count());
        o.put("shipedCount", orders.stream().filter(x -> x.getIntValue("status") == 3).count());
        o.put("unReadCount", s.where("messages", m -> Store.eq(m.get("userId"), u.get("id")) && !m.getBooleanValue("isRead")).size());
        o.put("myWallet", CartOrder.wallet(s, u));
        o.put("enjoyProducts", Catalog.cards(s.where("products", p -> p.getBooleanValue("isRecommend"))));
        return o;
    }
}
