/*
 * Robolectric tests for the screen shown after an order is paid and the screen shown when payment
 * is refused. Each result test creates a real order through the in-process shop server: first a
 * temporary order, then the order with an address and an express option. It then opens the result
 * screen with the order number, an amount and a pay style as extras, and waits until the screen
 * fills in the amount from the server. The remittance flag set at creation decides whether the
 * bank block shows and which label the bottom button gets.
 */
package com.alvatix.mamiaomiao.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.Shop;
import com.alvatix.mamiaomiao.configure.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.Store;

/** The pay result screen (online, balance, company transfer) and the pay error screen. */
@RunWith(RobolectricTestRunner.class)
public class PayResultTest {
    /**
     * Fresh server state from Shop.store(), with the buyer signed in, before each test.
     */
    private Store store;

    @Before
    public void setUp() {
        store = Shop.store();
        CartTest.signInBuyer(store);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Makes the temporary order with the same goods before the real one, and returns the order
     * number from the data field of the create response.
     */
    private static String order(boolean remittance) {
        JSONObject g = new JSONObject().fluentPut("searchProductId", "1009").fluentPut("count", 1);
        CartTest.post("/authapi/order/createTempOrder", new JSONObject().fluentPut("goods", new Object[]{g}));
        return CartTest.post("/authapi/order/createOrder", new JSONObject().fluentPut("goods", new Object[]{g})
                .fluentPut("addressId", "201").fluentPut("expressId", "e1").fluentPut("isRemittance", remittance)).getString("data");
    }

    private static PayResultActivity result(String orderNo, String style) {
        Intent intent = new Intent().putExtra("ORDER_ID", orderNo).putExtra("ORDER_MONEY", "¥29.90").putExtra("PAY_STYLE", style);
        PayResultActivity a = Robolectric.buildActivity(PayResultActivity.class, intent).setup().get();
        // The label does not show the amount extra as passed, so the test waits for the
        // server-loaded amount to arrive before any check reads the screen.
        Shop.await(() -> text(a, R.id.tv_payment_money).startsWith("订单金额"));
        return a;
    }

    @Test
    public void payResultShowsTheOrderAndHowItWasPaid() {
        PayResultActivity a = result(order(false), "微信支付");
        // The ¥ sign from the extra is gone, which shows the amount came from the order the server
        // returned.
        assertEquals("订单金额：29.90", text(a, R.id.tv_payment_money));
        assertEquals("王医生", text(a, R.id.tv_name));
        assertEquals("广东省深圳市南山区科技园路1号微笑口腔", text(a, R.id.tv_address));
        assertEquals("支付方式：微信支付", text(a, R.id.tv_payment_style));
        assertEquals(View.GONE, a.findViewById(R.id.ll_bank_info).getVisibility());
        assertEquals("返回首页", text(a, R.id.tv_back_home));
    }

    @Test
    public void companyTransferShowsTheBankAccount() {
        PayResultActivity a = result(order(true), "对公转账");
        // The label follows the order's remittance pay way rather than the PAY_STYLE extra, which
        // differs from it here.
        assertEquals("支付方式：汇款支付", text(a, R.id.tv_payment_style));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_bank_info).getVisibility());
        assertEquals("开户银行：招商银行深圳分行", text(a, R.id.account_bank));
        assertEquals("联系客服", text(a, R.id.tv_back_home));
    }

    @Test
    public void contactServiceDialsTheNumberTheMyTabLoaded() {
        // The personal tab has to load first, because the number dialed later is the one that tab
        // fetched.
        MainInterfaceActivity m = Robolectric.buildActivity(MainInterfaceActivity.class).setup().get();
        Shop.click(m.findViewById(R.id.layLl_maininterface_personal));
        Shop.await(() -> "王医生".equals(text(m, R.id.tv_personal_name)));
        PayResultActivity a = result(order(true), "对公转账");
        Shop.tap(a.getWindow().getDecorView(), "联系客服");
        // The dial prompt is a popup window whose title carries the number.
        View pop = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("400-800-0001", ((TextView) pop.findViewById(R.id.tv_popup_general_title)).getText().toString());
    }

    @Test
    public void payErrorShowsTheMessageAndRecommendations() {
        // With FROM set to UPDATE_INFO, the left button offers an update, and the message extra is
        // shown word for word.
        Intent intent = new Intent().putExtra("FROM", Constant.UPDATE_INFO).putExtra("MSG", "您的资质已过期，请更新");
        PayErrorActivity a = Robolectric.buildActivity(PayErrorActivity.class, intent).setup().get();
        assertEquals("您的资质已过期，请更新", text(a, R.id.tv_msg));
        assertEquals("立即更新", text(a, R.id.tv_left_online));
        RecyclerView rv = a.findViewById(R.id.rv_center_enjoy);
        // Waiting for the recommendation list to load before tapping makes sure the next started
        // activity comes from the tap.
        Shop.await(() -> rv.getAdapter().getItemCount() > 0);
        Shop.tap(a.getWindow().getDecorView(), "立即更新");
        Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(IdentificationActivity.class.getName(), next.getComponent().getClassName());
        // The identification screen is opened in update mode through the ISUPDATE flag.
        assertEquals(true, next.getBooleanExtra(Constant.ISUPDATE, false));
    }
}
