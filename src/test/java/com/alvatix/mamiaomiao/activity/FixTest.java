/*
 * Covers device repair: the service picker and the ORDER_TYPE each choice passes on, picking own
 * devices, booking a visit for them, adding another brand's devices with photos, the qualification
 * gate, and paying the deposit. tap and text come from RepairOrderTest, and row and photo from
 * RepairShopTest. pickOwnDevices returns the intent that bookAVisitForOwnDevices uses to open the
 * booking screen, and chooseVisitTime is shared by both booking tests. Results are checked in the
 * store's repairOrders and payRequests.
 */
package com.alvatix.mamiaomiao.activity;

import static com.alvatix.mamiaomiao.activity.RepairOrderTest.tap;
import static com.alvatix.mamiaomiao.activity.RepairOrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.Store;

/** Device repair: choosing the service, own devices, another brand's device, booking the visit, paying the deposit. */
@RunWith(RobolectricTestRunner.class)
public class FixTest {
    private Store store;

    @Before
    public void setUp() {
        store = Shop.store();
        // The password is reset before signing in, as in CartTest.signInBuyer.
        store.userByPhone(Shop.BUYER).put("password", "123456");
        Shop.signIn(Shop.BUYER);
    }

    static String started(Activity a) {
        // Takes the next started screen off the queue and returns its class name.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void chooseTheService() {
        FixSelectTypeActivity a = Robolectric.buildActivity(FixSelectTypeActivity.class).setup().get();
        tap(a, "设备维修");
        // Repair then own device passes ORDER_TYPE 4.
        Shop.click(ShadowDialog.getLatestDialog().findViewById(R.id.img_own_device));
        Intent own = shadowOf(a).getNextStartedActivity();
        assertEquals(FixOwnListActivity.class.getName(), own.getComponent().getClassName());
        assertEquals(4, own.getIntExtra("ORDER_TYPE", 0));
        tap(a, "设备安装");
        // Installation then another brand's device passes ORDER_TYPE 3.
        Shop.click(ShadowDialog.getLatestDialog().findViewById(R.id.img_others_device));
        Intent others = shadowOf(a).getNextStartedActivity();
        assertEquals(FixOthersActivity.class.getName(), others.getComponent().getClassName());
        assertEquals(3, others.getIntExtra("ORDER_TYPE", 0));
        tap(a, "配件维修");
        // Parts repair opens its screen directly, with no dialog.
        assertEquals(PhoneMaintain_DetailActivity.class.getName(), started(a));
    }

    /** The buyer's own devices (the seed's two orders of a handpiece under warranty): one ticked, then all. */
    Intent pickOwnDevices() {
        FixOwnListActivity l = Robolectric.buildActivity(FixOwnListActivity.class, new Intent().putExtra("ORDER_TYPE", 4)).setup().get();
        RecyclerView rv = l.findViewById(R.id.recycler);
        // Waits for two laid-out rows.
        Shop.await(() -> rv.getChildCount() == 2);
        tap(l, "维修");
        // Pressing repair with nothing ticked only shows the pick-at-least-one toast.
        assertEquals("请至少选择一件商品", ShadowToast.getTextOfLatestToast());
        Shop.click(rv.getChildAt(0));
        tap(l, "维修");
        // One ticked row sends one order in ORDER_DATA.
        assertEquals(1, shadowOf(l).getNextStartedActivity().getParcelableArrayListExtra("ORDER_DATA").size());
        tap(l, "全选");
        tap(l, "维修");
        Intent next = shadowOf(l).getNextStartedActivity();
        assertEquals(2, next.getParcelableArrayListExtra("ORDER_DATA").size());
        return next;
    }

    @Test
    public void pickOwnDevicesSomeOrAll() {
        Intent next = pickOwnDevices();
        assertEquals(FixOwnActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("ORDER_TYPE", 0));
    }

    /** Ticks the first date that can be booked and its first slot in the visit-time dialog. */
    static void chooseVisitTime(Activity a) {
        tap(a, "请选择上门时间");
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView dates = d.findViewById(R.id.recycler_date);
        for (int i = 0; ; i++) {
            // Rest-day dates are skipped; the first date not marked as rest is chosen.
            View row = RepairShopTest.row(dates, i);
            if (!"休息".equals(((TextView) row.findViewById(R.id.txt_week)).getText().toString())) {
                Shop.click(row);
                break;
            }
        }
        Shop.tap(d.getWindow().getDecorView(), "确认");
        // Confirming with a date but no slot shows the choose-time toast.
        assertEquals("请选择上门时间", ShadowToast.getTextOfLatestToast());
        Shop.click(RepairShopTest.row(d.findViewById(R.id.recycler_time), 0));
        Shop.tap(d.getWindow().getDecorView(), "确认");
    }

    @Test
    public void bookAVisitForOwnDevices() {
        FixOwnActivity a = Robolectric.buildActivity(FixOwnActivity.class, pickOwnDevices()).setup().get();
        // The deposit for these devices is ¥100.00.
        Shop.await(() -> "¥ 100.00".equals(text(a, R.id.txt_deposit)));
        tap(a, "所在地址");
        Intent toAddress = shadowOf(a).getNextStartedActivity();
        ChoiceReceiveAddressActivity c = Robolectric.buildActivity(ChoiceReceiveAddressActivity.class, toAddress).setup().get();
        RecyclerView addresses = c.findViewById(R.id.rv_choice_address);
        Shop.await(() -> addresses.getChildCount() > 0);
        Shop.click(addresses.getChildAt(0));
        // The address screen's result is handed back to the booking screen by hand.
        shadowOf(a).receiveResult(toAddress, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        assertEquals("王医生 13800000001", text(a, R.id.txt_address_name));
        tap(a, "提交预约");
        // Submitting before a visit time is chosen is refused.
        assertEquals("请选择上门时间", ShadowToast.getTextOfLatestToast());
        chooseVisitTime(a);
        // The chosen time text is kept to compare with the order's hopeTakeTime.
        String time = text(a, R.id.txt_select_time);
        ((EditText) a.findViewById(R.id.edit)).setText("下午来");
        tap(a, "提交预约");
        Shop.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(FixPaymentActivity.class.getName(), pay.getComponent().getClassName());
        // The deposit price and order number go on to the payment screen, and the order is stored
        // with type 4.
        assertEquals(100, pay.getDoubleExtra("PRICE", 0), 0.001);
        JSONObject o = store.find("repairOrders", "orderNo", pay.getStringExtra("ORDER_ID"));
        assertEquals(4, o.getIntValue("orderType"));
        assertEquals(time, o.getString("hopeTakeTime"));
        assertEquals("下午来", o.getString("remark"));
        assertEquals("松风 高速涡轮手机", o.getJSONArray("items").getJSONObject(0).getString("productName"));
    }

    @Test
    public void bookingWaitsForTheQualification() {
        // The second account has no qualification, so booking shows the certify notice, the submit
        // button is disabled and the certify button is shown.
        Shop.signIn("13800000002");
        FixOthersActivity a = Robolectric.buildActivity(FixOthersActivity.class, new Intent().putExtra("ORDER_TYPE", 4)).setup().get();
        Shop.await(() -> "完成资质认证后即可预约".equals(text(a, R.id.txt_info)));
        assertFalse(a.findViewById(R.id.btn).isEnabled());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_auth).getVisibility());
    }

    @Test
    public void bookForAnotherBrandsDevice() throws Exception {
        FixOthersActivity a = Robolectric.buildActivity(FixOthersActivity.class, new Intent().putExtra("ORDER_TYPE", 4)).setup().get();
        Shop.await(() -> "¥ 100.00".equals(text(a, R.id.txt_deposit)));
        tap(a, "添加");
        // The device name is checked first, then the photo.
        assertEquals("请输入设备名称", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edit_device_name)).setText("卡瓦 牙科综合治疗台");
        ((EditText) a.findViewById(R.id.edit_device_num)).setText("KV-1");
        tap(a, "添加");
        assertEquals("请上传设备图片", ShadowToast.getTextOfLatestToast());
        // Two devices are added, each with its own photo.
        for (String name : new String[]{"卡瓦 牙科综合治疗台", "西诺德 涡轮手机"}) {
            ((EditText) a.findViewById(R.id.edit_device_name)).setText(name);
            RepairShopTest.photo(a, a.findViewById(android.R.id.content), R.id.img);
            tap(a, "添加");
        }
        RecyclerView rv = a.findViewById(R.id.recycler);
        Shop.await(() -> rv.getAdapter().getItemCount() == 2);
        // Edits the first device's serial to KV-2 through the input dialog.
        Shop.tap(RepairShopTest.row(rv, 0), "编辑");
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edit)).setText("KV-2");
        Shop.tap(input.getWindow().getDecorView(), "确定");
        // Deleting the second device leaves only the first in the order.
        Shop.click(RepairShopTest.row(rv, 1).findViewById(R.id.img_delete));
        chooseVisitTime(a);
        tap(a, "提交预约");
        Shop.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        JSONObject o = store.find("repairOrders", "orderNo", shadowOf(a).getNextStartedActivity().getStringExtra("ORDER_ID"));
        JSONArray items = o.getJSONArray("items");
        assertEquals(1, items.size());
        assertEquals("卡瓦 牙科综合治疗台", items.getJSONObject(0).getString("productName"));
        assertEquals("KV-2", items.getJSONObject(0).getString("serialNum"));
        // The photo was uploaded and stored under "/upload" plus the order item's picture path.
        assertEquals(true, store.files.containsKey("/upload" + items.getJSONObject(0).getString("picturePath")));
    }

    static FixPaymentActivity payDeposit(JSONObject o) {
        // Builds the deposit screen from the order: its number, its deposit as PRICE, an empty
        // remark and STATUS false.
        return Robolectric.buildActivity(FixPaymentActivity.class, new Intent().putExtra("ORDER_ID", o.getString("orderNo"))
                .putExtra("PRICE", o.getDoubleValue("frontMoney")).putExtra("REMARK", "").putExtra("STATUS", false)).setup().get();
    }

    @Test
    public void payTheDeposit() {
        // An order with status 2 and a deposit of 100.
        JSONObject o = RepairOrderTest.order(store, 2).fluentPut("orderType", 4).fluentPut("frontMoney", 100).fluentPut("totalPrice", 0);
        FixPaymentActivity p = payDeposit(o);
        assertEquals("¥100.00", text(p, R.id.tv_payment_amount));
        tap(p, "微信支付");
        // WeChat pay sends a pay request recorded with price 100.
        Shop.await(() -> store.find("payRequests", "orderNo", o.getString("orderNo")) != null);
        assertEquals(100, store.find("payRequests", "orderNo", o.getString("orderNo")).getDoubleValue("price"), 0.001);
        // Advances the main looper one second, then lets pending work finish before the next tap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Shop.settle();
        tap(p, "支付宝支付");
        Shop.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed Alipay attempt the order stays at status 2 and no screen opens.
        assertEquals(2, o.getIntValue("status"));
        assertEquals(null, shadowOf(p).getNextStartedActivity());

        // A zero deposit is confirmed without paying, which moves the order to status 12 and opens
        // the pay-result screen.
        JSONObject free = RepairOrderTest.order(store, 2).fluentPut("orderType", 4).fluentPut("frontMoney", 0).fluentPut("totalPrice", 0);
        FixPaymentActivity f = payDeposit(free);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        tap(f, "确认");
        Shop.await(f::isFinishing);
        assertEquals(12, free.getIntValue("status"));
        FixPayResultActivity r = Robolectric.buildActivity(FixPayResultActivity.class, shadowOf(f).getNextStartedActivity()).setup().get();
        tap(r, "查看订单");
        // Viewing the order opens the order list with WHOSE_ORDER set to SELLES_ORDER.
        assertEquals("SELLES_ORDER", shadowOf(r).getNextStartedActivity().getStringExtra("WHOSE_ORDER"));
        tap(r, "返回首页");
        assertEquals(MainInterfaceActivity.class.getName(), started(r));
    }
}
