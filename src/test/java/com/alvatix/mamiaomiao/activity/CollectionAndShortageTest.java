/*
 * Signs in a doctor account and covers arrival notices (registering one from search results, then
 * listing and deleting it in the shortage records) and the favourites list: paging by 10, swipe
 * removal, opening a product and the cart popup. item() forces a tall layout so any row's holder
 * can be reached, and swipeDelete clicks the last child of a row's swipe box. The user id read in
 * setUp builds the "uid/specId" keys the store uses for favourites.
 */
package com.alvatix.mamiaomiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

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
import org.robolectric.shadows.ShadowToast;

import shopserver.Store;

/** Arrival notices and their records, and my collection: list, paging, remove, open, cart popup. */
@RunWith(RobolectricTestRunner.class)
public class CollectionAndShortageTest {
    private static final String DOCTOR = "13700000005";
    private Store store;
    private String uid;

    @Before
    public void setUp() {
        store = Shop.store();
        Shop.signIn(DOCTOR);
        // The id is read from the store rather than fixed, and prefixes every favourites key.
        uid = store.userByPhone(DOCTOR).getString("id");
    }

    private static View item(RecyclerView rv, int pos) {
        rv.measure(0, 0);
        // 20000 high so all eleven favourites rows get holders.
        rv.layout(0, 0, 1000, 20000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static void swipeDelete(RecyclerView rv, int pos) {
        ViewGroup box = (ViewGroup) ((ViewGroup) item(rv, pos)).getChildAt(0);
        // The delete action is the swipe box's last child in these lists.
        Shop.click(box.getChildAt(box.getChildCount() - 1));
    }

    @Test
    public void arrivalNoticeFromResultsThenRecordsListAndDelete() {
        SearchResultActivity a = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("tag", "search").putExtra("content", "鞋套")).setup().get();
        RecyclerView results = a.findViewById(R.id.rv_searchresult_product);
        // The search matches exactly one product, whose arrival-notice label is then tapped.
        Shop.await(() -> results.getAdapter().getItemCount() == 1);
        Shop.tap(a.getWindow().getDecorView(), "到货通知");
        Shop.await(() -> "已添加到缺货登记".equals(ShadowToast.getTextOfLatestToast()));

        ShortageRecordActivity s = Robolectric.buildActivity(ShortageRecordActivity.class).setup().get();
        RecyclerView rv = s.findViewById(R.id.rv_shortage_record_list);
        Shop.await(() -> rv.getAdapter().getItemCount() == 1);
        swipeDelete(rv, 0);
        // Deleting the only record brings up the no-goods view.
        Shop.await(() -> s.findViewById(R.id.rl_fg_mycollect_no_goods).getVisibility() == View.VISIBLE);
        assertTrue(store.where("stockRegs", "userId", uid).isEmpty());
    }

    @Test
    public void collectionPagesRemovesOpensAndAddsToCart() {
        String[] ids = {"1001", "1002", "1003", "1004", "1005", "1006", "1007", "1008", "1009", "1010", "1011"};
        // Eleven favourites written straight into the store, one more than a page.
        for (String id : ids) store.add("collections", new JSONObject().fluentPut("key", uid + "/" + id).fluentPut("userId", uid).fluentPut("searchProductId", id));
        MyCollectionActivity c = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        RecyclerView rv = c.findViewById(R.id.rv_mycollection_list);
        // The first page holds 10.
        Shop.await(() -> rv.getAdapter().getItemCount() == 10);
        // Laying out to row 9 and scrolling one pixel triggers the list's scroll handling, which
        // loads the second page and brings the count to 11.
        item(rv, 9);
        rv.smoothScrollBy(0, 1);
        rv.stopScroll();
        Shop.await(() -> rv.getAdapter().getItemCount() == 11);

        swipeDelete(rv, 0);
        // Removing 1001 leaves 10, and row 0 becomes 1002, priced ¥198.00.
        Shop.await(() -> rv.getAdapter().getItemCount() == 10);
        assertNull(store.find("collections", "key", uid + "/1001"));
        assertEquals("¥198.00", ((android.widget.TextView) item(rv, 0).findViewById(R.id.tv_item_mycollection_rmb)).getText().toString());

        Shop.click(item(rv, 0).findViewById(R.id.ll_item_mycollection_outer));
        Intent next = shadowOf(c).getNextStartedActivity();
        assertEquals(NewCommodityDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the spec id as its link extra.
        assertEquals("1002", next.getStringExtra("link"));

        Shop.click(item(rv, 0).findViewById(R.id.img_new_car));
        Shop.await(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing();
        });
        // Removes the favourites this test seeded.
        store.remove("collections", x -> Store.eq(x.get("userId"), uid));
    }
}
