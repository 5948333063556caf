/*
 * Robolectric tests for the search entry screen, run against Shop.store() data. Hot words load
 * into a tag layout. Typing fills a suggestion list. Submitting starts SearchResultActivity with
 * content and tag extras, and the submitted word is kept under the preference key "search". A
 * later launch shows that history and can clear it. next() pops the started intent and asserts
 * which screen it targets.
 */
package com.alvatix.mamiaomiao.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.Shop;
import com.alvatix.mamiaomiao.utils.MySharedPreference;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Search entry: hot words, suggestions as one types, history kept in "search". */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private static Intent next(SearchActivity a, Class<?> screen) {
        // Each call consumes one started intent, so the checks must follow each launch in order.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void hotWordsSuggestionsAndHistory() {
        // Called only to set up the store; the returned Store is not used.
        Shop.store();
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("STOREID", "s1")).setup().get();
        TagFlowLayout hot = a.findViewById(R.id.id_flowlayout_hot);
        Shop.await(() -> hot.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            Shop.click(hot.getChildAt(i));
            // Each hot word's intent is fed to a real SearchResultActivity, which must load at
            // least one product.
            SearchResultActivity found = Robolectric.buildActivity(SearchResultActivity.class, next(a, SearchResultActivity.class)).setup().get();
            RecyclerView products = found.findViewById(R.id.rv_searchresult_product);
            Shop.await(() -> products.getAdapter().getItemCount() > 0);
        }

        EditText input = a.findViewById(R.id.et_search_input);
        input.setText("手");
        RecyclerView rv = a.findViewById(R.id.rv_search);
        Shop.await(() -> rv.getAdapter().getItemCount() == 3);
        // The list is measured and laid out by hand so findViewHolderForAdapterPosition(0) returns
        // a holder.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        Shop.click(rv.findViewHolderForAdapterPosition(0).itemView);
        // The first suggestion for 手 leads to FixSelectTypeActivity rather than to results.
        next(a, FixSelectTypeActivity.class);

        input.setText("3M");
        Shop.tap(a.getWindow().getDecorView(), "搜索");
        Intent result = next(a, SearchResultActivity.class);
        assertEquals("3M", result.getStringExtra("content"));
        assertEquals("search", result.getStringExtra("tag"));

        // A fresh instance shows one history entry, so the hot-word and suggestion taps above were
        // not recorded; only the typed 3M was.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TagFlowLayout history = again.findViewById(R.id.id_flowlayout_search_record);
        assertEquals(1, history.getChildCount());
        Shop.click(history.getChildAt(0));
        assertEquals("3M", next(again, SearchResultActivity.class).getStringExtra("content"));
        Shop.click(again.findViewById(R.id.iv_to_empty));
        assertEquals(0, history.getChildCount());
    }

    @Test
    public void emptySearchIsRefused() {
        Shop.store();
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = a.findViewById(R.id.et_search_input);
        // Submitting from the keyboard with an empty field is refused with a toast.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        Shop.tap(a.getWindow().getDecorView(), "取消");
        assertEquals(true, a.isFinishing());
    }

    @Test
    public void repairEntryShowsWhenNothingElseMatches() {
        Shop.store();
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_search_input)).setText("手柄套");
        RecyclerView rv = a.findViewById(R.id.rv_search);
        // For 手柄套 the list still shows exactly one entry, the repair one.
        Shop.await(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, rv.getVisibility());
    }

    @Test
    public void fullHistoryDropsOnlyTheOldest() {
        Shop.store();
        List<String> old = new ArrayList<>();
        // Thirty entries 词0 to 词29 are saved before launch; searching 3M keeps the size at 30 by
        // dropping 词0 and appending 3M last.
        for (int i = 0; i < 30; i++) old.add("词" + i);
        MySharedPreference.saveObject("search", old, RuntimeEnvironment.getApplication());
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_search_input)).setText("3M");
        Shop.tap(a.getWindow().getDecorView(), "搜索");
        List<?> kept = (List<?>) MySharedPreference.getObj("search", a);
        assertEquals(30, kept.size());
        assertEquals("词1", kept.get(0));
        assertEquals("3M", kept.get(29));
    }
}
