/*
 * Shows the signed-in user's own profile: name, avatar, follow and fan counts, title, verification
 * status and intro, all filled from one request in getUserInfo. A progress dialog covers the
 * request and is dismissed on every callback path. Taps open related screens; those that can
 * change the shown data set needRefresh, and onResume then reloads the profile once when the user
 * comes back. authStatus keeps the last fetched status so the verification row can choose which
 * screen to open.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.entity.SocialUserInfo;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.utils.ChatUtil;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;

public class SocialMyAccountActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_chat)
    ImageView imgChat;
    @BindView(R.id.img_avatar)
    CircleImageView imgAvatar;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.txt_intro)
    TextView txtIntro;
    @BindView(R.id.ll_intro)
    LinearLayout llIntro;
    @BindView(R.id.txt_follow)
    TextView txtFollow;
    @BindView(R.id.txt_fans)
    TextView txtFans;
    @BindView(R.id.txt_auth_title)
    TextView txtAuthTitle;
    @BindView(R.id.txt_auth_status)
    TextView txtAuthStatus;
    @BindView(R.id.rl_auth)
    RelativeLayout rlAuth;
    @BindView(R.id.rl_moment)
    RelativeLayout rlMoment;

    /**
     * Stays -1 until a successful load, so a tap on the verification row before then opens the
     * verification form.
     */
    private int authStatus = -1;

    /**
     * Set when leaving for a screen that may change the profile or its counts; onResume clears it
     * and reloads.
     */
    private boolean needRefresh = false;

    public static void ActionStart(Context context) {
        context.startActivity(new Intent(context, SocialMyAccountActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_my_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        rlMoment.setOnClickListener(this);
        rlAuth.setOnClickListener(this);
        llIntro.setOnClickListener(this);
        llName.setOnClickListener(this);
        imgChat.setOnClickListener(this);
        txtFollow.setOnClickListener(this);
        txtFans.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        imgAvatar.setOnClickListener(this);

        getUserInfo();
    }

    private void getUserInfo() {
        showDialog();
        // No request parameters are sent; null goes where the other screens pass a body map.
        OkHttpManger.getInstance().postJsonRx("https://service.app.example/authapi/doctor-info/get-my-info", new OKHttpUICallback2.ResultCallback<AppResult2<SocialUserInfo>>() {
            @Override
            public void onSuccess(AppResult2<SocialUserInfo> result) {
                dismissDialog();

                if (result.isSuccess()) {
                    // A successful result must carry data; a null info would throw on the next
                    // line.
                    SocialUserInfo info = result.getData();
                    txtName.setText(info.getName());

                    // The avatar value is appended straight after the fixed upload base with no
                    // separator added; R.mipmap.user is shown if loading fails.
                    String avatarUrl = "https://image.app.example/upload" + info.getAvatar();
                    GlideManager.getInstance().loadImgError(SocialMyAccountActivity.this, avatarUrl, imgAvatar, R.mipmap.user);

                    txtFollow.setText("关注  " + info.getFocusNum());
                    txtFans.setText("粉丝  " + info.getFansNum());
                    txtAuthTitle.setText(info.getTitlePost());

                    authStatus = info.getAuthStatus();
                    // Maps the four known codes to labels; any other value leaves the label's
                    // previous text in place.
                    switch (authStatus) {
                        case -1:
                            txtAuthStatus.setText("未认证");
                            break;
                        case 0:
                            txtAuthStatus.setText("认证失败");
                            break;
                        case 1:
                            txtAuthStatus.setText("认证中");
                            break;
                        case 2:
                            txtAuthStatus.setText("已认证");
                            break;
                    }

                    // A null or empty resume shows a fixed prompt instead.
                    if (!TextUtils.isEmpty(info.getResume())) {
                        txtIntro.setText(info.getResume());
                    } else {
                        txtIntro.setText("写点什么让大家更了解你吧~");
                    }
                } else {
                    // Failure leaves the previously shown values on screen; the message is shown
                    // if present and checkAuth receives the result.
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        toast(result.getMessage());
                    }
                    ChatUtil.checkAuth(result, SocialMyAccountActivity.this);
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

    @Override
    protected void onResume() {
        super.onResume();

        // The first onResume after onCreate sees false, so the initial load is not repeated; the
        // flag is cleared before reloading so one return triggers one request.
        if (needRefresh) {
            needRefresh = false;
            getUserInfo();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_avatar:
            case R.id.ll_intro:
            case R.id.ll_name:
                // Avatar, name and intro all open the same screen; needRefresh makes the return
                // reload the shown values.
                startActivity(new Intent(this, PersonalDataActivity.class));
                needRefresh = true;
                break;
            // Chat list and moments leave needRefresh unset, so returning from them does not
            // reload.
            case R.id.img_chat:
                startActivity(new Intent(this, SocialContactListActivity.class));
                break;
            case R.id.rl_auth:
                // Only the unverified status (-1) opens the form, with STATUS false; 0, 1 and 2
                // all open the success screen.
                if (authStatus == -1) {
                    intent = new Intent(this, SocialDrAuthActivity.class);
                    intent.putExtra(Constant.STATUS, false);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, SocialDrAuthSuccessActivity.class));
                }
                needRefresh = true;
                break;
            case R.id.txt_follow:
                // Follow and fans open one screen; STATUS is true from the follow count and false
                // from the fans count.
                intent = new Intent(this, SocialFansActivity.class);
                intent.putExtra(Constant.STATUS, true);
                startActivity(intent);
                needRefresh = true;
                break;
            case R.id.txt_fans:
                intent = new Intent(this, SocialFansActivity.class);
                intent.putExtra(Constant.STATUS, false);
                startActivity(intent);
                needRefresh = true;
                break;
            case R.id.rl_moment:
                SocialDrMomentActivity.ActionStart(this, "", "");
                break;
        }
    }
}
