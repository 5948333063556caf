/*
 * Robolectric tests that start simple screens from intents and check what they show or load. The
 * web screens build their URL from a link or line extra, and the text screen picks its title from
 * a tag extra. The photo viewer gets its image path through a started intent and finishes when its
 * image is tapped.
 */
package com.alvatix.mamiaomiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.Shop;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.utils.MySharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The plain pages: web pages by link, the photo viewer, the text pages. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the URL that Robolectric's WebView shadow recorded last, so no real page load is
     * needed.
     */
    private static String loaded(Activity a, int id) {
        return shadowOf((WebView) a.findViewById(id)).getLastLoadedUrl();
    }

    @Test
    public void webPagesLoadTheirLinkWithTheLogin() {
        // Signing in stores a token in shared preferences, and the test later expects that token
        // as a cookie on the page URL.
        Shop.signIn(Shop.BUYER);
        FourOralActivity f = Robolectric.buildActivity(FourOralActivity.class, new Intent().putExtra("title", "在线公告")
                .putExtra("link", "/notice").putExtra("_type", "1")).setup().get();
        assertEquals("在线公告", text(f, R.id.tv_four_oral_title));
        // A relative link gets the mobile host put in front and the _type extra added as a query:
        // "/notice" with _type 1 becomes the URL checked here.
        assertEquals("https://m.shop.example/notice?_type=1", loaded(f, R.id.wv_four_oral));
        String token = MySharedPreference.get("token", "", f);
        assertTrue(CookieManager.getInstance().getCookie("https://m.shop.example/notice?_type=1").contains("token=" + token));
        // An absolute link with no _type extra is loaded as given.
        FourOralActivity full = Robolectric.buildActivity(FourOralActivity.class,
                new Intent().putExtra("link", "https://m.shop.example/privacy_policy.html")).setup().get();
        assertEquals("https://m.shop.example/privacy_policy.html", loaded(full, R.id.wv_four_oral));

        // A bare numeric link opens a notice detail page on the image host, with the id in the
        // path and t=1 as the query.
        OverallWebViewActivity notice = Robolectric.buildActivity(OverallWebViewActivity.class, new Intent().putExtra("link", "42")).setup().get();
        assertEquals("https://image.shop.example/noticeDetail/42?t=1", loaded(notice, R.id.wv_overall_webview_wv));
        // A line extra is loaded unchanged.
        OverallWebViewActivity line = Robolectric.buildActivity(OverallWebViewActivity.class,
                new Intent().putExtra("line", "https://m.shop.example/help")).setup().get();
        assertEquals("https://m.shop.example/help", loaded(line, R.id.wv_overall_webview_wv));
    }

    @Test
    public void textPagesShowTheirTagAndThePhotoViewerClosesOnTap() {
        // Each row pairs a tag extra with the title the screen should show for it.
        String[][] pages = {{"register", "用户协议"}, {"zs", "资质证书"}, {"about", "关于我们"}};
        AboutUsActivity a = null;
        for (String[] p : pages) {
            a = Robolectric.buildActivity(AboutUsActivity.class, new Intent().putExtra("tag", p[0])).setup().get();
            assertEquals(p[1], text(a, R.id.tv_aboutus_title));
        }
        // After the loop, a is the screen opened with the last tag, so only that page's content is
        // checked for the version line.
        assertTrue(text(a, R.id.tv_aboutus_content).endsWith("当前版本：1.0.0"));
        // ActionStart only starts the viewer from a, so the started intent is taken from a's
        // shadow and used to build the viewer.
        ShowImgActivity.ActionStart(a, "https://image.shop.example/upload/avatar/5.jpg");
        Intent show = shadowOf(a).getNextStartedActivity();
        assertEquals("https://image.shop.example/upload/avatar/5.jpg", show.getStringExtra(Constant.imgPath));
        ShowImgActivity img = Robolectric.buildActivity(ShowImgActivity.class, show).setup().get();
        Shop.click(img.findViewById(R.id.img_detail));
        assertTrue(img.isFinishing());
    }
}
