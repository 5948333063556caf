/*
 * Robolectric tests for product questions and answers, with two users sharing one server store.
 * The asker posts a question on an empty list, and the buyer answers it from the detail screen.
 * The asker then sees the answers, likes one and shares the question, while the my-Q&A tab titles
 * show counts per user, and the buyer deletes an answer. Screens are chained by taking each
 * started intent from the previous screen's shadow and building the next screen from it. A second
 * test opens the cart popup under the list and checks that a picture zoom view appears.
 */
package com.alvatix.mamiaomiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.Shop;
import com.alvatix.mamiaomiao.configure.Constant;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import shopserver.Store;

/** Product Q&A: list, ask, detail with like and share, answer, my Q&A with counts and delete. */
@RunWith(RobolectricTestRunner.class)
public class ProductQATest {
    /**
     * Phone number of the user who asks; Shop.BUYER answers.
     */
    private static final String ASKER = "13800000002";

    /**
     * Lays the list out tall enough for the position to be bound, then returns that row's view.
     */
    private static View item(RecyclerView rv, int pos) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 20000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Waits until the screen has started something, then takes that intent and checks that it
     * targets the expected screen.
     */
    private static Intent next(Activity a, Class<?> screen) {
        Shop.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Before
    public void setUp() {
        // Gives the buyer a known password before either test signs in.
        Shop.store().userByPhone(Shop.BUYER).put("password", "123456");
    }

    @Test
    public void askAnswerLikeShareAndDelete() {
        Store store = Shop.store();
        Shop.signIn(ASKER);
        ProductQAListActivity list = start(ProductQAListActivity.class, new Intent().putExtra("GOODS_ID", "1006")
                .putExtra(Constant.TITLE, "松风 高速涡轮手机").putExtra(Constant.SHAREIMG, "/product/p4/200x200.jpg").putExtra("PRODUCT_DETAIL", "p4"));
        // The product has no questions yet, so the empty view shows.
        Shop.await(() -> list.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        Shop.click(list.findViewById(R.id.ll_ask));
        Intent ask = shadowOf(list).getNextStartedActivity();
        // Asking opens the edit screen with STATUS false, and this same intent later reopens the
        // list, since it still carries the product extras.
        assertEquals(false, ask.getBooleanExtra(Constant.STATUS, true));

        ProductQAEditActivity edit = start(ProductQAEditActivity.class, ask);
        Shop.click(edit.findViewById(R.id.img_send));
        // An empty question is refused with a toast.
        assertEquals("问题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.edit)).setText("转速是多少？");
        Shop.click(edit.findViewById(R.id.img_send));
        next(edit, ProductMyQAActivity.class);
        JSONObject q = store.find("questions", "question", "转速是多少？");
        // The question's productId comes from the PRODUCT_DETAIL extra, not from GOODS_ID.
        assertEquals("p4", q.getString("productId"));

        ProductQAListActivity again = start(ProductQAListActivity.class, ask);
        RecyclerView questions = again.findViewById(R.id.recycler);
        Shop.await(() -> questions.getAdapter().getItemCount() == 1);
        Shop.click(item(questions, 0));
        Intent detail = next(again, ProductQADetailActivity.class);
        // The detail screen receives the question id in the GOODS_ID extra.
        assertEquals(q.getString("id"), detail.getStringExtra("GOODS_ID"));

        Shop.signIn(Shop.BUYER);
        ProductQADetailActivity d = start(ProductQADetailActivity.class, detail);
        Shop.await(() -> "松风 高速涡轮手机".equals(((TextView) d.findViewById(R.id.txt_product_name)).getText().toString()));
        // The answer entry shows for the buyer, who did not ask the question.
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_ask).getVisibility());
        Shop.tap(d.getWindow().getDecorView(), "我来回答");
        Intent answer = next(d, ProductQAEditActivity.class);
        ProductQAEditActivity e2 = start(ProductQAEditActivity.class, answer);
        ((EditText) e2.findViewById(R.id.edit)).setText("约40万转");
        Shop.click(e2.findViewById(R.id.img_send));
        Shop.await(e2::isFinishing);
        // Answering finishes with RESULT_OK, and the server stores the answer under the question
        // id.
        assertEquals(Activity.RESULT_OK, shadowOf(e2).getResultCode());
        JSONObject ans = store.find("answers", "questionId", q.get("id"));
        assertEquals("约40万转", ans.getString("answer"));

        Shop.signIn(ASKER);
        ProductQADetailActivity d2 = start(ProductQADetailActivity.class, detail);
        RecyclerView answers = d2.findViewById(R.id.recycler);
        // Waits for two adapter items; the answer's row is at position 1.
        Shop.await(() -> answers.getAdapter().getItemCount() == 2);
        // For the asker, the answer entry is INVISIBLE.
        assertEquals(View.INVISIBLE, d2.findViewById(R.id.ll_ask).getVisibility());
        Shop.tap(item(answers, 1), "有用");
        // Waits for the like to show up in the stored answer's likes array.
        Shop.await(() -> ans.getJSONArray("likes").size() == 1);
        Shop.click(d2.findViewById(R.id.img_share));
        Shop.click(ShadowDialog.getLatestDialog().findViewById(R.id.dental_circle));
        // Sharing to the dental circle opens the post screen with shareType 7.
        assertEquals(7, next(d2, SocialPostMomentActivity.class).getIntExtra("shareType", 0));

        ProductMyQAActivity mine = start(ProductMyQAActivity.class, new Intent());
        TabLayout tabs = mine.findViewById(R.id.tablayout);
        // The tab titles carry counts: the asker has one question and one like.
        Shop.await(() -> "提问 1".equals(String.valueOf(tabs.getTabAt(0).getText())));
        assertEquals("点赞 1", String.valueOf(tabs.getTabAt(2).getText()));

        Shop.signIn(Shop.BUYER);
        ProductMyQAActivity mine2 = start(ProductMyQAActivity.class, new Intent());
        TabLayout tabs2 = mine2.findViewById(R.id.tablayout);
        // The buyer's answers tab shows 2.
        Shop.await(() -> "回答 2".equals(String.valueOf(tabs2.getTabAt(1).getText())));
        tabs2.getTabAt(1).select();
        // The answers fragment's view exists only after its tab is selected, so answersOf can
        // return null until then.
        Shop.await(() -> answersOf(mine2) != null && answersOf(mine2).getAdapter().getItemCount() == 2);
        Shop.tap(item(answersOf(mine2), 0), "删除");
        Dialog confirm = ShadowDialog.getLatestDialog();
        Shop.click(confirm.findViewById(R.id.txt_confirm));
        // Confirming the delete removes the answer for that question from the store.
        Shop.await(() -> store.find("answers", "questionId", q.get("id")) == null);
    }

    /**
     * Returns the list of the fragment whose STATUS argument is 1 and whose view has been created,
     * or null if there is none yet.
     */
    private static RecyclerView answersOf(ProductMyQAActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt(Constant.STATUS) == 1 && f.getView() != null) return f.getView().findViewById(R.id.recycler);
        }
        return null;
    }

    @Test
    public void pictureZoomUnderTheQAList() {
        // Shop.store() is called only for its effect on server state; its result is not used.
        Shop.store();
        Shop.signIn(ASKER);
        ProductQAListActivity list = start(ProductQAListActivity.class, new Intent().putExtra("GOODS_ID", "1003")
                .putExtra(Constant.TITLE, "粘接剂").putExtra(Constant.SHAREIMG, "/product/p2/200x200.jpg").putExtra("PRODUCT_DETAIL", "p2"));
        // The cart button opens a popup later, so the test waits for it to show.
        Shop.click(list.findViewById(R.id.shoppingCar));
        Shop.await(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing();
        });
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Shop.click(pop.findViewById(R.id.img_goods_icon));
        // Tapping the goods picture puts a zoom view into the latest popup.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pv) != null);
    }
}
