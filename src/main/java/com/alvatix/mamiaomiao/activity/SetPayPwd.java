/*
 * Lets the user set a payment password. The launching code passes a phone number and a phone
 * captcha, and the user types the password twice. A tap on the confirm text posts all three values
 * to the server. On success the screen sends a local "SET_PWD" broadcast and closes; otherwise it
 * shows the server's message or a network-error toast. A switch toggles both fields between masked
 * and plain text.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.HashMap;

import okhttp3.Call;

public class SetPayPwd extends BaseActivity {
    @BindView(R.id.img_payment_back)
    ImageView imgPaymentBack;
    @BindView(R.id.et_pwd_1)
    EditText etPwd1;
    @BindView(R.id.et_pwd_2)
    EditText etPwd2;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.sw_switch)
    SwitchButton swSwitch;
    private String phone;
    /**
     * Both values come from the Intent in onCreate and are sent unchanged with the new password;
     * either one is null if the activity was started without that extra.
     */
    private String phoneCaptcha;

    /**
     * The extra keys written here must match the ones onCreate reads, "phone" and "phoneCaptcha".
     */
    public static void ActionStart(Context context, String phone, String phoneCaptcha) {
        Intent intent = new Intent(context, SetPayPwd.class);
        intent.putExtra("phone", phone);
        intent.putExtra("phoneCaptcha", phoneCaptcha);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pay_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        phoneCaptcha = intent.getStringExtra("phoneCaptcha");
        // Checked shows the text plainly and unchecked masks it; both fields change together, so
        // they look alike after each toggle.
        swSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {//选中显示
                    etPwd1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {//隐藏
                    etPwd1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @OnClick({R.id.img_payment_back, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_payment_back:
                finish();
                break;
            case R.id.tv_sure:
                setPayPwd();
                break;
        }
    }

    private void setPayPwd() {
        // Only the first field is checked for emptiness. An empty second field then fails the
        // equality test below and shows the mismatch message.
        if (TextUtils.isEmpty(etPwd1.getText().toString())) {
            TT.show("密码不能为空");
            return;
        }

        // The comparison uses the raw text, but the trimmed text is sent: typing "1234 " in both
        // fields passes the check and sends "1234".
        if (TextUtils.equals(etPwd1.getText().toString(), etPwd2.getText().toString())) {
            //联网操作
            HashMap<String, Object> map = new HashMap<>();
            map.put("phone", phone);
            map.put("password", etPwd1.getText().toString().trim());
            map.put("phoneCaptcha", phoneCaptcha);
            OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/pay/setPayPwd",
                    new OKHttpUICallback2.ResultCallback<AppResult>() {

                        @Override
                        public void onSuccess(AppResult result) {
                            if (result.isSuccess()) {
                                TT.show("重置密码成功");
                                Intent intent = new Intent();
                                // Receivers registered with LocalBroadcastManager for "SET_PWD"
                                // get this intent; it is sent before finish runs.
                                intent.setAction("SET_PWD");
                                LocalBroadcastManager.getInstance(SetPayPwd.this).sendBroadcast(intent);
                                finish();
                            } else {
                                // A failed result shows the server's message instead of a fixed
                                // text.
                                toast(result.getMessage());
                            }
                        }

                        // Both error overloads show the same network-exception string, whichever
                        // path the HTTP manager reports the failure through.
                        @Override
                        public void onError(Call call, Exception e) {
                            TT.showRes(R.string.net_exception);

                        }

                        @Override
                        public void onError(Throwable e) {
                            TT.showRes(R.string.net_exception);
                        }
                    },map);
        } else {
            TT.show("两次密码不同");
        }
    }

}
