/*
 * Exercises the customer side of device repair orders: the order list tabs, placing an order with
 * pickup, and the detail screen's actions. It also covers choosing which devices to pay for, the
 * payment screens and order search. Orders are inserted straight into the store's repairOrders
 * collection through order, and priced turns one into a two-device order. Screens are then built
 * with the order number and waited on until they show it. Static helpers pick wheel rows in the
 * latest popup, find tabs by their FRAGMENT_TYPE argument and read text views; RepairShopTest.row
 * is borrowed from another test class.
 */
package com.alvatix.mamiaomiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aigestudio.wheelpicker.WheelPicker;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.Shop;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.Store;

/** Phone maintenance, customer side: order list, ordering, pickup, detail, operations, payment, search. */
@RunWith(RobolectricTestRunner.class)
public class RepairOrderTest {
    private Store store;

    @Before
    public void setUp() {
        store = Shop.store();
        // The buyer record is given a password before signing in.
        store.userByPhone(Shop.BUYER).put("password", "123456");
        Shop.signIn(Shop.BUYER);
    }

    /** An accessory-repair order of the buyer, as create-order leaves it. */
    static JSONObject order(Store store, int status) {
        // Each order has one item at price 180 and amount 1, marked for repair, so its total is
        // 180. The create time ends with characters taken from a fresh store id.
        JSONObject o = store.add("repairOrders", new JSONObject().fluentPut("orderNo", "RP" + store.nextId()).fluentPut("userId", "1")
                .fluentPut("orderType", 0).fluentPut("status", status).fluentPut("frontMoney", 0).fluentPut("freight", 0).fluentPut("totalPrice", 180)
                .fluentPut("remark", "").fluentPut("hopeTakeTime", "2026-12-20 09:00-12:00").fluentPut("consignee", "王医生").fluentPut("phone", Shop.BUYER)
                .fluentPut("address", "广东省深圳市南山区1号").fluentPut("createTime", "2026-12-18 10:00:" + store.nextId().substring(2))
                .fluentPut("items", new JSONArray().fluentAdd(new JSONObject().fluentPut("amount", 1).fluentPut("price", 180).fluentPut("isRepair", true)
                        .fluentPut("notRepair", false).fluentPut("problem", "轴承磨损").fluentPut("problemIds", new JSONArray()).fluentPut("serviceName", "更换轴承")
                        .fluentPut("serviceBrand", "松风").fluentPut("serviceModel", "高速涡轮手机").fluentPut("productName", "松风 高速涡轮手机 更换轴承").fluentPut("type", 0))));
        return o;
    }

    static Fragment tab(androidx.fragment.app.FragmentActivity a, int type) {
        // Finds a tab by the type its fragment was created with, not by its position; a missing
        // tab fails the test with that type in the message.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f.getArguments().getInt("FRAGMENT_TYPE") == type) return f;
        throw new AssertionError("no tab " + type);
    }

    static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.rv_order_list);
    }

    @Test
    public void myOrdersListEachTabByState() {
        // One order waits for payment (status 2) and one is under repair (status 3).
        String toPay = order(store, 2).getString("orderNo"), repairing = order(store, 3).getString("orderNo");
        PhoneMaintain_MyOrderActivity a = Robolectric.buildActivity(PhoneMaintain_MyOrderActivity.class,
                new Intent().putExtra("WHOSE_ORDER", "SELLES_ORDER")).setup().get();
        Fragment all = tab(a, 0);
        // The all tab shows at least both new orders; seeded orders may add more.
        Shop.await(() -> list(all).getAdapter().getItemCount() >= 2);
        a.viewPager.setCurrentItem(1);
        Fragment pay = tab(a, 1);
        // After switching to the pay tab, every row it has laid out must read 待付款.
        Shop.await(() -> list(pay).getAdapter().getItemCount() > 0 && list(pay).getChildCount() > 0);
        RecyclerView rv = list(pay);
        for (int i = 0; i < rv.getChildCount(); i++) {
            assertEquals("待付款", ((TextView) rv.getChildAt(i).findViewById(R.id.tv_my_order_state)).getText().toString());
        }
        // The floating button starts choosing the repair type for a new order.
        Shop.click(a.findViewById(R.id.fab1));
        assertEquals(FixSelectTypeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps what a user sees on the screen: the control under the shown label. */
    static void tap(Activity a, String label) {
        Shop.tap(a.getWindow().getDecorView(), label);
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static int rows(int wheel) {
        // Counts a wheel's rows in the latest popup through the ListView inside the WheelPicker.
        return ((ListView) ((WheelPicker) popup().getContentView().findViewById(wheel)).getChildAt(0)).getCount();
    }

    /** Taps row i of a wheel in the latest popup (i < 0 counts from the end), then its 确定. */
    static void pick(int wheel, int i) {
        View v = popup().getContentView();
        ListView l = (ListView) ((WheelPicker) v.findViewById(wheel)).getChildAt(0);
        // For example, on a wheel of 3 rows, i = -1 gives at = 2, the last row.
        int at = i < 0 ? l.getCount() + i : i;
        l.performItemClick(null, at, at);
        Shop.tap(v, "确定");
    }

    @Test
    public void myOrdersLoadTheNextPageAtTheBottom() {
        // With no finished orders seeded, the 21 added here make a first page of 20, and the next
        // page adds the 21st.
        for (int i = 0; i < 21; i++) order(store, 6);
        // done counts every finished, uncancelled, undeleted order of user "1", seeded ones
        // included; that is what the list should hold after the second load.
        int done = store.where("repairOrders", o -> "1".equals(o.getString("userId")) && o.getIntValue("status") == 6
                && !o.getBooleanValue("cancelled") && !o.getBooleanValue("deleted")).size();
        // POSITION 4 opens the list on the finished tab.
        PhoneMaintain_MyOrderActivity a = Robolectric.buildActivity(PhoneMaintain_MyOrderActivity.class,
                new Intent().putExtra("WHOSE_ORDER", "SELLES_ORDER").putExtra("POSITION", 4)).setup().get();
        RecyclerView rv = list(tab(a, 4));
        Shop.await(() -> rv.getAdapter().getItemCount() == 20);
        // Scrolling to the last row of the first page and idling the main looper for three seconds
        // lets the list reach the bottom and request the next page.
        rv.smoothScrollToPosition(19);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        Shop.await(() -> rv.getAdapter().getItemCount() == done);
    }

    @Test
    public void orderAccessoryRepairWithPickupShowsTheConfirmation() {
        PhoneMaintain_DetailActivity a = Robolectric.buildActivity(PhoneMaintain_DetailActivity.class).setup().get();
        // The form is ready once the pickup option reads 上门取件（免邮费）.
        Shop.await(() -> "上门取件（免邮费）".equals(((TextView) a.findViewById(R.id.tv_pick_text)).getText().toString()));
        RecyclerView rv = a.findViewById(R.id.rv_device);
        View row = rv.getChildAt(0);
        // A brand can't be chosen before a name, because the brand wheel depends on the name.
        Shop.tap(row, "设备品牌");
        assertEquals("请选择设备名称", ShadowToast.getTextOfLatestToast());
        Shop.tap(row, "设备名称");
        // Name row 0, brand row 1 and model row 0 make up the product named in the order later;
        // each wheel choice is confirmed with 确定.
        pick(R.id.wp_popup_three_level_linkage_city, 0);
        Shop.tap(row, "设备品牌");
        pick(R.id.wp_popup_three_level_linkage_city, 1);
        Shop.tap(row, "设备型号");
        pick(R.id.wp_popup_three_level_linkage_city, 0);
        // Two taps on + give this device an amount of 2.
        Shop.tap(row, "+");
        Shop.tap(row, "+");
        tap(a, "添加设备");
        // Shop.settle lets the list lay out the added row before it is read.
        Shop.settle();
        View row2 = rv.getChildAt(1);
        Shop.tap(row2, "设备名称");
        pick(R.id.wp_popup_three_level_linkage_city, 0);
        Shop.tap(row2, "设备品牌");
        pick(R.id.wp_popup_three_level_linkage_city, 0);
        Shop.tap(row2, "设备型号");
        pick(R.id.wp_popup_three_level_linkage_city, 0);
        Shop.click(row2.findViewById(R.id.tv_sum));
        ((EditText) popup().getContentView().findViewById(R.id.et_sum)).setText("99999999999");
        Shop.tap(popup().getContentView(), "确定");
        assertEquals("0", ((TextView) row2.findViewById(R.id.tv_sum)).getText().toString());
        Shop.tap(row2, "+");
        tap(a, "提交订单");
        // Submitting without a pickup time is refused.
        assertEquals("请选择取件时间", ShadowToast.getTextOfLatestToast());

        tap(a, "上门取件（免邮费）");
        Intent toPickup = shadowOf(a).getNextStartedActivity();
        PhoneMaintain_PickupActivity p = Robolectric.buildActivity(PhoneMaintain_PickupActivity.class, toPickup).setup().get();
        // The pickup screen shows the repair center's receiver and address.
        assertEquals("张师傅", text(p, R.id.tv_name_to));
        assertEquals("北京市朝阳区建国路8号维修中心", text(p, R.id.tv_address_to));
        tap(p, "完成");
        assertEquals("取件时间不能为空", ShadowToast.getTextOfLatestToast());
        tap(p, "取件时间");
        int hour = java.time.LocalTime.now().getHour();
        // The time wheels depend on the current hour. Before 15:00 the first wheel has two rows,
        // otherwise one; from 10:00 to before 15:00 the second has one row, otherwise two. At
        // 11:00, for example, they have 2 and 1.
        assertEquals(hour < 15 ? 2 : 1, rows(R.id.wp_popup_two_level_linkage_height));
        assertEquals(hour >= 10 && hour < 15 ? 1 : 2, rows(R.id.wp_popup_two_level_linkage_low));
        // The last row of the first wheel is chosen, and the second wheel is left as it is.
        pick(R.id.wp_popup_two_level_linkage_height, -1);
        tap(p, "完成");
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
        // The pickup result is handed back to the order form as if the pickup screen had returned.
        shadowOf(a).receiveResult(toPickup, Activity.RESULT_OK, shadowOf(p).getResultIntent());

        tap(a, "提交订单");
        Shop.await(a::isFinishing);
        Intent info = shadowOf(a).getNextStartedActivity();
        // The created order is found by the ORDER_ID the info screen is started with.
        JSONObject o = store.find("repairOrders", "orderNo", info.getStringExtra("ORDER_ID"));
        JSONObject item = o.getJSONArray("items").getJSONObject(0);
        assertEquals("西诺德 T2 高速手机 更换轴承", item.getString("productName"));
        assertEquals(2, item.getIntValue("amount"));
        // The order has two devices, the first with amount 2, and its pickup time ends with the
        // 9-to-12 slot.
        assertEquals(2, o.getJSONArray("items").size());
        assertTrue(o.getString("hopeTakeTime").endsWith("9:00-12:00"));
        PhoneMaintain_OrderInfoActivity i = Robolectric.buildActivity(PhoneMaintain_OrderInfoActivity.class, info).setup().get();
        Shop.await(() -> ((RecyclerView) i.findViewById(R.id.rv_center_enjoy)).getAdapter().getItemCount() > 0);
        tap(i, "查看订单");
        // 查看订单 passes the order number as orderId.
        assertEquals(o.getString("orderNo"), shadowOf(i).getNextStartedActivity().getStringExtra("orderId"));
    }

    @Test
    public void changingTheDeviceNameAsksForItsBrandAgain() {
        PhoneMaintain_DetailActivity a = Robolectric.buildActivity(PhoneMaintain_DetailActivity.class).setup().get();
        Shop.await(() -> "上门取件（免邮费）".equals(((TextView) a.findViewById(R.id.tv_pick_text)).getText().toString()));
        View row = ((RecyclerView) a.findViewById(R.id.rv_device)).getChildAt(0);
        Shop.tap(row, "设备名称");
        pick(R.id.wp_popup_three_level_linkage_city, 0);
        Shop.tap(row, "设备品牌");
        pick(R.id.wp_popup_three_level_linkage_city, 1);
        Shop.tap(row, "设备型号");
        pick(R.id.wp_popup_three_level_linkage_city, 0);
        Shop.tap(row, "+");
        // Picking another name after brand and model were chosen clears the brand, so submitting
        // reports the first device's brand as missing.
        Shop.tap(row, "设备名称");
        pick(R.id.wp_popup_three_level_linkage_city, 1);
        tap(a, "提交订单");
        assertEquals("第1个设备品牌不能为空", ShadowToast.getTextOfLatestToast());
    }

    static PhoneMaintain_OrderDetailActivity detail(String orderNo) {
        PhoneMaintain_OrderDetailActivity d = Robolectric.buildActivity(PhoneMaintain_OrderDetailActivity.class,
                new Intent().putExtra("orderId", orderNo)).setup().get();
        // The detail has loaded once the order-number text ends with the requested number.
        Shop.await(() -> ((TextView) d.findViewById(R.id.tv_orderdetail_orderNum)).getText().toString().endsWith(orderNo));
        return d;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void orderDetailShowsTheOrder() {
        JSONObject o = order(store, 2);
        PhoneMaintain_OrderDetailActivity d = detail(o.getString("orderNo"));
        assertEquals("待付款", text(d, R.id.tv_order_type));
        // Amounts show a yuan sign and two decimals; an unpaid order hides the pay-type row and
        // shows the pay button.
        assertEquals("¥180.00", text(d, R.id.tv_orderdetail_totalFee));
        assertEquals("预约时间：2026-12-20 09:00-12:00", text(d, R.id.tv_orderdetail_order_buyer));
        assertEquals(View.GONE, d.findViewById(R.id.rl_pay_type).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_item_fg_myorder_buy).getVisibility());
        tap(d, "去付款");
        assertEquals(o.getString("orderNo"), shadowOf(d).getNextStartedActivity().getStringExtra("ORDER_ID"));
    }

    static void confirm(Activity a, String button) {
        tap(a, button);
        // Confirms through the two-button popup that the tapped action opens.
        Shop.click(popup().getContentView().findViewById(R.id.tv_popup_genral_two_sure));
    }

    @Test
    public void cancelDeleteAndConfirmReceipt() {
        // A new order (status 0) can be cancelled and then deleted; a returned order (status 4)
        // can be confirmed as received.
        JSONObject o = order(store, 0), back = order(store, 4);
        PhoneMaintain_OrderDetailActivity d = detail(o.getString("orderNo"));
        confirm(d, "取消订单");
        Shop.await(() -> "已取消".equals(text(d, R.id.tv_order_type)));
        confirm(d, "删除订单");
        Shop.await(d::isFinishing);
        // Deleting marks the record deleted instead of removing it, and closes the detail.
        assertTrue(o.getBooleanValue("deleted"));
        PhoneMaintain_OrderDetailActivity g = detail(back.getString("orderNo"));
        confirm(g, "确认收货");
        Shop.await(() -> "已完成".equals(text(g, R.id.tv_order_type)));
        // Confirming receipt moves the order to status 6.
        assertEquals(6, back.getIntValue("status"));
    }

    /** A priced order of two devices waiting for payment (180 + 60). */
    static JSONObject priced(Store store) {
        JSONObject o = order(store, 2);
        JSONArray items = o.getJSONArray("items");
        // The second device is a clone of the first at price 60, so the total is 180 + 60 = 240.
        items.add(items.getJSONObject(0).clone().fluentPut("price", 60).fluentPut("productName", "松风 低速弯机 更换轴承"));
        return o.fluentPut("totalPrice", 240);
    }

    static PhoneMaintain_Pay_Activity payScreen(String orderNo) {
        PhoneMaintain_Pay_Activity p = Robolectric.buildActivity(PhoneMaintain_Pay_Activity.class,
                new Intent().putExtra("ORDER_ID", orderNo)).setup().get();
        // Waits for the total of a priced order, so it suits only orders made by priced.
        Shop.await(() -> "¥240.00".equals(text(p, R.id.tv_price)));
        return p;
    }

    static void repairRow(PhoneMaintain_Pay_Activity p, int row, boolean on) {
        ((SwitchButton) RepairShopTest.row(p.findViewById(R.id.rv_phone_maintain_pay), row).findViewById(R.id.sb_phone_switch)).setChecked(on);
    }

    @Test
    public void chooseDevicesToRepairAndCreateThePayment() {
        JSONObject o = priced(store);
        PhoneMaintain_Pay_Activity p = payScreen(o.getString("orderNo"));
        // Turning off the second device leaves 240 - 60 = 180 and a count of one device in the pay
        // button.
        repairRow(p, 1, false);
        assertEquals("¥180.00", text(p, R.id.tv_price));
        assertEquals("确认支付（1）", text(p, R.id.tv_pay));
        tap(p, "确认支付（1）");
        Shop.await(p::isFinishing);
        Intent pay = shadowOf(p).getNextStartedActivity();
        assertEquals(PhoneMaintain_PaymentActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen gets the remaining price and an empty remark.
        assertEquals(180, pay.getDoubleExtra("PRICE", 0), 0.001);
        assertEquals("", pay.getStringExtra("REMARK"));
        // The switch choices are saved on the order items: the first stays marked for repair and
        // the second does not.
        assertTrue(o.getJSONArray("items").getJSONObject(0).getBooleanValue("isRepair"));
        assertTrue(!o.getJSONArray("items").getJSONObject(1).getBooleanValue("isRepair"));

        // An order of type 4 with a 100 deposit shows the deposit as its total and is paid through
        // FixPaymentActivity.
        JSONObject deposit = order(store, 2).fluentPut("orderType", 4).fluentPut("frontMoney", 100);
        PhoneMaintain_OrderDetailActivity d = detail(deposit.getString("orderNo"));
        assertEquals("¥100.00", text(d, R.id.tv_orderdetail_totalFee));
        tap(d, "去付款");
        assertEquals(FixPaymentActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDeviceWithoutProblemsListsNone() {
        JSONObject o = priced(store);
        o.getJSONArray("items").getJSONObject(1).put("problem", "");
        PhoneMaintain_Pay_Activity p = payScreen(o.getString("orderNo"));
        RecyclerView rv = p.findViewById(R.id.rv_phone_maintain_pay);
        // The first item's problem text gives one problem row; the empty problem string gives
        // none.
        assertEquals(1, ((RecyclerView) RepairShopTest.row(rv, 0).findViewById(R.id.lv_phone_show_problem)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) RepairShopTest.row(rv, 1).findViewById(R.id.lv_phone_show_problem)).getAdapter().getItemCount());
    }

    @Test
    public void aPaidDepositIsNotAskedForAgain() {
        // This seeded order shows a 合计 total of 260, and its pay button opens the device payment
        // screen rather than the deposit one.
        PhoneMaintain_OrderDetailActivity d = detail("RP2503020010");
        assertEquals("合计：", text(d, R.id.tv_orderdetail_totalFeeLocation));
        assertEquals("¥260.00", text(d, R.id.tv_orderdetail_totalFee));
        Shop.click(d.findViewById(R.id.tv_item_fg_myorder_buy));
        assertEquals(PhoneMaintain_Pay_Activity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void toothOrderIsPaidThroughItsPayOrder() {
        // orderType 1 and a create time later than the other orders put this order first on the
        // pay tab.
        JSONObject tooth = order(store, 2).fluentPut("orderType", 1).fluentPut("createTime", "2099-01-01 00:00:00");
        PhoneMaintain_MyOrderActivity a = Robolectric.buildActivity(PhoneMaintain_MyOrderActivity.class,
                new Intent().putExtra("WHOSE_ORDER", "SELLES_ORDER").putExtra("POSITION", 1)).setup().get();
        Fragment f = tab(a, 1);
        Shop.await(() -> list(f).getChildCount() > 0);
        View row = list(f).getChildAt(0);
        assertEquals(tooth.getString("orderNo"), ((TextView) row.findViewById(R.id.tv_order_name)).getText().toString());
        Shop.tap(row, "去付款");
        // The pay screen starts after a wait, so the test waits for the intent before reading it.
        Shop.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(180, pay.getDoubleExtra("PRICE", 0), 0.001);
        // The list path passes STATUS true, while the payment screens built directly in this class
        // are given false.
        assertTrue(pay.getBooleanExtra("STATUS", false));
    }

    @Test
    public void payByWechatOrAlipayEndsUnpaidAndNothingToPayGoesToTheResult() {
        JSONObject o = priced(store);
        String no = o.getString("orderNo");
        PhoneMaintain_PaymentActivity pay = Robolectric.buildActivity(PhoneMaintain_PaymentActivity.class, new Intent().putExtra("ORDER_ID", no)
                .putExtra("PRICE", 240.0).putExtra("REMARK", "").putExtra("STATUS", false)).setup().get();
        // Balance is chosen, then WeChat; the WeChat attempt is recorded in payRequests.
        tap(pay, "余额支付");
        tap(pay, "微信支付");
        Shop.await(() -> !store.where("payRequests", "orderNo", no).isEmpty());
        // Idling a second and settling lets the WeChat attempt end before Alipay is tried.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Shop.settle();
        tap(pay, "支付宝支付");
        Shop.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Neither attempt pays: the order stays at status 2 and no result screen starts.
        assertEquals(2, o.getIntValue("status"));
        assertEquals(null, shadowOf(pay).getNextStartedActivity());

        PhoneMaintain_Pay_Activity p = payScreen(no);
        // With both devices switched off nothing is left to pay, and the button counts 0.
        repairRow(p, 0, false);
        repairRow(p, 1, false);
        assertEquals("¥0.00", text(p, R.id.tv_price));
        tap(p, "确认支付（0）");
        Shop.await(p::isFinishing);
        PhoneMaintain_PaymentActivity free = Robolectric.buildActivity(PhoneMaintain_PaymentActivity.class, shadowOf(p).getNextStartedActivity()).setup().get();
        // With nothing to pay, the payment screen shows its plain 确认 button, which moves the order
        // to status 3 and opens the result screen.
        assertEquals(View.VISIBLE, free.findViewById(R.id.btn_pay).getVisibility());
        tap(free, "确认");
        Shop.await(() -> shadowOf(free).peekNextStartedActivity() != null);
        assertEquals(3, o.getIntValue("status"));

        Phone_Maintain_Pay_Result_Activity r = Robolectric.buildActivity(Phone_Maintain_Pay_Result_Activity.class, shadowOf(free).getNextStartedActivity()).setup().get();
        assertEquals("¥0.00", text(r, R.id.tv_price));
        assertEquals("您的设备正在维修中，请耐心等待！", text(r, R.id.txt));
        // The result screen shows the zero total and the under-repair message, and fills its list
        // after loading.
        Shop.await(() -> ((RecyclerView) r.findViewById(R.id.rv_list)).getAdapter().getItemCount() > 0);
        tap(r, "查看订单");
        assertEquals(no, shadowOf(r).getNextStartedActivity().getStringExtra("orderId"));
    }

    @Test
    public void backKeyOnThePayResultOpensTheOrderListOnce() {
        String no = order(store, 3).getString("orderNo");
        Phone_Maintain_Pay_Result_Activity r = Robolectric.buildActivity(Phone_Maintain_Pay_Result_Activity.class,
                new Intent().putExtra("ORDER_ID", no)).setup().get();
        r.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        r.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        // The key-down and key-up events together start the order list once; a second read returns
        // null.
        assertEquals(PhoneMaintain_MyOrderActivity.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, shadowOf(r).getNextStartedActivity());
    }

    @Test
    public void searchOrdersKeepsTheHistory() {
        String no = order(store, 0).getString("orderNo");
        PhoneMaintain_SearchOrderActivity a = Robolectric.buildActivity(PhoneMaintain_SearchOrderActivity.class).setup().get();
        tap(a, "搜索");
        // An empty search is refused.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.et_search_input)).setText(no);
        tap(a, "搜索");
        Intent found = shadowOf(a).getNextStartedActivity();
        assertEquals(no, found.getStringExtra("content"));
        PhoneMaintain_SearchOrderActivity again = Robolectric.buildActivity(PhoneMaintain_SearchOrderActivity.class).setup().get();
        // A new search screen shows the earlier search as one history tag.
        assertEquals(1, ((android.view.ViewGroup) again.findViewById(R.id.tagflow)).getChildCount());

        PhoneMaintain_SearchOrderResultActivity r = Robolectric.buildActivity(PhoneMaintain_SearchOrderResultActivity.class, found).setup().get();
        RecyclerView rv = r.findViewById(R.id.recycler);
        Shop.await(() -> rv.getChildCount() > 0);
        // The result lists only the matching order; a search that matches nothing shows the empty
        // view instead.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(no, ((TextView) rv.getChildAt(0).findViewById(R.id.tv_order_name)).getText().toString());
        PhoneMaintain_SearchOrderResultActivity none = Robolectric.buildActivity(PhoneMaintain_SearchOrderResultActivity.class,
                new Intent().putExtra("content", "不存在的设备")).setup().get();
        Shop.await(() -> none.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void payingWithoutAQualificationShowsThePayError() {
        Shop.signIn("13800000002");
        // The order is moved to the user signed in here. For this user WeChat leads to the pay
        // error screen, and no pay request is recorded.
        JSONObject o = priced(store).fluentPut("userId", store.userByPhone("13800000002").getString("id"));
        PhoneMaintain_PaymentActivity pay = Robolectric.buildActivity(PhoneMaintain_PaymentActivity.class, new Intent().putExtra("ORDER_ID", o.getString("orderNo"))
                .putExtra("PRICE", 240.0).putExtra("REMARK", "").putExtra("STATUS", false)).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        tap(pay, "微信支付");
        Shop.await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(PayErrorActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertTrue(store.where("payRequests", "orderNo", o.getString("orderNo")).isEmpty());
    }
}
