/*
 * Drives the sign-in screen under Robolectric against the store from Shop.store(). It covers a
 * wrong and a right password, sign-in by SMS code, the screens that start sign-in and what they do
 * once it ends, and resetting a forgotten password by SMS code. Each test builds its own
 * activities, fills EditText fields by id and taps controls by label through Shop.tap. It then
 * waits with Shop.await for the toasts, finishing screens or store changes that the app produces
 * asynchronously. Results are checked both in the app's shared preferences and in the store's own
 * tables.
 */
package com.alvatix.mamiaomiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.Shop;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.fragment.ShoppingCar;
import com.alvatix.mamiaomiao.utils.MySharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import shopserver.Store;

/** Sign in by password or SMS code, and what the screens that asked for it do next. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Store store;

    @Before
    public void setUp() {
        store = Shop.store();
        // Stores AGREE as true in the mmmAdv preferences before any activity is built; commit
        // writes synchronously, so the flag is already there when a test's first screen reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("mmmAdv", Context.MODE_PRIVATE).edit().putBoolean("AGREE", true).commit();
    }

    /**
     * Taps by label anywhere in the activity's window, searching from its decor view.
     */
    private static void tap(Activity a, String text) {
        Shop.tap(a.getWindow().getDecorView(), text);
    }

    /**
     * Fills phone and password by view id and taps 登录, then returns at once; callers wait for the
     * outcome themselves.
     */
    static void signInThrough(LoginActivity a, String phone, String password) {
        ((EditText) a.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.et_login_pwd)).setText(password);
        tap(a, "登录");
    }

    @Test
    public void cartTabSignsInAndShowsTheCart() {
        MainInterfaceActivity m = Robolectric.buildActivity(MainInterfaceActivity.class).setup().get();
        tap(m, "购物车");
        tap(m, "去登录");
        // The login screen is built from the intent the cart tab asked for with
        // startActivityForResult, so its result can be handed back to m later.
        ShadowActivity.IntentForResult request = shadowOf(m).getNextStartedActivityForResult();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, request.intent).setup().get();
        // mLoginState is a static counter, so it is read just before signing in and the test
        // checks for an increase of exactly one rather than a fixed value.
        int state = MainInterfaceActivity.mLoginState;
        signInThrough(a, Shop.BUYER, "000000");
        // Wrong password: the toast must appear and the screen must stay open for the second
        // attempt below.
        Shop.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        signInThrough(a, Shop.BUYER, "123456");
        Shop.await(a::isFinishing);
        // The token the app saved must map to user id 1 in the store and be stored identically
        // under both MySharedPreference classes, the utils one and the configure one.
        String token = MySharedPreference.get("token", "", a);
        assertEquals("1", store.tokens.get(token));
        assertEquals(token, com.alvatix.mamiaomiao.configure.MySharedPreference.get("token", "", a));
        assertEquals("[\"Admin\"]", MySharedPreference.get("roles", "", a));
        assertEquals(state + 1, MainInterfaceActivity.mLoginState);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Robolectric does not deliver the result on its own; receiveResult hands RESULT_OK to the
        // main screen, after which the cart fragment has to become visible.
        shadowOf(m).receiveResult(request.intent, Activity.RESULT_OK, null);
        Shop.await(() -> m.shoppingCar.isVisible());
    }

    @Test
    public void smsCodeSignInAndEmptyFields() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With the phone field empty, the phone number is the check that fails.
        tap(a, "登录");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        tap(a, "验证码登录");
        ((EditText) a.findViewById(R.id.et_login_phone)).setText("13800000002");
        tap(a, "登录");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        tap(a, "获取验证码");
        // The code exists only once the store has handled the request, so the test waits for it
        // before typing it in.
        Shop.await(() -> store.smsCode("13800000002") != null);
        ((EditText) a.findViewById(R.id.et_login_code)).setText(store.smsCode("13800000002"));
        tap(a, "登录");
        Shop.await(a::isFinishing);
        // This phone number belongs to user id 2, so the new token must map to "2".
        assertEquals("2", store.tokens.get(MySharedPreference.get("token", "", a)));
    }

    @Test
    public void scannedCodeAndHomeLinkSignInsSayWhereToGo() {
        // from=qrcode changes only the toast shown after a successful sign-in; the screen still
        // finishes.
        LoginActivity q = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("from", "qrcode")).setup().get();
        signInThrough(q, Shop.BUYER, "123456");
        Shop.await(q::isFinishing);
        assertEquals("登录成功，请重新扫码登录", ShadowToast.getTextOfLatestToast());

        // With LOGINSTATUS true, signing in starts the main screen on HOME_FRAGMENT instead of
        // only returning.
        LoginActivity h = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra(Constant.LOGINSTATUS, true)).setup().get();
        signInThrough(h, Shop.BUYER, "123456");
        Shop.await(h::isFinishing);
        Intent home = shadowOf(h).getNextStartedActivity();
        assertEquals(MainInterfaceActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("HOME_FRAGMENT", home.getStringExtra("TO_WHICH_FRAGMENT"));
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() {
        String phone = "13800000002";
        // Sets a known old password so that the final check proves it was replaced.
        store.userByPhone(phone).put("password", "forgot");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, "忘记密码");
        ForgetPwdActivity f = Robolectric.buildActivity(ForgetPwdActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) f.findViewById(R.id.et_forgetpwd_phone)).setText(phone);
        // Tapping 下一步 before any code is entered fails on the missing code.
        tap(f, "下一步");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        tap(f, "获取验证码");
        Shop.await(() -> store.smsCode(phone) != null);
        ((EditText) f.findViewById(R.id.et_forgetpwd_code)).setText(store.smsCode(phone));
        tap(f, "下一步");

        // The password screen is built from the intent that ForgetPwdActivity started once the
        // code was accepted.
        AlterPwdActivity a = Robolectric.buildActivity(AlterPwdActivity.class, shadowOf(f).getNextStartedActivity()).setup().get();
        ((EditText) a.findViewById(R.id.et_alterpwd_input)).setText("123456");
        ((EditText) a.findViewById(R.id.et_alterpwd_sure)).setText("123457");
        tap(a, "确定");
        // Entries 123456 and 123457 differ, so the mismatch toast is shown.
        assertEquals("两次输入不一致,请重新输入", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_alterpwd_input)).setText("12345");
        ((EditText) a.findViewById(R.id.et_alterpwd_sure)).setText("12345");
        // Five characters, the same in both fields, breaks the 6 to 20 length rule; the toast may
        // come after the click, hence the wait.
        Shop.click(a.findViewById(R.id.btn_alterpwd_sure));
        Shop.await(() -> "密码长度为6-20位".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) a.findViewById(R.id.et_alterpwd_input)).setText("123456");
        ((EditText) a.findViewById(R.id.et_alterpwd_sure)).setText("123456");
        tap(a, "确定");
        // Success finishes both this screen and the earlier ForgetPwdActivity, and writes the new
        // password to the user's row.
        Shop.await(a::isFinishing);
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(f.isFinishing());
        assertEquals("123456", store.userByPhone(phone).getString("password"));
    }
}
