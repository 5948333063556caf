/*
 * Lets the user set a new password at the end of a phone verification flow. The phone number and
 * verification code arrive as intent extras in onCreate. The button handler checks that both
 * password fields match, then posts the three values as JSON to the password update endpoint. A
 * successful result closes this screen and asks ActivityCollector to finish ForgetPwdActivity as
 * well. A failed result shows the server message, and a network error shows a fixed string
 * resource.
 */
package com.alvatix.mamiaomiao.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.ActivityCollector;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 重置密码页面
 */
public class AlterPwdActivity extends BaseActivity {

    @BindView(R.id.img_forgetpwd_back)
    ImageView imgBack;
    @BindView(R.id.et_alterpwd_input)
    EditText etInput;
    @BindView(R.id.et_alterpwd_sure)
    EditText etSure;
    @BindView(R.id.btn_alterpwd_sure)
    Button btnSure;

    private String verification;    // 验证码
    private String phone;   // 手机号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because the binding looks up views in the window's decor view,
        // so the layout from getLayoutId has to be in place first.
        ButterKnife.bind(this);
        // Both extras are sent unchanged in the request, and they are null if the caller did not
        // supply them.
        verification = getIntent().getStringExtra("verification");
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alter_pwd;
    }

    @OnClick({R.id.btn_alterpwd_sure, R.id.img_forgetpwd_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_forgetpwd_back:
                finish();
                break;
            case R.id.btn_alterpwd_sure:
                sureListener();
                break;
        }
    }

    /**
     * 确定点击事件
     */
    private void sureListener() {
        String nPwd = etInput.getText().toString().trim();
        String sure = etSure.getText().toString().trim();
        // Compares the trimmed texts, so '  abc' and 'abc' match; two empty fields also compare
        // equal and pass this check.
        if (!TextUtils.equals(nPwd,sure)){
            toast("两次输入不一致,请重新输入");
            return;
        }
        if (TextUtils.isEmpty(nPwd)){
            toast("请输入新密码");
            return;
        }
        // The keys are the JSON field names the endpoint receives; the entered password travels
        // under 'password'.
        HashMap<String,Object> map = new HashMap<>();
        map.put("phone",phone);
        map.put("password",nPwd);
        map.put("phoneCaptcha",verification);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/api/forgetPwd_UpdatePwd", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult result) {
                if (result.isSuccess()){
                    toast("重置密码成功");
                    finish();
                    ActivityCollector.getInstance().finishAnyOne(ForgetPwdActivity.class);
                }else {
                    toast(result.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable throwable) {
                TT.showRes(R.string.net_exception);
            }
        },map);
    }
}
