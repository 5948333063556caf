/*
 * Tests the home tab of MainInterfaceActivity under Robolectric against the shared store from
 * Shop. setUp resets the buyer's password and stores the AGREE flag in the mmmAdv preferences
 * before any activity is built. open builds the activity and treats a four-item category row as
 * the sign that home data has arrived. Entry tests click banners, icons and cells and check the
 * started intent through next, which consumes the queue in order. Other tests cover the version
 * dialog, the message badge and reloading after sign-in.
 */
package com.alvatix.mamiaomiao.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.Shop;
import com.alvatix.mamiaomiao.activity.FourOralActivity;
import com.alvatix.mamiaomiao.activity.MainInterfaceActivity;
import com.alvatix.mamiaomiao.activity.NewCommodityDetailActivity;

import android.os.Looper;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.alvatix.mamiaomiao.activity.BrandIndexActivity;
import com.alvatix.mamiaomiao.base.MyApp;
import com.alvatix.mamiaomiao.activity.LoginActivity;
import com.alvatix.mamiaomiao.activity.SocialContactListActivity;
import com.bigkoo.convenientbanner.ConvenientBanner;

import org.junit.Before;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import shopserver.Store;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home tab: data, its entries, version check and message badge. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private Store store;
    private MainInterfaceActivity main;
    /**
     * The controller is kept so a test can drive pause and resume on the same activity.
     */
    private ActivityController<MainInterfaceActivity> controller;
    private RecyclerView cate;

    @Before
    public void setUp() {
        store = Shop.store();
        store.userByPhone(Shop.BUYER).put("password", "123456");
        RuntimeEnvironment.getApplication().getSharedPreferences("mmmAdv", Context.MODE_PRIVATE).edit().putBoolean("AGREE", true).commit();
    }

    private void open() {
        // setup() takes the activity through create, start and resume before any view is read.
        controller = Robolectric.buildActivity(MainInterfaceActivity.class).setup();
        main = controller.get();
        cate = main.findViewById(R.id.recycler_cate);
        // Waiting for the category row to hold four cells is the sign that the home data has
        // loaded.
        Shop.await(() -> cate.getAdapter().getItemCount() == 4);
    }

    /**
     * The list is laid out 1000x2000 so that view holders exist for the requested position.
     */
    private View cell(int id, int pos) {
        RecyclerView rv = main.findViewById(id);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void homeShowsWhatTheServerHas() {
        open();
        // The expected counts follow the store's seeded home configuration.
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.rv_special_etc)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.rv_fg_home_recomment)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.rv_fg_home_newUser)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_acv).getVisibility());
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.rv_fg_home_floors)).getAdapter().getItemCount());
    }

    @Test
    public void entriesOpenTheirScreens() {
        open();
        ConvenientBanner<?> banner = main.findViewById(R.id.cb_fg_home_vp);
        banner.measure(0, 0);
        banner.layout(0, 0, 1000, 400);
        // The banner's first child holds the page views; its first child is the first banner page.
        Shop.click(((ViewGroup) banner.getChildAt(0)).getChildAt(0));
        assertEquals("1001", next(NewCommodityDetailActivity.class).getStringExtra("link"));
        // No one is signed in in this test, so the first special entry leads to login.
        Shop.click(cell(R.id.rv_special_etc, 0));
        next(LoginActivity.class);
        Shop.click(cell(R.id.recycler_cate, 3));
        next(BrandIndexActivity.class);
        Shop.click(main.findViewById(R.id.tv_fg_home_notice));
        assertEquals("五一期间发货安排", next(FourOralActivity.class).getStringExtra("title"));
        Shop.click(cell(R.id.recycler_cate, 1));
        assertEquals("/category/c1", next(FourOralActivity.class).getStringExtra("link"));
        Shop.click(cell(R.id.recycler_cate, 0));
        // Category cell 0 switches tabs inside the main activity instead of starting a screen, so
        // the fragment tagged "1" must now exist.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("1"));
    }

    @Test
    public void iconWithoutALinkOpensNothing() {
        // This edits the shared store config, so the finally block must undo it for later tests.
        com.alibaba.fastjson.JSONArray icons = store.conf.getJSONObject("home").getJSONArray("secondIcon");
        // The added icon has a title and a picture but no link.
        icons.add(new JSONObject().fluentPut("title", "敬请期待").fluentPut("picturePath", "/icon/soon.png"));
        try {
            open();
            Shop.await(() -> ((RecyclerView) main.findViewById(R.id.rv_special_etc)).getAdapter().getItemCount() == 3);
            Shop.click(cell(R.id.rv_special_etc, 2));
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            // Index 2 is the icon added above, as the list held two entries before.
            icons.remove(2);
        }
    }

    /**
     * Each call takes one intent off the queue, so calls must follow the order of the clicks.
     */
    private Intent next(Class<?> screen) {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void newVersionIsOfferedOnceADay() throws InterruptedException {
        open();
        // The update dialog appears after an async version check, hence the poll.
        Shop.await(() -> ShadowAlertDialog.getLatestDialog() != null);
        assertEquals("修复已知问题", shadowOf((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
        android.app.Dialog first = ShadowAlertDialog.getLatestDialog();
        // Pausing and resuming would run the check again; the 300 ms sleep and looper idle give
        // any second check time to show a dialog.
        controller.pause().resume();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // The same dialog instance means no second offer was made.
        assertSame(first, ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void messageBadgeAndEntryFollowTheSignIn() {
        open();
        TextView sum = main.findViewById(R.id.tv_message_sum);
        // Signed out, the message count is hidden.
        assertEquals(View.INVISIBLE, sum.getVisibility());
        Shop.click(main.findViewById(R.id.img_fg_home_message));
        next(LoginActivity.class);
        Shop.signIn(Shop.BUYER);
        Shop.click(main.findViewById(R.id.img_fg_home_message));
        // Once signed in, opening messages starts asynchronously, so the test polls first.
        Shop.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        next(SocialContactListActivity.class);
        // The badge text reads 0 after the signed-in path runs.
        assertEquals("0", sum.getText().toString());
    }

    @Test
    public void signingInReloadsHome() {
        open();
        assertFalse(MyApp.getInstance().isAuth());
        Shop.signIn(Shop.BUYER);
        // The login result is delivered by hand to the home fragment tagged "0", as no login
        // screen really ran.
        main.getSupportFragmentManager().findFragmentByTag("0").onActivityResult(HomeFragment.LOGIN, Activity.RESULT_OK, null);
        Shop.await(() -> MyApp.getInstance().isAuth());
    }
}
