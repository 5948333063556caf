/*
 * Robolectric tests for MainInterfaceActivity, the five-tab home shell, checking which fragment is
 * visible after a tab tap or an incoming Intent. Without a token, the social and cart tabs show
 * LoginFragment; after Shop.signIn they show their own fragments, and the cart badge follows the
 * Store's cart rows. Other tests cover chat sign-in at start-up, the home advert dialog, link
 * routing through setPictureTo, and exit by the back key. setUp stores AGREE in the mmmAdv
 * preferences first, so every shell is built with that flag already set.
 */
package com.alvatix.mamiaomiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.Shop;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.dialog.DialogAdv;
import com.alvatix.mamiaomiao.fragment.HomeFragment;
import com.alvatix.mamiaomiao.fragment.LoginFragment;
import com.alvatix.mamiaomiao.fragment.PersonalCenter;
import com.alvatix.mamiaomiao.fragment.ProductClassification;
import com.alvatix.mamiaomiao.fragment.ShoppingCar;
import com.alvatix.mamiaomiao.fragment.SocialFragment;
import com.alvatix.mamiaomiao.utils.MySharedPreference;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import shopserver.Store;

/** The home shell: five tabs, sign-in in place of social and cart, the cart badge. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    /**
     * Server-side data, used here to add and remove cart rows and advert content.
     */
    private Store store;

    @Before
    public void setUp() {
        store = Shop.store();
        // commit() writes synchronously, so the flag is stored before any activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("mmmAdv", Context.MODE_PRIVATE).edit().putBoolean("AGREE", true).commit();
    }

    /**
     * Returns the first visible fragment in the manager's list, or null if none is visible; the
     * tab checks rely on one tab being visible at a time.
     */
    private static Fragment shown(MainInterfaceActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f.isVisible()) return f;
        return null;
    }

    /**
     * Taps the tab by its label and returns whatever fragment is then visible.
     */
    private static Fragment tap(MainInterfaceActivity a, String tab) {
        Shop.tap(a.getWindow().getDecorView(), tab);
        return shown(a);
    }

    @Test
    public void tabsSwitchAndAskForSignInWithoutToken() {
        ActivityController<MainInterfaceActivity> controller = Robolectric.buildActivity(MainInterfaceActivity.class).setup();
        MainInterfaceActivity a = controller.get();
        assertTrue(shown(a) instanceof HomeFragment);
        assertTrue(tap(a, "商品") instanceof ProductClassification);
        assertTrue(tap(a, "社交") instanceof LoginFragment);
        assertTrue(tap(a, "我的") instanceof PersonalCenter);
        assertTrue(tap(a, "购物车") instanceof LoginFragment);
        assertTrue(tap(a, "首页") instanceof HomeFragment);
        // newIntent delivers TO_WHICH_FRAGMENT=GOODS_FRAGMENT to the running shell; idling the
        // looper lets the switch happen before the check.
        controller.newIntent(new Intent().putExtra("TO_WHICH_FRAGMENT", "GOODS_FRAGMENT"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(a) instanceof ProductClassification);
    }

    @Test
    public void recreatedShellShowsOneTabAtATime() {
        // recreate() rebuilds the activity with its restored fragments, and the count checks that
        // restored tabs are not shown on top of one another.
        ActivityController<MainInterfaceActivity> c = Robolectric.buildActivity(MainInterfaceActivity.class).setup().recreate();
        MainInterfaceActivity a = c.get();
        tap(a, "商品");
        long visible = a.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).count();
        assertEquals(1, visible);
    }

    @Test
    public void signedInTabsShowSocialAndCartWithTheServersCount() {
        Shop.signIn("13700000005");
        // Two cart rows are added for user 5. The expected count is read back from the Store
        // rather than fixed, so any seeded rows for user 5 are counted too.
        for (String id : new String[]{"1001", "1003"})
            store.add("cart", new JSONObject().fluentPut("key", "5/" + id).fluentPut("userId", "5").fluentPut("searchProductId", id)
                    .fluentPut("count", 1).fluentPut("isSelected", true));
        String count = String.valueOf(store.where("cart", "userId", "5").size());
        MainInterfaceActivity a = Robolectric.buildActivity(MainInterfaceActivity.class).setup().get();
        assertTrue(tap(a, "社交") instanceof SocialFragment);
        assertTrue(tap(a, "购物车") instanceof ShoppingCar);
        TextView badge = a.findViewById(R.id.tv_maininterface_carSum);
        Shop.await(() -> count.equals(badge.getText().toString()));
        // Removes every cart row of user 5, including the seeded ones, so later tests start
        // without them.
        store.remove("cart", c -> "5".equals(c.getString("userId")));
    }

    /**
     * Takes the next Intent started anywhere in the application, removing it from the queue; it
     * throws a NullPointerException if nothing was started.
     */
    private static String started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void chatSignsInAtStartAndOpensTheConversationList() {
        // Chat is logged out first, so the sign-in done by the shell at start-up is what the test
        // observes.
        NimUIKit.logout();
        Shop.signIn(Shop.BUYER);
        MainInterfaceActivity a = Robolectric.buildActivity(MainInterfaceActivity.class).setup().get();
        Shop.await(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        assertEquals("mmm1", NimUIKit.getAccount());
        // Start-up also stores the signed-in user's id.
        assertEquals("1", MySharedPreference.get(Constant.USERID, "", a));
        // Drops Intents queued during start-up, so started() returns the one from the message
        // icon.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Shop.click(a.findViewById(R.id.img_fg_home_message));
        assertEquals(SocialContactListActivity.class.getName(), started());

        NimUIKit.logout();
        // After another chat logout, checkLogined signs in again and still opens the conversation
        // list.
        a.checkLogined();
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        assertEquals(SocialContactListActivity.class.getName(), started());
        Robolectric.buildActivity(SocialContactListActivity.class).setup();
    }

    @Test
    public void homeAdvertShowsOncePerVersionAndOpensItsLink() {
        MainInterfaceActivity a = Robolectric.buildActivity(MainInterfaceActivity.class).setup().get();
        // The advert appears after a delay, so each poll advances the looper 500 ms before looking
        // at the latest dialog.
        Shop.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return ShadowDialog.getLatestDialog() instanceof DialogAdv;
        });
        Shop.click(ShadowDialog.getLatestDialog().findViewById(R.id.img));
        Intent product = shadowOf(a).getNextStartedActivity();
        assertEquals(NewCommodityDetailActivity.class.getName(), product.getComponent().getClassName());
        // Tapping the advert image opens the product named in its link, here 1001.
        assertEquals("1001", product.getStringExtra("link"));

        // reset clears the dialogs recorded so far. A second shell then idles 3 s without showing
        // a DialogAdv, so an advert already shown is not shown again.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainInterfaceActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof DialogAdv));
    }

    @Test
    public void linksRouteByTheirPath() {
        MainInterfaceActivity a = Robolectric.buildActivity(MainInterfaceActivity.class).setup().get();
        // setPictureTo routes by path. /courseDetail/ opens a video page, /dentistCircle/ opens
        // sign-in until a user is signed in, /notice opens a page carrying the link and title, and
        // /product/ with no id starts nothing.
        MainInterfaceActivity.setPictureTo(a, "/courseDetail/45", "活动页面");
        assertEquals(SocialVideoDetailActivity.class.getName(), started());
        MainInterfaceActivity.setPictureTo(a, "/dentistCircle/7", "活动页面");
        assertEquals(LoginActivity.class.getName(), started());
        Shop.signIn(Shop.BUYER);
        MainInterfaceActivity.setPictureTo(a, "/dentistCircle/7", "活动页面");
        assertEquals(SocialDrMomentActivity.class.getName(), started());
        MainInterfaceActivity.setPictureTo(a, "/notice", "在线公告");
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals("/notice", page.getStringExtra("link"));
        assertEquals("在线公告", page.getStringExtra("title"));
        MainInterfaceActivity.setPictureTo(a, "/product/", "活动页面");
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void commentTagOpensTheCartAndBackTwiceEndsTheApp() {
        // The tag extra comment opens the shell on the cart tab.
        MainInterfaceActivity a = Robolectric.buildActivity(MainInterfaceActivity.class, new Intent().putExtra("tag", "comment")).setup().get();
        assertTrue(shown(a) instanceof ShoppingCar);
        // The first back press only shows a toast. The second press right after it finishes the
        // activity and kills the process, which ShadowProcess records.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
