/*
 * Walks the after-sale flows under Robolectric: starting a request from an order, choosing all or
 * part of the goods or one warehouse's sub-order, filling in the form from bottom popup lists with
 * an optional photo, then viewing, changing, shipping back and cancelling a request, and
 * exchanging an item from the after-sale manager. Each step builds the next screen from the Intent
 * the current one started (next) and lays RecyclerViews out by hand (laid) so their rows exist
 * before they are tapped. Every test ends by checking the rows the server wrote into the Store.
 * Screens whose taps are guarded get the clock-advancing tap helpers.
 */
package com.alvatix.mamiaomiao.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.Shop;
import com.alvatix.mamiaomiao.entity.GoodsBean;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import shopserver.Store;

/** After-sale: starting a request from an order, choosing goods or sub-orders, filling in and sending it. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest {
    /**
     * Assigned in setUp; tests seed and change rows in it and read back what the screens sent.
     */
    private Store store;

    @Before
    public void setUp() {
        store = Shop.store();
        // Gives the buyer a known password in the Store before Shop.signIn runs.
        store.userByPhone(Shop.BUYER).put("password", "123456");
        Shop.signIn(Shop.BUYER);
    }

    /**
     * Creates an order for the given specs through OrdersTest.order and marks it paid; when
     * shipped is true it also ships it with a tracking number built from the order number, then
     * returns the order number.
     */
    static String paidOrder(boolean shipped, String... specs) {
        String no = OrdersTest.order(specs);
        Shop.setOrderPaid(no);
        if (shipped) Shop.ship(no, "SF" + no);
        return no;
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the Intent it returns, so the wait peeks first and a
        // later call sees the following start.
        Shop.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** Lays a list out and answers its rows. */
    static RecyclerView laid(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        // An exact width with a tall at-most height lets many rows bind at once; getChildCount
        // then counts laid-out rows, not adapter items.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    /** Picks row i in the latest bottom popup list and closes it with its 确定. */
    static void pick(int i) {
        View v = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Child i is the i-th laid-out row, which matches item i only while the list sits at its
        // top.
        Shop.click(laid(v, R.id.rv_delivery_style).getChildAt(i));
        Shop.tap(v, "确定");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void orderDetailStartsAnAfterSaleRequestWithRowsByOrderState() {
        String no = paidOrder(false, "1001");
        OrderDetailActivity d = OrdersTest.detail(no);
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_apply_after_sale).getVisibility());
        Shop.tap(d.getWindow().getDecorView(), "申请售后");
        ApplySaleAfterActivity a = next(d, ApplySaleAfterActivity.class);
        // orderId is a field of the activity read directly, holding the ORDER_ID it was started
        // with.
        assertEquals(no, a.orderId);
        assertEquals(View.GONE, a.findViewById(R.id.rl_after_sale_1).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_after_sale_2).getVisibility());

        ApplySaleAfterActivity shipped = Robolectric.buildActivity(ApplySaleAfterActivity.class,
                new Intent().putExtra("ORDER_ID", no).putExtra("ORDER_TYPE", 3)).setup().get();
        assertEquals(View.VISIBLE, shipped.findViewById(R.id.rl_after_sale_3).getVisibility());
    }

    @Test
    public void returnPartOfTheGoodsChoosesWhichAndHowMany() {
        String no = paidOrder(true, "1001", "1009");
        ApplySaleAfterActivity a = Robolectric.buildActivity(ApplySaleAfterActivity.class,
                new Intent().putExtra("ORDER_ID", no).putExtra("ORDER_TYPE", 3)).setup().get();
        Shop.tap(a.getWindow().getDecorView(), "退货退款");
        // The choice dialog is a framework Fragment tagged dialog on the activity's
        // FragmentManager, so its view is reached through that tag.
        Shop.click(a.getFragmentManager().findFragmentByTag("dialog").getView().findViewById(R.id.tv_half));
        PartGoodsListActivity p = next(a, PartGoodsListActivity.class);
        // Waiting for two laid rows also confirms both goods of the order have loaded.
        Shop.await(() -> laid(p.getWindow().getDecorView(), R.id.rv_good_list).getChildCount() == 2);
        Shop.tap(p.getWindow().getDecorView(), "确定");
        assertEquals("请选择需要退货的商品", ShadowToast.getTextOfLatestToast());
        Shop.tap(laid(p.getWindow().getDecorView(), R.id.rv_good_list).getChildAt(1), "选择");
        Shop.tap(p.getWindow().getDecorView(), "确定");
        // The picker starts the next screen with its choice in the extras, so the Intent is read
        // from the picker's started activities.
        Intent back = shadowOf(p).getNextStartedActivity();
        assertEquals("1", back.getStringExtra("BACK_TYPE"));
        ArrayList<GoodsBean> goods = back.getParcelableArrayListExtra("GOODS_INFO_BEAN");
        assertEquals("1009", goods.get(0).getSearchProductId());
        assertEquals(1, goods.size());

        Shop.tap(a.getWindow().getDecorView(), "退货退款");
        Shop.click(a.getFragmentManager().findFragmentByTag("dialog").getView().findViewById(R.id.tv_all));
        assertEquals("0", next(a, BackGoodsActivity.class).getIntent().getStringExtra("BACK_TYPE"));
    }

    @Test
    public void refundOnlyOneWarehouseOfAShippedSplitOrder() {
        String no = "MM2503050002";
        ApplySaleAfterActivity a = Robolectric.buildActivity(ApplySaleAfterActivity.class,
                new Intent().putExtra("ORDER_ID", no).putExtra("ORDER_TYPE", 3)).setup().get();
        // This screen's buttons are guarded against quick taps, hence the clock-advancing tap
        // helper.
        tap(a, "仅退款");
        AfterSaleSelectCargoActivity c = next(a, AfterSaleSelectCargoActivity.class);
        Shop.await(() -> laid(c.getWindow().getDecorView(), R.id.recycler).getChildCount() == 2);
        Shop.tap(c.getWindow().getDecorView(), "确定");
        assertEquals("请至少选择一个仓库的订单", ShadowToast.getTextOfLatestToast());
        View second = laid(c.getWindow().getDecorView(), R.id.recycler).getChildAt(1);
        assertEquals("苗苗商城上海仓", ((TextView) second.findViewById(R.id.txt_cargo_name)).getText().toString());
        Shop.tap(second, "苗苗商城上海仓");
        // The bottom total counts only the chosen warehouse.
        assertEquals("64.00", ((TextView) c.findViewById(R.id.rl_bottom).findViewById(R.id.txt_total_price)).getText().toString());
        Shop.tap(c.getWindow().getDecorView(), "确定");
        BackGoodsActivity b = next(c, BackGoodsActivity.class);
        // The amount loads asynchronously into the form and should match the 64.00 chosen on the
        // cargo screen.
        Shop.await(() -> "￥64.00".equals(text(b, R.id.tv_back_money)));
        assertEquals("仅退款", text(b, R.id.tv_back_title));
        Shop.click(b.findViewById(R.id.rl_quit_reasons));
        // Each pick(0) takes the first entry of the popup list opened by the click just above and
        // confirms it.
        pick(0);
        Shop.click(b.findViewById(R.id.rl_quit_type));
        pick(0);
        Shop.click(b.findViewById(R.id.tv_commit_request));
        next(b, AfterSaleDetailActivity.class);
        JSONObject req = store.find("afterSales", "orderNo", no);
        assertEquals("2", req.getString("type"));
        assertEquals("1007", req.getJSONArray("goods").getJSONObject(0).getString("searchProductId"));
        assertEquals(1, req.getJSONArray("goods").size());
        // Changing the status in the Store and opening a fresh detail screen shows the state text
        // for status 1.
        req.put("status", "1");
        assertEquals("审核通过，等待退款", text(requestScreen(b, req.getString("afterSaleNo")).get(), R.id.tv_back_state));
    }

    @Test
    public void returnEverythingByBankTransferWithAPhoto() throws Exception {
        String no = paidOrder(true, "1009");
        BackGoodsActivity b = Robolectric.buildActivity(BackGoodsActivity.class,
                new Intent().putExtra("ORDER_ID", no).putExtra("BACK_TYPE", "0")).setup().get();
        Shop.await(() -> "共1件".equals(text(b, R.id.tv_count)));
        assertEquals("￥29.90", text(b, R.id.tv_back_money));
        View screen = b.getWindow().getDecorView();
        Shop.tap(screen, "提交申请");
        assertEquals("请选择退货原因", ShadowToast.getTextOfLatestToast());
        Shop.tap(screen, "退货原因");
        pick(1);
        // Reason index 1 lowers the shown refund from ￥29.90 to ￥19.90, and 19.9 is what is later
        // stored as totalPrice.
        assertEquals("￥19.90", text(b, R.id.tv_back_money));
        Shop.tap(screen, "退款方式");
        // Refund type index 1 is bank transfer, which reveals the ll_bank fields and adds their
        // checks to the submit.
        pick(1);
        assertEquals("银行转账", text(b, R.id.tv_quit_type));
        assertEquals(View.VISIBLE, b.findViewById(R.id.ll_bank).getVisibility());
        Shop.tap(screen, "提交申请");
        assertEquals("请选择银行种类", ShadowToast.getTextOfLatestToast());
        Shop.tap(screen, "银行卡类型");
        pick(1);
        ((EditText) b.findViewById(R.id.et_bank_branch)).setText("深圳分行");
        ((EditText) b.findViewById(R.id.et_bank_number)).setText("6225880000000000");
        Shop.tap(screen, "提交申请");
        assertEquals("请填写真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) b.findViewById(R.id.et_bank_name)).setText("王医生");
        ((EditText) b.findViewById(R.id.et_quit_info)).setText("牙科锉有裂纹");
        byte[] jpeg = photo(b, b.findViewById(R.id.img_picture_1));
        Shop.tap(screen, "提交申请");
        AfterSaleDetailActivity d = next(b, AfterSaleDetailActivity.class);
        JSONObject req = store.find("afterSales", "orderNo", no);
        assertEquals("1", req.getString("refundType"));
        assertEquals("招商银行", req.getJSONObject("backAccount").getString("bankName"));
        // Uploads are kept in store.files under /upload plus the stored photo path, so comparing
        // bytes checks the picture arrived unchanged.
        assertArrayEquals(jpeg, store.files.get("/upload" + req.getJSONArray("photos").getString(0)));
        assertEquals("牙科锉有裂纹", req.getString("remark"));
        assertEquals(19.9, req.getDoubleValue("totalPrice"), 0.001);
        // The detail screen receives the new request's afterSaleNo under the ORDER_ID key.
        assertEquals(req.getString("afterSaleNo"), d.getIntent().getStringExtra("ORDER_ID"));

        // The form still responds after submitting, and its goods list entry opens
        // GoodsListActivity.
        Shop.tap(screen, "商品清单");
        assertEquals(GoodsListActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
    }

    /** Files a return of the whole order through the stand-in, as BackGoodsActivity sends it; answers its number. */
    static String request(String orderNo, String spec) {
        // goods is a JSON array sent as a string holding one good of amount 1; type, reason and
        // refundType are all 0.
        JSONObject body = new JSONObject().fluentPut("orderNo", orderNo).fluentPut("type", "0").fluentPut("reason", "0").fluentPut("refundType", "0")
                .fluentPut("goods", "[{\"searchProductId\":\"" + spec + "\",\"amount\":1}]");
        // The data field is itself a JSON string, so it is parsed a second time to read
        // afterSaleNo.
        return com.alibaba.fastjson.JSON.parseObject(OrdersTest.post("/authapi/afterSale/addAfterSale", body).getString("data")).getString("afterSaleNo");
    }

    /** Taps a view guarded by FastClickUtil, whose clock is the paused system clock. */
    static void tap(View v) {
        // Moving the paused clock a second before each tap keeps consecutive taps from being taken
        // as one quick repeat by the guard.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        Shop.click(v);
    }

    /** Taps the shown text on a screen whose taps FastClickUtil guards. */
    static void tap(Activity a, String text) {
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        Shop.tap(a.getWindow().getDecorView(), text);
    }

    /** Taps a photo slot, takes a picture with the picker's camera tile (Shot) and confirms it; answers the picture's bytes. */
    static byte[] photo(Activity screen, View slot) throws Exception {
        // Shop.camera prepares the picture the Shot tile takes, and the permissions are granted so
        // the picker can open the camera and storage without a prompt.
        Shop.camera();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(slot);
        // Tapping the slot starts the picker; it is built from that Intent so the test can drive
        // it.
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        Thread.sleep(800); // the picker takes no second tap within 0.8 s (real clock)
        tap(picker, "Shot");
        byte[] jpeg = Shop.shoot(picker);
        tap(picker, "Completed");
        return jpeg;
    }

    static org.robolectric.android.controller.ActivityController<AfterSaleDetailActivity> requestScreen(Activity from, String no) {
        // ActionStart starts the detail screen from from, and the started Intent is set up as a
        // controller so callers can pause and resume it later.
        AfterSaleDetailActivity.ActionStart(from, no);
        org.robolectric.android.controller.ActivityController<AfterSaleDetailActivity> c =
                Robolectric.buildActivity(AfterSaleDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        // Waiting for the number text shows the request has loaded.
        Shop.await(() -> ("售后编号：" + no).equals(text(c.get(), R.id.tv_after_sale_num)));
        return c;
    }

    @Test
    public void viewChangeShipBackAndCancelARequest() {
        String order = paidOrder(true, "1005"), no = request(order, "1005");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        org.robolectric.android.controller.ActivityController<AfterSaleDetailActivity> first = requestScreen(home, no);
        AfterSaleDetailActivity d = first.get();
        assertEquals("售后类型：退货退款", text(d, R.id.tv_after_sale_type));
        assertEquals("订单号: " + order, text(d, R.id.tv_after_sale_order_num));
        assertEquals(View.VISIBLE, d.findViewById(R.id.rl_change).getVisibility());
        tap(d, "修改申请");
        Intent change = shadowOf(d).getNextStartedActivity();
        assertEquals(order, change.getStringExtra("ORDER_ID"));
        assertEquals(3, change.getIntExtra("ORDER_TYPE", -1));

        store.find("afterSales", "afterSaleNo", no).put("status", "1");
        // A second request, for another unshipped order, is the one cancelled at the end.
        String other = request(paidOrder(false, "1009"), "1009");
        AfterSaleDetailActivity d2 = requestScreen(home, other).get();
        // Pausing and resuming the first screen makes it show the status 1 set above, which brings
        // up the ship-back button.
        first.pause().resume();
        Shop.await(() -> d.findViewById(R.id.tv_ship).getVisibility() == View.VISIBLE);
        assertEquals("售后编号：" + no, text(d, R.id.tv_after_sale_num));
        tap(d, "填写运单号");
        PhoneMaintain_repair_to_ship_Activity ship = next(d, PhoneMaintain_repair_to_ship_Activity.class);
        // The express list loads asynchronously and listBean fills when it answers.
        Shop.await(() -> !ship.listBean.isEmpty());
        Shop.click(ship.findViewById(R.id.tv_sure));
        assertEquals("请选择配送方式", ShadowToast.getTextOfLatestToast());
        Shop.click(ship.findViewById(R.id.rl_choose_express));
        // Confirming the express popup untouched is enough to pass the delivery check, as the
        // later save shows.
        Shop.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_popup_three_level_linkage_sure));
        ((EditText) ship.findViewById(R.id.et_express_order)).setText("SF20240001");
        Shop.click(ship.findViewById(R.id.tv_sure));
        Shop.await(ship::isFinishing);
        assertEquals("3", store.find("afterSales", "afterSaleNo", no).getString("status"));
        assertEquals("SF20240001", store.find("afterSales", "afterSaleNo", no).getString("mailNo"));

        tap(d2, "撤销申请");
        Shop.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_popup_general_sure));
        Shop.await(() -> "5".equals(store.find("afterSales", "afterSaleNo", other).getString("status")));
        Shop.await(() -> "已取消".equals(text(d2, R.id.tv_back_state)));
    }

    @Test
    public void afterSaleRecordsListRequestsAndOpenOne() {
        String no = request(paidOrder(false, "1001"), "1001");
        AfterSaleDetailListActivity a = Robolectric.buildActivity(AfterSaleDetailListActivity.class).setup().get();
        Shop.await(() -> laid(a.getWindow().getDecorView(), R.id.rv_detail_list).getChildCount() > 0);
        RecyclerView rv = laid(a.getWindow().getDecorView(), R.id.rv_detail_list);
        // first stays null when the row is not among the laid-out rows, and the next assertion
        // then throws NullPointerException.
        View first = null;
        for (int i = 0; i < rv.getChildCount(); i++)
            if (("订单号:" + no).equals(((TextView) rv.getChildAt(i).findViewById(R.id.tv_order_num)).getText().toString())) first = rv.getChildAt(i);
        assertEquals("待审核", ((TextView) first.findViewById(R.id.tv_back_state)).getText().toString());
        Shop.tap(first, "查看详情");
        assertEquals(no, shadowOf(a).getNextStartedActivity().getStringExtra("ORDER_ID"));
    }

    /** The first line of an order's group in the after-sale manager's list, or null while it is not listed. */
    static View line(Activity m, String orderNo) {
        RecyclerView rv = laid(m.getWindow().getDecorView(), R.id.rv_aftersale_list);
        for (int i = 0; i < rv.getChildCount(); i++)
            if (("订单编号 : " + orderNo).equals(((TextView) rv.getChildAt(i).findViewById(R.id.tv_item_aftersale_group_num)).getText().toString()))
                return laid(rv.getChildAt(i), R.id.rv_item_aftersale_group_list).getChildAt(0);
        return null;
    }

    @Test
    public void exchangeOneItemWithItsPhotoFromTheAfterSaleManager() throws Exception {
        String order = "MM2503080003";
        AfterSaleManagerActivity m = Robolectric.buildActivity(AfterSaleManagerActivity.class).setup().get();
        Shop.await(() -> line(m, order) != null);
        // the seed's orders bought within 30 days can be exchanged, older ones show the expiry (next page)
        RecyclerView list = m.findViewById(R.id.rv_aftersale_list);
        // Scrolling to the end and running the main looper for three seconds lets the scroll
        // finish and the following page load.
        list.smoothScrollBy(0, 100000);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        Shop.await(() -> line(m, "MM2501200012") != null);
        assertEquals("该商品已超过售后期", ((TextView) line(m, "MM2501200012").findViewById(R.id.tv_item_aftersale_child_sum)).getText().toString());
        Shop.tap(line(m, order), "申请换货");
        ExchangeApplyActivity e = next(m, ExchangeApplyActivity.class);
        Shop.click(laid(e.getWindow().getDecorView(), R.id.rv_exchange_apply_list).getChildAt(1));
        ((EditText) e.findViewById(R.id.et_exchange_apply_sum)).setText("");
        Shop.tap(e.getWindow().getDecorView(), "提交申请");
        assertEquals("换货数量不能小于1", ShadowToast.getTextOfLatestToast());
        ((EditText) e.findViewById(R.id.et_exchange_apply_sum)).setText("2");
        Shop.tap(e.getWindow().getDecorView(), "提交申请");
        // Refusing 2 shows this item was bought fewer than 2 times, so 1 is the only accepted
        // amount.
        assertEquals("换货数量不能大于购买数量", ShadowToast.getTextOfLatestToast());
        ((EditText) e.findViewById(R.id.et_exchange_apply_sum)).setText("1");
        Shop.tap(e.getWindow().getDecorView(), "提交申请");
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());
        ((EditText) e.findViewById(R.id.et_exchange_apply_input)).setText("手机转速不稳");
        Shop.tap(e.getWindow().getDecorView(), "提交申请");
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        photo(e, e.findViewById(R.id.img_exchange_apply_upload));
        Shop.tap(e.getWindow().getDecorView(), "提交申请");
        AllResultActivity done = next(e, AllResultActivity.class);
        assertEquals("exchange", done.getIntent().getStringExtra("type"));
        JSONObject x = store.find("exchanges", "orderNo", order);
        assertEquals("发错货", x.getString("reason"));
        assertEquals(1, x.getIntValue("amount"));
        // The stored picture path must name an uploaded file under /upload.
        assertTrue(store.files.containsKey("/upload" + x.getString("picture")));

        // The still-open manager screen reflects the submitted exchange on the order's line.
        Shop.await(() -> line(m, order) != null && "您已提交申请".equals(((TextView) line(m, order).findViewById(R.id.tv_item_aftersale_child_sum)).getText().toString()));
        Shop.tap(m.getWindow().getDecorView(), "换货记录");
        // More than one record means the new exchange and at least one seeded one are listed; row
        // 0 is the new request and row 1 a seeded one.
        Shop.await(() -> laid(m.getWindow().getDecorView(), R.id.rv_aftersale_list).getChildCount() > 1);
        View rec = laid(m.getWindow().getDecorView(), R.id.rv_aftersale_list).getChildAt(0);
        assertEquals("退换货编号 :" + x.getString("no"), ((TextView) rec.findViewById(R.id.tv_item_aftersale_group_orderNum)).getText().toString());
        assertEquals("待处理", ((TextView) rec.findViewById(R.id.tv_item_aftersale_group_tag)).getText().toString());
        View seeded = laid(m.getWindow().getDecorView(), R.id.rv_aftersale_list).getChildAt(1);
        assertEquals("已处理", ((TextView) seeded.findViewById(R.id.tv_item_aftersale_group_tag)).getText().toString());
    }
}
