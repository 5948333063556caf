/*
 * Robolectric tests for the payment screen and the balance-payment screen, run against the
 * in-process shop server. Each test starts from one fresh unpaid order for the buyer, opens the
 * payment screen and waits for its loading dialog to close. The pay buttons post pay requests that
 * the server records by order and pay type, and the tests count them. The WeChat, Alipay and
 * Huabei paths end with the order status still 0; the balance path with the right pay password
 * moves it to 2 and lowers the stored balance. Tests that change the buyer's balance or pay
 * password restore them in finally blocks.
 */
package com.alvatix.mamiaomiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.Store;

/** The payment page: WeChat and Alipay end unpaid, Huabei instalments, balance with the pay password, leaving. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private Store store;
    private String orderNo;

    @Before
    public void setUp() {
        store = Shop.store();
        CartTest.signInBuyer(store);
        // Removing the buyer's earlier orders leaves only the one made below, which the timeout
        // test relies on when counting replacements.
        store.remove("orders", o -> Store.eq(o.get("userId"), "1"));
        JSONObject g = new JSONObject().fluentPut("searchProductId", "1003").fluentPut("count", 1);
        CartTest.post("/authapi/order/createTempOrder", new JSONObject().fluentPut("goods", new Object[]{g}));
        // The amount the screen later shows comes from this server order, not from the money
        // extra.
        orderNo = CartTest.post("/authapi/order/createOrder", new JSONObject().fluentPut("goods", new Object[]{g})
                .fluentPut("addressId", "201").fluentPut("expressId", "e1")).getString("data");
    }

    private JSONObject order() {
        return store.find("orders", "orderNo", orderNo);
    }

    private PaymentActivity open() {
        Intent intent = new Intent().putExtra("orderNo", orderNo).putExtra("money", "¥1.00");
        PaymentActivity a = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        // The screen shows a loading dialog while the order loads, so waiting for it to close
        // means the amount and buttons are ready.
        Shop.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return a;
    }

    /**
     * Counts recorded pay requests for this order with the given payType, so a test can see that a
     * tap reached the server exactly once.
     */
    private int payRequests(int payType) {
        return store.where("payRequests", p -> Store.eq(p.get("orderNo"), orderNo) && p.getIntValue("payType") == payType).size();
    }

    @Test
    public void weChatAndAlipayReachTheirSdksAndLeaveTheOrderUnpaid() {
        PaymentActivity a = open();
        assertEquals("¥428.00", ((TextView) a.findViewById(R.id.tv_payment_amount)).getText().toString());
        // Each tap has to settle, with one request made and the dialog closed, before the next
        // tap, or the two counts would overlap.
        CheckoutTest.tap(a.getWindow().getDecorView(), "微信支付");
        Shop.await(() -> payRequests(4) == 1 && !ShadowDialog.getLatestDialog().isShowing());
        CheckoutTest.tap(a.getWindow().getDecorView(), "支付宝支付");
        Shop.await(() -> payRequests(7) == 1 && !ShadowDialog.getLatestDialog().isShowing());
        // No payment completes under the test runner, so the failure toast appears, the order
        // stays unpaid and no result screen starts.
        Shop.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, order().getIntValue("status"));
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void huabeiListsInstalmentsAndPaysThroughAlipayUnpaid() {
        PaymentActivity a = open();
        Shop.tap(a.getWindow().getDecorView(), "花呗分期");
        Shop.await(() -> ShadowDialog.getLatestDialog() instanceof com.alvatix.mamiaomiao.dialog.DialogSelectHuabei);
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView rv = d.findViewById(R.id.recycler);
        // Measuring and laying out the list lets it bind view holders; otherwise
        // findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        assertEquals(3, rv.getAdapter().getItemCount());
        // Confirming with no row chosen only shows a warning toast.
        Shop.click(d.findViewById(R.id.confirm));
        assertEquals("请选择分期", ShadowToast.getTextOfLatestToast());
        Shop.click(rv.findViewHolderForAdapterPosition(1).itemView);
        Shop.tap(d.getWindow().getDecorView(), "确认");
        Shop.await(() -> payRequests(7) == 1);
        // Picking the second row sends an Alipay request with 6 periods.
        assertEquals(6, store.find("payRequests", "orderNo", orderNo).getIntValue("periods"));
        assertEquals(0, order().getIntValue("status"));
    }

    @Test
    public void huabeiInstalmentsCoverTheWholeOrderWhateverTheBalance() {
        // A balance of 100 is set to show that it does not shrink the instalment base.
        Shop.setBalance(Shop.BUYER, 100);
        try {
            PaymentActivity a = open();
            Shop.tap(a.getWindow().getDecorView(), "花呗分期");
            Shop.await(() -> ShadowDialog.getLatestDialog() instanceof com.alvatix.mamiaomiao.dialog.DialogSelectHuabei);
            RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
            rv.measure(0, 0);
            rv.layout(0, 0, 1000, 3000);
            // 145.95 x 3 = 437.85, which is above the 428.00 total, so the rows are worked out
            // from the full order and not from 428 - 100.
            assertEquals("¥145.95 x 3期", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_huabei_content)).getText().toString());
        } finally {
            store.userByPhone(Shop.BUYER).put("balance", 0);
        }
    }

    @Test
    public void balanceAnswersInsufficientOnAnEmptyWalletAndPaysWithThePayPassword() {
        // The server user gets a pay password so the balance screen has one to check against.
        store.userByPhone(Shop.BUYER).put("payPwd", "246810");
        try {
            PaymentActivity a = open();
            CheckoutTest.tap(a.getWindow().getDecorView(), "余额支付");
            // With an empty wallet, the payment screen refuses balance pay itself, so the balance
            // screen is built directly below.
            assertEquals("余额不足,请选择其他支付方式", ShadowToast.getTextOfLatestToast());
            // Price 428 with balance 0: the server still answers insufficient even though the
            // password is correct.
            PamentBalanceActivity b = balance(428, 0);
            payWith(b, "246810");
            Shop.await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
            // A wrong password gets its own error message.
            payWith(b, "111111");
            Shop.await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));

            // With 500, the payment screen starts the balance screen itself and passes the balance
            // as BALANCE_PRICE.
            Shop.setBalance(Shop.BUYER, 500);
            a = open();
            CheckoutTest.tap(a.getWindow().getDecorView(), "余额支付");
            Intent started = CheckoutTest.next(a);
            assertEquals(500, started.getDoubleExtra("BALANCE_PRICE", 0), 0.001);
            b = Robolectric.buildActivity(PamentBalanceActivity.class, started).setup().get();
            payWith(b, "246810");
            Shop.await(b::isFinishing);
            assertEquals(PayResultActivity.class.getName(), CheckoutTest.next(b).getComponent().getClassName());
            assertEquals(2, order().getIntValue("status"));
            // 500 - 428 = 72 is left after paying.
            assertEquals(72, store.userByPhone(Shop.BUYER).getDoubleValue("balance"), 0.001);
            assertEquals("支付方式 ：余额支付", OrdersTest.text(OrdersTest.detail(orderNo), R.id.tv_orderdetail_payType));
        } finally {
            // Restores an empty wallet and no password for the other tests.
            store.userByPhone(Shop.BUYER).fluentPut("payPwd", "").put("balance", 0);
        }
    }

    /**
     * Builds the balance screen with a price and balance chosen by the test, skipping the payment
     * screen's own balance check.
     */
    private PamentBalanceActivity balance(double price, double balance) {
        Intent intent = new Intent().putExtra("ORDER_ID", orderNo).putExtra("ORDER_MONEY", price).putExtra("BALANCE_PRICE", balance)
                .putExtra("PHONE", Shop.BUYER).putExtra("IS_HAS_PAY_PWD", true);
        return Robolectric.buildActivity(PamentBalanceActivity.class, intent).setup().get();
    }

    /**
     * Tapping pay opens a password popup. The helper only sets the field's text, so the popup has
     * to act on the entered password by itself.
     */
    private static void payWith(PamentBalanceActivity b, String pwd) {
        Shop.tap(b.getWindow().getDecorView(), "立即支付");
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.my_pw_et_pwd)).setText(pwd);
    }

    @Test
    public void leavingAsksThenOpensTheOrdersToPay() {
        PaymentActivity a = open();
        Shop.click(a.findViewById(R.id.img_payment_back));
        Dialog d = ShadowDialog.getLatestDialog();
        // The leave dialog warns that the order is cancelled automatically after a time limit.
        assertTrue(((TextView) d.findViewById(R.id.txt_content)).getText().toString().endsWith("分钟内完成支付，超时将自动取消"));
        Shop.tap(d.getWindow().getDecorView(), "确认离开");
        Intent next = CheckoutTest.next(a);
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        // The orders screen receives stype 0.
        assertEquals(0, next.getIntExtra("stype", -1));
        assertTrue(a.isFinishing());
    }

    @Test
    public void weChatSuccessBroadcastOpensThePayResult() {
        PaymentActivity a = open();
        // Setting up the WeChat callback activity starts nothing from the payment screen; the test
        // then sends the success broadcast itself.
        Robolectric.buildActivity(com.alvatix.mamiaomiao.wxapi.WXPayEntryActivity.class).setup();
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("WX_PAY_SUCCESS"));
        // An always-true wait just lets posted work run, so the receiver's start gets recorded.
        Shop.await(() -> true);
        Intent next = CheckoutTest.next(a);
        assertEquals(PayResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("微信支付", next.getStringExtra("PAY_STYLE"));
    }

    @Test
    public void anOrderPastItsDayIsReplacedWithANewOne() {
        // A creation time long in the past makes the screen treat the order as expired.
        order().put("createTime", "2024-01-01 00:00:00");
        PaymentActivity a = open();
        Shop.await(() -> "订单已超时，已为您重新生成订单".equals(ShadowToast.getTextOfLatestToast()));
        // Waits for one new unpaid buyer order other than the original; by then the original has
        // status 5 and the screen shows the replacement's amount.
        Shop.await(() -> !ShadowDialog.getLatestDialog().isShowing() && store.where("orders", o -> Store.eq(o.get("userId"), "1") && o.getIntValue("status") == 0
                && !Store.eq(o.get("orderNo"), orderNo)).size() == 1);
        assertEquals(5, order().getIntValue("status"));
        assertEquals("¥428.00", ((TextView) a.findViewById(R.id.tv_payment_amount)).getText().toString());
    }
}
