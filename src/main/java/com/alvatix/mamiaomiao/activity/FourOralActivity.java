/*
 * Hosts a WebView page whose address is built from the intent extras. It sends the saved login
 * token as a cookie and exposes this activity to page script, so the page can open the add-to-cart
 * spec popup. Back presses walk the web history before leaving the page. Activity results go
 * either to WbViewManager for camera and gallery picks, or to the ShoppingCarPopupWindow to resume
 * actions that needed a login. A granted camera permission resumes the camera through the same
 * manager.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.custom.ShoppingCarPopupWindow;
import com.alvatix.mamiaomiao.custom.WbViewManager;
import com.alvatix.mamiaomiao.utils.MySharedPreference;

/**
 * 网页页面: extra "title" 为标题, "link" 为网站内的相对路径或完整网址, "_type" 原样作为网页参数;
 * 网页经 mmm.showCarPopup(id) 打开规格弹窗加购.
 */
public class FourOralActivity extends BaseActivity {
    private WebView webView;
    private ShoppingCarPopupWindow pwCar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_four_oral;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvTitle = findViewById(R.id.tv_four_oral_title);
        webView = findViewById(R.id.wv_four_oral);
        findViewById(R.id.img_four_oral_back).setOnClickListener(v -> onBackPressed());
        tvTitle.setText(getIntent().getStringExtra("title"));
        pwCar = new ShoppingCarPopupWindow(this);
        pwCar.initPopUpView();

        String link = getIntent().getStringExtra("link");
        // Links starting with "http" (either scheme) are used as they are; any other link is
        // treated as site-relative and prefixed with the shop's base address. A null link gives an
        // empty URL.
        String url = link == null ? "" : link.startsWith("http") ? link : "https://m.shop.example" + link;
        String type = getIntent().getStringExtra("_type");
        if (!TextUtils.isEmpty(type)) {
            // Appends _type with "&" when a query string exists, otherwise with "?". For example,
            // link "/p/list" with type "2" becomes base + "/p/list?_type=2", and "/p/list?a=1"
            // becomes "...?a=1&_type=2".
            url += (url.contains("?") ? "&" : "?") + "_type=" + type;
        }
        CookieSyncManager.createInstance(this);
        // The token cookie is set for the URL before loadUrls, so the first request already
        // carries it.
        WbViewManager.getInstance().setWebView(webView, this)
                .setCookie(url, "token=" + MySharedPreference.get("token", "", this))
                .addProgress((ProgressBar) findViewById(R.id.pb_four_oral))
                .addJsInterface(this)
                .loadUrls(url);
    }

    /** 网页调用: 打开商品的规格弹窗 */
    @JavascriptInterface
    public void showCarPopup(final String searchProductId) {
        // Script interface calls arrive off the main thread, so the popup is shown through
        // runOnUiThread.
        runOnUiThread(() -> pwCar.showCarPopupWindow(searchProductId, false));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case WbViewManager.TYPE_CAMERA:
                WbViewManager.getInstance().onActivityCallBack(true, null);
                break;
            case WbViewManager.TYPE_GALLERY:
                WbViewManager.getInstance().onActivityCallBack(false, data == null ? null : data.getData());
                break;
            // Request code 1 resumes order creation in the popup; the two LOGIN_ codes retry
            // adding to the cart or recording short stock after the login page returns.
            case 1:
                pwCar.createOrder(false);
                break;
            case ShoppingCarPopupWindow.LOGIN_CAR:
                pwCar.addShoppingCartListener();
                break;
            case ShoppingCarPopupWindow.LOGIN_SHORT_GOODS:
                pwCar.addShortStockRecord(pwCar.standardIDs);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; the camera opens when that permission was
        // granted.
        if (requestCode == WbViewManager.TYPE_REQUEST_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            WbViewManager.getInstance().toCamera();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
