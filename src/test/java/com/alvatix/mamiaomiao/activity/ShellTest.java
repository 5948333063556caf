package com.alvatix.mamiaomiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.Shop;
import com.alvatix.mamiaomiao.fragment.HomeFragment;
import com.alvatix.mamiaomiao.fragment.LoginFragment;
import com.alvatix.mamiaomiao.fragment.PersonalCenter;
import com.alvatix.mamiaomiao.fragment.ProductClassification;
import com.alvatix.mamiaomiao.fragment.ShoppingCar;
import com.alvatix.mamiaomiao.fragment.SocialFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import shopserver.Store;

/** The home shell: five tabs, sign-in in place of social and cart, the cart badge. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    private Store store;

    @Before
    public void setUp() {
        store = Shop.store();
        RuntimeEnvironment.getApplication().getSharedPreferences("mmmAdv", Context.MODE_PRIVATE).edit().putBoolean("AGREE", true).commit();
    }

    private static Fragment shown(MainInterfaceActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f.isVisible()) return f;
        return null;
    }

    private static Fragment tap(MainInterfaceActivity a, int id) {
        Shop.click(a.findViewById(id));
        return shown(a);
    }

    @Test
    public void tabsSwitchAndAskForSignInWithoutToken() {
        ActivityController<MainInterfaceActivity> controller = Robolectric.buildActivity(MainInterfaceActivity.class).setup();
        MainInterfaceActivity a = controller.get();
        assertTrue(shown(a) instanceof HomeFragment);
        assertTrue(tap(a, R.id.layLl_maininterface_goods) instanceof ProductClassification);
        assertTrue(tap(a, R.id.ll_social) instanceof LoginFragment);
        assertTrue(tap(a, R.id.layLl_maininterface_personal) instanceof PersonalCenter);
        assertTrue(tap(a, R.id.layLl_maininterface_car) instanceof LoginFragment);
        assertTrue(tap(a, R.id.layLl_maininterface_home) instanceof HomeFragment);
        controller.newIntent(new Intent().putExtra("TO_WHICH_FRAGMENT", "GOODS_FRAGMENT"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(a) instanceof ProductClassification);
    }

    @Test
    public void recreatedShellShowsOneTabAtATime() {
        ActivityController<MainInterfaceActivity> c = Robolectric.buildActivity(MainInterfaceActivity.class).setup().recreate();
        MainInterfaceActivity a = c.get();
        Shop.click(a.findViewById(R.id.layLl_maininterface_goods));
        long visible = a.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).count();
        assertEquals(1, visible);
    }

    @Test
    public void signedInTabsShowSocialAndCartWithTheServersCount() {
        Shop.signIn("13700000005");
        for (String id : new String[]{"1001", "1003"})
            store.add("cart", new JSONObject().fluentPut("key", "5/" + id).fluentPut("userId", "5").fluentPut("searchProductId", id)
                    .fluentPut("count", 1).fluentPut("isSelected", true));
        String count = String.valueOf(store.where("cart", "userId", "5").size());
        MainInterfaceActivity a = Robolectric.buildActivity(MainInterfaceActivity.class).setup().get();
        assertTrue(tap(a, R.id.ll_social) instanceof SocialFragment);
        assertTrue(tap(a, R.id.layLl_maininterface_car) instanceof ShoppingCar);
        TextView badge = a.findViewById(R.id.tv_maininterface_carSum);
        Shop.await(() -> count.equals(badge.getText().toString()));
        store.remove("cart", c -> "5".equals(c.getString("userId")));
    }
}
