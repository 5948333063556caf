/*
 * Shows the qualification-certification screen. It reads an optional authType and a support phone
 * number from the intent and fetches the user's doctor profile on open. The click handler opens
 * one of two identification screens depending on whether authType was supplied, shows a contact
 * popup for the phone, or closes. The profile response only sets postedAuthData from the auth
 * status.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.entity.SocialUserInfo;
import com.alvatix.mamiaomiao.utils.ViewUtils;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import okhttp3.Call;

/**
 * 资质认证
 */
public class QualificationCertificationActivity extends BaseActivity {

    @BindView(R.id.img_qulicationcertification_back)
    ImageView imgBack;
    /**
     * May be null when the caller sent no authType; onClick uses that to choose the identification
     * screen.
     */
    private String authType;
    private String phone;
    /**
     * Set true when the fetched auth status is 0, 1 or 2, and false for any other status.
     */
    private boolean postedAuthData = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qualification_certification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authType = getIntent().getStringExtra("authType");
        ButterKnife.bind(this);
        phone = getIntent().getStringExtra("phone");
        getUserInfo();
    }

    @OnClick({R.id.rl_quali_certification_auth, R.id.rl_quali_certification_contact, R.id.img_qulicationcertification_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_quali_certification_auth: //我要认证
                // No authType means the IdentificationActivity1 flow; any value, even an empty
                // string, goes to IdentificationActivity along with the value.
                if(authType == null)
                  IdentificationActivity1.ActionStart(this);
                else {
                    Intent intent = new Intent(this,IdentificationActivity.class);
                    intent.putExtra("authType",authType);
                    startActivity(intent);
                }
                break;
            case R.id.rl_quali_certification_contact: //联系客服
                ViewUtils.showPopupWindow(this, phone);
                break;
            case R.id.img_qulicationcertification_back: //返回
                finish();
                break;
        }

    }


    /**
     * Posts with null params and closes the progress dialog on every outcome. If the response is
     * not a success, postedAuthData keeps its previous value, which is false on first open.
     */
    private void getUserInfo() {
        showDialog();
        String url = "https://service.shop.example/authapi/doctor-info/get-my-info";
        OkHttpManger.getInstance().postJsonRx(url, new OKHttpUICallback2.ResultCallback<AppResult2<SocialUserInfo>>() {
            @Override
            public void onSuccess(AppResult2<SocialUserInfo> result) {
                dismissDialog();
                if (result.isSuccess()) {
                    SocialUserInfo userInfo = result.getData();

                    if (userInfo.getAuthStatus() == 0 || userInfo.getAuthStatus() == 1 || userInfo.getAuthStatus() == 2) {
                        postedAuthData = true;

                    } else {
                        postedAuthData = false;
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                Log.d("####", e.toString());
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Log.d("####", e.toString());
            }
        }, null);
    }
}
