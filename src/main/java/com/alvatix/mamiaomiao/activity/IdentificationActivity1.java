/*
 * Identification entry screen. On creation it posts a request for the current user's info and
 * records in postedAuthData whether the returned auth status is 0, 1 or 2. Taps on the l1 or l2
 * rows open IdentificationActivity with an "authType" extra of "0" or "1". The back image finishes
 * the screen, and the chat text calls Utils.gotoChat.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.entity.SocialUserInfo;
import com.alvatix.mamiaomiao.utils.Utils;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import okhttp3.Call;

public class IdentificationActivity1 extends BaseActivity {
    private static final String TAG = "IdentificationActivity1";

    @BindView(R.id.l1)
    LinearLayout l1;
    @BindView(R.id.l2)
    LinearLayout l2;


    /**
     * True only after a successful response whose auth status is 0, 1 or 2; a failed call or a
     * non-success response leaves the previous value unchanged.
     */
    private boolean postedAuthData = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identification_layout1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handlers; without it taps on these
        // views do nothing.
        ButterKnife.bind(this);
        getUserInfo();
    }

    public static void ActionStart(Context context){
        context.startActivity(new Intent(context, IdentificationActivity1.class));
    }

    @OnClick({R.id.img_fouroral_back,R.id.l1,R.id.l2,R.id.tv_chat_identification})
    public void onViewClicked(View view) {
        // Worked out for every click: only l1 yields "0", and every other id, l2 included, yields
        // "1". The value is used only by the l1/l2 case.
        String authType = "";
        if (view.getId() == R.id.l1){
            authType = "0";
        }else {
            authType = "1";
        }
        switch (view.getId()) {
            case R.id.img_fouroral_back:
                finish();
                break;
            case R.id.l1:
            case R.id.l2:
                // For example, tapping l2 starts IdentificationActivity with authType "1".
                Intent intent = new Intent(this, IdentificationActivity.class);
                intent.putExtra("authType",authType);
                startActivity(intent);
                break;
            case R.id.tv_chat_identification:
                Utils.gotoChat(this,"");
                break;

        }
    }
    private void getUserInfo() {
        // Every callback below dismisses this dialog, so success and both error paths close it.
        showDialog();
        OkHttpManger.getInstance().postJsonRx("https://api.example/authapi/doctor-info/get-my-info",
                new OKHttpUICallback2.ResultCallback<AppResult2<SocialUserInfo>>() {
                    @Override
                    public void onSuccess(AppResult2<SocialUserInfo> response) {
                        dismissDialog();
                        if (response.isSuccess()){
                            SocialUserInfo socialUserInfo = response.getData();
                            // Example: status 2 sets the flag true, while status 3 sets it false.
                            if((socialUserInfo.getAuthStatus() == 0) || (socialUserInfo.getAuthStatus() == 1) || (socialUserInfo.getAuthStatus() == 2)){
                                postedAuthData = true;
                            }else {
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
