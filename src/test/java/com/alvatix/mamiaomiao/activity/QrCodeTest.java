/*
 * Builds the scanner result screen with a scanned text as the "result" extra and checks where each
 * kind of code leads. Web sign-in codes are recorded in the store's qrLogins collection. steps
 * reads back the status of each record for one code, so a test can see the sequence the screen
 * went through. Product, course and other links are checked only by the activity each one starts
 * and the extras it carries.
 */
package com.alvatix.mamiaomiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import shopserver.Store;

/** Scanned codes: web sign-in confirm and cancel, product, course and other links. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {
    private static final String WEB = "https://api.shop.example/web/qrcodeAction?code=";
    private Store store;

    @Before
    public void setUp() {
        store = Shop.store();
    }

    private static QrCodeActivity scan(String result) {
        return Robolectric.buildActivity(QrCodeActivity.class, new Intent().putExtra("result", result)).setup().get();
    }

    /**
     * Lists the status of each qrLogins record with the given code, in the order the store returns
     * them.
     */
    private List<Integer> steps(String code) {
        return store.where("qrLogins", "code", code).stream().map(o -> o.getIntValue("status")).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void webSignInIsConfirmedOrCancelled() {
        Shop.signIn(Shop.BUYER);
        QrCodeActivity a = scan(WEB + "w1");
        // Scanning while signed in records one step before the user chooses.
        Shop.await(() -> steps("w1").size() == 1);
        Shop.tap(a.getWindow().getDecorView(), "确认登录");
        Shop.await(() -> steps("w1").size() == 2 && a.isFinishing());
        // Confirming adds a second record: status 1 for the scan, then 3 for the confirmation,
        // which carries the buyer's user id "1".
        assertEquals(List.of(1, 3), steps("w1"));
        JSONObject confirmed = store.where("qrLogins", "code", "w1").get(1);
        assertEquals("1", confirmed.getString("userId"));

        QrCodeActivity b = scan(WEB + "w2");
        Shop.tap(b.getWindow().getDecorView(), "取消登录");
        Shop.await(b::isFinishing);
        // Cancelling records status 2.
        assertTrue(steps("w2").contains(2));
    }

    @Test
    public void webSignInWithoutTokenSignsInFirst() {
        // No one is signed in here, so scanning starts the login screen marked as coming from a
        // code, and nothing is recorded.
        Intent login = shadowOf(scan(WEB + "w3")).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("qrcode", login.getStringExtra("from"));
        assertTrue(steps("w3").isEmpty());
    }

    @Test
    public void productCourseAndOtherLinksOpenTheirScreens() {
        QrCodeActivity p = scan("https://image.shop.example/product/1001");
        Intent product = shadowOf(p).getNextStartedActivity();
        assertEquals(NewCommodityDetailActivity.class.getName(), product.getComponent().getClassName());
        // The product id from the link's last segment is passed as "link", and the scanner
        // finishes.
        assertEquals("1001", product.getStringExtra("link"));
        assertTrue(p.isFinishing());

        QrCodeActivity c = scan("https://m.shop.example/courseDetail/c1");
        assertEquals(SocialVideoDetailActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());

        // Any other link opens the web page screen with the link's path; when that screen returns
        // cancelled, the scanner finishes too.
        QrCodeActivity o = scan("https://m.shop.example/notice");
        Intent page = shadowOf(o).getNextStartedActivity();
        assertEquals(FourOralActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("/notice", page.getStringExtra("link"));
        shadowOf(o).receiveResult(page, Activity.RESULT_CANCELED, null);
        assertTrue(o.isFinishing());
    }
}
