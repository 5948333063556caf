/*
 * Robolectric tests drive the repair shop's screens against the in-memory Store from Shop.store(),
 * signed in as ADMIN before each test. Each test then reads the same order JSONObjects back to
 * check what the screens wrote. The helpers search, workList, detail, ship, photo and row each
 * open a screen or perform a multi-step gesture, then block in Shop.await until the asynchronous
 * load shows the expected state. Tests chain them: workList builds on search, and ship returns
 * with a delivery method already picked. Orders come from RepairOrderTest.order and priced. Tests
 * change fields on them in place before opening a screen, to set up a status.
 */
package com.alvatix.mamiaomiao.activity;

import static com.alvatix.mamiaomiao.activity.RepairOrderTest.list;
import static com.alvatix.mamiaomiao.activity.RepairOrderTest.order;
import static com.alvatix.mamiaomiao.activity.RepairOrderTest.pick;
import static com.alvatix.mamiaomiao.activity.RepairOrderTest.tab;
import static com.alvatix.mamiaomiao.activity.RepairOrderTest.tap;
import static com.alvatix.mamiaomiao.activity.RepairOrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.Shop;
import com.google.zxing.client.android.MNScanManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import shopserver.Store;

/** Phone maintenance, repair shop side: work list, order detail, door visit, diagnosis and pricing, shipping back. */
@RunWith(RobolectricTestRunner.class)
public class RepairShopTest {
    /**
     * Phone number signed in by setUp; the shop screens are opened under this account unless a
     * test switches to Shop.BUYER.
     */
    static final String ADMIN = "13900000003";
    private Store store;

    @Before
    public void setUp() {
        store = Shop.store();
        // Sets the buyer account's password in the store; several tests later switch to
        // Shop.BUYER.
        store.userByPhone(Shop.BUYER).put("password", "123456");
        Shop.signIn(ADMIN);
    }

    /** The shop's work list on one tab, searched for an order number. */
    static Fragment search(int type, String orderNo) {
        // WHOSE_ORDER "REPAIRE_ORDER" opens the shop's work list, and POSITION selects the
        // starting tab; the same type is passed to tab() to fetch that tab's fragment.
        PhoneMaintain_MyOrderActivity a = Robolectric.buildActivity(PhoneMaintain_MyOrderActivity.class,
                new Intent().putExtra("WHOSE_ORDER", "REPAIRE_ORDER").putExtra("POSITION", type)).setup().get();
        Fragment f = tab(a, type);
        // Waits for the tab's first load to show the list before typing, so the search runs after
        // that load rather than racing it.
        Shop.await(() -> list(f).getVisibility() == View.VISIBLE);
        ((TextView) f.getView().findViewById(R.id.et_search_input)).setText(orderNo);
        // Returns right after the tap without waiting for results; callers await the outcome they
        // expect.
        Shop.tap(f.getView(), "搜索");
        return f;
    }

    /** The shop's work list on one tab, narrowed by its search field to the one order given. */
    static RecyclerView workList(int type, String orderNo) {
        Fragment f = search(type, orderNo);
        // Checking both the adapter count and the laid-out child count makes sure row 0 is bound
        // before the order id is read from it and before callers use getChildAt(0).
        Shop.await(() -> list(f).getAdapter().getItemCount() == 1 && list(f).getChildCount() == 1
                && orderNo.equals(((TextView) list(f).getChildAt(0).findViewById(R.id.tv_order_id)).getText().toString()));
        return list(f);
    }

    @Test
    public void workListShowsEachTabWithItsAction() {
        // Two orders from RepairOrderTest.order: the first is expected on tab 1 with the 去处理
        // action, the second on tab 2 with 去寄件.
        String toDeal = order(store, 1).getString("orderNo"), toShip = order(store, 3).getString("orderNo");
        RecyclerView deal = workList(1, toDeal);
        View row = deal.getChildAt(0);
        assertEquals("检测中", ((TextView) row.findViewById(R.id.tv_order_type)).getText().toString());
        Shop.tap(row, "去处理");
        // 去处理 must start the pricing screen with the order number as ORDER_ID.
        Intent next = shadowOf((Activity) deal.getContext()).getNextStartedActivity();
        assertEquals(PhoneMaintain_gotoDeal_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(toDeal, next.getStringExtra("ORDER_ID"));
        View ship = workList(2, toShip).getChildAt(0);
        assertEquals("去寄件", ((TextView) ship.findViewById(R.id.tv_order_action)).getText().toString());
        // an order whose deposit is unpaid is on no tab, the all-orders one included
        String unpaid = order(store, 2).fluentPut("orderType", 4).fluentPut("frontMoney", 100).getString("orderNo");
        Fragment all = search(0, unpaid);
        // The empty-state view becoming visible is what shows the search on tab 0 matched nothing.
        Shop.await(() -> all.getView().findViewById(R.id.rl_fg_no_order).getVisibility() == View.VISIBLE);
    }

    @Test
    public void accessoryRepairSignedForAtTheShopIsToBePriced() {
        // RP2503120002 is not created here, so it must already be in the store; although its
        // status reads 快递已签收, it sits on tab 1 and its action still leads to pricing.
        View row = workList(1, "RP2503120002").getChildAt(0);
        assertEquals("快递已签收", ((TextView) row.findViewById(R.id.tv_order_type)).getText().toString());
        Shop.tap(row, "去处理");
        assertEquals(PhoneMaintain_gotoDeal_Activity.class.getName(), shadowOf((Activity) row.getContext()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void workListRefusesSomeoneNotOfTheShop() {
        Shop.signIn(Shop.BUYER);
        // No POSITION extra is given; the refusal arrives as a toast, which is awaited because it
        // comes after the asynchronous check.
        Robolectric.buildActivity(PhoneMaintain_MyOrderActivity.class, new Intent().putExtra("WHOSE_ORDER", "REPAIRE_ORDER")).setup();
        Shop.await(() -> "您不是维修人员".equals(ShadowToast.getTextOfLatestToast()));
    }

    static PhoneMaintain_repair_OrderDetailActivity detail(String orderNo) {
        // Opens the shop's order detail by ORDER_ID and returns once the order number view shows
        // that number, i.e. once the detail has loaded.
        PhoneMaintain_repair_OrderDetailActivity d = Robolectric.buildActivity(PhoneMaintain_repair_OrderDetailActivity.class,
                new Intent().putExtra("ORDER_ID", orderNo)).setup().get();
        Shop.await(() -> orderNo.equals(text(d, R.id.tv_order_num)));
        return d;
    }

    @Test
    public void orderDetailShowsTheCustomerAndTheNextStep() {
        // The remark is set on the stored order before the screen opens, so the screen must read
        // it from the store.
        JSONObject o = order(store, 3).fluentPut("remark", "请尽快");
        PhoneMaintain_repair_OrderDetailActivity d = detail(o.getString("orderNo"));
        assertEquals("王医生", text(d, R.id.et_to_name));
        assertEquals("广东省深圳市南山区1号", text(d, R.id.et_to_address));
        assertEquals("请尽快", text(d, R.id.tv_remark));
        assertEquals("维修中", text(d, R.id.tv_order_type));
        assertEquals("去寄件", text(d, R.id.tv_order_action));
        tap(d, "去寄件");
        // Tapping 去寄件 passes PHONE_TYPE "1" to the next screen; ship() takes the same string form.
        assertEquals("1", shadowOf(d).getNextStartedActivity().getStringExtra("PHONE_TYPE"));
    }

    @Test
    public void doorVisitIsRecordedAfterTheDeposit() {
        // Unlike the unpaid order hidden from every tab, this deposit order is marked paid through
        // Shop.setRepairPaid, so its detail offers 去上门.
        JSONObject o = order(store, 2).fluentPut("orderType", 4).fluentPut("frontMoney", 100);
        Shop.setRepairPaid(o.getString("orderNo"));
        PhoneMaintain_repair_OrderDetailActivity d = detail(o.getString("orderNo"));
        assertEquals("去上门", text(d, R.id.tv_order_action));
        tap(d, "去上门");
        // The action text turns to 去处理 only after the visit call returns; the stored status then
        // reads 1.
        Shop.await(() -> "去处理".equals(text(d, R.id.tv_order_action)));
        assertEquals("上门成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, o.getIntValue("status"));
    }

    /** Picks a photo for a row from the gallery through the photo dialog. */
    static void photo(Activity a, View row, int button) throws Exception {
        // A three-byte temp file stands in as the picked image; its bytes only need to exist for
        // the upload.
        File f = File.createTempFile("device", ".jpg");
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        // Storage permissions are granted up front so choosing the gallery goes straight to the
        // picker intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Shop.click(row.findViewById(button));
        // The photo dialog is found through the platform FragmentManager under the tag "dialog".
        Shop.click(a.getFragmentManager().findFragmentByTag("dialog").getView().findViewById(R.id.take_photo_gallery));
        Intent pick = shadowOf(a).getNextStartedActivity();
        // The file count is taken before the picker result is delivered, so the await below can
        // tell that a new upload arrived.
        int uploads = Shop.store().files.size();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // Done when the store holds one more file and the latest dialog has closed.
        Shop.await(() -> Shop.store().files.size() > uploads && !ShadowDialog.getLatestDialog().isShowing());
    }

    static View row(RecyclerView rv, int i) {
        // findViewHolderForAdapterPosition returns null for rows not yet laid out, so the list is
        // scrolled first and the helper waits until the holder exists.
        rv.scrollToPosition(i);
        Shop.await(() -> rv.findViewHolderForAdapterPosition(i) != null);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void diagnoseAndPriceDevicesThenSave() throws Exception {
        // The priced order is put in status 13 before the pricing screen opens.
        JSONObject o = RepairOrderTest.priced(store).fluentPut("status", 13);
        PhoneMaintain_gotoDeal_Activity a = Robolectric.buildActivity(PhoneMaintain_gotoDeal_Activity.class,
                new Intent().putExtra("ORDER_ID", o.getString("orderNo"))).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_deal);
        Shop.await(() -> rv.getChildCount() > 0);
        // Saving before any photo is set is refused with a toast naming item 1.
        tap(a, "保存");
        assertEquals("第1个图片未上传", ShadowToast.getTextOfLatestToast());
        View auto = row(rv, 0);
        photo(a, auto, R.id.img_phone_pic);
        ((EditText) auto.findViewById(R.id.et_phone_serial_num)).setText("SN001");
        // Clicking the first problem cell opens a popup; the two problems picked there are stored
        // joined by "；", as checked on the first item.
        Shop.click(((RecyclerView) auto.findViewById(R.id.lv_phone_show_problem)).getChildAt(0));
        RecyclerView problems = RepairOrderTest.popup().getContentView().findViewById(R.id.rv_choose_problem);
        Shop.click(problems.getChildAt(0));
        Shop.click(problems.getChildAt(1));
        Shop.tap(RepairOrderTest.popup().getContentView(), "确定");
        View manual = row(rv, 1);
        photo(a, manual, R.id.img_phone_pic);
        ((EditText) manual.findViewById(R.id.et_phone_serial_num)).setText("SN002");
        // Picking the second billing option makes this row take a typed problem and a typed price.
        Shop.tap(manual, "计费方式");
        pick(R.id.wp_popup_three_level_linkage_city, 1);
        ((EditText) manual.findViewById(R.id.et_phone_choose_problem)).setText("外壳破裂");
        ((EditText) manual.findViewById(R.id.et_total_money)).setText("88");
        // The total 388.00 is the 88 typed on the second row plus 300 from the rest of the order.
        assertEquals("合计：¥388.00", text(a, R.id.tv_deal_money));
        tap(a, "保存");
        // A successful save starts the work list, so the started intent is awaited before the
        // stored order is checked.
        Shop.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("REPAIRE_ORDER", shadowOf(a).getNextStartedActivity().getStringExtra("WHOSE_ORDER"));
        assertEquals(2, o.getIntValue("status"));
        assertEquals(388, o.getDoubleValue("totalPrice"), 0.001);
        JSONObject first = o.getJSONArray("items").getJSONObject(0);
        assertEquals("轴承磨损；夹轴松动", first.getString("problem"));
        assertEquals("SN001", first.getString("serialNum"));
        // Uploaded files are keyed in the store by "/upload" followed by the item's picturePath.
        assertTrue(store.files.containsKey("/upload" + first.getString("picturePath")));
        assertEquals("外壳破裂", o.getJSONArray("items").getJSONObject(1).getString("problem"));
    }

    @Test
    public void aHandPricedDeviceIsPricedAgain() {
        JSONObject o = RepairOrderTest.priced(store);
        // Every item is given type 1, a picture path and a serial number, so saving passes the
        // photo check without any uploads.
        for (Object x : o.getJSONArray("items")) {
            ((JSONObject) x).fluentPut("type", 1).fluentPut("picturePath", "/repair/1.jpg").put("serialNum", "SN001");
        }
        PhoneMaintain_gotoDeal_Activity a = Robolectric.buildActivity(PhoneMaintain_gotoDeal_Activity.class,
                new Intent().putExtra("ORDER_ID", o.getString("orderNo"))).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_deal);
        Shop.await(() -> rv.getChildCount() > 0);
        EditText price = row(rv, 1).findViewById(R.id.et_total_money);
        // The price field shows a leading space and the yen sign. Typing " ¥66.00" in that same
        // form raises the total by 6, from 240.00 to 246.00.
        assertEquals(" ¥60.00", price.getText().toString());
        price.setText(" ¥66.00");
        assertEquals("合计：¥246.00", text(a, R.id.tv_deal_money));
        tap(a, "保存");
        Shop.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(246, o.getDoubleValue("totalPrice"), 0.001);
    }

    static PhoneMaintain_repair_to_ship_Activity ship(String no, String type) {
        // Opens the shipping screen, waits for listBean to fill, then picks the first delivery
        // option, so callers start with a method chosen.
        PhoneMaintain_repair_to_ship_Activity a = Robolectric.buildActivity(PhoneMaintain_repair_to_ship_Activity.class,
                new Intent().putExtra("ORDER_ID", no).putExtra("PHONE_TYPE", type)).setup().get();
        Shop.await(() -> !a.listBean.isEmpty());
        tap(a, "配送方式");
        pick(R.id.wp_popup_three_level_linkage_city, 0);
        return a;
    }

    @Test
    public void shipBackWithATypedOrScannedNumber() {
        JSONObject o = order(store, 3);
        PhoneMaintain_repair_to_ship_Activity a = ship(o.getString("orderNo"), "1");
        // The first delivery option is 顺丰快递, and it is the name stored as expressName.
        assertEquals("顺丰快递", text(a, R.id.tv_express_type));
        ((EditText) a.findViewById(R.id.et_express_order)).setText("SF-1");
        tap(a, "确定");
        // SF-1 is refused with a toast and nothing is sent.
        assertEquals("运单号有误", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With the camera permission granted, the scan button fills the number field with the text
        // set on MNScanManager.
        MNScanManager.setScannedText("SF1234567890");
        Shop.click(a.findViewById(R.id.img_choose_order));
        assertEquals("SF1234567890", text(a, R.id.et_express_order));
        tap(a, "确定");
        Shop.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        // After shipping, the screen opens the work list on tab 2; the order moves to status 4
        // with the scanned number and the express name.
        assertEquals(2, shadowOf(a).getNextStartedActivity().getIntExtra("POSITION", 0));
        assertEquals(4, o.getIntValue("status"));
        assertEquals("SF1234567890", o.getString("mailNo"));
        assertEquals("顺丰快递", o.getString("expressName"));
        Shop.signIn(Shop.BUYER);
        PhoneMaintain_OrderDetailActivity d = RepairOrderTest.detail(o.getString("orderNo"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_orderdetail_deliverLayOut).getVisibility());
        // Only the label and the first two digits of the year are checked, since the ship time is
        // the current time.
        assertTrue(text(d, R.id.tv_orderdetail_deliver_time).startsWith("发货时间：20"));
    }

    @Test
    public void afterSaleReturnNumberIsSaved() {
        Shop.signIn(Shop.BUYER);
        // The after-sale record is created for user "1" with status "1" and shipped through the
        // PHONE_TYPE "0" path. That path finishes with RESULT_OK instead of starting another
        // screen.
        JSONObject sale = store.add("afterSales", new JSONObject().fluentPut("afterSaleNo", "AS" + store.nextId()).fluentPut("userId", "1").fluentPut("status", "1"));
        PhoneMaintain_repair_to_ship_Activity a = ship(sale.getString("afterSaleNo"), "0");
        ((EditText) a.findViewById(R.id.et_express_order)).setText("ZT20261218");
        tap(a, "确定");
        Shop.await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("ZT20261218", sale.getString("mailNo"));
    }
}
