/*
 * Changes the signed-in user's own password. The confirm button reads the old, new and repeated
 * new passwords. All three must be non-empty and the two new ones must match; then oldPassword and
 * newPassword are posted as JSON, with no user id in the map. Success shows a toast and closes the
 * screen. A failure shows the server's message, and a transport error shows the generic network
 * message.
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
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.HashMap;

import okhttp3.Call;

public class ModifyPwdSettingActivity extends BaseActivity {
    @BindView(R.id.img_modifypwdsetting_back)
    ImageView imgBack;
    @BindView(R.id.et_modifypwdsetting_oldpwd)
    EditText etOldpwd;
    @BindView(R.id.et_modifypwdsetting_newpwd)
    EditText etNewpwd;
    @BindView(R.id.et_modifypwdsetting_surepwd)
    EditText etSurepwd;
    @BindView(R.id.btn_modifypwdsetting_sure)
    Button btnSure;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Both bound ids route here; the switch ignores any other id.
     */
    @OnClick({R.id.img_modifypwdsetting_back, R.id.btn_modifypwdsetting_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_modifypwdsetting_back:
                finish();
                break;
            case R.id.btn_modifypwdsetting_sure:
                sureListener();
                break;
        }
    }

    private void sureListener() {
        // All three fields are trimmed before any check, so entries of only spaces count as empty.
        String et_oldPwd = etOldpwd.getText().toString().trim();
        String et_newPwd = etNewpwd.getText().toString().trim();
        String et_surePwd = etSurepwd.getText().toString().trim();

        // One combined check, so the same prompt appears whichever field is empty.
        if (TextUtils.isEmpty(et_oldPwd) || TextUtils.isEmpty(et_newPwd) || TextUtils.isEmpty(et_surePwd)) {
            toast("请输入密码");
            return;
        }

        // Only the two new entries are compared with each other; the old password is sent as
        // typed.
        if (TextUtils.equals(et_newPwd, et_surePwd)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("oldPassword", et_oldPwd);
            map.put("newPassword", et_newPwd);

            // Nothing else is sent besides the two passwords.
            OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/user/updatePassword", new OKHttpUICallback2.ResultCallback<AppResult>() {
                @Override
                public void onSuccess(AppResult result) {
                    if (result.isSuccess()) {
                        toast("修改成功");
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
            }, map);

        } else {
            // On a mismatch no request is made and the fields keep their contents.
            toast("两次新密码不同");
        }

    }
}
