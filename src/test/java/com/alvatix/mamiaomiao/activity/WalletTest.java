/*
 * Tests the wallet and the lists it opens, recomputing each expected count from the Store with the
 * same filters the screens apply. MyCouponActivity shows one list per tab fragment, and the
 * helpers find a tab by its stype argument and read rows from laid-out child views. The last two
 * tests use the back-office payment screen. One shows that WeChat and Alipay requests leave the
 * order unpaid, and the other that a WX_PAY_SUCCESS local broadcast opens the success screen.
 */
package com.alvatix.mamiaomiao.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.Store;

/** Wallet: counts, and the coupon, red packet and points lists it opens. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Shared Store; expected counts and the created records are read from it directly.
     */
    private Store store;

    @Before
    public void setUp() {
        store = Shop.store();
        store.userByPhone(Shop.BUYER).put("password", "123456");
        Shop.signIn(Shop.BUYER);
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the list of the tab fragment whose stype argument matches. A fragment without
     * arguments would throw here, and an AssertionError is raised when no tab matches.
     */
    static RecyclerView tab(MyCouponActivity a, int stype) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f.getArguments().getInt("stype") == stype) return AfterSaleTest.laid(f.getView(), R.id.rv_fg_mycoupon_andenvelope_list);
        throw new AssertionError();
    }

    /**
     * getChildAt counts laid-out child views, not adapter positions, so i is only valid for rows
     * currently on screen.
     */
    static String rowText(RecyclerView rv, int i, int id) {
        return ((TextView) rv.getChildAt(i).findViewById(id)).getText().toString();
    }

    /**
     * The expected counts use user 1's rows. Coupons count when unused. Red packets count when
     * unused and their expiredDate is not before today, comparing yyyy-MM-dd strings as text,
     * which orders them by date.
     */
    @Test
    public void walletShowsCountsAndOpensEachList() {
        MyWalletActivity w = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        String points = store.userByPhone(Shop.BUYER).getString("points");
        Shop.await(() -> points.equals(text(w, R.id.tv_mywallet_intergal)));
        String coupons = String.valueOf(store.where("userCoupons", c -> "1".equals(c.getString("userId")) && !c.getBooleanValue("isUsed")).size());
        assertEquals(coupons, text(w, R.id.tv_mywallet_coupon));
        assertEquals(String.valueOf(store.where("redPackets", c -> "1".equals(c.getString("userId")) && !c.getBooleanValue("isUsed")
                && c.getString("expiredDate").compareTo(java.time.LocalDate.now().toString()) >= 0).size()),
                text(w, R.id.tv_mywallet_envelope));
        Shop.tap(w.getWindow().getDecorView(), "现金券");
        Intent i = shadowOf(w).getNextStartedActivity();
        assertEquals("COUPON", i.getStringExtra("from"));
        // The coupon list receives the count with the suffix 张 under the value extra.
        assertEquals(coupons + "张", i.getStringExtra("value"));
        Shop.tap(w.getWindow().getDecorView(), "积分");
        assertEquals("POINTS", shadowOf(w).getNextStartedActivity().getStringExtra("from"));
    }

    /**
     * Adding coupon c3 gives the buyer at least two coupons. Their row order is not fixed, so the
     * row is chosen by its title before checking its partial-goods label and spend threshold.
     * Clicking it starts a search limited to c3 that finds two products.
     */
    @Test
    public void couponUseNowSearchesTheGoodsItCovers() {
        store.add("userCoupons", new JSONObject().fluentPut("userId", "1").fluentPut("couponId", "c3").fluentPut("isUsed", false));
        MyCouponActivity a = Robolectric.buildActivity(MyCouponActivity.class,
                new Intent().putExtra("from", "COUPON").putExtra("value", "2张")).setup().get();
        assertEquals("我的现金券", text(a, R.id.tv_mycoupon_title));
        Shop.await(() -> tab(a, 0).getChildCount() >= 2);
        RecyclerView rv = tab(a, 0);
        int row = "3M 专享满300减30".equals(rowText(rv, 0, R.id.tv_item_fg_mycoupon_oral)) ? 0 : 1;
        assertEquals("部分商品可用", rowText(rv, row, R.id.tv_use_all));
        assertEquals("满300可以使用", rowText(rv, row, R.id.tv_item_fg_mycoupon_useRule));
        Shop.click(rv.getChildAt(row));
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals("c3", search.getStringExtra("COUPON_ID"));
        SearchResultActivity s = Robolectric.buildActivity(SearchResultActivity.class, search).setup().get();
        RecyclerView products = s.findViewById(R.id.rv_searchresult_product);
        Shop.await(() -> products.getAdapter().getItemCount() == 2);
    }

    /**
     * Red packets split across tabs, with 春季红包 under stype 2 with its use-now button hidden and
     * 新人红包 under stype 0. For points, tab 1 has rows and tab 2 none, and its last laid-out row
     * shows +500.
     */
    @Test
    public void redPacketTabsSplitValidFromExpiredAndPointsListTheHistory() {
        MyCouponActivity a = Robolectric.buildActivity(MyCouponActivity.class,
                new Intent().putExtra("from", "ENVELOPE").putExtra("value", "2个")).setup().get();
        Shop.await(() -> tab(a, 2).getChildCount() == 1 && tab(a, 0).getChildCount() == 1);
        assertEquals("春季红包", rowText(tab(a, 2), 0, R.id.tv_item_fg_mycoupon_oral));
        assertEquals("新人红包", rowText(tab(a, 0), 0, R.id.tv_item_fg_mycoupon_oral));
        assertEquals(View.GONE, tab(a, 2).getChildAt(0).findViewById(R.id.tv_use_now).getVisibility());

        MyCouponActivity p = Robolectric.buildActivity(MyCouponActivity.class,
                new Intent().putExtra("from", "POINTS").putExtra("value", "500")).setup().get();
        Shop.await(() -> tab(p, 1).getChildCount() > 0 && tab(p, 2).getChildCount() == 0);
        assertEquals("+500", rowText(tab(p, 1), tab(p, 1).getChildCount() - 1, R.id.tv_points_money));
    }

    /**
     * Order 1009 costs ¥29.90, and the balance option is hidden on this screen. WeChat stores one
     * pay request. Alipay stores a second with payType 7 and ends in the 支付失败 toast. The order
     * stays at status 0, nothing is started, and back leads to the order list.
     */
    @Test
    public void backOfficeOrderPaymentByWeChatOrAlipayStaysUnpaid() {
        String no = OrdersTest.order("1009");
        BalanceChargePaymentActivity a = Robolectric.buildActivity(BalanceChargePaymentActivity.class, new Intent().putExtra("orderNo", no)).setup().get();
        Shop.await(() -> "¥29.90".equals(text(a, R.id.tv_payment_amount)));
        assertEquals(View.GONE, a.findViewById(R.id.rl_payment_balance).getVisibility());
        CheckoutTest.tap(a.getWindow().getDecorView(), "微信支付");
        Shop.await(() -> store.where("payRequests", "orderNo", no).size() == 1);
        // Lets the WeChat step's queued work finish so it cannot land after the Alipay tap.
        Shop.settle();
        CheckoutTest.tap(a.getWindow().getDecorView(), "支付宝支付");
        Shop.await(() -> "支付失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // Index 1 is the Alipay request only if the Store returns matches in the order they were
        // added.
        assertEquals(7, store.where("payRequests", "orderNo", no).get(1).getIntValue("payType"));
        assertEquals(0, store.find("orders", "orderNo", no).getIntValue("status"));
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        a.onBackPressed();
        assertEquals(MyOrderActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOfficePaymentReportedPaidByWeChatShowsSuccess() {
        BalanceChargePaymentActivity a = Robolectric.buildActivity(BalanceChargePaymentActivity.class,
                new Intent().putExtra("orderNo", OrdersTest.order("1009"))).setup().get();
        // Sends the same local broadcast the WeChat callback would send; settling lets the
        // registered receiver run and start the success screen.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("WX_PAY_SUCCESS"));
        Shop.settle();
        assertEquals(BalanceChargeSuccessActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
