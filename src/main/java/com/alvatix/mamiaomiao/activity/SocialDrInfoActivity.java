/*
 * Loads one profile by the id passed in the DRID extra, renders it, and lets the user act on it.
 * onCreate, or onNewIntent when an instance is reused, stores the id and calls getInfo. getInfo
 * posts the id to the doctor-info endpoint and, on success, fills the views and sets the shared
 * fields accid, avatar, followStatus and possibly a corrected id. Those fields then drive onClick:
 * the follow button picks the add or cancel endpoint from followStatus, chat needs accid, the
 * image viewer needs avatar, and the moment and SocialMyUnsUsedActivity screens receive id. Every
 * request shows a progress dialog that each callback branch dismisses.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.alvatix.mamiaomiao.entity.SocialDr;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.utils.ChatUtil;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.alvatix.mamiaomiao.widget.photocheck.CheckImgNoScanActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SocialDrInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Profile id sent with every request and passed to the moment and SocialMyUnsUsedActivity
     * screens. It comes from the DRID extra and is replaced by the server's userId when getInfo
     * receives a non-empty one that differs.
     */
    private String id = "";
    /**
     * Account id for ChatUtil.startChat; it stays empty until getInfo succeeds, so a chat tap
     * before then does nothing.
     */
    private String accid = "";
    /**
     * Whether the current user follows this profile, as last reported by the server. It decides
     * which endpoint updateFollow calls and changes only after a successful response.
     */
    private boolean followStatus = false;
    @BindView(R.id.txt_chat)
    TextView txtChat;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_follow)
    TextView txtFollow;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_intro)
    TextView txtIntro;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_auth_status)
    TextView txtAuthStatus;
    @BindView(R.id.rl_auth)
    RelativeLayout rlAuth;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.rl_location)
    RelativeLayout rlLocation;
    @BindView(R.id.txt_visitor)
    TextView txtVisitor;
    @BindView(R.id.rl_visitor)
    RelativeLayout rlVisitor;
    @BindView(R.id.img_circle_3)
    ImageView imgCircle3;
    @BindView(R.id.img_circle_2)
    ImageView imgCircle2;
    @BindView(R.id.img_circle_1)
    ImageView imgCircle1;
    @BindView(R.id.rl_circle)
    RelativeLayout rlCircle;
    @BindView(R.id.rl_idle)
    RelativeLayout rlIdle;
    @BindView(R.id.rl_intro)
    RelativeLayout rlIntro;
    @BindView(R.id.img_auth)
    ImageView imgAuth;
    @BindView(R.id.img_male)
    ImageView imgMale;
    @BindView(R.id.img_female)
    ImageView imgFemale;
    @BindView(R.id.txt_resume)
    TextView txtResume;
    /**
     * Relative avatar path from the last successful getInfo; it is null before that, so tapping
     * the avatar opens nothing.
     */
    private String avatar;

    /**
     * Starts this screen for the given id; an empty or null drid makes onCreate toast and finish
     * at once.
     */
    public static void ActionStart(Context context, String drid) {
        Intent intent = new Intent(context, SocialDrInfoActivity.class);
        intent.putExtra(Constant.DRID, drid);
        context.startActivity(intent);
    }

    /**
     * Runs when an existing instance is reused: the new DRID replaces id and the profile is
     * reloaded into the same views. Unlike onCreate, this path does no empty-id check.
     */
    @Override
    protected void onNewIntent(Intent it) {
        super.onNewIntent(it);
        id = it.getStringExtra(Constant.DRID);
        getInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields; this must run before any of them is touched below.
        ButterKnife.bind(this);

        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        id = getIntent().getStringExtra(Constant.DRID);
        // Without an id no request can be made, so the screen closes before listeners are set or
        // getInfo runs.
        if (TextUtils.isEmpty(id)) {
            toast("data error");
            finish();
            return;
        }
        txtChat.setOnClickListener(this);
        rlIdle.setOnClickListener(this);
        rlCircle.setOnClickListener(this);
        txtFollow.setOnClickListener(this);
        imgAvatar.setOnClickListener(this);

        // Moment thumbnails start hidden; getInfo reveals only as many as the server returns, at
        // most three.
        imgCircle1.setVisibility(View.INVISIBLE);
        imgCircle2.setVisibility(View.INVISIBLE);
        imgCircle3.setVisibility(View.INVISIBLE);

        getInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_dr_info;
    }

    /**
     * Each target depends on state from getInfo: chat and avatar taps are ignored while accid or
     * avatar are still empty, and the moment and SocialMyUnsUsedActivity screens get whatever id
     * holds at tap time.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_follow:
                updateFollow();
                break;
            case R.id.rl_circle:
                SocialDrMomentActivity.ActionStart(this, id, "");
                break;
            case R.id.rl_idle:
                Intent intent = new Intent(SocialDrInfoActivity.this, SocialMyUnsUsedActivity.class);
                intent.putExtra(Constant.DRID, id);
                startActivity(intent);
                break;
            case R.id.txt_chat:
                if (!TextUtils.isEmpty(accid)) {
                    gotoChat(accid);
                }
                break;
            case R.id.img_avatar:
                if (!TextUtils.isEmpty(avatar)) {
                    List<String> strings = new ArrayList<>();
                    strings.add(avatar);
                    CheckImgNoScanActivity.ActionStart(this, strings, 0);
                }
                break;
        }
    }

    /**
     * Toggles the follow state on the server: when followStatus is true it posts id to the cancel
     * endpoint, otherwise to the add endpoint. Only a successful result flips followStatus and the
     * button label. A failed result shows its message, if any, and is passed to
     * ChatUtil.checkAuth, leaving the state as it was.
     */
    private void updateFollow() {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        if (followStatus) {
            OkHttpManger.getInstance().postJsonRx("https://service.example/authapi/discovery-relation/cancel-attention", new OKHttpUICallback2.ResultCallback<AppResult2<String>>() {
                @Override
                public void onSuccess(AppResult2<String> result) {
                    dismissDialog();
                    if (result.isSuccess()) {
                        txtFollow.setText("关注");
                        followStatus = false;
                    } else {
                        if (!TextUtils.isEmpty(result.getMessage())) {
                            toast(result.getMessage());
                        }
                        ChatUtil.checkAuth(result, SocialDrInfoActivity.this);
                    }
                }

                // Transport failure: logs, dismisses the dialog and shows the network error
                // string. The Throwable overload below only logs and dismisses.
                @Override
                public void onError(Call call, Exception e) {
                    Log.d("####", e.toString());
                    dismissDialog();
                    TT.showRes(R.string.net_exception);
                }

                @Override
                public void onError(Throwable error) {
                    Log.d("####", error.toString());
                    dismissDialog();
                }

            }, params);
        } else {
            OkHttpManger.getInstance().postJsonRx("https://service.example/authapi/discovery-relation/add-attention", new OKHttpUICallback2.ResultCallback<AppResult2<String>>() {
                @Override
                public void onSuccess(AppResult2<String> result) {
                    dismissDialog();
                    if (result.isSuccess()) {
                        txtFollow.setText("取消关注");
                        followStatus = true;
                    } else {
                        if (!TextUtils.isEmpty(result.getMessage())) {
                            toast(result.getMessage());
                        }
                        ChatUtil.checkAuth(result, SocialDrInfoActivity.this);
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    Log.d("####", e.toString());
                    dismissDialog();
                    TT.showRes(R.string.net_exception);
                }

                @Override
                public void onError(Throwable error) {
                    Log.d("####", error.toString());
                    dismissDialog();
                }

            }, params);
        }
    }

    /**
     * On success, fills every profile view and refreshes accid, avatar, followStatus and possibly
     * id. A failed result only toasts its message, leaving views and fields from any earlier load
     * as they were.
     */
    private void getInfo() {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        OkHttpManger.getInstance().postJsonRx("https://service.example/authapi/doctor-info/get", new OKHttpUICallback2.ResultCallback<AppResult2<SocialDr>>() {
            @Override
            public void onSuccess(AppResult2<SocialDr> result) {
                dismissDialog();
                if (result.isSuccess()) {
                    SocialDr data = result.getData();
                    accid = data.getAccid();
                    // Server paths are relative, so the image host prefix is prepended, and
                    // head_default shows if loading fails. The raw path is kept in avatar for the
                    // full-screen viewer.
                    GlideManager.getInstance().loadImgError(SocialDrInfoActivity.this, "https://image.example/upload" + data.getAvatar(), imgAvatar, R.mipmap.head_default);
                    avatar = data.getAvatar();
                    txtName.setText(data.getName());
                    txtIntro.setText(data.getCompanyName());
                    txtTitle.setText(data.getTitlePost());
                    txtResume.setText(data.getResume());

                    // Once the server supplies a userId, later follow, moment and
                    // SocialMyUnsUsedActivity calls use it instead of the DRID extra.
                    if (!TextUtils.isEmpty(data.getUserId())) {
                        if (!data.getUserId().equals(id)) {
                            id = data.getUserId();
                        }
                    }
                    if (data.isAuth()) {
                        txtAuthStatus.setText("已认证");
                        imgAuth.setVisibility(View.VISIBLE);
                    } else {
                        txtAuthStatus.setText("未认证");
                        imgAuth.setVisibility(View.INVISIBLE);
                    }
                    // Joins the non-empty parts, always putting a slash before city and area. For
                    // example, province A, empty city and area C give A/C, while an empty province
                    // with city B gives /B.
                    String location = "";
                    if (!TextUtils.isEmpty(data.getProvince())) {
                        location += data.getProvince();
                    }
                    if (!TextUtils.isEmpty(data.getCity())) {
                        location += ("/" + data.getCity());
                    }
                    if (!TextUtils.isEmpty(data.getArea())) {
                        location += ("/" + data.getArea());
                    }
                    txtLocation.setText(location);
                    // A count of 5 shows 5 followed by the unit character; zero or a negative
                    // count clears the text.
                    if (data.getVisitCount() > 0) {
                        txtVisitor.setText(data.getVisitCount() + "人");
                    } else {
                        txtVisitor.setText("");
                    }
                    // Gender 1 shows the male icon, 2 the female icon, and any other value hides
                    // both.
                    if (data.getGender() == 1) {
                        imgMale.setVisibility(View.VISIBLE);
                        imgFemale.setVisibility(View.GONE);
                    } else if (data.getGender() == 2) {
                        imgFemale.setVisibility(View.VISIBLE);
                        imgMale.setVisibility(View.GONE);
                    } else {
                        imgMale.setVisibility(View.GONE);
                        imgFemale.setVisibility(View.GONE);
                    }
                    // The chat button is shown only when isCanChat is true and hidden otherwise.
                    if (data.isCanChat()) {
                        txtChat.setVisibility(View.VISIBLE);
                    } else {
                        txtChat.setVisibility(View.GONE);
                    }
                    if (data.isAttention()) {
                        txtFollow.setText("取消关注");
                    } else {
                        txtFollow.setText("关注");
                    }
                    // Keeps the label and followStatus in step, so the next follow tap calls the
                    // matching endpoint.
                    followStatus = data.isAttention();

                    // Shows one thumbnail per list entry, up to three. For example, two entries
                    // reveal imgCircle1 and imgCircle2, while imgCircle3 stays hidden.
                    imgCircle1.setVisibility(View.INVISIBLE);
                    imgCircle2.setVisibility(View.INVISIBLE);
                    imgCircle3.setVisibility(View.INVISIBLE);
                    if (data.getDoctorDynamicList() != null && !data.getDoctorDynamicList().isEmpty()) {
                        imgCircle1.setVisibility(View.VISIBLE);
                        GlideManager.getInstance().loadImgError(SocialDrInfoActivity.this, "https://image.example/upload" + data.getDoctorDynamicList().get(0), imgCircle1, R.mipmap.test);
                        if (data.getDoctorDynamicList().size() > 1) {
                            imgCircle2.setVisibility(View.VISIBLE);
                            GlideManager.getInstance().loadImgError(SocialDrInfoActivity.this, "https://image.example/upload" + data.getDoctorDynamicList().get(1), imgCircle2, R.mipmap.test);
                        }
                        if (data.getDoctorDynamicList().size() > 2) {
                            imgCircle3.setVisibility(View.VISIBLE);
                            GlideManager.getInstance().loadImgError(SocialDrInfoActivity.this, "https://image.example/upload" + data.getDoctorDynamicList().get(2), imgCircle3, R.mipmap.test);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        toast(result.getMessage());
                    }
                }
            }

            // Network failure shows the error string; the Throwable overload only logs, so the
            // user sees nothing beyond the dialog closing.
            @Override
            public void onError(Call call, Exception e) {
                Log.d("####", e.toString());
                TT.showRes(R.string.net_exception);
                dismissDialog();
            }

            @Override
            public void onError(Throwable error) {
                Log.d("####", error.toString());
                dismissDialog();
            }

        }, params);
    }

    /**
     * The parameter shadows the field id and holds the chat account id, not the profile id.
     */
    private void gotoChat(String id) {
        ChatUtil.startChat(this, id);
    }
}
