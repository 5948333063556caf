package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.map;
import static shopserver.ShopServer.ok;

/**
 * Cart, checkout (temporary order, confirmation, order), payment, orders, addresses, wallet, coupons,
 * red packets, points and invoices of the stand-in server. Order status: 0 to pay, 1 transfer to
 * confirm, 2 to ship, 3 shipped, 4 done, 5 closed; payType 0 online, 8 transfer, 9 balance. WeChat
 * Pay and Alipay answer with payment parameters and leave the order unpaid; balance pays only what
 * a test put in the wallet.
 */
class CartOrder {
    static final String[] STATUS = {"待付款", "待确认收款", "待发货", "待收货", "已完成", "已取消"};

    static void register(ShopServer s) {
        // ---- cart ----
        s.on("/authapi/shoppingcart/getShoppingCartList", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : cart(r)) {
                if (r.bool("showSelected") && !c.getBooleanValue("isSelected")) continue;
                JSONObject sp = Catalog.spec(r.s, c.getString("searchProductId"));
                JSONObject row = sp == null ? new JSONObject().fluentPut("searchProductId", c.get("searchProductId")).fluentPut("isNormal", false) : sp;
                row.put("amount", c.getIntValue("count"));
                row.put("isSelected", c.getBooleanValue("isSelected"));
                row.put("isNormal", sp != null);
                row.put("buyAmount", bought(r, c.getString("searchProductId")));
                row.putIfAbsent("metCut", new JSONArray());
                list.add(row);
            }
            JSONObject fee = r.s.conf.getJSONObject("freight");
            return ok(new JSONObject().fluentPut("list", list).fluentPut("feeFreight", fee.get("freePrice")).fluentPut("freight", fee.get("freight"))
                    .fluentPut("enjoyProducts", Catalog.cards(r.s.where("products", p -> p.getBooleanValue("isRecommend")))));
        });
        s.on("/authapi/shoppingcart/addShoppingCart", r -> {
            JSONArray goods = r.arr("goods");
            if (goods.isEmpty()) return fail("请选择商品");
            for (Object o : goods) {
                JSONObject g = (JSONObject) o, sp = Catalog.spec(r.s, g.getString("searchProductId"));
                if (sp == null) return fail("商品不存在");
                JSONObject c = r.s.find("cart", "key", r.uid() + "/" + sp.get("searchProductId"));
                int count = g.getIntValue("count") + (c == null ? 0 : c.getIntValue("count"));
                if (g.getIntValue("count") <= 0) return fail("数量有误");
                if (count > sp.getIntValue("stock")) return fail(sp.getString("name") + " 库存不足");
                if (c == null) r.s.add("cart", new JSONObject().fluentPut("key", r.uid() + "/" + sp.get("searchProductId")).fluentPut("userId", r.uid())
                        .fluentPut("searchProductId", sp.get("searchProductId")).fluentPut("count", count).fluentPut("isSelected", false));
                else c.put("count", count);
                if (r.bool("isDeleteStockRegistration"))
                    r.s.remove("stockRegs", x -> Store.eq(x.get("userId"), r.uid()) && Store.eq(x.get("searchProductId"), sp.get("searchProductId")));
            }
            return ok(cart(r).size()).fluentPut("message", "加入购物车成功");
        });
        s.on("/authapi/shoppingcart/changeShoppingCart", r -> {
            JSONObject c = r.s.find("cart", "key", r.uid() + "/" + r.str("searchProductId"));
            JSONObject sp = Catalog.spec(r.s, r.str("searchProductId"));
            if (c == null || sp == null) return fail("购物车中没有该商品");
            int count = r.num("count", 0);
            if (count <= 0) return fail("数量有误");
            if (count > sp.getIntValue("stock")) return fail("库存不足");
            c.put("count", count);
            return ok(null);
        });
        s.on("/authapi/shoppingcart/deleteShoppingCart", r -> {
            JSONArray ids = r.arr("ids");
            if (ids.isEmpty()) return fail("请选择商品");
            uncart(r, ids.stream().map(String::valueOf).collect(Collectors.toList()));
            return ok(null).fluentPut("message", "删除成功");
        });
        // ---- checkout ----
        s.on("/authapi/order/createTempOrder", r -> {
            JSONObject block = authBlock(r);
            if (block != null) return block;
            JSONArray lines = new JSONArray();
            for (Object o : r.arr("goods")) {
                JSONObject g = (JSONObject) o, sp = Catalog.spec(r.s, g.getString("searchProductId"));
                if (sp == null) return fail("商品不存在");
                int n = g.getIntValue("count");
                if (n <= 0 || n < sp.getIntValue("sellPartCount")) return fail(sp.getString("name") + " 至少购买" + Math.max(1, sp.getIntValue("sellPartCount")));
                if (n > sp.getIntValue("stock") && !r.bool("isPreOrder")) return fail(sp.getString("name") + " 库存不足");
                lines.add(line(sp, n));
            }
            if (lines.isEmpty()) return fail("请选择商品");
            r.s.remove("tempOrders", t -> Store.eq(t.get("userId"), r.uid()));
            r.s.add("tempOrders", new JSONObject().fluentPut("userId", r.uid()).fluentPut("goods", lines)
                    .fluentPut("isFromShoppingCart", r.bool("isFromShoppingCart")).fluentPut("isPreOrder", r.bool("isPreOrder")));
            return ok(confirm(r));
        });
        s.on("/authapi/order/getConfirmOrder", r -> r.s.find("tempOrders", "userId", r.uid()) == null ? fail("订单已失效，请重新下单") : ok(confirm(r)));
        s.on("/authapi/order/createOrder", CartOrder::createOrder);
        s.on("/authapi/order/pollOrderStatus", r -> {
            JSONObject o = order(r);
            return map(ok(null), "isSuccess", o != null, "message", o == null ? "订单生成失败" : "订单已生成");
        });
        // ---- orders ----
        s.on("/authapi/order/getOrders", r -> {
            int st = r.num("status", -1);
            String kw = r.str("keyword");
            List<JSONObject> all = r.s.where("orders", o -> Store.eq(o.get("userId"), r.uid()) && !o.getBooleanValue("deleted")
                    && (st == -1 || o.getIntValue("status") == st)
                    && (kw == null || kw.isEmpty() || o.getString("orderNo").contains(kw)
                    || o.getJSONArray("goods").stream().anyMatch(g -> ((JSONObject) g).getString("productName").contains(kw))));
            java.util.Collections.reverse(all);
            all.sort(Comparator.comparing((JSONObject o) -> o.getString("createTime")).reversed());
            return ok(ShopServer.page(r, all.stream().map(o -> view(r.s, o)).collect(Collectors.toList()), "list"));
        });
        s.on("/authapi/order/getOrderDetails", r -> { JSONObject o = order(r); return o == null ? fail("订单不存在") : ok(view(r.s, o)); });
        s.on("/authapi/order/getPayOrderDetail", r -> {
            JSONObject o = order(r);
            return o == null ? fail("订单不存在") : ok(view(r.s, o).fluentPut("enjoyProducts", Catalog.cards(r.s.where("products", p -> p.getBooleanValue("isRecommend")))));
        });
        s.on("/authapi/order/closeOrder", r -> {
            JSONObject o = order(r);
            if (o == null) return fail("订单不存在");
            if (o.getIntValue("status") != 0 && o.getIntValue("status") != 1) return fail("该订单不能取消");
            o.put("status", 5);
            restock(r, o);
            return ok(null).fluentPut("message", "订单已取消");
        });
        s.on("/authapi/order/deleteOrder", r -> {
            JSONObject o = order(r);
            if (o == null) return fail("订单不存在");
            if (o.getIntValue("status") != 4 && o.getIntValue("status") != 5 && o.getIntValue("status") != 0) return fail("该订单不能删除");
            if (o.getIntValue("status") == 0) { o.put("status", 5); restock(r, o); }
            o.put("deleted", true);
            return ok(null).fluentPut("message", "删除成功");
        });
        s.on("/authapi/order/receiptOrder", r -> {
            JSONObject o = order(r);
            if (o == null) return fail("订单不存在");
            if (o.getIntValue("status") != 3) return fail("订单未发货");
            o.put("status", 4);
            o.put("receiptTime", Store.now());
            int earned = (int) o.getDoubleValue("totalPrice");
            r.user.put("points", r.user.getIntValue("points") + earned);
            JSONObject g = o.getJSONArray("goods").getJSONObject(0);
            r.s.add("pointsHistory", new JSONObject().fluentPut("userId", r.uid()).fluentPut("orderNo", o.get("orderNo")).fluentPut("usedPoints", earned)
                    .fluentPut("productName", g.get("productName")).fluentPut("picturePath", g.get("picturePath")).fluentPut("tag", "购物奖励").fluentPut("usedTime", Store.now()));
            return ok(null).fluentPut("message", "确认收货成功");
        });
        s.on("/authapi/order/logistics", r -> {
            String nu = r.str("nu");
            JSONObject o = nu != null ? r.s.where("orders", x -> Store.eq(x.get("mailNo"), nu) || Store.arr(x.get("nuList")).contains(nu)).stream().findFirst().orElse(null) : order(r);
            if (o == null || o.get("mailNo") == null || !Store.eq(o.get("userId"), r.uid())) return fail("暂无物流信息");
            // a split order's package: the courier and the route of the sub-order holding the number
            JSONObject p = Store.arr(o.get("subOrders")).stream().map(x -> (JSONObject) x).filter(x -> Store.eq(x.get("mailNo"), nu) || Store.arr(x.get("nuList")).contains(nu)).findFirst().orElse(o);
            JSONArray traces = new JSONArray();
            traces.add(new JSONObject().fluentPut("time", o.get("shippedTime")).fluentPut("context", "【" + p.get("expressName") + "】已揽收"));
            if (p.get("traces") != null) traces.addAll(0, p.getJSONArray("traces"));
            if (o.getIntValue("status") == 4) traces.add(0, new JSONObject().fluentPut("time", o.get("receiptTime")).fluentPut("context", "已签收"));
            return ok(new JSONObject().fluentPut("nu", nu != null ? nu : o.get("mailNo")).fluentPut("orderNo", o.get("orderNo")).fluentPut("expressName", p.get("expressName"))
                    .fluentPut("status", o.getIntValue("status") == 4 ? "已签收" : "运输中").fluentPut("traces", traces));
        });
        // ---- payment ----
        s.on("/authapi/pay/getPayOrder", r -> {
            JSONObject o = order(r);
            if (o == null) return fail("订单不存在");
            if (o.getIntValue("status") != 0) return fail("订单" + STATUS[o.getIntValue("status")]);
            JSONObject re = replaceIfExpired(r, o);
            if (re != null) return re;
            JSONObject v = view(r.s, o);
            return ok(new JSONObject().fluentPut("orderNo", o.get("orderNo")).fluentPut("totalPrice", o.get("totalPrice"))
                    .fluentPut("quota", r.user.getDoubleValue("balance")).fluentPut("isCanUseQuota", true).fluentPut("phone", r.user.get("phone"))
                    .fluentPut("isHasPayPwd", r.user.getString("payPwd") != null && !r.user.getString("payPwd").isEmpty())
                    .fluentPut("isPreOrder", o.getBooleanValue("isPreOrder")).fluentPut("expiredDay", 0)
                    .fluentPut("expiredHour", v.get("expiredHour")).fluentPut("expiredMinutes", v.get("expiredMinutes")));
        });
        s.on("/authapi/pay/payOrder", r -> {
            JSONObject o = order(r);
            if (o == null) return fail("订单不存在");
            if (o.getIntValue("status") != 0) return fail("订单" + STATUS[o.getIntValue("status")]);
            JSONObject re = authBlock(r) != null ? authBlock(r) : replaceIfExpired(r, o);
            if (re != null) return re;
            return payRequest(r, o.getString("orderNo"), o.getDoubleValue("totalPrice"), r.num("payType", 0));
        });
        s.on("/authapi/pay/payOrderByPwd", r -> {
            JSONObject o = order(r);
            if (o == null) return fail("订单不存在");
            if (o.getIntValue("status") != 0) return fail("订单" + STATUS[o.getIntValue("status")]);
            JSONObject paid = payByBalance(r, o.getDoubleValue("totalPrice"));
            if (paid != null) return paid;
            o.put("status", 2);
            o.put("isPaid", true);
            o.put("payType", 9);
            o.put("payTime", Store.now());
            return ok(new JSONObject().fluentPut("orderNo", o.get("orderNo")).fluentPut("price", o.get("totalPrice"))).fluentPut("message", "支付成功");
        });
        s.on("/api/findPayment", r -> {
            double yuan = r.dbl("price") / 100;
            if (yuan <= 0) return fail("金额有误");
            List<JSONObject> out = new ArrayList<>();
            int[] periods = {3, 6, 12};
            double[] rate = {0.023, 0.045, 0.075};
            for (int i = 0; i < 3; i++) {
                double each = round(yuan * (1 + rate[i]) / periods[i]);
                out.add(new JSONObject().fluentPut("periods", periods[i]).fluentPut("price", each)
                        .fluentPut("content", "¥" + String.format("%.2f", each) + " x " + periods[i] + "期").fluentPut("isSelect", false));
            }
            return ok(out);
        });
        // ---- addresses ----
        s.on("/authapi/user/searchDeliveryAddress", r -> ok(addresses(r)));
        s.on("/authapi/user/getDeliveryAddressById", r -> {
            JSONObject a = address(r, r.str("id"));
            return a == null ? fail("地址不存在") : ok(addressView(r, a));
        });
        s.on("/authapi/user/addDeliveryAddress", r -> saveAddress(r, new JSONObject().fluentPut("userId", r.uid()).fluentPut("isMain", false), true));
        s.on("/authapi/user/updateDeliveryAddress", r -> {
            JSONObject a = address(r, r.str("id"));
            return a == null ? fail("地址不存在") : saveAddress(r, a, false);
        });
        s.on("/authapi/user/deleteDeliveryAddress", r -> {
            JSONObject a = address(r, r.str("addressId"));
            if (a == null) return fail("地址不存在");
            if (a.getBooleanValue("isMain")) return fail("主地址不能删除");
            r.s.table("addresses").remove(a);
            if (a.getBooleanValue("isDefault") && !addresses(r).isEmpty()) r.s.find("addresses", "id", addresses(r).get(0).get("id")).put("isDefault", true);
            return ok(null).fluentPut("message", "删除成功");
        });
        s.on("/authapi/user/defaultDeliveryAddress", r -> {
            JSONObject a = address(r, r.str("addressId"));
            if (a == null) return fail("地址不存在");
            r.s.where("addresses", "userId", r.uid()).forEach(x -> x.put("isDefault", x == a));
            return ok(null).fluentPut("message", "设置成功");
        });
        // ---- wallet, coupons, red packets, points, invoices ----
        s.on("/authapi/user/mywallet", r -> {
            JSONObject w = wallet(r.s, r.user);
            return map(ok(w), "points", w.get("points"), "couponCount", w.get("couponCount"), "redPacketCount", w.get("redPacketCount"), "balance", w.get("quota"));
        });
        s.on("/authapi/user/searchUserCoupon", r -> ok(ShopServer.page(r, mine(r, "coupon", r.bool("isUsed"), r.bool("isValid")), "list")));
        s.on("/authapi/user/searchUserRedPackets", r -> ok(ShopServer.page(r, mine(r, "redPacket", r.bool("isUsed"), r.bool("isValid")), "list")));
        s.on("/authapi/user/searchUserPointsHistory", r -> {
            String type = r.str("type");
            List<JSONObject> all = r.s.where("pointsHistory", h -> Store.eq(h.get("userId"), r.uid())
                    && ("plus".equals(type) ? h.getIntValue("usedPoints") > 0 : !"reduce".equals(type) || h.getIntValue("usedPoints") < 0));
            all.sort(Comparator.comparing((JSONObject h) -> h.getString("usedTime")).reversed());
            return ok(ShopServer.page(r, all, "list", "points", r.user.getIntValue("points")));
        });
        s.on("/authapi/user/getUserInvoice", r -> ok(r.user.getJSONObject("invoice")));
        s.on("/authapi/user/AddInvoice", r -> {
            JSONObject inv = new JSONObject();
            for (String k : new String[]{"companyName", "taxpayerNo", "registerAddr", "registerPhone", "bankName", "bankAccount"}) {
                if (r.str(k) == null || r.str(k).trim().isEmpty()) return fail("请填写完整的发票信息");
                inv.put(k, r.str(k));
            }
            r.user.put("invoice", inv);
            return ok(null).fluentPut("message", "保存成功");
        });
    }

    // ---- cart helpers ----
    static List<JSONObject> cart(ShopServer.Req r) { return r.s.where("cart", "userId", r.uid()); }

    static void uncart(ShopServer.Req r, Collection<String> ids) {
        r.s.remove("cart", c -> Store.eq(c.get("userId"), r.uid()) && ids.contains(c.getString("searchProductId")));
    }

    /** An order line (OrderTempsBean / order goods) for a spec and a count. */
    static JSONObject line(JSONObject sp, int n) {
        return new JSONObject().fluentPut("searchProductId", sp.get("searchProductId")).fluentPut("productId", sp.get("productId"))
                .fluentPut("name", sp.get("name")).fluentPut("productName", sp.get("name")).fluentPut("standard", sp.get("standard"))
                .fluentPut("picturePath", sp.get("picturePath")).fluentPut("amount", n).fluentPut("unitPrice", sp.get("discountPrice"))
                .fluentPut("actualPrice", sp.get("discountPrice")).fluentPut("price", round(sp.getDoubleValue("discountPrice") * n))
                .fluentPut("metCut", sp.get("metCut")).fluentPut("isNormal", true).fluentPut("hasPoints", sp.getBooleanValue("hasPoints"))
                .fluentPut("doublePoints", false).fluentPut("tag", "");
    }

    /** 1340 for a buyer without a passed qualification, 1351 when it was turned down. */
    static JSONObject authBlock(ShopServer.Req r) {
        if (r.user.getBooleanValue("isAuth")) return null;
        JSONObject a = r.user.getJSONObject("auth");
        if (a != null && a.getIntValue("status") == 2) return fail(1351, "您的资质审核未通过，请更新资质");
        return fail(1340, a != null && a.getIntValue("status") == 0 ? "您的资质正在审核中，审核通过后即可购买" : "请先完成资质认证");
    }

    /** Goods total of lines, less each product's best full-reduction (metCut). */
    static double goodsTotal(JSONArray lines) {
        double sum = 0;
        for (Object o : lines) {
            JSONObject l = (JSONObject) o;
            double p = l.getDoubleValue("price"), cut = 0;
            for (Object m : Store.arr(l.get("metCut"))) {
                JSONObject mc = (JSONObject) m;
                if (p >= mc.getDoubleValue("cutMetPrice")) cut = Math.max(cut, mc.getDoubleValue("cutPrice"));
            }
            sum += p - cut;
        }
        return round(sum);
    }

    /** OrderBean: the temporary order with addresses, coupons, red packets and points to choose from. */
    private static JSONObject confirm(ShopServer.Req r) {
        JSONObject t = r.s.find("tempOrders", "userId", r.uid());
        JSONArray lines = t.getJSONArray("goods");
        double total = goodsTotal(lines);
        List<JSONObject> coupons = usable(r, "coupon", lines, total), reds = usable(r, "redPacket", lines, total);
        int points = Math.min(r.user.getIntValue("points"), (int) (total * 10));
        return new JSONObject().fluentPut("orderTemps", lines).fluentPut("totalPrice", total).fluentPut("addresses", addresses(r))
                .fluentPut("coupons", coupons).fluentPut("isCanUseCoupon", !coupons.isEmpty()).fluentPut("redPackets", reds)
                .fluentPut("isCanUseRedPacket", !reds.isEmpty()).fluentPut("points", points).fluentPut("pointsPrice", round(points / 100.0))
                .fluentPut("useAllowance", r.user.getDoubleValue("allowance")).fluentPut("isCanUseAllowance", allowance(r, total) > 0)
                .fluentPut("allowanceSetting", r.s.conf.getDoubleValue("allowanceSetting"))
                .fluentPut("remittanceConf", r.s.conf.get("remittanceConf")).fluentPut("isAuth", r.user.getBooleanValue("isAuth"))
                .fluentPut("isPreOrder", t.getBooleanValue("isPreOrder"));
    }

    private static Object createOrder(ShopServer.Req r) {
        JSONObject block = authBlock(r);
        if (block != null) return block;
        JSONObject t = r.s.find("tempOrders", "userId", r.uid());
        JSONArray goods = r.arr("goods");
        if (t == null || goods.isEmpty()) return fail("订单已失效，请重新下单");
        JSONArray lines = new JSONArray();
        for (Object o : goods) {
            JSONObject g = (JSONObject) o, sp = Catalog.spec(r.s, g.getString("searchProductId"));
            if (sp == null) return fail("商品不存在");
            if (g.getIntValue("count") > sp.getIntValue("stock") && !t.getBooleanValue("isPreOrder")) return fail(sp.getString("name") + " 库存不足");
            lines.add(line(sp, g.getIntValue("count")));
        }
        JSONObject addr = address(r, r.str("addressId"));
        if (addr == null) return fail("请选择收货地址");
        double goodsTotal = goodsTotal(lines), coupon = 0, red = 0, pointsPrice = 0;
        String couponId = r.str("couponId"), redId = r.str("redPacketsId");
        if (couponId != null && !couponId.isEmpty()) {
            JSONObject c = usable(r, "coupon", lines, goodsTotal).stream().filter(x -> Store.eq(x.get("couponId"), couponId) && x.getBooleanValue("isCanUse")).findFirst().orElse(null);
            if (c == null) return fail("优惠券不可用");
            coupon = c.getDoubleValue("price");
        }
        if (redId != null && !redId.isEmpty()) {
            JSONObject c = usable(r, "redPacket", lines, goodsTotal).stream().filter(x -> Store.eq(x.get("redPacketsId"), redId) && x.getBooleanValue("isCanUse")).findFirst().orElse(null);
            if (c == null) return fail("红包不可用");
            red = c.getDoubleValue("price");
        }
        int points = r.num("usedPoints", 0);
        if (points < 0 || points > Math.min(r.user.getIntValue("points"), (int) (goodsTotal * 10))) return fail("积分不足");
        pointsPrice = round(points / 100.0);
        double allowance = allowance(r, goodsTotal);
        double afterCut = round(Math.max(0, goodsTotal - coupon - red - pointsPrice));
        String expressId = r.str("expressId");
        JSONObject ex = r.s.find("expresses", "expressId", expressId == null || expressId.isEmpty() ? r.s.conf.getJSONObject("freight").get("defaultExpressId") : expressId);
        if (ex == null) return fail("请选择配送方式");
        double freight = afterCut >= ex.getDoubleValue("freePrice") ? 0 : ex.getDoubleValue("freight");
        // stock, coupons, red packets and points are taken when the order is made
        for (Object o : lines) {
            JSONObject l = (JSONObject) o;
            JSONObject spec = specRow(r.s, l.getString("searchProductId"));
            spec.put("stock", spec.getIntValue("stock") - l.getIntValue("amount"));
            JSONObject p = Catalog.product(r.s, l.getString("searchProductId"));
            p.put("sales", p.getIntValue("sales") + l.getIntValue("amount"));
        }
        String orderNo = "MM" + new java.text.SimpleDateFormat("yyMMddHHmmss").format(new java.util.Date()) + r.s.nextId();
        if (coupon > 0) r.s.find("userCoupons", "id", couponId).fluentPut("isUsed", true).put("orderNo", orderNo);
        if (red > 0) r.s.find("redPackets", "id", redId).fluentPut("isUsed", true).put("orderNo", orderNo);
        if (points > 0) {
            r.user.put("points", r.user.getIntValue("points") - points);
            JSONObject g = lines.getJSONObject(0);
            r.s.add("pointsHistory", new JSONObject().fluentPut("userId", r.uid()).fluentPut("orderNo", orderNo).fluentPut("usedPoints", -points)
                    .fluentPut("productName", g.get("productName")).fluentPut("picturePath", g.get("picturePath")).fluentPut("tag", "积分抵扣").fluentPut("usedTime", Store.now()));
        }
        if (r.bool("isFromShoppingCart"))
            uncart(r, lines.stream().map(o -> ((JSONObject) o).getString("searchProductId")).collect(Collectors.toList()));
        r.s.remove("tempOrders", x -> Store.eq(x.get("userId"), r.uid()));
        JSONObject o = new JSONObject();
        o.put("orderNo", orderNo);
        o.put("userId", r.uid());
        o.put("status", r.bool("isRemittance") ? 1 : 0);
        o.put("isRemittance", r.bool("isRemittance"));
        o.put("payType", r.bool("isRemittance") ? 8 : 0);
        o.put("createTime", Store.now());
        o.put("goods", lines);
        o.put("goodsPrice", goodsTotal);
        o.put("couponId", couponId);
        o.put("couponPrice", coupon);
        o.put("redPacketsId", redId);
        o.put("redPacketPrice", red);
        o.put("usedPoints", points);
        o.put("pointsPrice", pointsPrice);
        o.put("freight", freight);
        o.put("allowancePrice", allowance);
        o.put("totalPrice", round(Math.max(0, afterCut + freight - allowance)));
        r.user.put("allowance", round(r.user.getDoubleValue("allowance") - allowance));
        o.put("addressId", addr.get("id"));
        o.put("consignee", addr.get("name"));
        o.put("consigneePhone", addr.get("phone"));
        o.put("address", region(addr.getString("province")) + region(addr.getString("city")) + region(addr.getString("district")) + addr.getString("address"));
        o.put("expressId", ex.get("expressId"));
        o.put("expressName", ex.get("expressName"));
        o.put("invoiceType", r.num("invoiceType", 1));
        o.put("companyName", r.str("companyName"));
        o.put("remark", r.str("remark") == null ? "" : r.str("remark"));
        o.put("isPreOrder", t.getBooleanValue("isPreOrder"));
        r.s.add("orders", o);
        return ok(orderNo);
    }

    /** The caller's order named by "id" or "orderNo". */
    static JSONObject order(ShopServer.Req r) {
        String no = r.str("orderNo") != null ? r.str("orderNo") : r.str("id");
        JSONObject o = r.s.find("orders", "orderNo", no);
        return o != null && Store.eq(o.get("userId"), r.uid()) && !o.getBooleanValue("deleted") ? o : null;
    }

    /** An unpaid order past its 24 hours is closed (what it used comes back) and made again with today's prices, without coupon, red packet or points: 1350 with the new order. */
    private static JSONObject replaceIfExpired(ShopServer.Req r, JSONObject o) {
        if (minutesSince(o.getString("createTime")) < 24 * 60) return null;
        o.put("status", 5);
        restock(r, o);
        JSONObject n = o.clone();
        n.remove("id");
        JSONArray lines = new JSONArray();
        for (Object x : o.getJSONArray("goods")) {
            JSONObject l = (JSONObject) x, sp = Catalog.spec(r.s, l.getString("searchProductId"));
            lines.add(line(sp, l.getIntValue("amount")));
            JSONObject row = specRow(r.s, l.getString("searchProductId"));
            row.put("stock", row.getIntValue("stock") - l.getIntValue("amount"));
        }
        double goods = goodsTotal(lines);
        n.fluentPut("orderNo", "MM" + r.s.nextId()).fluentPut("status", 0).fluentPut("createTime", Store.now()).fluentPut("goods", lines).fluentPut("goodsPrice", goods)
                .fluentPut("couponPrice", 0).fluentPut("redPacketPrice", 0).fluentPut("usedPoints", 0).fluentPut("pointsPrice", 0)
                .fluentPut("totalPrice", round(goods + o.getDoubleValue("freight")));
        r.s.add("orders", n);
        JSONObject res = fail(1350, "订单已超时，已为您重新生成订单");
        res.put("data", new JSONObject().fluentPut("orderNo", n.get("orderNo")).fluentPut("price", n.get("totalPrice")));
        return res;
    }

    private static void restock(ShopServer.Req r, JSONObject o) {
        for (Object x : o.getJSONArray("goods")) {
            JSONObject l = (JSONObject) x, spec = specRow(r.s, l.getString("searchProductId"));
            if (spec != null) spec.put("stock", spec.getIntValue("stock") + l.getIntValue("amount"));
        }
        if (o.getString("couponId") != null && o.getDoubleValue("couponPrice") > 0) r.s.find("userCoupons", "id", o.get("couponId")).put("isUsed", false);
        if (o.getString("redPacketsId") != null && o.getDoubleValue("redPacketPrice") > 0) r.s.find("redPackets", "id", o.get("redPacketsId")).put("isUsed", false);
        JSONObject u = r.s.user(o.getString("userId"));
        u.put("allowance", round(u.getDoubleValue("allowance") + o.getDoubleValue("allowancePrice")));
        if (o.getIntValue("usedPoints") > 0) {
            u.put("points", u.getIntValue("points") + o.getIntValue("usedPoints"));
            JSONObject g = o.getJSONArray("goods").getJSONObject(0);
            r.s.add("pointsHistory", new JSONObject().fluentPut("userId", u.get("id")).fluentPut("orderNo", o.get("orderNo")).fluentPut("usedPoints", o.getIntValue("usedPoints"))
                    .fluentPut("productName", g.get("productName")).fluentPut("picturePath", g.get("picturePath")).fluentPut("tag", "取消退还").fluentPut("usedTime", Store.now()));
        }
    }

    static JSONObject specRow(Store s, String searchProductId) {
        JSONObject p = Catalog.product(s, searchProductId);
        if (p == null) return null;
        return p.getJSONArray("specs").stream().map(x -> (JSONObject) x).filter(x -> Store.eq(x.get("searchProductId"), searchProductId)).findFirst().orElse(null);
    }

    /** An order as the list, detail, pay-result and after-sale screens read it. */
    static JSONObject view(Store s, JSONObject o) {
        JSONObject v = o.clone();
        int st = o.getIntValue("status");
        v.put("statusString", STATUS[st]);
        v.put("payType", o.getIntValue("payType"));
        long left = st == 0 ? Math.max(0, 24 * 60 - minutesSince(o.getString("createTime"))) : 0;
        v.put("expiredDay", 0);
        v.put("expiredHour", left / 60);
        v.put("expiredMinutes", left % 60);
        JSONObject u = s.user(o.getString("userId"));
        v.put("buyer", u.getString("name") != null ? u.get("name") : u.get("phone"));
        v.put("remittanceConf", s.conf.get("remittanceConf"));
        v.putIfAbsent("nuList", new JSONArray());
        v.put("fphm", o.getString("fphm") == null ? "" : o.get("fphm"));
        v.put("fpUrl", o.getString("fpUrl") == null ? "" : o.get("fpUrl"));
        v.put("fptt", o.get("fptt") != null ? o.get("fptt") : o.get("companyName"));
        v.put("isCanBack", (st == 2 || st == 3 || st == 4) && o.get("afterSaleNo") == null);
        v.put("shardingPayOrder", subOrders(s, v));
        return v;
    }

    /** The warehouse sub-orders an order was split into (the order itself when it was not). */
    static List<JSONObject> subOrders(Store s, JSONObject v) {
        List<JSONObject> out = new ArrayList<>();
        for (Object x : v.get("subOrders") == null ? new JSONArray().fluentAdd(v) : v.getJSONArray("subOrders")) {
            JSONObject sub = new JSONObject(), from = (JSONObject) x;
            for (String k : new String[]{"orderNo", "goods", "expressName", "mailNo", "nuList", "freight", "totalPrice", "fpUrl", "fptt", "statusString"})
                sub.put(k, from.containsKey(k) ? from.get(k) : v.get(k));
            sub.put("storeName", from.getString("storeName") != null ? from.get("storeName") : s.conf.get("storeName"));
            out.add(sub);
        }
        return out;
    }

    /** The allowance an order of this goods total may use: the account's, once the total reaches the setting. */
    private static double allowance(ShopServer.Req r, double total) {
        return total >= r.s.conf.getDoubleValue("allowanceSetting") ? r.user.getDoubleValue("allowance") : 0;
    }

    /** How many of a spec the user has bought in orders not closed (for purchase limits). */
    private static int bought(ShopServer.Req r, String searchProductId) {
        return r.s.where("orders", o -> Store.eq(o.get("userId"), r.uid()) && o.getIntValue("status") != 5).stream()
                .flatMap(o -> o.getJSONArray("goods").stream()).map(g -> (JSONObject) g)
                .filter(g -> Store.eq(g.get("searchProductId"), searchProductId)).mapToInt(g -> g.getIntValue("amount")).sum();
    }

    static long minutesSince(String time) {
        try {
            return (System.currentTimeMillis() - new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime()) / 60000;
        } catch (Exception e) {
            return 0;
        }
    }

    /** WeChat Pay (4) and Alipay (7) are outside billing services: the request is recorded and answered with
     *  the parameters the app hands to them; nothing is marked paid. */
    static JSONObject payRequest(ShopServer.Req r, String orderNo, double price, int payType) {
        if (payType != 4 && payType != 7) return fail("不支持的支付方式");
        r.s.add("payRequests", new JSONObject().fluentPut("userId", r.uid()).fluentPut("orderNo", orderNo).fluentPut("price", price)
                .fluentPut("payType", payType).fluentPut("periods", r.p.get("periods")).fluentPut("createTime", Store.now()));
        String nonce = r.s.nextId();
        if (payType == 7)
            return ok("app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no=" + orderNo + "&total_amount=" + String.format("%.2f", price) + "&nonce=" + nonce);
        // Unlike WeChat Pay, which issues the prepayid from its own order call and expects a sign
        // computed over these fields, this stub builds the prepayid from the nonce and the order
        // number and sends a fixed appId, partnerid and sign.
        return map(ok(null), "appId", "wx0000000000000000", "partnerid", "1900000000", "prepayid", "wx" + nonce + orderNo,
                "package", "Sign=WXPay", "nonceStr", nonce, "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "STANDIN");
    }

    /** Charges the wallet after checking the pay password; null when paid, else the failure. */
    static JSONObject payByBalance(ShopServer.Req r, double price) {
        String pwd = r.user.getString("payPwd");
        if (pwd == null || pwd.isEmpty()) return fail("请先设置支付密码");
        if (!pwd.equals(r.str("payPwd"))) {
            r.user.put("payPwdErrors", r.user.getIntValue("payPwdErrors") + 1);
            return fail("支付密码错误").fluentPut("data", new JSONObject().fluentPut("errorCount", r.user.getIntValue("payPwdErrors")));
        }
        r.user.put("payPwdErrors", 0);
        if (r.user.getDoubleValue("balance") < price) return fail("余额不足");
        r.user.put("balance", round(r.user.getDoubleValue("balance") - price));
        return null;
    }

    // ---- addresses ----
    private static JSONObject address(ShopServer.Req r, String id) {
        JSONObject a = r.s.find("addresses", "id", id);
        return a != null && Store.eq(a.get("userId"), r.uid()) ? a : null;
    }

    private static List<JSONObject> addresses(ShopServer.Req r) {
        List<JSONObject> l = r.s.where("addresses", "userId", r.uid()).stream().map(a -> addressView(r, a)).collect(Collectors.toList());
        l.sort(Comparator.comparing((JSONObject a) -> !a.getBooleanValue("isDefault")));
        return l;
    }

    private static JSONObject addressView(ShopServer.Req r, JSONObject a) {
        JSONObject v = a.clone();
        v.put("isDefault", a.getBooleanValue("isDefault"));
        v.put("isMain", a.getBooleanValue("isMain"));
        v.put("expressPrice", r.s.table("expresses"));
        return v;
    }

    private static Object saveAddress(ShopServer.Req r, JSONObject a, boolean add) {
        for (String k : new String[]{"name", "phone", "province", "city", "address"}) if (r.str(k) == null || r.str(k).trim().isEmpty()) return fail("请填写完整的收货信息");
        if (!r.str("phone").matches("1\\d{10}")) return fail("手机号格式不正确");
        for (String k : new String[]{"name", "phone", "province", "city", "district", "address"}) a.put(k, r.str(k));
        boolean def = r.bool("isDefault") || r.s.where("addresses", "userId", r.uid()).isEmpty();
        if (def) r.s.where("addresses", "userId", r.uid()).forEach(x -> x.put("isDefault", false));
        a.put("isDefault", def || (!add && a.getBooleanValue("isDefault") && !r.p.containsKey("isDefault")));
        if (add) r.s.add("addresses", a);
        return ok(a.get("id")).fluentPut("message", "保存成功");
    }

    /** "12●广东省" -> "广东省". */
    static String region(String s) { return s == null ? "" : s.substring(s.indexOf('●') + 1); }

    // ---- wallet ----
    static JSONObject wallet(Store s, JSONObject u) {
        String id = u.getString("id");
        String today = Store.now().substring(0, 10);
        long coupons = s.where("userCoupons", c -> Store.eq(c.get("userId"), id) && !c.getBooleanValue("isUsed")
                && s.find("coupons", "id", c.get("couponId")).getString("expiredDate").compareTo(today) >= 0).size();
        long reds = s.where("redPackets", c -> Store.eq(c.get("userId"), id) && !c.getBooleanValue("isUsed") && c.getString("expiredDate").compareTo(today) >= 0).size();
        return new JSONObject().fluentPut("points", u.getIntValue("points")).fluentPut("couponCount", coupons).fluentPut("redPacketCount", reds)
                .fluentPut("quota", u.getDoubleValue("balance"));
    }

    /** The user's coupons or red packets as rows: name, price, metPrice, dates, isCanUse. */
    private static List<JSONObject> rows(ShopServer.Req r, String kind) {
        List<JSONObject> out = new ArrayList<>();
        String today = Store.now().substring(0, 10);
        if (kind.equals("coupon")) {
            for (JSONObject uc : r.s.where("userCoupons", "userId", r.uid())) {
                JSONObject c = r.s.find("coupons", "id", uc.get("couponId"));
                JSONObject row = c.clone();
                row.put("id", uc.get("id"));
                row.put("couponId", uc.get("id"));
                row.put("tagId", c.get("id"));
                row.put("isUsed", uc.getBooleanValue("isUsed"));
                row.put("isAllUse", c.get("productIds") == null);
                row.put("isValid", c.getString("expiredDate").compareTo(today) >= 0);
                out.add(row);
            }
        } else {
            for (JSONObject c : r.s.where("redPackets", "userId", r.uid())) {
                JSONObject row = c.clone();
                row.put("redPacketsId", c.get("id"));
                row.put("isAllUse", true);
                row.put("isUsed", c.getBooleanValue("isUsed"));
                row.put("isValid", c.getString("expiredDate").compareTo(today) >= 0);
                out.add(row);
            }
        }
        return out;
    }

    private static List<JSONObject> mine(ShopServer.Req r, String kind, boolean used, boolean valid) {
        return rows(r, kind).stream().filter(x -> used ? x.getBooleanValue("isUsed") : !x.getBooleanValue("isUsed") && x.getBooleanValue("isValid") == valid)
                .collect(Collectors.toList());
    }

    /** Unused, unexpired coupons or red packets, each with isCanUse for these order lines. */
    private static List<JSONObject> usable(ShopServer.Req r, String kind, JSONArray lines, double total) {
        List<JSONObject> out = mine(r, kind, false, true);
        for (JSONObject x : out) {
            boolean fits = x.get("productIds") == null || lines.stream().anyMatch(l -> x.getJSONArray("productIds").contains(((JSONObject) l).getString("productId")));
            x.put("isCanUse", fits && total >= x.getDoubleValue("metPrice"));
        }
        return out;
    }

    static double round(double d) { return Math.round(d * 100) / 100.0; }
}
