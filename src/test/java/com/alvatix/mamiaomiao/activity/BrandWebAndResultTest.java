/*
 * Checks three screens one at a time: the brand index leading to search results, the web host
 * FourOralActivity with its link handling and spec popup, and the result page for each type. The
 * web test feeds the WebViewClient hand-made requests built by link() and reads back what the
 * WebView last loaded and which Intent the activity started, showing that shop links stay in the
 * view and other links go to an outside viewer.
 */
package com.alvatix.mamiaomiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

/** Brand index, the web page host FourOralActivity, and the result page. */
@RunWith(RobolectricTestRunner.class)
public class BrandWebAndResultTest {

    @Test
    public void brandIndexOpensTheBrandsResults() {
        // Prepares the Store through Shop before the screen loads data; the returned Store is not
        // needed here.
        Shop.store();
        BrandIndexActivity a = Robolectric.buildActivity(BrandIndexActivity.class).setup().get();
        ListView brands = a.findViewById(R.id.lv_brand_index);
        // The brand list loads asynchronously and holds four brands once it answers.
        Shop.await(() -> brands.getAdapter().getCount() == 4);
        assertEquals("登士柏", brands.getAdapter().getItem(1));
        // Clicking item 1 starts SearchResultActivity, which lists one product for that brand.
        brands.performItemClick(null, 1, 1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        SearchResultActivity r = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        androidx.recyclerview.widget.RecyclerView rv = r.findViewById(R.id.rv_searchresult_product);
        Shop.await(() -> rv.getAdapter().getItemCount() == 1);
    }

    @Test
    public void webPageLoadsItsLinkAndOpensTheSpecPopup() {
        Shop.store();
        FourOralActivity a = Robolectric.buildActivity(FourOralActivity.class, new Intent()
                .putExtra("title", "活动专区").putExtra("link", "/products/showOther?tagID=5").putExtra("_type", "2")).setup().get();
        assertEquals("活动专区", ((TextView) a.findViewById(R.id.tv_four_oral_title)).getText().toString());
        WebView web = a.findViewById(R.id.wv_four_oral);
        // The link extra is relative: the screen prefixes the site host and appends _type as a
        // second query parameter.
        assertEquals("https://m.shop.example/products/showOther?tagID=5&_type=2", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A link on the shop's host is loaded in place, while one on another host leaves the last
        // URL unchanged and starts an ACTION_VIEW Intent with that URL instead.
        client.shouldOverrideUrlLoading(web, link("https://m.shop.example/products/1003"));
        assertEquals("https://m.shop.example/products/1003", shadowOf(web).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, link("https://ads.other.example/"));
        assertEquals("https://m.shop.example/products/1003", shadowOf(web).getLastLoadedUrl());
        Intent away = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, away.getAction());
        assertEquals("https://ads.other.example/", away.getDataString());
        // The spec popup opens asynchronously, so the wait checks both that a popup exists and
        // that it is showing.
        a.showCarPopup("1003");
        Shop.await(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing();
        });
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /** A link the user follows on the page. */
    private static WebResourceRequest link(String url) {
        // The proxy answers getUrl with the parsed URL and null for every other method, so a
        // method returning a primitive, such as isForMainFrame, would throw on unboxing.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(url) : null);
    }

    @Test
    public void resultPageForEachType() {
        // Each case gives the type extra, the expected title and the expected message; for every
        // type the finish button closes the page.
        String[][] cases = {{"online", "在线留言", "您的留言已提交，感谢您的反馈"}, {"complaint", "投诉建议", "感谢您的反馈，我们会尽快处理"},
                {"exchange", "申请换货", "换货申请已提交，请耐心等待审核结果"}};
        for (String[] c : cases) {
            AllResultActivity a = Robolectric.buildActivity(AllResultActivity.class, new Intent().putExtra("type", c[0])).setup().get();
            assertEquals(c[1], ((TextView) a.findViewById(R.id.tv_allresult_title)).getText().toString());
            assertEquals(c[2], ((TextView) a.findViewById(R.id.tv_allresult_one)).getText().toString());
            Shop.click(a.findViewById(R.id.tv_allresult_finish));
            assertTrue(a.isFinishing());
        }
    }
}
