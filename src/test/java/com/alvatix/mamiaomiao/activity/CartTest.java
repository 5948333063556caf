/*
 * Drives the cart screen and the main screen's cart tab under Robolectric, with the app making
 * real HTTP calls whose effects the tests read back from the shared Store. setUp signs the buyer
 * in and empties the buyer's cart and favourites, so every test starts from nothing and seeds its
 * own rows. Each test fills the cart through post and add, opens a screen (open() waits for rows
 * and forces a layout so row() can reach view holders), acts on labels and rows, then checks both
 * the screen text and the store entries through inCart. CheckoutTest reuses the static helpers
 * signInBuyer, post and add.
 */
package com.alvatix.mamiaomiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import shopserver.Store;

/** Cart screen: totals, quantities, delete, move to favourites, settle. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    /**
     * Data store from Shop.store(); tests edit it to set up state and query it after UI actions to
     * see what the app's requests changed.
     */
    private Store store;

    @Before
    public void setUp() {
        store = Shop.store();
        signInBuyer(store);
        // The buyer is user "1" here; clearing by userId only leaves other users' cart rows alone.
        store.remove("cart", c -> Store.eq(c.get("userId"), "1"));
        store.remove("collections", c -> Store.eq(c.get("userId"), "1"));
    }

    /** Signs the buyer in with the seed password (another class may have changed it). */
    static void signInBuyer(Store store) {
        store.userByPhone(Shop.BUYER).put("password", "123456");
        // Signing in stores the token that post() later sends in its header.
        Shop.signIn(Shop.BUYER);
    }

    /** Posts JSON to the stand-in as the signed-in user, as the app does; returns the reply. */
    static JSONObject post(String path, JSONObject body) {
        try {
            // The base URL comes from the mmm.server system property, and the token is read from
            // the app's shared preferences with an empty default, so a signed-out app sends an
            // empty token header. The call runs synchronously and the whole reply is parsed as one
            // JSON object.
            return JSON.parseObject(new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("mmm.server") + path)
                    .header("token", MySharedPreference.get("token", "", RuntimeEnvironment.getApplication()))
                    .post(RequestBody.create(MediaType.parse("application/json"), body.toJSONString())).build()).execute().body().string());
        } catch (Exception e) {
            // Any network or parse failure becomes an AssertionError, so callers need no throws
            // clause and the test fails at the call.
            throw new AssertionError(e);
        }
    }

    /** Adds to the cart through the stand-in, as the spec popup does. */
    static void add(String searchProductId, int count) {
        // The endpoint takes an array of goods, so a single spec is wrapped in a one-element
        // array.
        JSONObject g = new JSONObject().fluentPut("searchProductId", searchProductId).fluentPut("count", count);
        post("/authapi/shoppingcart/addShoppingCart", new JSONObject().fluentPut("goods", new Object[]{g}));
    }

    private static ShoppingCartActivity open() {
        // setup() runs create, start and resume, which is where the screen begins its load.
        ShoppingCartActivity a = Robolectric.buildActivity(ShoppingCartActivity.class, new Intent()).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_shoppingcar_product);
        // Rows must exist before the test touches them.
        Shop.await(() -> rv.getAdapter().getItemCount() > 1);
        // Robolectric does no layout pass on its own; measuring and laying out into a tall 1000 by
        // 5000 area binds a holder for every row, otherwise findViewHolderForAdapterPosition
        // returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        return a;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void viewCartWorksOutTotals() {
        add("1001", 3);
        add("1007", 2);
        ShoppingCartActivity a = open();
        // 3 of spec 1001 plus 2 of spec 1007 give this total and discount.
        assertEquals("¥628.00", text(a, R.id.tv_shoppingcar_money));
        assertEquals("已优惠 : ¥114.00", text(a, R.id.tv_shoppingcar_hasPrivilege));
        // The settle badge counts specs, not pieces: two specs holding 5 pieces show 2. The cart
        // screen opens with its rows already chosen, since no select tap comes first.
        assertEquals("去结算(2)", text(a, R.id.tv_shoppingcar_settltment));
    }

    private static android.view.View row(ShoppingCartActivity a, int i) {
        RecyclerView rv = a.findViewById(R.id.rv_shoppingcar_product);
        // Laid out again because an earlier click may have changed the list and rebound its rows.
        rv.layout(0, 0, 1000, 5000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private int inCart(String searchProductId) {
        // Cart entries are keyed "userId/specId", for example "1/1007"; a missing entry reads as
        // 0, so a deleted row and one never added look the same.
        JSONObject c = store.find("cart", "key", "1/" + searchProductId);
        return c == null ? 0 : c.getIntValue("count");
    }

    @Test
    public void changeQuantityInStepsCappedAtStock() {
        add("1007", 2);
        add("1006", 7);
        ShoppingCartActivity a = open();
        // Rows follow the order specs were added, so row 0 is 1007 and row 1 is 1006. One press of
        // add takes 1007 from 2 to 4.
        Shop.click(row(a, 0).findViewById(R.id.tv_item_shoppingcar_add));
        Shop.await(() -> inCart("1007") == 4);
        assertEquals("¥11888.00", text(a, R.id.tv_shoppingcar_money));
        Shop.click(row(a, 1).findViewById(R.id.tv_item_shoppingcar_add));
        Shop.await(() -> inCart("1006") == 8);
        // 1006 now holds 8, and the next press brings the insufficient-stock toast.
        Shop.click(row(a, 1).findViewById(R.id.tv_item_shoppingcar_add));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        EditText sum = row(a, 0).findViewById(R.id.tv_item_shoppingcar_sum);
        // The field is focused first, as it would be when a user types into it.
        sum.requestFocus();
        sum.setText("7");
        // Typing 7 for 1007 settles at 6 in both the store and the field, not 7.
        Shop.await(() -> inCart("1007") == 6);
        assertEquals("6", sum.getText().toString());
        EditText sum2 = row(a, 1).findViewById(R.id.tv_item_shoppingcar_sum);
        sum2.requestFocus();
        sum2.setText("99");
        // 99 is pulled back to 8, the most 1006 reached above.
        Shop.await(() -> "8".equals(sum2.getText().toString()));
        // 99999999999 is larger than Integer.MAX_VALUE (2147483647), so the field must cope with a
        // number that overflows int; it also ends at 8.
        sum2.setText("99999999999");
        Shop.await(() -> "8".equals(sum2.getText().toString()));
    }

    @Test
    public void cartTabShowsTheCartAndSendsAStaleLoginToSignIn() {
        add("1003", 1);
        MainInterfaceActivity m = Robolectric.buildActivity(MainInterfaceActivity.class).setup().get();
        // Switches the main screen to its cart tab, which uses its own list and labels.
        Shop.click(m.findViewById(R.id.layLl_maininterface_car));
        RecyclerView rv = m.findViewById(R.id.rv_fg_shoppingcar_product);
        Shop.await(() -> rv.getAdapter().getItemCount() == 1);
        // The tab opens with nothing chosen, so select-all is needed before the total counts the
        // row.
        Shop.tap(m.getWindow().getDecorView(), "全选");
        assertEquals("¥428.00", text(m, R.id.tv_fg_shoppingcar_money));
        assertEquals("去结算(1)", text(m, R.id.tv_fg_shoppingcar_settltment));

        // A token the server will reject, to check how the tab handles a lapsed login.
        MySharedPreference.save("token", "stale", RuntimeEnvironment.getApplication());
        // Reloading with the bad token leads the app to start sign-in for a result and clear the
        // stored token.
        m.shoppingCar.refreshInterface();
        Shop.await(() -> shadowOf(m).peekNextStartedActivityForResult() != null);
        // Masking keeps the low 16 bits, where the request code sits when a fragment starts an
        // activity through its host, so 99 is read regardless of the fragment bits above.
        assertEquals(99, shadowOf(m).getNextStartedActivityForResult().requestCode & 0xffff);
        assertEquals("", MySharedPreference.get("token", "", m));
    }

    @Test
    public void cartTabPricesALimitedSpecAtItsOriginalPriceOnceTheQuotaIsUsedUp() {
        JSONObject g = new JSONObject().fluentPut("searchProductId", "1008").fluentPut("count", 10);
        // A temporary order and then a real order for 10 pieces of 1008 use up that spec's limited
        // quota before it enters the cart.
        post("/authapi/order/createTempOrder", new JSONObject().fluentPut("goods", new Object[]{g}));
        // The order number comes back under "data" and is needed in finally to undo the order.
        String orderNo = post("/authapi/order/createOrder", new JSONObject().fluentPut("goods", new Object[]{g}).fluentPut("addressId", "201")).getString("data");
        try {
            add("1008", 2);
            MainInterfaceActivity m = Robolectric.buildActivity(MainInterfaceActivity.class).setup().get();
            Shop.click(m.findViewById(R.id.layLl_maininterface_car));
            RecyclerView rv = m.findViewById(R.id.rv_fg_shoppingcar_product);
            Shop.await(() -> rv.getAdapter().getItemCount() == 1);
            Shop.tap(m.getWindow().getDecorView(), "全选");
            // With the quota spent, 2 pieces of 1008 are priced at the original price.
            assertEquals("¥78.00", text(m, R.id.tv_fg_shoppingcar_money));
        } finally {
            // Closing and then deleting the order keeps the used quota from carrying into other
            // tests, and runs even when an assertion fails.
            post("/authapi/order/closeOrder", new JSONObject().fluentPut("orderNo", orderNo));
            store.remove("orders", o -> Store.eq(o.get("orderNo"), orderNo));
        }
    }

    @Test
    public void cartTabLoadsWithNothingChosenAndSettlesNothing() {
        add("1003", 1);
        add("1009", 1);
        MainInterfaceActivity m = Robolectric.buildActivity(MainInterfaceActivity.class).setup().get();
        Shop.click(m.findViewById(R.id.layLl_maininterface_car));
        RecyclerView rv = m.findViewById(R.id.rv_fg_shoppingcar_product);
        // Here the tab's adapter count equals the number of specs.
        Shop.await(() -> rv.getAdapter().getItemCount() == 2);
        rv.layout(0, 0, 1000, 5000);
        // No row is chosen on load, so the total is ¥0.00 and settling only shows the choose-goods
        // toast.
        assertTrue(!rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imb_item_shoppingcar_choice).isSelected());
        assertEquals("¥0.00", text(m, R.id.tv_fg_shoppingcar_money));
        Shop.click(m.findViewById(R.id.tv_fg_shoppingcar_settltment));
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteBySwipeAndByEditNotCollecting() {
        add("1003", 1);
        add("1004", 1);
        add("1009", 1);
        ShoppingCartActivity a = open();
        // Each row's first child holds the swipe menu; clicking its second child performs the
        // delete shown by the toast.
        ViewGroup box = (ViewGroup) ((ViewGroup) row(a, 0)).getChildAt(0);
        Shop.click(box.getChildAt(1));
        Shop.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, inCart("1003"));

        Shop.tap(a.getWindow().getDecorView(), "编辑");
        // With 1003 gone, row 1 is now 1009.
        Shop.click(row(a, 1).findViewById(R.id.imb_item_shoppingcar_choice));
        // In edit mode the delete label carries the count of chosen rows, here 1.
        Shop.tap(a.getWindow().getDecorView(), "删除(1)");
        // Deleting asks for confirmation; the positive button carries it out.
        Shop.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Shop.await(() -> inCart("1009") == 0);
        assertEquals(1, inCart("1004"));
        // Deleting from the cart writes nothing into favourites.
        assertTrue(store.where("collections", "userId", "1").isEmpty());
    }

    @Test
    public void editModeDeletesOnlyTheChosenRowAfterAReload() {
        add("1003", 1);
        add("1004", 1);
        add("1009", 1);
        // The controller is kept so the screen can be paused and resumed later.
        org.robolectric.android.controller.ActivityController<ShoppingCartActivity> c =
                Robolectric.buildActivity(ShoppingCartActivity.class, new Intent()).setup();
        ShoppingCartActivity a = c.get();
        RecyclerView rv = a.findViewById(R.id.rv_shoppingcar_product);
        Shop.await(() -> rv.getAdapter().getItemCount() > 1);
        // Only measured here; row() does the layout.
        rv.measure(0, 0);
        Shop.tap(a.getWindow().getDecorView(), "编辑");
        Shop.click(row(a, 0).findViewById(R.id.imb_item_shoppingcar_choice));
        assertEquals("删除(1)", text(a, R.id.tv_car_item_delete));
        // Pause and resume reload the list, and the chosen count drops back to 0.
        c.pause().resume();
        Shop.await(() -> "删除(0)".equals(text(a, R.id.tv_car_item_delete)));
        // After the reload row 1 is 1004; only it is chosen, so the delete must not also take
        // 1003, which was chosen before the reload.
        Shop.click(row(a, 1).findViewById(R.id.imb_item_shoppingcar_choice));
        Shop.click(a.findViewById(R.id.tv_car_item_delete));
        Shop.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Shop.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, inCart("1004"));
        assertEquals(1, inCart("1003"));
        assertEquals(1, inCart("1009"));
    }

    @Test
    public void moveSelectedToFavourites() {
        add("1003", 1);
        add("1009", 1);
        ShoppingCartActivity a = open();
        Shop.tap(a.getWindow().getDecorView(), "编辑");
        // With nothing chosen the label reads (0) and the tap only shows the choose-goods toast.
        Shop.tap(a.getWindow().getDecorView(), "加入收藏夹(0)");
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        Shop.click(row(a, 0).findViewById(R.id.imb_item_shoppingcar_choice));
        Shop.tap(a.getWindow().getDecorView(), "加入收藏夹(1)");
        // Moving to favourites asks for confirmation first.
        Shop.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Shop.await(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, inCart("1003"));
        assertEquals(1, inCart("1009"));
        // The spec leaves the cart and exactly one favourites entry for it appears.
        assertEquals(1, store.where("collections", c -> Store.eq(c.get("userId"), "1") && Store.eq(c.get("searchProductId"), "1003")).size());
    }

    @Test
    public void emptyCartShowsTheEmptyViewAndNothingSettles() {
        // Built directly rather than through open(), since an empty cart has no rows to wait for.
        ShoppingCartActivity a = Robolectric.buildActivity(ShoppingCartActivity.class, new Intent()).setup().get();
        RecyclerView recommended = a.findViewById(R.id.rc_car);
        // The recommended list still loads with an empty cart; its arrival shows the screen has
        // finished loading.
        Shop.await(() -> recommended.getAdapter().getItemCount() > 0);
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.sv_no_data).getVisibility());
        // With no cart rows the settle bar is hidden.
        assertEquals(android.view.View.GONE, a.findViewById(R.id.rl_shoppingcar_bottom).getVisibility());

        add("1009", 1);
        a = open();
        // The cart screen opens with its row chosen, so this tap unchooses it and the settle label
        // becomes (0).
        Shop.tap(a.getWindow().getDecorView(), "全选");
        Shop.tap(a.getWindow().getDecorView(), "去结算(0)");
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        // Settling with nothing chosen starts no screen.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }
}
