/*
 * Signs a user in with phone and password, or with phone and SMS code; tv_login_switch toggles
 * between the two and swaps the visible input rows. A successful login stores the token, and the
 * roles as a JSON array string, in MySharedPreference. It then increments
 * MainInterfaceActivity.mLoginState, sets RESULT_OK and closes; the extras decide whether it also
 * returns to the home tab. The static sendCode helper, shared with ForgetPwdActivity, posts the
 * SMS request and runs a 60-second countdown on the given label. It returns the timer so each
 * caller can cancel it on destroy.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.utils.MySharedPreference;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 登录页面：手机号（或账号）+ 密码，或手机号 + 短信验证码；成功后保存 token、roles 并以 RESULT_OK 返回
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText etPhone, etPwd, etCode;
    private TextView tvGetCode, tvSwitch;
    private View llPwd, llCode;
    /**
     * Starts false, which is password mode; each tap on the switch flips it.
     */
    private boolean codeLogin;      // 是否验证码登录
    private CountDownTimer timer;

    /** 登录接口返回的数据 */
    public static class LoginData {
        public String token;
        public List<String> roles;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etPhone = findViewById(R.id.et_login_phone);
        etPwd = findViewById(R.id.et_login_pwd);
        etCode = findViewById(R.id.et_login_code);
        tvGetCode = findViewById(R.id.tv_login_getCode);
        tvSwitch = findViewById(R.id.tv_login_switch);
        llPwd = findViewById(R.id.ll_login_pwd);
        llCode = findViewById(R.id.ll_login_code);
        // All five clickable views share this listener, and onClick dispatches on the view id.
        for (int id : new int[]{R.id.img_login_back, R.id.btn_login, R.id.tv_login_forget, R.id.tv_login_switch, R.id.tv_login_getCode}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) timer.cancel();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_login_back:
                finish();
                break;
            case R.id.tv_login_forget:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.tv_login_switch:
                // Only visibility changes here. Text already typed in the hidden row stays, but
                // login() ignores it because it reads the field for the current mode.
                codeLogin = !codeLogin;
                llPwd.setVisibility(codeLogin ? View.GONE : View.VISIBLE);
                llCode.setVisibility(codeLogin ? View.VISIBLE : View.GONE);
                tvSwitch.setText(codeLogin ? "密码登录" : "验证码登录");
                break;
            case R.id.tv_login_getCode:
                if (timer != null) timer.cancel();
                timer = sendCode(etPhone.getText().toString().trim(), tvGetCode);
                break;
            case R.id.btn_login:
                login();
                break;
        }
    }

    private void login() {
        String phone = etPhone.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号");
            return;
        }
        // Checks only the field of the active mode: in code mode an empty password is fine, and in
        // password mode an empty code is fine.
        if (TextUtils.isEmpty(codeLogin ? code : pwd)) {
            toast(codeLogin ? "请输入验证码" : "请输入密码");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // The request body carries the phone plus either "code" or "password", never both.
        map.put(codeLogin ? "code" : "password", codeLogin ? code : pwd);
        showDialog();
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/api/login", new OKHttpUICallback2.ResultCallback<AppResult2<LoginData>>() {
            @Override
            public void onSuccess(AppResult2<LoginData> result) {
                dismissDialog();
                // A success flag without data is treated like a failure and shows the server
                // message.
                if (result.isSuccess() && result.getData() != null) {
                    loginSuccess(result.getData());
                } else {
                    toast(result.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable e) {
                // Errors of this kind only close the progress dialog; no toast is shown.
                dismissDialog();
            }
        }, map);
    }

    private void loginSuccess(LoginData data) {
        MySharedPreference.save("token", data.token, this);
        // Null roles are stored as an empty string; otherwise they are stored as a JSON array such
        // as ["a","b"].
        MySharedPreference.save("roles", data.roles == null ? "" : JSON.toJSONString(data.roles), this);
        MainInterfaceActivity.mLoginState++;
        // The result is set before any branch, so the caller sees RESULT_OK on every success path.
        setResult(RESULT_OK);
        if (TextUtils.equals(getIntent().getStringExtra("from"), "qrcode")) {
            // 扫码登录页面未登录时跳转过来：登录后回去重新扫码确认
            toast("登录成功，请重新扫码登录");
        } else if (getIntent().getBooleanExtra(Constant.LOGINSTATUS, false)) {
            // 首页链接要求登录：登录后回到首页
            toast("登录成功");
            Intent intent = new Intent(this, MainInterfaceActivity.class);
            intent.putExtra("TO_WHICH_FRAGMENT", "HOME_FRAGMENT");
            // CLEAR_TOP together with SINGLE_TOP reuses an existing MainInterfaceActivity and
            // removes the pages above it. The extra is delivered to that instance instead of
            // stacking a new home page.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else {
            toast("登录成功");
        }
        finish();
    }

    /**
     * 发送短信验证码（/api/sendMsg {phone}），按钮倒计时 60 秒；返回计时器以便页面销毁时取消
     */
    static CountDownTimer sendCode(String phone, final TextView tvCode) {
        // Returning null leaves the caller's timer null; both callers null-check it before
        // cancelling.
        if (TextUtils.isEmpty(phone)) {
            TT.show("请输入手机号");
            return null;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/api/sendMsg", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult result) {
                TT.show(result.isSuccess() ? "验证码已发送" : result.getMessage());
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
        // The label is disabled as soon as the request is posted, whatever the server answers, and
        // stays disabled until the countdown ends.
        tvCode.setEnabled(false);
        return new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left: 59980 ms shows "59s", and 1500 ms shows "1s".
                tvCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tvCode.setEnabled(true);
                tvCode.setText("获取验证码");
            }
        }.start();
    }
}
