/*
 * Checks the buyer's order screens against the test store, creating orders through the same HTTP
 * endpoints that checkout posts to. The order and post helpers call the server named by the
 * mmm.server system property with the saved token, and Shop.setOrderPaid and Shop.ship move orders
 * on from there. The list helpers lay a RecyclerView out tall enough to read every row, and tab
 * finds the fragment for one order state. Tests cover lists per state, search, detail, pay, cancel
 * with points, delete, confirm receipt, buy again, tracking, paging and the signed-out case.
 */
package com.alvatix.mamiaomiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.Shop;
import com.alvatix.mamiaomiao.utils.MySharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import shopserver.Store;

/** My orders: lists by state, search, detail, pay, cancel, delete, receipt, buy again, tracking. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private Store store;

    @Before
    public void setUp() {
        store = Shop.store();
        store.userByPhone(Shop.BUYER).put("password", "123456");
        // Signing in first gives post a valid token, since post reads the token the app saved.
        Shop.signIn(Shop.BUYER);
    }

    /** Makes an order as checkout does (createTempOrder, createOrder) of the given specs, 1 each; answers its number. */
    static String order(String... specs) {
        // No points are used.
        return order(0, specs);
    }

    /** The same, paying the given points. */
    static String order(int points, String... specs) {
        // Each spec goes in with count 1; the temp order is created first, then createOrder posts
        // the same goods with address 201 and the points to use.
        JSONArray goods = new JSONArray();
        for (String s : specs) goods.add(new JSONObject().fluentPut("searchProductId", s).fluentPut("count", 1));
        post("/authapi/order/createTempOrder", new JSONObject().fluentPut("goods", goods));
        // The new order number is taken from the response's data field.
        return post("/authapi/order/createOrder", new JSONObject().fluentPut("goods", goods).fluentPut("addressId", "201").fluentPut("usedPoints", points)).getString("data");
    }

    static JSONObject post(String path, JSONObject body) {
        try {
            // The base URL comes from the mmm.server system property and the token from the app's
            // preferences, which is empty when none is saved.
            Request q = new Request.Builder().url(System.getProperty("mmm.server") + path)
                    .header("token", MySharedPreference.get("token", "", RuntimeEnvironment.getApplication()))
                    .post(RequestBody.create(MediaType.parse("application/json"), body.toJSONString())).build();
            return JSON.parseObject(new OkHttpClient().newCall(q).execute().body().string());
        } catch (Exception e) {
            // Any network or parse error becomes an AssertionError, so the calling test fails at
            // once.
            throw new AssertionError(e);
        }
    }

    /** The texts of one view id in each row of a list that a fragment of the screen shows. */
    static java.util.List<String> rows(View root, int listId, int id) {
        RecyclerView rv = root.findViewById(listId);
        // Width exactly 1080 and height at most 20000 px: laid out this tall, each row that fits
        // gets a child view, so the loop reads them in adapter order.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 20000);
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }

    static View tab(MyOrderActivity a, int type) {
        // Matches the FRAGMENT_TYPE argument each order fragment was given, and fails with an
        // AssertionError when no fragment has that type.
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments())
            if (f.getArguments().getInt("FRAGMENT_TYPE") == type) return f.getView();
        throw new AssertionError();
    }

    @Test
    public void myOrdersShowEachStateOnItsTab() {
        // Paying one of two new orders moves it from tab 1 to tab 2, so each tab is checked to
        // hold one order and not the other.
        String paid = order("1001"), open = order("1003");
        Shop.setOrderPaid(paid);
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("stype", 1)).setup().get();
        Shop.await(() -> rows(tab(a, 1), R.id.rv_fg_myorder_list, R.id.tv_order_name).contains(open));
        assertTrue(!rows(tab(a, 1), R.id.rv_fg_myorder_list, R.id.tv_order_name).contains(paid));
        Shop.tap(a.getWindow().getDecorView(), "待发货");
        Shop.await(() -> rows(tab(a, 2), R.id.rv_fg_myorder_list, R.id.tv_order_name).contains(paid));
        assertTrue(!rows(tab(a, 2), R.id.rv_fg_myorder_list, R.id.tv_order_name).contains(open));
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps 确定 on the latest confirmation popup. */
    static void confirm() {
        // Reads the latest popup window, so call it right after the tap that opens the
        // confirmation.
        Shop.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "确定");
    }

    static OrderDetailActivity detail(String orderNo) {
        // Opens with the order number as link and stype 0; the wait ends once the header shows
        // that number, that is, once the detail has loaded.
        OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("link", orderNo).putExtra("stype", 0)).setup().get();
        Shop.await(() -> text(a, R.id.tv_orderdetail_orderNum).contains(orderNo));
        return a;
    }

    @Test
    public void searchOrdersKeepsHistoryAndFindsByProductName() {
        String hit = order("1006"), miss = order("1009");
        SearchOrderActivity s = Robolectric.buildActivity(SearchOrderActivity.class).setup().get();
        // tv_search_cancel is the search action here: empty input gives a toast, while text starts
        // the result screen with it and is saved to the searchOrder history.
        Shop.click(s.findViewById(R.id.tv_search_cancel));
        assertEquals("请输入内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) s.findViewById(R.id.et_search_input)).setText("涡轮");
        Shop.click(s.findViewById(R.id.tv_search_cancel));
        Intent next = shadowOf(s).getNextStartedActivity();
        assertEquals("涡轮", next.getStringExtra("content"));
        assertEquals(java.util.List.of("涡轮"), MySharedPreference.getObj("searchOrder", s));

        SearchOrderResultActivity r = Robolectric.buildActivity(SearchOrderResultActivity.class, next).setup().get();
        // The keyword must find the 1006 order and not the 1009 one.
        Shop.await(() -> rows(r.getWindow().getDecorView(), R.id.recycler, R.id.tv_order_name).contains(hit));
        assertTrue(!rows(r.getWindow().getDecorView(), R.id.recycler, R.id.tv_order_name).contains(miss));
        // Tapping tv_searchresult_ly closes the result screen.
        Shop.click(r.findViewById(R.id.tv_searchresult_ly));
        assertTrue(r.isFinishing());
    }

    @Test
    public void orderDetailShowsSubOrdersAndCopiesTheNumber() {
        // One order holding two specs; the detail lists a single sub-order row, number 1, carrying
        // the order's own number.
        String no = order("1001", "1009");
        OrderDetailActivity a = detail(no);
        assertEquals("收货人 : 王医生", text(a, R.id.tv_orderdetail_receiver));
        assertEquals("共计商品2件", text(a, R.id.tv_orderdetail_totalSum));
        assertEquals("发票信息：增值税电子普通发票", text(a, R.id.tv_orderdetail_c));
        assertEquals("¥217.90", text(a, R.id.tv_orderdetail_totalFee));
        assertEquals(java.util.List.of("1  子订单：" + no), rows(a.getWindow().getDecorView(), R.id.rv_orderdetail_list, R.id.tv_order_info));
        // 复制 puts the order number on the clipboard as the first clip item.
        Shop.tap(a.getWindow().getDecorView(), "复制");
        android.content.ClipboardManager cm = (android.content.ClipboardManager) a.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(no, cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void payPendingOrderOpensThePaymentPage() {
        String no = order("1009");
        OrderDetailActivity a = detail(no);
        // 立即支付 passes the order number, and the amount with the yuan sign as money.
        Shop.tap(a.getWindow().getDecorView(), "立即支付");
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(no, pay.getStringExtra("orderNo"));
        assertEquals("¥29.90", pay.getStringExtra("money"));
    }

    @Test
    public void cancelThenDeleteAnOrder() {
        JSONObject me = store.userByPhone(Shop.BUYER);
        int points = me.getIntValue("points");
        // Orders 1004 using 100 points; cancelling sets status 5 and gives the points back, so the
        // balance equals the one read before ordering, while one pointsHistory row for this order
        // with usedPoints 100 remains.
        String no = order(100, "1004");
        OrderDetailActivity a = detail(no);
        Shop.tap(a.getWindow().getDecorView(), "取消订单");
        confirm();
        Shop.await(() -> store.find("orders", "orderNo", no).getIntValue("status") == 5);
        assertEquals(points, me.getIntValue("points"));
        assertEquals(1, store.where("pointsHistory", h -> Store.eq(h.get("orderNo"), no) && h.getIntValue("usedPoints") == 100).size());
        // Once the order is cancelled, the right-hand button reads 删除订单; deleting closes the
        // screen and only flags the order as deleted, so find still returns its row.
        Shop.await(() -> "删除订单".equals(text(a, R.id.tv_orderdetail_right)));
        Shop.tap(a.getWindow().getDecorView(), "删除订单");
        confirm();
        Shop.await(a::isFinishing);
        assertTrue(store.find("orders", "orderNo", no).getBooleanValue("deleted"));
    }

    @Test
    public void confirmReceiptOfAShippedOrderFromTheList() {
        String no = order("1005");
        Shop.setOrderPaid(no);
        Shop.ship(no, "SF1001");
        // Opens on tab 3, where the paid and shipped order has to appear.
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("stype", 3)).setup().get();
        Shop.await(() -> rows(tab(a, 3), R.id.rv_fg_myorder_list, R.id.tv_order_name).contains(no));
        // row does not lay the list out itself; it relies on the layout that rows performed in the
        // wait just before.
        View row = row(tab(a, 3), R.id.rv_fg_myorder_list, no);
        Shop.tap(row, "确认收货");
        confirm();
        // Confirming sets status 4, after which the row's button reads 再次购买.
        Shop.await(() -> store.find("orders", "orderNo", no).getIntValue("status") == 4);
        Shop.await(() -> "再次购买".equals(((TextView) row(tab(a, 3), R.id.rv_fg_myorder_list, no).findViewById(R.id.tv_item_fg_myorder_buy)).getText().toString()));
    }

    static View row(View root, int listId, String orderNo) {
        RecyclerView rv = root.findViewById(listId);
        for (int i = 0; i < rv.getChildCount(); i++)
            if (orderNo.equals(((TextView) rv.getChildAt(i).findViewById(R.id.tv_order_name)).getText().toString())) return rv.getChildAt(i);
        throw new AssertionError(orderNo);
    }

    @Test
    public void buyAgainIntoTheCartOrStraightToANewOrder() {
        String no = order("1003");
        Shop.setOrderPaid(no);
        Shop.ship(no, "SF1002");
        // Sets status 4 in the store directly, the status confirmed receipt gives.
        store.find("orders", "orderNo", no).put("status", 4);
        OrderDetailActivity a = detail(no);
        // From the detail screen, 再次购买 makes a temp order of the same goods and opens
        // ConfirmOrderActivity; from the list, it adds the goods to the cart under key userId/link
        // and opens ShoppingCartActivity with the link list.
        Shop.tap(a.getWindow().getDecorView(), "再次购买");
        Shop.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(ConfirmOrderActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1003", store.find("tempOrders", "userId", "1").getJSONArray("goods").getJSONObject(0).getString("searchProductId"));

        MyOrderActivity m = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("stype", 4)).setup().get();
        Shop.await(() -> rows(tab(m, 4), R.id.rv_fg_myorder_list, R.id.tv_order_name).contains(no));
        Shop.tap(row(tab(m, 4), R.id.rv_fg_myorder_list, no), "再次购买");
        Shop.await(() -> shadowOf(m).peekNextStartedActivity() != null);
        Intent cart = shadowOf(m).getNextStartedActivity();
        assertEquals(ShoppingCartActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals(java.util.List.of("1003"), cart.getStringArrayListExtra(com.alvatix.mamiaomiao.configure.Constant.SEARCH_PRODUCT_ID_LIST));
        assertTrue(store.find("cart", "key", "1/1003") != null);
    }

    @Test
    public void trackAShipment() {
        String no = order("1009");
        Shop.setOrderPaid(no);
        Shop.ship(no, "SF1003");
        OrderDetailActivity d = detail(no);
        // Waits for the 查看物流 button to exist before tapping it.
        Shop.await(() -> Shop.find(d.getWindow().getDecorView(), "查看物流", false) != null);
        Shop.tap(d.getWindow().getDecorView(), "查看物流");
        CheckLogisticsActivity a = Robolectric.buildActivity(CheckLogisticsActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        Shop.await(() -> "运输中".equals(text(a, R.id.tv_logistics_status)));
        // One waybill, SF1003, with one trace row.
        assertEquals("顺丰快递  运单号：SF1003", text(a, R.id.tv_logistics_express));
        assertEquals(1, ((android.view.ViewGroup) a.findViewById(R.id.ll_logistics_traces)).getChildCount());

        // an order sent in three parcels opens the logistics of the first two from the list
        String three = order("1009");
        Shop.setOrderPaid(three);
        Shop.ship(three, "SF1004");
        // nuList gets two more numbers after SF1004, giving the order three.
        store.find("orders", "orderNo", three).getJSONArray("nuList").fluentAdd("SF1005").fluentAdd("SF1006");

        // a split order: each package shows its own courier and route
        MyOrderActivity m = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("stype", 3)).setup().get();
        Shop.await(() -> rows(tab(m, 3), R.id.rv_fg_myorder_list, R.id.tv_order_name).contains(three));
        Shop.tap(row(tab(m, 3), R.id.rv_fg_myorder_list, three), "查看物流");
        // From the list, the intent for the three-number order carries the second one, SF1005, as
        // link_order_2.
        assertEquals("SF1005", shadowOf(m).getNextStartedActivity().getStringExtra("link_order_2"));
        // MM2503050002 is an order the store already holds, shipped in packages with different
        // couriers; package 1 shows three traces and 包裹2 shows four.
        Shop.await(() -> rows(tab(m, 3), R.id.rv_fg_myorder_list, R.id.tv_order_name).contains("MM2503050002"));
        Shop.tap(row(tab(m, 3), R.id.rv_fg_myorder_list, "MM2503050002"), "查看物流");
        CheckLogisticsActivity split = Robolectric.buildActivity(CheckLogisticsActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
        Shop.await(() -> "顺丰快递  运单号：SF2503050021".equals(text(split, R.id.tv_logistics_express)));
        assertEquals(3, ((android.view.ViewGroup) split.findViewById(R.id.ll_logistics_traces)).getChildCount());
        Shop.tap(split.getWindow().getDecorView(), "包裹2");
        Shop.await(() -> "中通快递  运单号：ZT2503050022".equals(text(split, R.id.tv_logistics_express)));
        assertEquals(4, ((android.view.ViewGroup) split.findViewById(R.id.ll_logistics_traces)).getChildCount());
    }

    @Test
    public void pendingTabLoadsTheNextPageAtTheBottom() {
        while (store.where("orders", o -> "1".equals(o.getString("userId")) && o.getIntValue("status") == 0 && !o.getBooleanValue("deleted")).size() < 12) order("1009");
        int all = store.where("orders", o -> "1".equals(o.getString("userId")) && o.getIntValue("status") == 0 && !o.getBooleanValue("deleted")).size();
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("stype", 1)).setup().get();
        RecyclerView rv = tab(a, 1).findViewById(R.id.rv_fg_myorder_list);
        Shop.await(() -> rv.getAdapter().getItemCount() == 10);
        // Scrolling far past the end and idling 5 s of simulated time loads the second page: with
        // all at 12 the count becomes 12, and with 25 it stops at 20, since only one more page is
        // loaded.
        rv.smoothScrollBy(0, 100000);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        Shop.await(() -> rv.getAdapter().getItemCount() == Math.min(all, 20));
    }

    @Test
    public void signedOutOrderListSaysSo() {
        // An empty saved token counts as signed out, so opening the order list must show the
        // sign-in prompt.
        MySharedPreference.save("token", "", RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("stype", 0)).setup();
        Shop.await(() -> "请先登录".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }
}
