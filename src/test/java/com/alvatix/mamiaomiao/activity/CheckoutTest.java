/*
 * Walks from the cart's settle button through the confirm-order screen to submitting, and covers
 * the pay-error path and the invoice-details screen. settleIntent adds one spec, settles it from
 * ShoppingCartActivity and captures the intent that starts ConfirmOrderActivity; confirm builds
 * that screen and waits for it to load. choose runs a sub-screen the confirm screen starts for a
 * result and feeds its result back through receiveResult, and the tap helpers clear
 * FastClickUtil's static before each tap. setUp signs the buyer in and clears the buyer's cart and
 * orders, and tests check both screen labels and store records.
 */
package com.alvatix.mamiaomiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.Shop;
import com.alvatix.mamiaomiao.utils.FastClickUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.Store;

/** Settle the cart, review and choose on the confirm screen, submit the order. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    private Store store;

    @Before
    public void setUp() {
        store = Shop.store();
        CartTest.signInBuyer(store);
        store.remove("cart", c -> Store.eq(c.get("userId"), "1"));
        // Clearing orders lets find("orders", "userId", "1") later return only this test's order.
        store.remove("orders", o -> Store.eq(o.get("userId"), "1"));
    }

    private static String text(Activity a, int id) {
        // Going through the decor view lets one helper serve both activities and views.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The next screen the app started (the plain and the for-result queues both move on). */
    static Intent next(Activity a) {
        // Drops the entry from the plain queue so a later getNextStartedActivity does not return
        // this same screen again.
        shadowOf(a).getNextStartedActivity();
        return shadowOf(a).getNextStartedActivityForResult().intent;
    }

    /** Settles the cart holding the given spec once and returns the confirm screen as the cart starts it. */
    static ConfirmOrderActivity settle(String searchProductId) {
        return confirm(settleIntent(searchProductId));
    }

    private static Intent settleIntent(String searchProductId) {
        CartTest.add(searchProductId, 1);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class, new Intent()).setup().get();
        // The cart screen opens with its row chosen, so the label reaching (1) means the list has
        // loaded.
        Shop.await(() -> text(cart, R.id.tv_shoppingcar_settltment).equals("去结算(1)"));
        Shop.tap(cart.getWindow().getDecorView(), "去结算(1)");
        // The cart closes itself once it starts the confirm screen.
        Shop.await(cart::isFinishing);
        Intent next = next(cart);
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // The confirm screen is told it came from the cart.
        assertEquals("cart", next.getStringExtra("from"));
        return next;
    }

    private static ConfirmOrderActivity confirm(Intent next) {
        ConfirmOrderActivity c = Robolectric.buildActivity(ConfirmOrderActivity.class, next).setup().get();
        // The scroll view turns visible only after the screen's data has arrived.
        Shop.await(() -> c.findViewById(R.id.my_sv).getVisibility() == View.VISIBLE);
        return c;
    }

    /** Runs the screen a confirm-screen row starts for a result, lets the test act on it, and hands its result back. */
    private static <T extends Activity> void choose(ConfirmOrderActivity c, String row, Class<T> screen, java.util.function.Consumer<T> act) {
        // The row is found by its visible label.
        tap(c.getWindow().getDecorView(), row);
        Intent started = next(c);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        T s = Robolectric.buildActivity(screen, started).setup().get();
        act.accept(s);
        Shop.await(s::isFinishing);
        // Hands the sub-screen's result code and intent to the confirm screen's onActivityResult,
        // matched to the intent it started.
        shadowOf(c).receiveResult(started, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
    }

    /** Taps a view guarded by FastClickUtil, whose last click (a static) would outlive the test's restarted clock. */
    static void tap(View v) {
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastClickTime", -500L);
        Shop.click(v);
    }

    /** Taps the control a user sees under the label (Shop.tap), with FastClickUtil's guard lifted as in tap(View). */
    static void tap(View root, String label) {
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastClickTime", -500L);
        Shop.tap(root, label);
    }

    private static void clickRow(RecyclerView rv, int i) {
        // Measure and lay out so the row's holder exists before it is clicked.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        Shop.click(rv.findViewHolderForAdapterPosition(i).itemView);
    }

    @Test
    public void settleMakesTheTemporaryOrderAndReviewPicksTheBest() {
        ConfirmOrderActivity c = settle("1003");
        // Settling has already stored a temporary order holding the single spec.
        assertEquals(1, store.find("tempOrders", "userId", "1").getJSONArray("goods").size());
        assertEquals("王医生", text(c, R.id.tv_confirmorder_receiver));
        assertEquals("广东省深圳市南山区科技园路1号微笑口腔", text(c, R.id.tv_confirmorder_address));
        assertEquals("顺丰快递", text(c, R.id.tv_delivery_style_result));
        assertEquals("1张可用", text(c, R.id.tv_confirmorder_canUseSum));
        assertEquals("1个可用", text(c, R.id.tv_confirmorder_redCanUseSum));
        assertEquals("¥428.00", text(c, R.id.tv_confirmorder_totalFee));
        // Total 428 less 18 for the coupon and red packet picked by default gives 410.
        assertEquals("¥410.00", text(c, R.id.tv_confirmorder_commitFee));
        Shop.click(c.findViewById(R.id.sb_confirmorder_switch));
        // The switch takes 5 more, 410 to 405.
        assertEquals("¥405.00", text(c, R.id.tv_confirmorder_commitFee));
    }

    @Test
    public void allowanceComesOffAnOrderThatReachesItsSetting() {
        // An allowance of 20 on the buyer's account; spec 1006 makes an order large enough for it
        // to apply.
        store.userByPhone(Shop.BUYER).put("allowance", 20);
        ConfirmOrderActivity c = settle("1006");
        assertEquals(View.VISIBLE, c.findViewById(R.id.rl_allowance).getVisibility());
        assertEquals("- ¥ 20.00", text(c, R.id.txt_allowance));
    }

    @Test
    public void settleWithoutQualificationGoesToPayError() {
        // A second account without qualification; its cart (user "2") is cleared so only the one
        // spec is settled.
        Shop.signIn("13800000002");
        store.remove("cart", x -> Store.eq(x.get("userId"), "2"));
        CartTest.add("1003", 1);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class, new Intent()).setup().get();
        Shop.await(() -> text(cart, R.id.tv_shoppingcar_settltment).equals("去结算(1)"));
        Shop.click(cart.findViewById(R.id.tv_shoppingcar_settltment));
        Shop.await(() -> shadowOf(cart).peekNextStartedActivity() != null);
        // Settling without qualification goes to the pay-error screen instead of the confirm
        // screen.
        assertEquals(PayErrorActivity.class.getName(), next(cart).getComponent().getClassName());
        assertEquals("请先完成资质认证", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chooseCouponRedPacketInvoiceDeliveryAndTransferThenSubmit() {
        ConfirmOrderActivity c = settle("1003");
        choose(c, "收货地址", ChoiceReceiveAddressActivity.class, s -> {
            RecyclerView rv = s.findViewById(R.id.rv_choice_address);
            Shop.await(() -> rv.getAdapter().getItemCount() > 0);
            clickRow(rv, 0);
        });
        assertEquals("广东省深圳市南山区科技园路1号微笑口腔", text(c, R.id.tv_confirmorder_address));
        // Dropping the coupon raises the payable amount from 410 to 418, so the coupon was worth
        // 8.
        choose(c, "优惠券", UseCouponActivity.class, s -> Shop.tap(s.getWindow().getDecorView(), "不使用现金券"));
        assertEquals("¥418.00", text(c, R.id.tv_confirmorder_commitFee));
        // Choosing the first red packet leaves 418, so it matches the one already chosen.
        choose(c, "红包", UseCouponActivity.class, s -> clickRow(s.findViewById(R.id.rv_coupon_list), 0));
        assertEquals("¥418.00", text(c, R.id.tv_confirmorder_commitFee));
        // Choosing the electronic invoice is later stored as invoiceType 3.
        choose(c, "发票", BillDetailActivity.class, s -> {
            Shop.tap(s.getWindow().getDecorView(), "电子发票");
            Shop.tap(s.getWindow().getDecorView(), "确定");
        });
        assertEquals("电子发票", text(c, R.id.tv_invoice_name));

        View screen = c.getWindow().getDecorView();
        tap(screen, "配送方式");
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The second delivery row costs 20 more, 418 to 438, and is stored as expressId e2.
        clickRow(pop.findViewById(R.id.rv_delivery_style), 1);
        Shop.click(pop.findViewById(R.id.tv_sure));
        assertEquals("¥438.00", text(c, R.id.tv_confirmorder_commitFee));
        tap(screen, "支付方式");
        pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Company transfer leads to the pay-result screen and an order with status 1, not the
        // online payment screen.
        Shop.tap(pop, "公司转账");
        Shop.tap(pop, "确定");
        assertEquals("公司转账", text(c, R.id.tv_payment_style_result));

        ((TextView) Shop.find(screen, "选填：给商家留言", true)).setText("请周五前送到");
        tap(screen, "提交订单");
        Shop.await(c::isFinishing);
        Intent next = next(c);
        assertEquals(PayResultActivity.class.getName(), next.getComponent().getClassName());
        JSONObject o = store.find("orders", "userId", "1");
        assertEquals(1, o.getIntValue("status"));
        assertEquals(3, o.getIntValue("invoiceType"));
        assertEquals("e2", o.getString("expressId"));
        assertEquals("请周五前送到", o.getString("remark"));
        assertEquals(438.0, o.getDoubleValue("totalPrice"), 0.001);
        // Submitting empties the buyer's cart.
        assertTrue(store.where("cart", "userId", "1").isEmpty());
    }

    @Test
    public void submitOnlineGoesToPaymentWithTheOrder() {
        ConfirmOrderActivity c = settle("1009");
        tap(c.getWindow().getDecorView(), "提交订单");
        Shop.await(c::isFinishing);
        Intent next = next(c);
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        JSONObject o = store.find("orders", "orderNo", next.getStringExtra("orderNo"));
        assertNotNull(o);
        assertEquals("1009", o.getJSONArray("goods").getJSONObject(0).getString("searchProductId"));
        assertEquals(0, o.getIntValue("status"));
        // An online order starts at status 0 and the payment screen gets the order number and the
        // amount text.
        assertEquals("¥29.90", next.getStringExtra("money"));
    }

    @Test
    public void lapsedQualificationAsksToCertifyThenRefuses() {
        // Settled while still qualified, then qualification is removed before the confirm screen
        // opens, so only submit meets the lapse.
        Intent settled = settleIntent("1009");
        store.user("1").put("isAuth", false);
        try {
            ConfirmOrderActivity c = confirm(settled);
            tap(c.getWindow().getDecorView(), "提交订单");
            View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            // Choosing to continue buying after the certify prompt ends on the pay-error screen.
            Shop.tap(pop, "继续购买");
            Shop.await(() -> shadowOf(c).peekNextStartedActivity() != null);
            assertEquals(PayErrorActivity.class.getName(), next(c).getComponent().getClassName());
        } finally {
            // Restores qualification even if an assertion fails, since other tests settle as this
            // user.
            store.user("1").put("isAuth", true);
        }
    }

    @Test
    public void vatInvoiceNeedsTheCompanyDetailsAndKeepsThem() {
        // Removing the saved invoice makes the form open empty; INVOICE 2 asks for the VAT invoice
        // form.
        store.user("1").remove("invoice");
        BillDetailActivity b = Robolectric.buildActivity(BillDetailActivity.class, new Intent().putExtra("INVOICE", 2)).setup().get();
        // Waits for the loading dialog to close before using the form.
        Shop.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        Shop.click(b.findViewById(R.id.btn_ok));
        // Submitting the empty form stops at the first required field, the company name.
        assertEquals("单位名称不能为空", ShadowToast.getTextOfLatestToast());
        int[] ids = {R.id.ed_company_name, R.id.ed_company_id, R.id.ed_company_address, R.id.ed_company_phone, R.id.ed_company_bank_address, R.id.ed_company_bank_count};
        String[] values = {"微笑口腔诊所", "91440300MA5F000000", "深圳市南山区科技园路1号", "0755-88886666", "招商银行深圳分行", "6225880000000000"};
        for (int i = 0; i < ids.length; i++) ((TextView) b.findViewById(ids[i])).setText(values[i]);
        Shop.click(b.findViewById(R.id.btn_ok));
        Shop.await(b::isFinishing);
        assertEquals(2, shadowOf(b).getResultIntent().getIntExtra("INVOICE", 0));
        // The details are saved on the user's record as well as returned to the caller.
        assertEquals("91440300MA5F000000", store.user("1").getJSONObject("invoice").getString("taxpayerNo"));
    }
}
