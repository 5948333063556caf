package com.alvatix.mamiaomiao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.mamiaomiao.activity.LoginActivity;
import com.alvatix.mamiaomiao.activity.MainInterfaceActivity;
import com.alvatix.mamiaomiao.activity.PayErrorActivity;
import com.alvatix.mamiaomiao.activity.PhoneMaintain_MyOrderActivity;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.dialog.DialogPrivacy;
import com.alvatix.mamiaomiao.utils.MySharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import shopserver.Store;

/** Start-up: privacy consent, splash, the three mmm:// links. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Store store;

    @Before
    public void setUp() {
        // Starts the server before each test, so mmm.server is set before any activity reads it.
        store = Shop.store();
    }

    private static MainActivity launch(String link) {
        // A null link gives the launcher intent; any other link gives a view intent that carries
        // it as data.
        Intent intent = link == null ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link));
        // setClass pins MainActivity so the intent is never resolved, and setup brings the
        // activity to resumed before it is returned.
        return Robolectric.buildActivity(MainActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
    }

    @Test
    public void firstStartAgreeSavesConsentAndGoesHome() {
        MainActivity a = launch(null);
        // With no token stored, the first launch shows the privacy dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof DialogPrivacy);
        TextView content = d.findViewById(R.id.txt_content);
        // The test relies on span order: the first span opens the registration agreement, seen in
        // the tag extra, and the second opens the privacy page, seen in the link extra.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[0].onClick(content);
        assertEquals("register", next(a).getStringExtra("tag"));
        links[1].onClick(content);
        assertEquals("https://m.shop.example/privacy_policy.html", next(a).getStringExtra("link"));
        // Agreeing saves consent and goes home at once; the advert version comes later from the
        // server, hence the await.
        Shop.tap(d.getWindow().getDecorView(), "同意");
        assertTrue(a.getAgreement());
        assertEquals(MainInterfaceActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Shop.await(() -> "2".equals(MySharedPreference.get("ADS_VERSION", "", a)));
    }

    @Test
    public void refusingTwiceEndsEveryActivity() {
        MainActivity a = launch(null);
        Dialog d = ShadowDialog.getLatestDialog();
        // The first refusal brings up a second question; refusing that too finishes the activity
        // and kills the process, both checked through Robolectric's shadows.
        Shop.tap(d.getWindow().getDecorView(), "不同意");
        Shop.tap(d.getWindow().getDecorView(), "仍不同意");
        assertTrue(a.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    private static Intent next(Activity a) {
        // Each call takes the next recorded start off the activity's list, so successive calls
        // read starts in order, and null means none are left.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void storedTokenCountsAsConsentAndGoesHome() {
        // Signing in stores a token before the launch; no dialog is tapped, yet consent counts as
        // given.
        Shop.signIn(Shop.BUYER);
        MainActivity a = launch(null);
        assertTrue(a.getAgreement());
        assertEquals(MainInterfaceActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void quickHandOffShowsTheUserOrAsksToSignIn() {
        // With no token, consenting on the hand-off link shows a toast and starts the sign-in
        // screen.
        MainActivity a = launch("mmm://www.openMMMApp_1.com");
        Shop.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意");
        assertEquals("请重新登陆", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());

        Shop.signIn(Shop.BUYER);
        // Once signed in, the same link loads the user; the name appears only after the server
        // answers, so it is awaited before confirm is tapped.
        MainActivity b = launch("mmm://www.openMMMApp_1.com");
        TextView name = b.findViewById(R.id.text_user_name);
        Shop.await(() -> "weixiao01".equals(name.getText().toString()));
        Shop.tap(b.getWindow().getDecorView(), "登录确认");
        // The view intent carries the stored token in its sid parameter.
        assertTrue(next(b).getDataString().startsWith("https://m.shop.example?sid=" + MySharedPreference.get("token", "", b)));
    }

    @Test
    public void handOffSendsTheTokenHeldWhenTapped() {
        // Here the link's dialog is confirmed before any token exists, and sign-in happens
        // afterwards; the address sent on the tap must hold the token stored at tap time, not at
        // launch.
        MainActivity a = launch("mmm://www.openMMMApp_1.com");
        Shop.click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_confirm));
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        Shop.signIn(Shop.BUYER);
        Shop.tap(a.getWindow().getDecorView(), "登录确认");
        assertEquals("https://m.shop.example?sid=" + MySharedPreference.get("token", "", a), next(a).getDataString());
    }

    @Test
    public void handOffUsesAnyBrowserWithoutTheNamedOne() {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Registers an outside activity that takes https view intents. checkActivities then makes
        // starting an unresolvable activity fail as it would on a device, so the hand-off must
        // build an intent that some installed activity answers.
        pm.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, filter);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Shop.signIn(Shop.BUYER);
        MainActivity a = launch("mmm://www.openMMMApp_1.com");
        Shop.tap(a.getWindow().getDecorView(), "登录确认");
        assertEquals("https://m.shop.example?sid=" + MySharedPreference.get("token", "", a), next(a).getDataString());
    }

    @Test
    public void consentOnALinkLeavesNoSpinner() {
        for (String link : new String[]{"mmm://www.openMMMApp_1.com", "mmm://www.startMMMApp_phoneMaintain.com"}) {
            // Clears the mmmAdv preferences before each launch, so both links start from the same
            // preference state.
            RuntimeEnvironment.getApplication().getSharedPreferences("mmmAdv", Context.MODE_PRIVATE).edit().clear().commit();
            launch(link);
            Shop.click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_confirm));
            // Confirming must leave no dialog showing; any dialog still up after consent would be
            // the latest one and fail this check.
            assertFalse(link, ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void startLinkReadsTheUserAndDropsAStaleLogin() {
        Shop.signIn(Shop.BUYER);
        MainActivity a = launch("mmm://www.startMMMApp.com");
        // The start link goes home and saves the support number the server answers; the pay error
        // screen then dials that saved number through its call popup.
        assertEquals(MainInterfaceActivity.class.getName(), next(a).getComponent().getClassName());
        Shop.await(() -> "400-800-0001".equals(MySharedPreference.get("PHONE_CONNECT", "", a)));
        PayErrorActivity e = Robolectric.buildActivity(PayErrorActivity.class, new Intent().putExtra("MSG", "资质未认证")).setup().get();
        Shop.click(e.findViewById(R.id.tv_right_call));
        Shop.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_popup_general_sure));
        assertEquals("tel:400-800-0001", next(e).getDataString());

        // With a token the server does not know, relaunching with the start link must end with the
        // stored token emptied.
        MySharedPreference.save("token", "stale", a);
        launch("mmm://www.startMMMApp.com");
        Shop.await(() -> MySharedPreference.get("token", "", a).isEmpty());
    }

    @Test
    public void repairLinkOpensOrdersOrSignsInFirst() {
        Shop.signIn(Shop.BUYER);
        // When signed in, the repair link opens the orders screen directly.
        Intent orders = next(launch("mmm://www.startMMMApp_phoneMaintain.com"));
        assertEquals(PhoneMaintain_MyOrderActivity.class.getName(), orders.getComponent().getClassName());

        MySharedPreference.remove("token", RuntimeEnvironment.getApplication());
        MainActivity a = launch("mmm://www.startMMMApp_phoneMaintain.com");
        // Without a token, sign-in is started for result with request code 4; delivering RESULT_OK
        // after signing in then opens the orders screen.
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(4, login.requestCode);
        Shop.signIn(Shop.BUYER);
        shadowOf(a).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        assertEquals(PhoneMaintain_MyOrderActivity.class.getName(), next(a).getComponent().getClassName());
    }

    /** Runs the main looper and its clock until the condition holds (Picasso hands pictures over after a delay). */
    private static void awaitTicking(BooleanSupplier done) {
        // Each check also moves the looper clock on by 100 ms so that delayed posts come due,
        // since Shop.await's idle alone runs only tasks that are already due.
        Shop.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    @Test
    public void newAdvertPictureIsSavedAndTheNextLaunchShowsIt() throws Exception {
        Shop.signIn(Shop.BUYER);
        launch(null);
        // The advert picture is saved at Constant.aimFilePath and must match the test resource
        // byte for byte.
        File saved = new File(Constant.aimFilePath);
        Shop.await(saved::exists);
        assertArrayEquals(getClass().getResourceAsStream("/server-data/ad/spring.png").readAllBytes(), Files.readAllBytes(saved.toPath()));
        long end = System.currentTimeMillis() + 500; // the first launch's picture request (no file yet) ends
        awaitTicking(() -> System.currentTimeMillis() > end);
        // The second launch must show the saved picture, so the check waits for a bitmap drawable
        // of height 32.
        ImageView ad = launch(null).findViewById(R.id.img_launch_ads);
        awaitTicking(() -> ad.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) ad.getDrawable()).getBitmap().getHeight() == 32);
    }

    @Test
    public void advertEnabledLastTimeCountsDownBeforeHome() {
        Shop.signIn(Shop.BUYER);
        // An advert marked as enabled last time keeps the activity on screen, so nothing starts at
        // launch.
        MySharedPreference.save("ADS_IS_ENABLE", "1", RuntimeEnvironment.getApplication());
        MainActivity a = launch(null);
        assertEquals(null, next(a));
        // 1.1 s of looper clock moves the skip label's countdown on to the value checked next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("跳过  ( 2 )", ((TextView) a.findViewById(R.id.tv_launch_jump)).getText().toString());
        // Skipping goes home before the countdown ends; the advert address saved afterwards is
        // built from the mmm.server setting.
        Shop.click(a.findViewById(R.id.tv_launch_jump));
        assertEquals(MainInterfaceActivity.class.getName(), next(a).getComponent().getClassName());
        Shop.await(() -> (System.getProperty("mmm.server") + "/upload/ad/spring.png").equals(MySharedPreference.get("ADS_URL", "", a)));
    }
}
