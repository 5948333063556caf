/*
 * Explains account cancellation and, when the confirm button is pressed, posts an empty JSON body
 * to the cancel-account endpoint. On a successful result it increments the static login-state
 * counter on MainInterfaceActivity, clears the stored preferences, logs out of chat, shows a toast
 * and closes. A failed result shows the server message, and both network error paths show the
 * shared network-error string.
 */
package com.alvatix.mamiaomiao.activity;

import android.os.Bundle;
import android.view.View;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.utils.ChatUtil;
import com.alvatix.mamiaomiao.utils.MySharedPreference;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 账号注销：说明注销后果，确认后提交注销并清除本地登录信息
 */
public class AccountCancellationActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_cancellation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.img_cancellation_back).setOnClickListener(this);
        findViewById(R.id.btn_cancellation_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back image and the confirm button register this listener, so every click that
        // is not the back image starts the cancellation request.
        if (view.getId() == R.id.img_cancellation_back) {
            finish();
            return;
        }
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/user/cancelAccount", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult result) {
                // Local cleanup runs only after the server reports success, so a failed or
                // unreachable request leaves the user logged in on this device.
                if (result.isSuccess()) {
                    MainInterfaceActivity.mLoginState++;
                    MySharedPreference.clear(AccountCancellationActivity.this);
                    ChatUtil.logOut();
                    toast("账号已注销");
                    finish();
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
        }, new HashMap<String, Object>());
    }
}
