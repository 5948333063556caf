/*
 * Robolectric tests for the settings screen and the screens its rows open, run against the Store
 * that Shop.store() returns, with Shop.BUYER signed in before every test. Most tests build an
 * activity, tap a visible label through Shop.tap, and then read the next started Intent or the
 * latest toast. The row helper spaces taps out so that FastClickUtil's guard does not drop one.
 * Other tests check results on both sides: MySharedPreference values on the device, the chat
 * client status, and the Store's tokens, codes and users.
 */
package com.alvatix.mamiaomiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.Shop;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.utils.FastClickUtil;
import com.alvatix.mamiaomiao.utils.MySharedPreference;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import shopserver.Store;

/** Settings: the rows and pages it opens, pay password, privacy switch, cache, version check, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Server-side data behind the screens, read by the tests to confirm what an action changed:
     * SMS codes, issued tokens and user records.
     */
    private Store store;

    @Before
    public void setUp() {
        store = Shop.store();
        // Signing in here means the account rows are visible; signedOutSettingsHideTheAccountRows
        // removes the token again to check the other case.
        Shop.signIn(Shop.BUYER);
    }

    /** Taps a row by its label the way a user does, more than FastClickUtil's half second after any other tap. */
    static Intent row(Activity a, String label) {
        while (FastClickUtil.isFastClick()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The loop above advances the main looper in 100 ms steps until isFastClick reports false.
        // These further 600 ms make the tap below land more than half a second after the last one,
        // so it is not dropped as a double tap and its Intent is not null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Shop.tap(a.getWindow().getDecorView(), label);
        // getNextStartedActivity removes the Intent from the queue, so each call sees only what
        // its own tap started, or null if the tap started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Compares the Intent's target class by name and, when key is not null, compares that string
     * extra with value; pass a null key to check only the target.
     */
    private static void opens(Class<?> screen, Intent intent, String key, String value) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        if (key != null) assertEquals(value, intent.getStringExtra(key));
    }

    @Test
    public void rowsOpenTheirScreens() {
        // One activity serves every row, because each tap only records an Intent; the final
        // isFinishing check confirms the screen stays open.
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        opens(ModifyPwdSettingActivity.class, row(a, "修改密码"), null, null);
        // AboutUsActivity shows different pages, chosen by the tag extra: zs, about or register.
        opens(AboutUsActivity.class, row(a, "资质证书"), "tag", "zs");
        opens(AboutUsActivity.class, row(a, "关于我们"), "tag", "about");
        opens(AboutUsActivity.class, row(a, "《用户协议》"), "tag", "register");
        opens(ComplaintAndSuggestActivity.class, row(a, "投诉建议"), "stype", "complaint");
        opens(PrivacyActivity.class, row(a, "隐私设置"), null, null);
        // The link extra of FourOralActivity carries either an app path or a full URL.
        opens(FourOralActivity.class, row(a, "增票资质"), "link", "/user/reviewInvoice");
        opens(FourOralActivity.class, row(a, "《隐私政策》"), "link", "https://m.shop.example/privacy_policy.html");
        opens(AccountCancellationActivity.class, row(a, "注销账号"), null, null);
        assertFalse(a.isFinishing());
    }

    @Test
    public void signedOutSettingsHideTheAccountRows() {
        // With the token removed, the screen treats the user as signed out and hides the modify,
        // pay and exit views.
        MySharedPreference.remove("token", RuntimeEnvironment.getApplication());
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        for (int id : new int[]{R.id.layRL_setting_modify, R.id.layRL_setting_pay, R.id.btn_setting_exit})
            assertEquals(View.GONE, a.findViewById(id).getVisibility());
    }

    @Test
    public void payPasswordStartsWithAnSmsCheck() {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The Intent started by the pay password row is passed straight into the built
        // AuthenticationActivity.
        AuthenticationActivity a = Robolectric.buildActivity(AuthenticationActivity.class, row(s, "支付密码")).setup().get();
        TextView phone = a.findViewById(R.id.tv_auth_phone);
        // The phone number arrives from the server already masked, so the test waits for it
        // instead of reading it at once.
        Shop.await(() -> "138****0001".equals(phone.getText().toString()));
        Shop.tap(a.getWindow().getDecorView(), "下一步");
        // Pressing next with no code entered is refused with this toast.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        Shop.tap(a.getWindow().getDecorView(), "获取验证码");
        // The Store records the code it issued, and the test types it in as the user would from
        // the SMS.
        Shop.await(() -> store.smsCode(Shop.BUYER) != null);
        ((EditText) a.findViewById(R.id.et_auth_code)).setText(store.smsCode(Shop.BUYER));
        Shop.tap(a.getWindow().getDecorView(), "下一步");
        // A valid code opens SetPayPwd with the phone and the checked code as extras, and the
        // authentication screen finishes itself.
        Intent set = shadowOf(a).getNextStartedActivity();
        opens(SetPayPwd.class, set, "phone", Shop.BUYER);
        assertEquals(store.smsCode(Shop.BUYER), set.getStringExtra("phoneCaptcha"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void privacySwitchCacheAndVersionCheck() {
        PrivacyActivity p = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // The switch starts checked. Turning it off stores SP_PRIVACY as true, so the saved flag
        // is the inverse of the switch, and a fresh PrivacyActivity reads it back as unchecked.
        Switch sw = p.findViewById(R.id.sc_privacy);
        assertTrue(sw.isChecked());
        sw.setChecked(false);
        assertTrue(MySharedPreference.get("SP_PRIVACY", false, p));
        assertFalse(Robolectric.buildActivity(PrivacyActivity.class).setup().get().<Switch>findViewById(R.id.sc_privacy).isChecked());

        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A video id is saved so the clear can be seen. It is gone right after the tap, but the
        // success toast appears only once the looper has idled 2.6 s.
        MySharedPreference.save(Constant.VIDEOID, "mmm1", a);
        row(a, "清除缓存");
        assertEquals("", MySharedPreference.get(Constant.VIDEOID, "", a));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());

        // With the installed version current, the check answers only with a toast.
        row(a, "检查更新");
        assertEquals("此版本已是最新版本", ShadowToast.getTextOfLatestToast());
        // Lowering versionName to 0.9.0 makes the server's version newer; the new_version extra
        // makes the new_version_icon visible.
        shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName()).versionName = "0.9.0";
        SettingActivity n = Robolectric.buildActivity(SettingActivity.class, new Intent().putExtra("new_version", true)).setup().get();
        assertEquals(View.VISIBLE, n.findViewById(R.id.new_version_icon).getVisibility());
        row(n, "检查更新");
        // The check first shows a ProgressDialog. Waiting until the latest dialog is of another
        // type reaches the update dialog with the server's title and notes.
        Shop.await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("检测到新版本", shadowOf(d).getTitle().toString());
        assertEquals("修复已知问题", shadowOf(d).getMessage().toString());
    }

    @Test
    public void logOutClearsTheLoginAndEndsTheToken() {
        // Chat is signed in first so that logout can be seen moving the client to UNLOGIN.
        NimUIKit.login(new LoginInfo("mmm1", "im-1"), null);
        // Kept so the test can check that the server dropped this exact token.
        String token = MySharedPreference.get("token", "", RuntimeEnvironment.getApplication());
        // The screen is opened as if from the personal page, and the test expects RESULT_OK once
        // it finishes.
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class, new Intent().putExtra("from", "personal")).setup().get();
        row(a, "退出登录");
        // Logout asks for confirmation in a popup window; the confirm view inside it sends the
        // request.
        Shop.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_popup_general_sure));
        Shop.await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("", MySharedPreference.get("token", "", a));
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        assertFalse(store.tokens.containsKey(token));
    }

    @Test
    public void logOutCancelledBeforeTheReplyStillLogsOut() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        row(a, "退出登录");
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Confirm is pressed and cancel follows before the reply is handled; the await below
        // requires the stored token to be cleared all the same.
        pop.findViewById(R.id.tv_popup_general_sure).performClick();
        Shop.click(pop.findViewById(R.id.tv_popup_general_cancel));
        Shop.await(() -> "".equals(MySharedPreference.get("token", "", a)));
    }

    @Test
    public void accountCancellationRemovesTheAccountAndTheLogin() {
        // The buyer's record is kept before cancellation deletes it, so it can be added back at
        // the end.
        com.alibaba.fastjson.JSONObject buyer = store.userByPhone(Shop.BUYER);
        AccountCancellationActivity a = Robolectric.buildActivity(AccountCancellationActivity.class).setup().get();
        Shop.tap(a.getWindow().getDecorView(), "确认注销");
        Shop.await(a::isFinishing);
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        assertEquals(null, store.userByPhone(Shop.BUYER));
        assertEquals("", MySharedPreference.get("token", "", a));
        // Puts the deleted buyer back into the users table for later tests that share the Store.
        store.add("users", buyer);
    }
}
