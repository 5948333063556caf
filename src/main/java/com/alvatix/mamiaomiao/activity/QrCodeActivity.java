/*
 * Handles the text of a scanned QR code passed in the "result" extra and sends the user to a
 * matching screen. A login link for a trusted host either opens the login screen when no token is
 * stored, or posts status 1 to the link at once. The login and cancel buttons later post status 3
 * or 2 to the same link. Product, course and other links open detail, video or web screens
 * instead. The type field is shared between the click handler and loginListener and decides
 * whether a successful post closes the screen.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.utils.LogUtils;
import com.alvatix.mamiaomiao.utils.MySharedPreference;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.HashMap;

import okhttp3.Call;

public class QrCodeActivity extends BaseActivity{

    @BindView(R.id.btn_qrcode_login)
    Button btnLogin;
    /**
     * Status posted to the scanned link: 1 right after a trusted login scan, 2 on cancel, 3 on
     * confirm.
     */
    private int type; //登陆与取消标识
    private String token;
    /**
     * Raw scanned text; it is both the routing input and the URL that loginListener posts to.
     */
    private String result;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        result = getIntent().getStringExtra("result");
        LogUtils.i("url" + result);
        token = MySharedPreference.get("token", "", QrCodeActivity.this);
        initInterface();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Checks the cases in order: login link without token, login link with token, product, course,
     * then everything else. The first match wins, so a login link that also contains a product
     * path is still handled as login.
     */
    private void initInterface() {
        String[] urlAndQuery = result.split("\\?");
        LogUtils.i("split8888888->"+ JSON.toJSONString(urlAndQuery));

        // Only the part before the first question mark is split into path segments. For example, a
        // path ending in "a/qrcodeAction" followed by a query gives "qrcodeAction" as the last
        // segment, which matches.
        String[] split = urlAndQuery[0].split("/");
        LogUtils.i("split->"+ JSON.toJSONString(split));
        int length = split.length;
        // Both conditions are required: a last segment of qrcodeAction on an untrusted host falls
        // through to the other cases.
        boolean isLoginLink = TextUtils.equals(split[length-1], "qrcodeAction") && isTrustedHost(result);
        if (TextUtils.isEmpty(token) && isLoginLink) {   //是否为登录链接
            //扫码登陆时，后跳转到登陆界面
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("from", "qrcode");
            startActivity(intent);
        }
        else if (isLoginLink){
            type = 1;
            loginListener();
        }else if (result.contains("/product/")){//商品详情二维码 直接跳转
            // The product id is whatever remains after the fixed product prefix is removed; if the
            // link uses a different prefix, the full text is passed as the link.
            String sourceid = result.replace("https://image.shop.example/product/", "");
            Intent intent = new Intent(this, NewCommodityDetailActivity.class);
            intent.putExtra("resource", "qrcode");
            intent.putExtra("link", sourceid);
            startActivity(intent);
            finish();
        }else if (result.contains("/courseDetail/")){ //课程
            String[] s = result.split("/courseDetail/");
            // Opens the course only when the text splits into exactly two parts with a non-empty
            // id after the marker; otherwise the screen stays open and does nothing.
            if(s != null && s.length == 2){
                String id = s[1];
                if(!TextUtils.isEmpty(id)){
                    SocialVideoDetailActivity.ActionStart(this, id);
                    finish();
                }
            }

        } else {
            Intent intent = new Intent(this, FourOralActivity.class);
            intent.putExtra("title", "页面");
            intent.putExtra("_type", "1");
            intent.putExtra("link", result.replace("https://m.shop.example", ""));
            // Request code 1 ties this launch to onActivityResult, which closes this screen
            // whatever the web screen returns.
            startActivityForResult(intent, 1);
        }

    }

    /**
     * Accepts the bare domain or any subdomain of it; a null host from an unparseable or relative
     * string counts as untrusted.
     */
    private boolean isTrustedHost(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && (host.equals("shop.example") || host.endsWith(".shop.example"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1){
            finish();
        }
    }


    @OnClick({R.id.btn_qrcode_login, R.id.img_qrcode_back, R.id.btn_qrcode_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_qrcode_cancel:
                type = 2;
                loginListener();
                break;
            case R.id.btn_qrcode_login:
                type = 3;
                loginListener();
                break;
            case R.id.img_qrcode_back:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Posts the current type as "status" to the scanned URL itself. On success the screen closes
     * for cancel or confirm but stays open after the automatic status-1 post, so the user can
     * still choose; a failure only shows a message.
     */
    private void loginListener() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("status", type);
        OkHttpManger.getInstance().postJsonRx(result, new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult result) {
                if (result.isSuccess()) {
                    if (type != 1) {  //点击登录或取消后
                        finish();
                    }
                } else {
                    toast(result.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable e) {
                TT.showRes(R.string.net_exception);
            }
        }, params);
    }

}
