/*
 * Registers the customer and repair-shop handlers that create and move repair orders, which are
 * JSON objects in the "repairOrders" table that each handler changes in place. Customer routes
 * reach an order through mine, which accepts it only when the order belongs to the caller and is
 * not deleted. Shop routes reach it through any or a direct lookup, and these handlers only act
 * for users whose roles include RepairAdmin. An order follows the rules of its type: deposit
 * orders start at status 2 with frontMoney set, and a zero-price pay-order moves them to 12. Other
 * orders start at 0. From there, visite sets the order to 1, handle-order prices its items and
 * sets 2, and create-pay-order picks the items to repair and recomputes totalPrice. A zero-price
 * pay-order then sets 3, ship-order sets 4, and the customer's confirm action sets 6. Listing
 * routes filter by tab and keyword and sort the results newest first by createTime.
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.ok;

/**
 * Phone-maintenance and device-repair orders of the stand-in server, customer and repair-shop side, and
 * file uploads. Order types: 0 accessory repair, 3 install, 4 device repair (the last two book with a
 * deposit). Status: 0 awaiting pickup, 1 inspecting, 2 to pay (price or deposit), 3 repairing,
 * 4 shipped back, 6 done or cancelled, 12 deposit paid, awaiting the door visit, 13 parcel signed for at the shop (a courier
 * brings an accessory repair from 0 to 13). WeChat Pay and Alipay answer unpaid.
 */
class Repair {
    static final String[] STATUS = {"待取件", "检测中", "待付款", "维修中", "待收货", "", "已完成", "", "", "", "", "", "待上门", "快递已签收"};

    static void register(ShopServer s) {
        s.on("/api/upload", r -> {
            ShopServer.Upload u = r.files.isEmpty() ? null : r.files.values().iterator().next();
            if (u == null) return fail("请选择文件");
            return ok(r.s.saveUpload(u)).fluentPut("message", "上传成功");
        });
        s.on("/api/rp-index", r -> {
            JSONObject o = new JSONObject().fluentPut("serviceCategories", r.s.table("repairServices")).fluentPut("banners", r.s.table("repairBanners"))
                    .fluentPut("isFreeTake", r.s.conf.getBooleanValue("repairFreeTake")).fluentPut("isLogin", r.user != null);
            JSONObject shop = r.s.conf.getJSONObject("repairShop");
            o.fluentPut("consignee", shop.get("consignee")).fluentPut("phone", shop.get("phone")).fluentPut("address", shop.get("address"));
            if (r.user != null) o.put("addresses", r.s.where("addresses", "userId", r.uid()));
            return ok(o);
        });
        s.on("/authapi/rp/find-repair-config", r -> {
            JSONObject a = r.s.where("addresses", "userId", r.uid()).stream().filter(x -> x.getBooleanValue("isDefault")).findFirst().orElse(null);
            JSONObject addr = a == null ? new JSONObject() : new JSONObject().fluentPut("id", a.get("id")).fluentPut("name", a.get("name"))
                    .fluentPut("phone", a.get("phone")).fluentPut("addr", fullAddress(a));
            JSONArray days = new JSONArray();
            Calendar c = Calendar.getInstance();
            for (int i = 0; i < 7; i++) {
                c.add(Calendar.DAY_OF_MONTH, 1);
                boolean sunday = c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
                days.add(new JSONObject().fluentPut("dateStr", new SimpleDateFormat("MM-dd").format(c.getTime()))
                        .fluentPut("weekStr", "周" + "日一二三四五六".charAt(c.get(Calendar.DAY_OF_WEEK) - 1)).fluentPut("reason", sunday ? "休息" : "")
                        .fluentPut("preciseTime", sunday ? List.of() : List.of("09:00-12:00", "14:00-18:00")));
            }
            boolean auth = r.user.getBooleanValue("isAuth");
            return ok(new JSONObject().fluentPut("address", addr).fluentPut("frontMoney", r.s.conf.get("repairFrontMoney"))
                    .fluentPut("isAuth", auth).fluentPut("title", auth ? "" : "完成资质认证后即可预约").fluentPut("expectArriveDateTime", days));
        });
        s.on("/authapi/rp/find-repair-products", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : r.s.where("orders", o -> Store.eq(o.get("userId"), r.uid()) && o.getIntValue("status") >= 2 && o.getIntValue("status") <= 4)) {
                int i = 0;
                for (Object x : o.getJSONArray("goods")) {
                    JSONObject g = (JSONObject) x, p = Catalog.product(r.s, g.getString("searchProductId"));
                    i++;
                    if (p == null || p.getIntValue("warrantyPeriod") <= 0) continue;
                    out.add(new JSONObject().fluentPut("name", g.get("productName")).fluentPut("code", "SN" + o.get("orderNo") + i)
                            .fluentPut("createTime", o.get("createTime")).fluentPut("amount", g.get("amount")).fluentPut("searchProductId", g.get("searchProductId"))
                            .fluentPut("picturePath", g.get("picturePath")).fluentPut("warrantyPeriod", p.get("warrantyPeriod")).fluentPut("rate", 0)
                            .fluentPut("day", CartOrder.minutesSince(o.getString("createTime")) / 1440).fluentPut("orderNo", o.get("orderNo")).fluentPut("select", false));
                }
            }
            return ok(out);
        });
        s.on("/authapi/rp/create-order", Repair::create);
        s.on("/authapi/rp/find-temp-order", r -> {
            JSONObject o = mine(r);
            if (o == null) return fail("订单不存在");
            return ok(new JSONObject().fluentPut("orderNo", o.get("orderNo")).fluentPut("items", o.get("items")).fluentPut("freight", o.get("freight"))
                    .fluentPut("isFreeFreight", o.getDoubleValue("freight") == 0).fluentPut("tag", o.getDoubleValue("freight") == 0 ? "免运费" : "")
                    .fluentPut("frontMoney", deposit(o)).fluentPut("totalPrice", o.get("totalPrice")));
        });
        s.on("/authapi/rp/create-pay-order", r -> {
            JSONObject o = mine(r);
            if (o == null) return fail("订单不存在");
            if (o.getIntValue("status") != 2 || deposit(o) > 0) return fail("订单当前不能支付");
            JSONArray idx = r.arr("repairIndexes");
            JSONArray items = o.getJSONArray("items");
            double sum = 0;
            for (int i = 0; i < items.size(); i++) {
                JSONObject it = items.getJSONObject(i);
                boolean fix = idx.contains(String.valueOf(i)) && !it.getBooleanValue("notRepair");
                it.put("isRepair", fix);
                if (fix) sum += it.getDoubleValue("price");
            }
            o.put("totalPrice", CartOrder.round(sum + o.getDoubleValue("freight")));
            return ok(payResult(o));
        });
        s.on("/authapi/tooth/find-pay-order", r -> {
            JSONObject o = mine(r);
            return o == null || o.getIntValue("status") != 2 ? fail("没有待支付的订单") : ok(payResult(o));
        });
        s.on("/authapi/rp/pay-order", r -> {
            JSONObject o = mine(r);
            if (o == null) return fail("订单不存在");
            if (o.getIntValue("status") != 2) return fail("订单" + STATUS[o.getIntValue("status")]);
            if (CartOrder.authBlock(r) != null) return CartOrder.authBlock(r);
            double price = deposit(o) > 0 ? deposit(o) : o.getDoubleValue("totalPrice");
            int type = r.num("payType", -1);
            if (type == 0) {
                if (price > 0) return fail("请选择支付方式");
                // nothing to pay: a deposit order goes on to the door visit, a priced one to repairing
                if (o.getIntValue("orderType") >= 3 && !o.getBooleanValue("depositPaid")) o.fluentPut("depositPaid", true).put("status", 12);
                else o.put("status", 3);
                return ok(new JSONObject().fluentPut("signData", "").toJSONString());
            }
            JSONObject pay = CartOrder.payRequest(r, o.getString("orderNo"), price, type);
            if (!pay.getBooleanValue("success")) return pay;
            pay.put("data", new JSONObject().fluentPut("signData", type == 7 ? pay.getString("data") : "").toJSONString());
            return pay;
        });
        s.on("/authapi/rp/find-orders", r -> {
            int tab = r.num("status", 0);
            List<JSONObject> all = r.s.where("repairOrders", o -> Store.eq(o.get("userId"), r.uid()) && !o.getBooleanValue("deleted")
                    && matches(o, r.str("keywords")) && inTab(o.getIntValue("status"), o.getBooleanValue("cancelled"), tab));
            return ok(ShopServer.page(r, newest(all).stream().map(o -> view(r.s, o)).collect(Collectors.toList()), "list"));
        });
        s.on("/authapi/rp/find-order", r -> { JSONObject o = mine(r); return o == null ? fail("订单不存在") : ok(view(r.s, o)); });
        s.on("/authapi/rp/operate-order", r -> {
            JSONObject o = mine(r);
            if (o == null) return fail("订单不存在");
            int st = o.getIntValue("status");
            switch (r.str("action") == null ? "" : r.str("action")) {
                case "0":
                    if (st > 2 || (st == 2 && o.getBooleanValue("depositPaid"))) return fail("订单当前不能取消");
                    o.put("status", 6);
                    o.put("cancelled", true);
                    return ok(null).fluentPut("message", "订单已取消");
                case "1":
                    if (st != 6) return fail("订单当前不能删除");
                    o.put("deleted", true);
                    return ok(null).fluentPut("message", "删除成功");
                case "2":
                    if (st != 4) return fail("订单尚未寄回");
                    o.put("status", 6);
                    return ok(null).fluentPut("message", "已确认收货");
                default:
                    return fail("未知操作");
            }
        });
        // ---- repair shop side ----
        s.on("/authapi/rp-admin/find-orders", r -> {
            if (!admin(r)) return fail("您不是维修人员");
            int tab = r.num("status", 0);
            // an order whose deposit is unpaid is not the shop's work yet, on any tab
            List<JSONObject> all = r.s.where("repairOrders", o -> !o.getBooleanValue("cancelled") && !needsDeposit(o) && matches(o, r.str("keywords"))
                    && (tab == 0 || (tab == 1 ? o.getIntValue("status") <= 1 || o.getIntValue("status") >= 12 : o.getIntValue("status") == 3)));
            return ok(ShopServer.page(r, newest(all).stream().map(o -> view(r.s, o)).collect(Collectors.toList()), "list"));
        });
        s.on("/authapi/rp-admin/find-order", r -> { JSONObject o = any(r); return o == null ? fail("订单不存在") : ok(view(r.s, o)); });
        s.on("/authapi/rp-admin/visite", r -> {
            JSONObject o = any(r);
            if (o == null) return fail("订单不存在");
            if ((o.getIntValue("status") != 0 && o.getIntValue("status") != 12) || needsDeposit(o)) return fail("订单当前不能上门");
            o.put("status", 1);
            o.put("visitTime", Store.now());
            return ok(null).fluentPut("message", "已记录上门");
        });
        s.on("/authapi/rp-admin/find-unhandle-order", r -> {
            JSONObject o = any(r);
            if (o == null) return fail("订单不存在");
            JSONArray items = new JSONArray();
            for (Object x : o.getJSONArray("items")) {
                JSONObject it = ((JSONObject) x).clone();
                JSONArray probs = new JSONArray();
                for (Object p : r.s.table("repairProblems")) {
                    JSONObject pr = ((JSONObject) p).clone();
                    probs.add(pr.fluentPut("isCheck", Store.arr(it.get("problemIds")).contains(pr.getString("id"))));
                }
                items.add(it.fluentPut("problems", probs).fluentPut("problemIds", Store.arr(it.get("problemIds"))));
            }
            return ok(new JSONObject().fluentPut("orderNo", o.get("orderNo")).fluentPut("items", items));
        });
        s.on("/authapi/rp-admin/handle-order", r -> {
            JSONObject o = r.s.find("repairOrders", "orderNo", r.str("orderNo"));
            if (!admin(r) || o == null) return fail("订单不存在");
            // 1 after the door visit, 13 when the courier has brought the parcel, 2 to price again before payment
            int st = o.getIntValue("status");
            if (st != 1 && st != 2 && st != 13 || needsDeposit(o)) return fail("请先上门取件");
            JSONArray sent = r.arr("items"), items = o.getJSONArray("items");
            if (sent.size() != items.size()) return fail("维修项目不符");
            for (int i = 0; i < items.size(); i++) {
                JSONObject in = sent.getJSONObject(i), it = items.getJSONObject(i);
                boolean skip = in.getBooleanValue("notRepair");
                if (!skip && in.getDoubleValue("price") <= 0) return fail("请填写维修价格");
                it.put("problemIds", Store.arr(in.get("problemIds")));
                String prob = in.getIntValue("type") != 0 ? in.getString("problem") : Store.arr(in.get("problemIds")).stream().map(id -> node(r.s.table("repairProblems"), String.valueOf(id)))
                        .filter(x -> x != null).map(x -> x.getString("name")).collect(Collectors.joining("；"));
                it.put("problem", prob);
                it.put("price", skip ? 0 : in.getDoubleValue("price"));
                it.put("notRepair", skip);
                it.put("isRepair", !skip);
                if (in.getString("picturePath") != null) it.put("picturePath", in.getString("picturePath"));
                if (in.getString("serialNum") != null) it.put("serialNum", in.getString("serialNum"));
            }
            o.put("status", 2);
            o.put("totalPrice", CartOrder.round(items.stream().mapToDouble(x -> ((JSONObject) x).getDoubleValue("price")).sum() + o.getDoubleValue("freight")));
            return ok(null).fluentPut("message", "保存成功");
        });
        s.on("/authapi/rp-admin/find-expresses", r -> ok(r.s.table("couriers")));
        s.on("/authapi/rp-admin/ship-order", r -> {
            JSONObject o = r.s.find("repairOrders", "orderNo", r.str("orderNo"));
            if (!admin(r) || o == null) return fail("订单不存在");
            if (o.getIntValue("status") != 3) return fail("订单当前不能寄件");
            JSONObject ex = r.s.find("couriers", "id", r.str("expressId"));
            if (ex == null) return fail("请选择物流公司");
            if (r.str("shipMailNo") == null || r.str("shipMailNo").trim().isEmpty()) return fail("请填写运单号");
            o.put("status", 4);
            o.put("mailNo", r.str("shipMailNo"));
            o.put("expressName", ex.get("name"));
            o.put("shipTime", Store.now());
            return ok(null).fluentPut("message", "寄件成功");
        });
    }

    private static Object create(ShopServer.Req r) {
        JSONObject a = r.s.find("addresses", "id", r.str("addrId"));
        if (a == null || !Store.eq(a.get("userId"), r.uid())) return fail("请选择取件地址");
        if (r.str("takeTime") == null || r.str("takeTime").trim().isEmpty()) return fail("请选择取件时间");
        int type = r.num("type", 0);
        JSONArray items = new JSONArray();
        for (Object x : r.arr("items")) {
            JSONObject in = (JSONObject) x;
            int n = Math.max(1, in.getIntValue("amount"));
            JSONObject it = new JSONObject().fluentPut("amount", n).fluentPut("price", 0).fluentPut("isRepair", true).fluentPut("notRepair", false)
                    .fluentPut("problem", "").fluentPut("problemIds", new JSONArray()).fluentPut("type", type);
            if (in.containsKey("serviceNameId")) {
                JSONObject svc = node(r.s.table("repairServices"), in.getString("serviceNameId"));
                JSONObject brand = svc == null ? null : node(svc.getJSONArray("subs"), in.getString("serviceBrandId"));
                JSONObject model = brand == null ? null : node(brand.getJSONArray("subs"), in.getString("serviceModelId"));
                if (model == null) return fail("请选择维修项目");
                it.fluentPut("serviceName", svc.get("name")).fluentPut("serviceBrand", brand.get("name")).fluentPut("serviceModel", model.get("name"))
                        .fluentPut("productName", brand.get("name") + " " + model.get("name") + " " + svc.get("name")).fluentPut("serialNum", "")
                        .fluentPut("picturePath", svc.get("picturePath"));
            } else {
                if (in.getString("serviceName") == null || in.getString("serviceName").trim().isEmpty()) return fail("请填写设备名称");
                it.fluentPut("serviceName", in.get("serviceName")).fluentPut("productName", in.get("serviceName")).fluentPut("serialNum", in.get("serviceCode"))
                        .fluentPut("picturePath", in.get("servicePicUrl")).fluentPut("searchProductId", in.get("serviceProductId"))
                        .fluentPut("serviceOrderNo", in.get("serviceOrderNo")).fluentPut("serviceBrand", "").fluentPut("serviceModel", "");
            }
            items.add(it);
        }
        if (items.isEmpty()) return fail("请选择维修项目");
        boolean deposit = type == 3 || type == 4;
        String no = "RP" + new SimpleDateFormat("yyMMddHHmmss").format(new java.util.Date()) + r.s.nextId();
        r.s.add("repairOrders", new JSONObject().fluentPut("orderNo", no).fluentPut("userId", r.uid()).fluentPut("orderType", type)
                .fluentPut("status", deposit ? 2 : 0).fluentPut("frontMoney", deposit ? r.s.conf.getDoubleValue("repairFrontMoney") : 0)
                .fluentPut("depositPaid", false).fluentPut("items", items).fluentPut("remark", r.str("remark") == null ? "" : r.str("remark"))
                .fluentPut("hopeTakeTime", r.str("takeTime")).fluentPut("consignee", a.get("name")).fluentPut("phone", a.get("phone"))
                .fluentPut("address", fullAddress(a)).fluentPut("freight", r.s.conf.getBooleanValue("repairFreeTake") ? 0 : 15)
                .fluentPut("totalPrice", 0).fluentPut("createTime", Store.now()));
        return ok(no);
    }

    private static JSONObject node(List<?> list, String id) {
        if (list == null) return null;
        for (Object o : list) if (Store.eq(((JSONObject) o).get("id"), id)) return (JSONObject) o;
        return null;
    }

    private static boolean needsDeposit(JSONObject o) { return o.getDoubleValue("frontMoney") > 0 && !o.getBooleanValue("depositPaid"); }

    private static double deposit(JSONObject o) { return needsDeposit(o) ? o.getDoubleValue("frontMoney") : 0; }

    private static JSONObject payResult(JSONObject o) {
        return new JSONObject().fluentPut("orderNo", o.get("orderNo")).fluentPut("totalPrice", deposit(o) > 0 ? deposit(o) : o.get("totalPrice"))
                .fluentPut("remark", o.getString("remark") == null ? "" : o.getString("remark"));
    }

    private static boolean inTab(int st, boolean cancelled, int tab) {
        switch (tab) {
            case 1: return st == 2;
            case 2: return st == 0 || st == 1 || st == 3 || st == 12 || st == 13;
            case 3: return st == 4;
            case 4: return st == 6 && !cancelled;
            default: return true;
        }
    }

    private static boolean matches(JSONObject o, String kw) {
        return kw == null || kw.trim().isEmpty() || o.getString("orderNo").contains(kw.trim())
                || o.getJSONArray("items").stream().anyMatch(x -> String.valueOf(((JSONObject) x).get("productName")).contains(kw.trim()));
    }

    private static List<JSONObject> newest(List<JSONObject> l) {
        l.sort(Comparator.comparing((JSONObject o) -> o.getString("createTime")).reversed());
        return l;
    }

    private static boolean admin(ShopServer.Req r) { return Store.arr(r.user.get("roles")).contains("RepairAdmin"); }

    private static JSONObject mine(ShopServer.Req r) {
        JSONObject o = r.s.find("repairOrders", "orderNo", r.str("orderNo") != null ? r.str("orderNo") : r.str("id"));
        return o != null && Store.eq(o.get("userId"), r.uid()) && !o.getBooleanValue("deleted") ? o : null;
    }

    private static JSONObject any(ShopServer.Req r) {
        return admin(r) ? r.s.find("repairOrders", "orderNo", r.str("id")) : null;
    }

    private static String fullAddress(JSONObject a) {
        return CartOrder.region(a.getString("province")) + CartOrder.region(a.getString("city")) + CartOrder.region(a.getString("district")) + a.getString("address");
    }

    /** A repair order as the list and detail screens read it. */
    static JSONObject view(Store s, JSONObject o) {
        JSONObject v = o.clone();
        int st = o.getIntValue("status");
        v.put("statusString", o.getBooleanValue("cancelled") ? "已取消" : st == 2 && needsDeposit(o) ? "待付定金" : STATUS[st]);
        v.put("count", o.getJSONArray("items").stream().mapToInt(x -> ((JSONObject) x).getIntValue("amount")).sum());
        v.put("frontMoney", deposit(o));
        for (String k : new String[]{"fpUrl", "fphm", "fptt"}) v.put(k, o.getString(k) == null ? "" : o.get(k));
        // paid (a payment time, or the deposit): how; otherwise -1, which the detail reads as no payment
        v.put("payType", o.get("payTime") != null || o.getBooleanValue("depositPaid") ? o.getIntValue("payType") : -1);
        JSONObject shop = s.conf.getJSONObject("repairShop");
        v.put("repairName", shop.get("name"));
        v.put("repairPhone", shop.get("phone"));
        return v;
    }
}
