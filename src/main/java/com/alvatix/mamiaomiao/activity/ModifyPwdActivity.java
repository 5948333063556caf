/*
 * Sets a new password for a sub-account that the caller supplies. onCreate reads the Account from
 * the "account" extra. The finish text then checks that both password fields are filled and match,
 * and posts the account's userId, name and role together with the new password as JSON. The back
 * image only closes the screen. A successful response shows a toast and finishes; a failed one
 * shows the server's message.
 */
package com.alvatix.mamiaomiao.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.entity.user.Account;
import com.alvatix.mamiaomiao.utils.LogUtils;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ModifyPwdActivity extends BaseActivity {
    @BindView(R.id.img_modifypwd_back)
    ImageView imgBack;
    @BindView(R.id.tv_modifypwd_finish)
    TextView tvFinish;
    @BindView(R.id.et_modifypwd_newPwd)
    EditText etNewPwd;
    @BindView(R.id.et_modifypwd_surePwd)
    EditText etSurePwd;
    /**
     * Read once in onCreate and dereferenced in finishListener, so the launching Intent must carry
     * a non-null "account".
     */
    private Account account;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        account=(Account)getIntent().getSerializableExtra("account");
        // Logs the received account as JSON.
        LogUtils.i("account"+JSON.toJSONString(account));
    }
    /**
     * Both bound ids route here; the switch ignores any other id.
     */
    @OnClick({R.id.img_modifypwd_back, R.id.tv_modifypwd_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_modifypwd_back:
                finish();
                break;
            case R.id.tv_modifypwd_finish:
                finishListener();
                break;
        }
    }

    private void finishListener() {
        // Trimmed, so a password of only spaces is rejected as empty, and surrounding spaces are
        // dropped before the comparison and the request.
        String et_newPwd = etNewPwd.getText().toString().trim();
        if (TextUtils.isEmpty(et_newPwd)) {
            toast("请输入密码");
            return;
        }
        String et_surePwd = etSurePwd.getText().toString().trim();
        if (TextUtils.isEmpty(et_surePwd)) {
            toast("请输入确认密码");
            return;
        }
        // Compares content after trimming. For example, "abc123" and "abc123 " count as equal and
        // pass.
        if (!TextUtils.equals(et_newPwd, et_surePwd)) {
            toast("两次输入不同,请重新输入");
            return;
        }
        account.getRoles();
        Map<String,Object> map=new HashMap<>();
        // The account's existing name and role are sent along with the new password, so the
        // request carries the full sub-account record.
        map.put("userId",account.getUserId());
        map.put("name",account.getName());
        map.put("newPassword",et_newPwd);
        map.put("role",account.getItemRole());
        LogUtils.i("userId"+account.getUserId());
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/user/updateSubAccount", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult result) {
                // The toast comes before finish, so the confirmation stays visible as the screen
                // closes.
                if(result.isSuccess()){
                    toast("修改成功");
                    finish();
                }else {
                    toast(result.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Transport failures give feedback; the Throwable overload below does the same.
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable e) {
                TT.showRes(R.string.net_exception);
            }
        },map);
    }
}
