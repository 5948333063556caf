/*
 * Shows a web page inside the activity with the page title in a text view: onCreate picks the
 * address from intent extras, then initWebView installs the clients and loads it. A non-empty
 * "link" extra is placed into a fixed notice-detail address with ?t=1 appended; otherwise the
 * "line" extra is used as the whole address.
 */
package com.alvatix.mamiaomiao.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.utils.LogUtils;

public class OverallWebViewActivity extends BaseActivity {


    @BindView(R.id.wv_overall_webview_wv)
    WebView wvWv;
    @BindView(R.id.tv_overall_webview_title)
    TextView tvTitle;
    /**
     * This initial value is always overwritten in onCreate before any load.
     */
    private String path = "http://www.baidu.com";
    private String link;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_overall_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        link = getIntent().getStringExtra("link");
        // Example: link "42" yields the notice-detail address ending /42?t=1; an empty or absent
        // link falls back to "line".
        if (TextUtils.isEmpty(link)){
            path = getIntent().getStringExtra("line");
        }else {
            path = "https://image.shop.example/noticeDetail/" + link + "?t=1";
        }
        initWebView();
    }

    private void initWebView() {
//        禁止webView建议跳转到系统浏览器
        wvWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true tells the WebView that this method has handled the load.
                return true;
            }
        });
//        自动获取web页面标题
        wvWv.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Runs on each title update, so the header follows the page as the user navigates.
                tvTitle.setText(title);
                LogUtils.i("title"+title);
            }

        });
//        设置支持js
        wvWv.getSettings().setJavaScriptEnabled(true);
//        定义访问路径
        wvWv.loadUrl(path);
    }

    @OnClick(R.id.img_overall_webview_back)
    public void onClick() {
        finish();
    }
}
