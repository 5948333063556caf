/*
 * Verifies the user by SMS before the pay password is set. On create it requests user info to
 * learn the bound phone and shows it masked; tapping get-code asks LoginActivity.sendCode to send
 * a code and drive the countdown on the button, keeping the returned timer so it can be cancelled
 * on a new tap or on destroy. Next only checks that a phone was loaded and a code typed, then
 * hands both to SetPayPwd and closes, so the code itself is not checked on this screen.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.content.Intent;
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
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.entity.user.UserInfo;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 设置/重置支付密码前的短信验证：向绑定手机发送验证码，下一步到 SetPayPwd
 */
public class AuthenticationActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvPhone, tvGetCode;
    private EditText etCode;
    private String phone;
    /**
     * Timer returned by the last send; null until the first tap.
     */
    private CountDownTimer timer;

    public static void ActionStart(Context context) {
        context.startActivity(new Intent(context, AuthenticationActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvPhone = findViewById(R.id.tv_auth_phone);
        tvGetCode = findViewById(R.id.tv_auth_getCode);
        etCode = findViewById(R.id.et_auth_code);
        tvGetCode.setOnClickListener(this);
        findViewById(R.id.btn_auth_next).setOnClickListener(this);
        findViewById(R.id.img_auth_back).setOnClickListener(this);
        getPhone();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep updating the button after the screen is gone.
        if (timer != null) timer.cancel();
    }

    /** 取绑定手机号 */
    private void getPhone() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 1);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/user/userinfo", new OKHttpUICallback2.ResultCallback<AppResult2<UserInfo>>() {
            @Override
            public void onSuccess(AppResult2<UserInfo> result) {
                if (result.isSuccess() && result.getData() != null) {
                    phone = result.getData().getPhone();
                    // Only an 11-character number is masked: characters 0 to 2 and 7 to 10 stay
                    // and the middle four become asterisks, so it shows 3 digits, ****, then 4
                    // digits.
                    if (phone != null && phone.length() == 11) {
                        tvPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7));
                    } else {
                        // Any other length, or null, is shown without masking.
                        tvPhone.setText(phone);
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
        }, map);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_auth_back:
                finish();
                break;
            case R.id.tv_auth_getCode:
                // Cancelling the old timer first keeps two countdowns from writing to the same
                // button.
                if (timer != null) timer.cancel();
                // phone stays null until the user-info request has succeeded.
                timer = LoginActivity.sendCode(phone, tvGetCode);
                break;
            case R.id.btn_auth_next:
                String code = etCode.getText().toString().trim();
                // An empty phone means the user-info request has not succeeded, so no code could
                // have been sent to a known number.
                if (TextUtils.isEmpty(phone)) {
                    toast("未获取到绑定手机号");
                } else if (TextUtils.isEmpty(code)) {
                    toast("请输入验证码");
                } else {
                    SetPayPwd.ActionStart(this, phone, code);
                    finish();
                }
                break;
        }
    }
}
