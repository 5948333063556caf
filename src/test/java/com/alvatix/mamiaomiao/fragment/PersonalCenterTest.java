/*
 * Tests the "my" tab of MainInterfaceActivity under Robolectric with the shared store from Shop.
 * myTab builds the main activity and taps the "我的" label. The helpers read a TextView's text, tap
 * a label and take the next started intent, or compare an intent's target class. Tests cover a
 * signed-in buyer, a signed-out user, a sub-account with saved roles, and the static version
 * comparison.
 */
package com.alvatix.mamiaomiao.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.Shop;
import com.alvatix.mamiaomiao.activity.AccountManageActivity;
import com.alvatix.mamiaomiao.activity.LoginActivity;
import com.alvatix.mamiaomiao.activity.MainInterfaceActivity;
import com.alvatix.mamiaomiao.activity.MyCouponActivity;
import com.alvatix.mamiaomiao.activity.MyOrderActivity;
import com.alvatix.mamiaomiao.activity.PersonalDataActivity;
import com.alvatix.mamiaomiao.activity.QualificationCertificationActivity;
import com.alvatix.mamiaomiao.activity.SettingActivity;
import com.alvatix.mamiaomiao.utils.MySharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The "my" tab: the user it shows, the screens it opens, sign-in first without a token, log out from settings. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    @Before
    public void setUp() {
        Shop.store();
        // The AGREE flag is stored before any activity is built in these tests.
        RuntimeEnvironment.getApplication().getSharedPreferences("mmmAdv", Context.MODE_PRIVATE).edit().putBoolean("AGREE", true).commit();
    }

    private static MainInterfaceActivity myTab() {
        MainInterfaceActivity a = Robolectric.buildActivity(MainInterfaceActivity.class).setup().get();
        Shop.tap(a.getWindow().getDecorView(), "我的");
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when the tap started nothing, so opens would then fail on a null intent.
     */
    private static Intent tap(Activity a, String label) {
        Shop.tap(a.getWindow().getDecorView(), label);
        return shadowOf(a).getNextStartedActivity();
    }

    private static void opens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void showsTheUserAndOpensItsScreens() {
        Shop.signIn(Shop.BUYER);
        MainInterfaceActivity a = myTab();
        // The user's data arrives asynchronously, so the test polls on the shown name before
        // checking other fields.
        Shop.await(() -> "王医生".equals(text(a, R.id.tv_personal_name)));
        assertEquals("已认证", text(a, R.id.tv_personal_auth));
        opens(PersonalDataActivity.class, tap(a, "王医生"));
        opens(AccountManageActivity.class, tap(a, "账号管理"));
        // The label is read back from the screen, so the tap matches whatever text the pending-pay
        // entry shows.
        Intent orders = tap(a, text(a, R.id.tv_personal_pendingPay));
        opens(MyOrderActivity.class, orders);
        assertEquals(1, orders.getIntExtra("stype", -1));
        Intent coupons = tap(a, text(a, R.id.tv_personal_coupon));
        opens(MyCouponActivity.class, coupons);
        assertEquals("COUPON", coupons.getStringExtra("from"));
        // A coupon label of the form "优惠券 N" must produce the extra "N张"; for example "优惠券 3"
        // gives "3张".
        assertEquals(text(a, R.id.tv_personal_coupon).replace("优惠券 ", "") + "张", coupons.getStringExtra("value"));
        assertEquals("400-800-0001", tap(a, "资质认证").getStringExtra("phone"));

        Shop.tap(a.getWindow().getDecorView(), "设置");
        // Settings is started for a result, so its intent is taken from the for-result queue, not
        // the plain one.
        ShadowActivity.IntentForResult settings = shadowOf(a).getNextStartedActivityForResult();
        opens(SettingActivity.class, settings.intent);
        assertEquals("personal", settings.intent.getStringExtra("from"));
        assertTrue(settings.intent.getBooleanExtra("new_version", false));
        assertEquals("https://m.shop.example/app.apk", settings.intent.getStringExtra("android_url"));
        // Returning RESULT_OK from settings must put the tab back to its signed-out label.
        shadowOf(a).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertEquals("登录/注册", text(a, R.id.tv_personal_name));
    }

    @Test
    public void withoutTokenEveryEntryButSettingsSignsInFirst() {
        MainInterfaceActivity a = myTab();
        assertEquals("登录/注册", text(a, R.id.tv_personal_name));
        // Without a token, the wallet entry leads to login, while settings opens directly.
        opens(LoginActivity.class, tap(a, "我的钱包"));
        opens(SettingActivity.class, tap(a, "设置"));
    }

    @Test
    public void subAccountsCannotManageAccounts() {
        Shop.signIn("cg138000000011");
        // Roles are saved as a JSON array string; with only "Buyer" the account-management entry
        // is hidden.
        MySharedPreference.save("roles", "[\"Buyer\"]", RuntimeEnvironment.getApplication());
        MainInterfaceActivity a = myTab();
        String name = Shop.store().find("users", "userName", "cg138000000011").getString("name");
        // The expected name is read from the store's users table and not hard-coded.
        Shop.await(() -> name.equals(text(a, R.id.tv_personal_name)));
        assertEquals(View.GONE, a.findViewById(R.id.tv_personal_account).getVisibility());
        assertEquals("400-800-0001", tap(a, "客服中心").getStringExtra("phone"));
    }

    @Test
    public void newerVersionComparesNumberByNumber() {
        // Parts are compared as numbers, so 10 beats 9. A version equal apart from trailing zeros
        // is not newer, and an empty second version gives false.
        assertTrue(PersonalCenter.isNewVersion("1.10.0", "1.9.3"));
        assertTrue(PersonalCenter.isNewVersion("2.0", "1.9.9"));
        assertFalse(PersonalCenter.isNewVersion("1.2.0", "1.2"));
        assertFalse(PersonalCenter.isNewVersion("1.0.0", ""));
    }
}
