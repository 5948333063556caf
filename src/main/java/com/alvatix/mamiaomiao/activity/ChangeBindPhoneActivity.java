/*
 * Rebinds the account to a new phone number. It shows the current number masked, lets the user
 * request an SMS code through LoginActivity.sendCode, and posts the new number with that code. On
 * success it returns RESULT_OK and finishes. One CountDownTimer field is kept so a new code
 * request or onDestroy can cancel the countdown that is still running.
 */
package com.alvatix.mamiaomiao.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 更换绑定手机：新手机号 + 短信验证码，成功后 RESULT_OK 返回个人资料页
 */
public class ChangeBindPhoneActivity extends BaseActivity implements View.OnClickListener {

    private EditText etPhone, etCode;
    private TextView tvGetCode;
    /**
     * Countdown returned by LoginActivity.sendCode for the get-code text. It is null until the
     * first request and is replaced on each later one.
     */
    private CountDownTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_bind_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String phone = getIntent().getStringExtra("PHONE");
        // Masks only 11-character values, keeping the first 3 and last 4 characters. For example,
        // "12345678901" becomes "123****8901". Any other length is shown as is, and null shows as
        // empty.
        if (phone != null && phone.length() == 11) {
            phone = phone.substring(0, 3) + "****" + phone.substring(7);
        }
        ((TextView) findViewById(R.id.tv_bindphone_old)).setText("当前绑定手机：" + (phone == null ? "" : phone));
        etPhone = findViewById(R.id.et_bindphone_phone);
        etCode = findViewById(R.id.et_bindphone_code);
        tvGetCode = findViewById(R.id.tv_bindphone_getCode);
        tvGetCode.setOnClickListener(this);
        findViewById(R.id.btn_bindphone_sure).setOnClickListener(this);
        findViewById(R.id.img_bindphone_back).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not go on updating tvGetCode after the screen is
        // destroyed.
        if (timer != null) timer.cancel();
    }

    @Override
    public void onClick(View view) {
        // Read on every click, back included, because both the get-code and confirm branches need
        // it.
        String phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.img_bindphone_back:
                finish();
                break;
            case R.id.tv_bindphone_getCode:
                // Cancelling first means repeated taps leave at most one countdown running on
                // tvGetCode.
                if (timer != null) timer.cancel();
                timer = LoginActivity.sendCode(phone, tvGetCode);
                break;
            case R.id.btn_bindphone_sure:
                String code = etCode.getText().toString().trim();
                // The checks run in order, so an empty phone is reported before an empty code. No
                // request is sent until both are non-blank after trimming.
                if (TextUtils.isEmpty(phone)) {
                    toast("请输入新手机号");
                } else if (TextUtils.isEmpty(code)) {
                    toast("请输入验证码");
                } else {
                    bindPhone(phone, code);
                }
                break;
        }
    }

    private void bindPhone(String phone, String code) {
        // The request body carries exactly two keys: "phone" and "phoneCaptcha".
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("phoneCaptcha", code);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/user/updatePhone", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult result) {
                if (result.isSuccess()) {
                    toast("绑定成功");
                    // Returns no data Intent, so the caller receives only the success code.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    toast(result.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
            }

            // Both failure callbacks show the same network-error text. No loading dialog was
            // opened for this request, so there is nothing to dismiss.
            @Override
            public void onError(Throwable e) {
                TT.showRes(R.string.net_exception);
            }
        }, map);
    }
}
