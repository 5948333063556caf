/*
 * Drives the spec popup of a search result row under Robolectric, against the in-process store
 * that Shop hands out. Each test runs openPopup, which searches a keyword, waits for exactly one
 * result, clicks that row's cart icon and keeps the content view of the latest showing PopupWindow
 * in pop. Spec rows are then read from the popup's spec list. Outcomes are checked through toasts,
 * started intents and the store's cart and stockRegs tables. setUp puts the buyer's password back
 * before every test.
 */
package com.alvatix.mamiaomiao.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.Shop;
import com.alvatix.mamiaomiao.activity.ConfirmOrderActivity;
import com.alvatix.mamiaomiao.activity.LoginActivity;
import com.alvatix.mamiaomiao.activity.PayErrorActivity;
import com.alvatix.mamiaomiao.activity.SearchResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.Store;

/** The spec popup opened from a result row: add to cart, buy now, arrival notice, sign-in and qualification. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCarPopupWindowTest {
    /**
     * Both fields are replaced on every openPopup call, so after a second call they point at the
     * new activity and popup.
     */
    private SearchResultActivity a;
    private View pop;

    /**
     * The list is measured with a zero MeasureSpec (UNSPECIFIED) and laid out 20000 px tall so
     * that holders exist for positions far down. Without the layout pass,
     * findViewHolderForAdapterPosition returns null.
     */
    static View item(RecyclerView rv, int pos) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 20000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private void openPopup(String keyword) {
        a = Robolectric.buildActivity(SearchResultActivity.class, new Intent().putExtra("tag", "search").putExtra("content", keyword)).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_searchresult_product);
        // The popup is opened from row 0, so the keyword must match exactly one product. Waiting
        // for that count also waits for the search response.
        Shop.await(() -> rv.getAdapter().getItemCount() == 1);
        Shop.click(item(rv, 0).findViewById(R.id.img_new_car));
        // The popup is shown after the click is handled, so the test polls until Robolectric
        // reports a PopupWindow that is showing.
        Shop.await(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing();
        });
        pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private View spec(int i) {
        // Adapter position 0 is skipped, so spec(0) is the list's second item and spec(1) its
        // third.
        return item(pop.findViewById(R.id.rv_goods_specification), i + 1);
    }

    @Before
    public void setUp() {
        Shop.store().userByPhone(Shop.BUYER).put("password", "123456");
    }

    @Test
    public void addToCartUpdatesTheBadge() {
        Store store = Shop.store();
        Shop.signIn(Shop.BUYER);
        String uid = store.userByPhone(Shop.BUYER).getString("id");
        openPopup("ProTaper");
        assertEquals("登士柏 ProTaper Gold 镍钛锉", ((TextView) pop.findViewById(R.id.tv_goods_name)).getText().toString());
        // With no quantity entered, confirming only raises a toast and writes nothing to the cart.
        Shop.tap(pop, "确定");
        assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());
        Shop.tap(spec(0), "+");
        Shop.tap(pop, "确定");
        TextView badge = a.findViewById(R.id.tv_carSum);
        Shop.await(() -> "成功加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        int rows = store.where("cart", "userId", uid).size();
        // The badge must equal this user's number of cart rows, not the quantity added.
        assertEquals(String.valueOf(rows), badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Cart rows are keyed as the user id, a slash and the product id.
        assertTrue(store.find("cart", "key", uid + "/1004").getIntValue("count") > 0);

        openPopup("丁腈");
        assertEquals("限购10盒", ((TextView) spec(1).findViewById(R.id.tv_store_not_enough)).getText().toString());
        Shop.tap(pop, "批量设置数量");
        android.app.Dialog batch = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) batch.findViewById(R.id.et_item_goods_sum)).setText("99999999999");
        Shop.tap(batch.getWindow().getDecorView(), "确认");
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("无法全部购买"));
        assertTrue(batch.isShowing());
        Shop.tap(batch.getWindow().getDecorView(), "取消");
        // Six taps of plus must leave the field at the limit of 10 shown above.
        for (int i = 0; i < 6; i++) Shop.tap(spec(1), "+");
        assertEquals("10", ((TextView) spec(1).findViewById(R.id.et_item_goods_sum)).getText().toString());
        android.widget.EditText typed = spec(1).findViewById(R.id.et_item_goods_sum);
        typed.requestFocus();
        // While the field has focus, an oversized typed value must be pulled back to the limit of
        // 10.
        typed.setText("99999999999");
        assertEquals("10", typed.getText().toString());
        Shop.tap(pop, "确定");
        Shop.await(() -> store.find("cart", "key", uid + "/1008") != null);
        // A second add of the same spec while the cart already holds 10 is refused with a stock
        // toast, and the cart count stays at 10.
        openPopup("丁腈");
        Shop.tap(spec(1), "+");
        Shop.tap(pop, "确定");
        Shop.await(() -> "苗苗优选 丁腈检查手套 库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, store.find("cart", "key", uid + "/1008").getIntValue("count"));
    }

    @Test
    public void plusOnAClearedQuantityAddsOnePart() {
        // Called only for its side effect; the returned store is not used.
        Shop.store();
        openPopup("丁腈");
        android.widget.EditText sum = spec(1).findViewById(R.id.et_item_goods_sum);
        sum.requestFocus();
        // An emptied quantity plus one tap must read 2, not 1.
        sum.setText("");
        Shop.tap(spec(1), "+");
        assertEquals("2", ((TextView) spec(1).findViewById(R.id.et_item_goods_sum)).getText().toString());
    }

    @Test
    public void buyNowOpensTheOrderOrTheQualificationPage() {
        Shop.store();
        Shop.signIn(Shop.BUYER);
        openPopup("Single Bond");
        Shop.tap(pop, "立即购买");
        // The next activity is started asynchronously, so the test polls before taking it from the
        // queue.
        Shop.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("detail", next.getStringExtra("from"));

        // A second account, signed in on the same store, must be sent to the payment error page
        // instead of the order page.
        Shop.signIn("13800000002");
        openPopup("Single Bond");
        Shop.tap(pop, "立即购买");
        Shop.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(PayErrorActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedOutAddGoesToLogin() {
        Shop.store();
        openPopup("Single Bond");
        Shop.tap(pop, "确定");
        // Signed out, confirming starts the login screen for a result rather than adding to the
        // cart.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void arrivalNoticeForAMissingSpec() {
        Store store = Shop.store();
        Shop.signIn(Shop.BUYER);
        openPopup("口杯");
        // The first spec of this product shows an arrival notice button in place of a quantity
        // control.
        Shop.tap(spec(0), "到货通知");
        Shop.await(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        String uid = store.userByPhone(Shop.BUYER).getString("id");
        // Exactly one registration must exist for this user and product 1010.
        assertTrue(store.where("stockRegs", x -> Store.eq(x.get("userId"), uid) && Store.eq(x.get("searchProductId"), "1010")).size() == 1);
    }
}
