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
 * After-sale requests of the stand-in server: returns and refunds of an order (types "0" whole, "1" part,
 * "2" refund only, "3" exchange) and single-item exchanges from the after-sale manager. Request status:
 * "0" to review, "1" approved (ship back; a refund only waits for the refund), "2" turned down, "3" shipped back,
 * "4" done, "5" cancelled;
 * reviewing is back-office work: the seed holds requests in each state, tests change the store.
 */
class AfterSale {
    static final String[] TYPES = {"退货退款", "退货退款", "仅退款", "换货"};
    static final String[] STATUS = {"待审核", "审核通过，请寄回商品", "审核未通过", "商品已寄回", "售后完成", "已取消"};
    static final String[] REASONS = {"商品质量问题", "买多商品或者买错商品", "跟商品描述不符", "其他"};

    static void register(ShopServer s) {
        s.on("/authapi/afterSale/orderProductList", r -> {
            JSONObject o = CartOrder.order(r);
            if (o == null) return fail("订单不存在");
            List<JSONObject> goods = goods(o);
            double total = o.getDoubleValue("totalPrice") - o.getDoubleValue("freight");
            // a refund of chosen warehouse sub-orders ("no1:no2:") holds their goods alone
            if (r.str("childOrderNo") != null && o.get("subOrders") != null) {
                List<String> nos = List.of(r.str("childOrderNo").split(":"));
                goods.clear();
                total = 0;
                for (JSONObject sub : CartOrder.subOrders(r.s, o)) {
                    if (!nos.contains(sub.getString("orderNo"))) continue;
                    for (Object g : sub.getJSONArray("goods")) goods.add(((JSONObject) g).clone().fluentPut("changeAmount", ((JSONObject) g).get("amount")).fluentPut("isChoose", false));
                    total += sub.getDoubleValue("totalPrice") - sub.getDoubleValue("freight");
                }
            }
            return ok(new JSONObject().fluentPut("orderNo", o.get("orderNo")).fluentPut("goods", goods)
                    .fluentPut("totalPrice", CartOrder.round(total)).fluentPut("freight", o.get("freight"))
                    .fluentPut("refundTypeList", o.getIntValue("payType") == 9 ? List.of("2", "1") : List.of("0", "1")));
        });
        s.on("/authapi/afterSale/childOrders", r -> {
            JSONObject o = CartOrder.order(r);
            if (o == null) return fail("订单不存在");
            return ok(CartOrder.subOrders(r.s, o).stream().map(x -> new JSONObject().fluentPut("orderNo", x.get("orderNo")).fluentPut("storeName", x.get("storeName"))
                    .fluentPut("goods", x.get("goods")).fluentPut("totalPrice", x.get("totalPrice")).fluentPut("select", false)).collect(Collectors.toList()));
        });
        s.on("/authapi/afterSale/getUserBank", r -> ok(r.user.getJSONObject("bank") == null ? new JSONObject() : r.user.getJSONObject("bank")));
        s.on("/authapi/afterSale/addAfterSale", AfterSale::add);
        s.on("/authapi/afterSale/afterSaleDetail", r -> {
            JSONObject a = mine(r);
            return a == null ? fail("售后单不存在") : ok(view(r.s, a));
        });
        s.on("/authapi/afterSale/closeAfterSale", r -> {
            JSONObject a = mine(r);
            if (a == null) return fail("售后单不存在");
            if (!"0".equals(a.getString("status")) && !"1".equals(a.getString("status"))) return fail("当前状态不能取消");
            close(r.s, a);
            return ok(null).fluentPut("message", "已取消申请");
        });
        s.on("/authapi/afterSale/afterSaleRecords", r -> {
            List<JSONObject> all = r.s.where("afterSales", "userId", r.uid()).stream().map(a -> view(r.s, a)).collect(Collectors.toList());
            java.util.Collections.reverse(all);
            all.sort(Comparator.comparing((JSONObject a) -> a.getString("createTime")).reversed());
            return ok(ShopServer.page(r, all, "list"));
        });
        s.on("/authapi/afterSale/save-mailno", r -> {
            JSONObject a = r.s.find("afterSales", "afterSaleNo", r.str("orderNo"));
            if (a == null || !Store.eq(a.get("userId"), r.uid())) return fail("售后单不存在");
            if (!"1".equals(a.getString("status")) && !"3".equals(a.getString("status"))) return fail("当前状态不能填写运单号");
            JSONObject ex = r.s.find("couriers", "id", r.str("expressId"));
            if (ex == null) return fail("请选择物流公司");
            if (r.str("shipMailNo") == null || r.str("shipMailNo").trim().isEmpty()) return fail("请填写运单号");
            a.put("mailNo", r.str("shipMailNo"));
            a.put("expressName", ex.get("name"));
            a.put("status", "3");
            return ok(null).fluentPut("message", "提交成功");
        });
        // after-sale manager: single-item exchanges of shipped or finished orders
        s.on("/authapi/afterSale/orderList", r -> {
            List<JSONObject> all = r.s.where("orders", o -> Store.eq(o.get("userId"), r.uid()) && !o.getBooleanValue("deleted")
                    && (o.getIntValue("status") == 3 || o.getIntValue("status") == 4) && matches(o, r.str("keyword")));
            all.sort(Comparator.comparing((JSONObject o) -> o.getString("createTime")).reversed());
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : all) {
                JSONObject v = CartOrder.view(r.s, o);
                List<JSONObject> goods = goods(o);
                for (JSONObject g : goods) {
                    boolean asked = !r.s.where("exchanges", x -> Store.eq(x.get("orderNo"), o.get("orderNo")) && Store.eq(x.get("searchProductId"), g.get("searchProductId"))).isEmpty();
                    g.put("applyStatus", asked ? 2 : CartOrder.minutesSince(o.getString("createTime")) > 30L * 24 * 60 ? 3 : 1);
                }
                v.put("goods", goods);
                rows.add(v);
            }
            return ok(ShopServer.page(r, rows, "list"));
        });
        s.on("/authapi/afterSale/records", r -> {
            List<JSONObject> all = r.s.where("exchanges", x -> Store.eq(x.get("userId"), r.uid()) && matches(x, r.str("keyword")));
            all.sort(Comparator.comparing((JSONObject x) -> x.getString("date")).reversed());
            return ok(ShopServer.page(r, all, "list"));
        });
        s.on("/authapi/afterSale/add", r -> {
            JSONObject o = CartOrder.order(r);
            if (o == null) return fail("订单不存在");
            JSONObject line = goods(o).stream().filter(g -> Store.eq(g.get("searchProductId"), r.str("searchProductId"))).findFirst().orElse(null);
            if (line == null) return fail("订单中没有该商品");
            int n = r.num("amount", 0);
            if (n <= 0 || n > line.getIntValue("amount")) return fail("数量有误");
            if (!r.s.where("exchanges", x -> Store.eq(x.get("orderNo"), o.get("orderNo")) && Store.eq(x.get("searchProductId"), line.get("searchProductId"))).isEmpty())
                return fail("该商品已申请过售后");
            if (!r.files.containsKey("file")) return fail("请上传商品照片");
            line.put("amount", n);
            String no = "SH" + r.s.nextId();
            r.s.add("exchanges", new JSONObject().fluentPut("no", no).fluentPut("userId", r.uid()).fluentPut("orderNo", o.get("orderNo"))
                    .fluentPut("searchProductId", line.get("searchProductId")).fluentPut("goods", List.of(line)).fluentPut("amount", n)
                    .fluentPut("type", r.str("type")).fluentPut("reason", r.str("reason")).fluentPut("description", r.str("description"))
                    .fluentPut("picture", r.s.saveUpload(r.files.get("file"))).fluentPut("state", 0).fluentPut("date", Store.now())
                    .fluentPut("productName", line.get("productName")).fluentPut("picturePath", line.get("picturePath")).fluentPut("standard", line.get("standard"))
                    .fluentPut("createTime", Store.now()).fluentPut("totalPrice", CartOrder.round(n * line.getDoubleValue("unitPrice"))));
            return ok(no).fluentPut("message", "申请已提交");
        });
    }

    private static boolean matches(JSONObject o, String kw) {
        return kw == null || kw.isEmpty() || o.getString("orderNo").contains(kw)
                || Store.arr(o.get("goods")).stream().anyMatch(g -> ((JSONObject) g).getString("productName").contains(kw));
    }

    /** The order's lines as GoodsBean rows. */
    private static List<JSONObject> goods(JSONObject o) {
        List<JSONObject> out = new ArrayList<>();
        for (Object x : o.getJSONArray("goods")) {
            JSONObject g = ((JSONObject) x).clone();
            g.put("changeAmount", g.get("amount"));
            g.put("isChoose", false);
            out.add(g);
        }
        return out;
    }

    private static JSONObject mine(ShopServer.Req r) {
        JSONObject a = r.s.find("afterSales", "afterSaleNo", r.str("id"));
        return a != null && Store.eq(a.get("userId"), r.uid()) ? a : null;
    }

    private static void close(Store s, JSONObject a) {
        a.put("status", "5");
        JSONObject o = s.find("orders", "orderNo", a.get("orderNo"));
        if (o != null && Store.eq(o.get("afterSaleNo"), a.get("afterSaleNo"))) o.remove("afterSaleNo");
    }

    private static Object add(ShopServer.Req r) {
        JSONObject o = CartOrder.order(r);
        if (o == null) return fail("订单不存在");
        int st = o.getIntValue("status");
        if (st < 2 || st > 4) return fail("该订单不能申请售后");
        String type = r.str("type");
        if (type == null || !type.matches("[0-3]")) return fail("请选择售后类型");
        int reason = r.num("reason", -1);
        if (reason < 0 || reason >= REASONS.length) return fail("请选择售后原因");
        JSONObject old = o.get("afterSaleNo") == null ? null : r.s.find("afterSales", "afterSaleNo", o.get("afterSaleNo"));
        if (old != null && !"2".equals(old.getString("status")) && !"0".equals(old.getString("status"))) return fail("该订单已有售后申请");
        JSONArray sent = r.arr("goods");
        List<JSONObject> lines = new ArrayList<>();
        double total = 0;
        for (Object x : sent) {
            JSONObject g = (JSONObject) x;
            JSONObject line = goods(o).stream().filter(l -> Store.eq(l.get("searchProductId"), g.get("searchProductId"))).findFirst().orElse(null);
            if (line == null) return fail("订单中没有该商品");
            int n = g.getIntValue("amount");
            if (n <= 0 || n > line.getIntValue("amount")) return fail("数量有误");
            line.put("amount", n);
            lines.add(line);
            total += n * line.getDoubleValue("unitPrice");
        }
        if (lines.isEmpty()) return fail("请选择商品");
        boolean whole = type.equals("0") || type.equals("2") && (o.get("subOrders") == null || r.str("childOrderNo") == null);
        // a full return bought by mistake (reason 1) refunds the goods without the freight, as the form shows
        if (whole) total = o.getDoubleValue("totalPrice") - (type.equals("0") && reason == 1 ? o.getDoubleValue("freight") : 0);
        String refund = type.equals("3") ? "" : r.str("refundType");
        if (!type.equals("3") && (refund == null || !refund.matches("[0-2]"))) return fail("请选择退款方式");
        if ("1".equals(refund)) {
            for (String k : new String[]{"bankName", "subbranch", "bankAccount", "realName"})
                if (r.str(k) == null || r.str(k).trim().isEmpty()) return fail("请填写完整的银行信息");
            JSONObject bank = new JSONObject();
            for (String k : new String[]{"bankName", "subbranch", "bankAccount", "realName"}) bank.put(k, r.str(k));
            r.user.put("bank", bank);
        }
        if (old != null) close(r.s, old);
        JSONArray photos = new JSONArray();
        for (ShopServer.Upload u : r.files.values()) photos.add(r.s.saveUpload(u));
        String no = "AS" + r.s.nextId();
        r.s.add("afterSales", new JSONObject().fluentPut("afterSaleNo", no).fluentPut("userId", r.uid()).fluentPut("orderNo", o.get("orderNo"))
                .fluentPut("childOrderNo", r.str("childOrderNo")).fluentPut("type", type).fluentPut("reason", REASONS[reason])
                .fluentPut("remark", r.str("description")).fluentPut("refundType", refund).fluentPut("backAccount", r.user.get("bank"))
                .fluentPut("goods", lines).fluentPut("photos", photos).fluentPut("status", "0").fluentPut("createTime", Store.now())
                .fluentPut("totalPrice", CartOrder.round(total)));
        o.put("afterSaleNo", no);
        return ok(new JSONObject().fluentPut("afterSaleNo", no).toJSONString());
    }

    /** AfterSaleDetailBean / a row of the after-sale records. */
    static JSONObject view(Store s, JSONObject a) {
        JSONObject v = a.clone();
        int st = Integer.parseInt(a.getString("status"));
        v.put("afterSaleType", TYPES[Integer.parseInt(a.getString("type"))]);
        v.put("statusText", st == 1 && "2".equals(a.getString("type")) ? "审核通过，等待退款" : STATUS[st]);
        v.put("time", a.get("createTime"));
        v.put("refundType", a.getString("refundType") == null || a.getString("refundType").isEmpty() ? ""
                : new String[]{"原路退回", "银行转账", "退至苗苗余额"}[Integer.parseInt(a.getString("refundType"))]);
        JSONObject o = s.find("orders", "orderNo", a.get("orderNo"));
        v.put("orderStatus", o.getIntValue("status"));
        v.put("orderGoods", o.get("goods"));
        if (st == 1 && !"2".equals(a.getString("type"))) {
            JSONObject back = s.conf.getJSONObject("backAddress");
            v.put("backAddr", back.get("address"));
            v.put("backPhone", back.get("phone"));
            v.put("backRemark", back.get("remark"));
        }
        if (st == 2) v.putIfAbsent("checkResult", "审核未通过，请修改后重新提交");
        return v;
    }
}
