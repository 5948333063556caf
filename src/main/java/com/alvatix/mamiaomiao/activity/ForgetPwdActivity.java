/*
 * Runs the first step of password recovery. It collects a phone number and an SMS code, then hands
 * both to AlterPwdActivity under the extras "phone" and "verification". Sending the code and the
 * 60-second button countdown are delegated to LoginActivity.sendCode. The timer it returns is kept
 * here and cancelled on destroy or before a new send.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;

/**
 * 忘记密码：手机号 + 短信验证码，下一步到 AlterPwdActivity 设置新密码（成功后由它关闭本页）
 */
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    private EditText etPhone, etCode;
    private TextView tvGetCode;
    /**
     * Null until a code is requested, and stays null when sendCode rejects an empty phone.
     */
    private CountDownTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etPhone = findViewById(R.id.et_forgetpwd_phone);
        etCode = findViewById(R.id.et_forgetpwd_code);
        tvGetCode = findViewById(R.id.tv_forgetpwd_getCode);
        tvGetCode.setOnClickListener(this);
        findViewById(R.id.btn_forgetpwd_next).setOnClickListener(this);
        findViewById(R.id.img_forgetpwd_back).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) timer.cancel();
    }

    @Override
    public void onClick(View view) {
        // Read on every click, including back, because both the send branch and the next branch
        // need the trimmed phone.
        String phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.img_forgetpwd_back:
                finish();
                break;
            case R.id.tv_forgetpwd_getCode:
                // Cancels any countdown still running, so two timers never write the same label.
                if (timer != null) timer.cancel();
                timer = LoginActivity.sendCode(phone, tvGetCode);
                break;
            case R.id.btn_forgetpwd_next:
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    toast("请输入手机号");
                } else if (TextUtils.isEmpty(code)) {
                    toast("请输入验证码");
                } else {
                    Intent intent = new Intent(this, AlterPwdActivity.class);
                    intent.putExtra("phone", phone);
                    intent.putExtra("verification", code);
                    startActivity(intent);
                }
                break;
        }
    }
}
