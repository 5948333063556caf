/*
 * Shows the state of the doctor's authentication request and offers the matching next step. Each
 * onResume posts to the auth-status endpoint. The reply fills the name, title, phone and account
 * fields, stores the status in authStatus, and switches the visible views. Status 0 shows the
 * failure image and any rejection reason, 1 shows the under-review panel and notice, and 2 shows
 * the success image. The button reads authStatus: 1 closes the screen, and any other value opens
 * SocialDrAuthActivity in re-authentication mode.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.entity.SocialDrAuthPkg;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import okhttp3.Call;

public class SocialDrAuthSuccessActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_type)
    TextView txtType;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_account)
    TextView txtAccount;
    @BindView(R.id.txt_inform)
    TextView txtInform;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.ll_submit_success)
    LinearLayout llSubmitSuccess;
    @BindView(R.id.img)
    ImageView img;
    /**
     * Stays -1 until the first successful reply, so a tap before then opens the authentication
     * form rather than finishing.
     */
    private int authStatus = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authStatus == 1) {
                    finish();
                }else {
                    Intent intent=new Intent(SocialDrAuthSuccessActivity.this,SocialDrAuthActivity.class);
                    // The true STATUS extra makes the form fetch and prefill the earlier
                    // submission before the user edits it.
                    intent.putExtra(Constant.STATUS,true);
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs here rather than in onCreate so the status reloads each time the screen returns to
        // the front, for example after leaving the form or upload screens.
        getAuthInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_dr_auth_success;
    }


    private void getAuthInfo() {
        showDialog();
        OkHttpManger.getInstance().postJsonRx("https://api.clinic.example/authapi/doctor-info/get-auth-status", new OKHttpUICallback2.ResultCallback<AppResult2<SocialDrAuthPkg>>() {
            @Override
            public void onSuccess(AppResult2<SocialDrAuthPkg> response) {
                dismissDialog();
                if (response.isSuccess()) {
                    SocialDrAuthPkg authPkg = response.getData();
                    txtName.setText(authPkg.getRealName());
                    txtType.setText(authPkg.getTitlePost());
                    txtPhone.setText(authPkg.getPhone());
                    txtAccount.setText(authPkg.getName());
                    // Stored before the branches, so the button sees even a status outside 0 to 2.
                    // Such a status changes no visibility and keeps the current button text.
                    authStatus = authPkg.getStatus();
                    if (authPkg.getStatus() == 0) {//驳回
                        llSubmitSuccess.setVisibility(View.GONE);
                        // An empty or missing reason hides the notice line rather than showing a
                        // blank one.
                        if (!TextUtils.isEmpty(authPkg.getRejectReason())) {
                            txtInform.setVisibility(View.VISIBLE);
                            txtInform.setText(authPkg.getRejectReason());
                        } else {
                            txtInform.setVisibility(View.GONE);
                        }
                        img.setVisibility(View.VISIBLE);
                        img.setImageResource(R.mipmap.social_auth_fail);
                        btn.setText("重新认证");
                    } else if (authPkg.getStatus() == 1) {//审核中
                        llSubmitSuccess.setVisibility(View.VISIBLE);
                        txtInform.setVisibility(View.VISIBLE);
                        txtInform.setText("我们将在1个工作日内进行审核，请您留意电话、短信、站内通知");
                        img.setVisibility(View.GONE);
                        btn.setText("确定");
                    } else if (authPkg.getStatus() == 2) {//认证成功
                        llSubmitSuccess.setVisibility(View.GONE);
                        txtInform.setVisibility(View.GONE);
                        img.setVisibility(View.VISIBLE);
                        img.setImageResource(R.mipmap.social_auth_success);
                        btn.setText("更新信息");
                    }

                } else if (!TextUtils.isEmpty(response.getMessage())) {
                    // A failed reply keeps the previous contents and authStatus. The server
                    // message appears only when it is non-empty.
                    toast(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                Log.d("####", e.toString());
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable throwable) {
                // This path only logs after closing the dialog. Unlike the Call error path, it
                // shows no network toast.
                dismissDialog();
                Log.d("####", throwable.toString());
            }
        }, null);
    }
}
