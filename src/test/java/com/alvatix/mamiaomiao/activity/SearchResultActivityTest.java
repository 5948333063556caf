/*
 * Robolectric tests for the search result screen. They open it with an intent for a keyword
 * search, for no filter, or for a coupon's goods. They then drive the sort labels, the filter
 * drawer with its reset, bottom-of-list paging and the list/grid toggle. Checks are made on the
 * adapter count and the first item's title. open() sets the shared fields a and rv, which first()
 * and tapAndWait() read. item() forces a layout so a view holder exists at the asked position.
 */
package com.alvatix.mamiaomiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alibaba.fastjson.JSONObject;
import com.alvatix.mamiaomiao.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import shopserver.Store;

/** Search results: sort orders, filter drawer and its reset, paging, list / grid, empty result, coupon. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {
    /**
     * Replaced on every open() call; first() and tapAndWait() read them, so open() must run before
     * either.
     */
    private SearchResultActivity a;
    private RecyclerView rv;

    @Before
    public void setUp() {
        Shop.store();
    }

    private void open(Intent intent, int count) {
        a = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        rv = a.findViewById(R.id.rv_searchresult_product);
        // Waits for an exact count, so a result larger or smaller than expected keeps waiting.
        Shop.await(() -> rv.getAdapter().getItemCount() == count);
    }

    private static View item(RecyclerView rv, int pos) {
        rv.measure(0, 0);
        // A 20000-pixel-tall layout lets all rows of these short lists get holders; for example
        // position 9 of 10 is bound without scrolling.
        rv.layout(0, 0, 1000, 20000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private String first() {
        return ((TextView) item(rv, 0).findViewById(R.id.tv_item_mycollection_title)).getText().toString();
    }

    private void tapAndWait(String label, String firstName) {
        Shop.tap(a.getWindow().getDecorView(), label);
        // The count of 8 matches the 苗苗 search, so this helper only suits that result set.
        Shop.await(() -> rv.getAdapter().getItemCount() == 8 && first().contains(firstName));
    }

    @Test
    public void eachSortOrder() {
        open(new Intent().putExtra("tag", "search").putExtra("content", "苗苗"), 8);
        tapAndWait("销量", "口罩");
        tapAndWait("价格", "口杯");
        // A second tap on 价格 changes the order, moving 工作服 ahead of 口杯.
        tapAndWait("价格", "工作服");
        tapAndWait("上新", "丁腈");
        // 综合 puts the same 丁腈 item first as 上新 does.
        tapAndWait("综合", "丁腈");
        Shop.click(a.findViewById(R.id.img_list));
        assertTrue(rv.getLayoutManager() instanceof GridLayoutManager);
    }

    private void filterByBrand(String brand) {
        Shop.tap(a.getWindow().getDecorView(), "筛选");
        // The first section of the drawer holds the brand grid. The brand's position is found from
        // the labels rather than assumed.
        RecyclerView brands = item(a.findViewById(R.id.rv_drawable_drawable), 0).findViewById(R.id.rv_item_searchresult_drawable_grild);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < brands.getAdapter().getItemCount(); i++) names.add(((TextView) item(brands, i).findViewById(R.id.tv_item_search_result)).getText().toString());
        Shop.click(item(brands, names.indexOf(brand)));
        Shop.click(a.findViewById(R.id.btn_drawable_sure));
    }

    @Test
    public void filterByBrandThenResetThenCategory() {
        // An empty intent lists the unfiltered first page of 10 items.
        open(new Intent(), 10);
        RecyclerView drawer = a.findViewById(R.id.rv_drawable_drawable);
        filterByBrand("松风");
        Shop.await(() -> rv.getAdapter().getItemCount() == 1);
        assertTrue(first().contains("松风"));

        // btn_drawable_alter resets the drawer; confirming with btn_drawable_sure brings back all
        // 10.
        Shop.click(a.findViewById(R.id.btn_drawable_alter));
        Shop.click(a.findViewById(R.id.btn_drawable_sure));
        Shop.await(() -> rv.getAdapter().getItemCount() == 10);

        // The second drawer section holds categories; its first category narrows the list to one
        // item.
        RecyclerView cats = item(drawer, 1).findViewById(R.id.rv_item_searchresult_drawable_grild);
        Shop.click(item(cats, 0));
        Shop.click(a.findViewById(R.id.btn_drawable_sure));
        Shop.await(() -> rv.getAdapter().getItemCount() == 1);

        // Resetting before the second brand filter keeps the earlier category from combining with
        // it.
        Shop.click(a.findViewById(R.id.btn_drawable_alter));
        filterByBrand("登士柏");
        Shop.await(() -> rv.getAdapter().getItemCount() == 1 && first().contains("登士柏"));
    }

    @Test
    public void afterAResetTheNextSortListsEverything() {
        open(new Intent(), 10);
        filterByBrand("松风");
        Shop.await(() -> rv.getAdapter().getItemCount() == 1);
        Shop.click(a.findViewById(R.id.btn_drawable_alter));
        Shop.click(a.findViewById(R.id.btn_drawable_sure));
        Shop.await(() -> rv.getAdapter().getItemCount() == 10);
        // After the reset, the 销量 sort must run over the full set, so 口罩 comes first again.
        Shop.tap(a.getWindow().getDecorView(), "销量");
        Shop.await(() -> first().contains("口罩"));
    }

    @Test
    public void secondPageLoadsAtTheBottom() {
        open(new Intent(), 10);
        // Laying out position 9 then scrolling one pixel reaches the end and loads the next page.
        // The count goes from 10 to 12, so the second page adds 2 items.
        item(rv, 9);
        rv.smoothScrollBy(0, 1);
        rv.stopScroll();
        Shop.await(() -> rv.getAdapter().getItemCount() == 12);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_register).getVisibility());
        // Reset and confirm reload from page one, back to 10 items.
        Shop.click(a.findViewById(R.id.btn_drawable_alter));
        Shop.click(a.findViewById(R.id.btn_drawable_sure));
        Shop.await(() -> rv.getAdapter().getItemCount() == 10);
    }

    @Test
    public void aNewSearchAfterPagingStartsOnItsFirstPage() {
        // The controller is kept so a new intent can be delivered to the same activity.
        ActivityController<SearchResultActivity> c = Robolectric.buildActivity(SearchResultActivity.class, new Intent()).setup();
        a = c.get();
        rv = a.findViewById(R.id.rv_searchresult_product);
        Shop.await(() -> rv.getAdapter().getItemCount() == 10);
        item(rv, 9);
        rv.smoothScrollBy(0, 1);
        rv.stopScroll();
        Shop.await(() -> rv.getAdapter().getItemCount() == 12);
        // The 苗苗 search delivered after paging lists its own 8 items, not 12.
        c.newIntent(new Intent().putExtra("tag", "search").putExtra("content", "苗苗"));
        Shop.await(() -> rv.getAdapter().getItemCount() == 8);
    }

    @Test
    public void emptyResultAndCouponAndCart() {
        open(new Intent().putExtra("tag", "search").putExtra("content", "没有这种东西"), 0);
        Shop.await(() -> a.findViewById(R.id.rl_search_result_empty).getVisibility() == View.VISIBLE);
        Shop.tap(a.getWindow().getDecorView(), "购物车");
        // No one is signed in within this test, so 购物车 leads to LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // The coupon intent lists the 2 goods of coupon c3, the first titled from 3M.
        open(new Intent().putExtra("ENVELOPE_TYPE", "COUPON").putExtra("COUPON_ID", "c3"), 2);
        assertTrue(first().startsWith("3M"));
    }

    @Test
    public void aCouponOfMineShowsTheGoodsItIsFor() {
        Store store = Shop.store();
        Shop.signIn("13700000005");
        String uid = store.userByPhone("13700000005").getString("id");
        // An unused c3 coupon is given to this user so it appears in their coupon list.
        store.add("userCoupons", new JSONObject().fluentPut("userId", uid).fluentPut("couponId", "c3").fluentPut("isUsed", false));
        MyCouponActivity m = Robolectric.buildActivity(MyCouponActivity.class, new Intent().putExtra("from", "COUPON")).setup().get();
        Shop.await(() -> {
            RecyclerView list = m.findViewById(R.id.rv_fg_mycoupon_andenvelope_list);
            // The list view or its adapter may not exist yet while the coupons load, so both are
            // checked before the count.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        Shop.click(item(m.findViewById(R.id.rv_fg_mycoupon_andenvelope_list), 0));
        Intent next = shadowOf(m).getNextStartedActivity();
        assertEquals("c3", next.getStringExtra("COUPON_ID"));
        // The intent from the coupon row is opened as-is and must list the same 2 goods as the
        // direct coupon intent.
        open(next, 2);
        store.remove("userCoupons", x -> Store.eq(x.get("userId"), uid));
    }
}
