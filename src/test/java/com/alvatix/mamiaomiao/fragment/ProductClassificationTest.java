/*
 * Tests the category tab of MainInterfaceActivity under Robolectric with the shared store from
 * Shop. open stores the AGREE flag, builds the activity, switches to the category tab through
 * gotoallSets and waits until the right-hand list holds two subcategories. The store's
 * categoryType config picks which adapter fills that list. Tests that change the config or the
 * categories table restore them in a finally block, since the store is shared by later tests.
 */
package com.alvatix.mamiaomiao.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.Shop;
import com.alvatix.mamiaomiao.activity.MainInterfaceActivity;
import com.alvatix.mamiaomiao.activity.SearchActivity;
import com.alvatix.mamiaomiao.activity.SearchResultActivity;
import com.alvatix.mamiaomiao.adapter.CategoryAdapter;
import com.alvatix.mamiaomiao.adapter.CategoryIndexAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.Store;

/** Category tab: top categories on the left, their subs on the right as grid or list. */
@RunWith(RobolectricTestRunner.class)
public class ProductClassificationTest {
    private MainInterfaceActivity main;

    private RecyclerView open() {
        // The AGREE flag is stored before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("mmmAdv", Context.MODE_PRIVATE).edit().putBoolean("AGREE", true).commit();
        main = Robolectric.buildActivity(MainInterfaceActivity.class).setup().get();
        main.gotoallSets();
        Shop.await(() -> {
            RecyclerView right = main.findViewById(R.id.rv_fg_product_classification_list);
            // Waits for the view, its adapter and the two subcategories of the first top category,
            // since each can appear later than the previous one.
            return right != null && right.getAdapter() != null && right.getAdapter().getItemCount() == 2;
        });
        return main.findViewById(R.id.rv_fg_product_classification_list);
    }

    private static View cell(RecyclerView rv, int pos) {
        // The list is laid out 1000x2000 so that view holders exist for the requested position.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void subCategoryOpensItsResults() {
        Shop.store();
        RecyclerView right = open();
        // With the default categoryType the right side uses CategoryAdapter.
        assertEquals(CategoryAdapter.class, right.getAdapter().getClass());
        // Selecting left item 1 must swap the right side to that category's subs; right item 1
        // then opens results for c22.
        Shop.click(cell(main.findViewById(R.id.rv_fg_product_classification_name), 1));
        Shop.click(cell(right, 1));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c22", next.getStringExtra("categoryId"));
        Shop.tap(main.getWindow().getDecorView(), "搜索商品");
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherTypeShowsAList() {
        Store store = Shop.store();
        // With categoryType "2" the right side becomes a CategoryIndexAdapter list; the finally
        // block puts "1" back.
        store.conf.put("categoryType", "2");
        try {
            RecyclerView right = open();
            assertEquals(CategoryIndexAdapter.class, right.getAdapter().getClass());
            Shop.click(cell(right, 0));
            assertEquals("c11", shadowOf(main).getNextStartedActivity().getStringExtra("categoryId"));
        } finally {
            store.conf.put("categoryType", "1");
        }
    }

    @Test
    public void emptyCategoryListShowsNoSubs() {
        // table returns the store's live list, so a copy is kept to refill it after clearing.
        java.util.List<com.alibaba.fastjson.JSONObject> categories = Shop.store().table("categories");
        java.util.List<com.alibaba.fastjson.JSONObject> saved = new java.util.ArrayList<>(categories);
        categories.clear();
        try {
            RuntimeEnvironment.getApplication().getSharedPreferences("mmmAdv", Context.MODE_PRIVATE).edit().putBoolean("AGREE", true).commit();
            main = Robolectric.buildActivity(MainInterfaceActivity.class).setup().get();
            main.gotoallSets();
            // Only the adapter is awaited here, since no subcategory will ever arrive.
            Shop.await(() -> {
                RecyclerView right = main.findViewById(R.id.rv_fg_product_classification_list);
                return right != null && right.getAdapter() != null;
            });
            assertEquals(0, ((RecyclerView) main.findViewById(R.id.rv_fg_product_classification_list)).getAdapter().getItemCount());
        } finally {
            categories.addAll(saved);
        }
    }
}
