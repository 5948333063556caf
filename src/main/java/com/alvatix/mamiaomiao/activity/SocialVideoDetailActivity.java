/*
 * Shows a course's detail screen. It reads a course id from the launching Intent and posts it to
 * the course detail endpoint. If the response carries a video and a login token is stored, it
 * hands off to SocialVideoPlayActivity and closes; otherwise it fills the header, the buy button
 * and two ViewPager pages (intro and comments). The tab row and the ViewPager's page listener both
 * drive the same highlight state, kept in currentPage. On entry and after a login result, it makes
 * sure the NIM chat client is logged in, fetching account credentials from the server when none
 * are saved.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.dialog.DialogSocialShare;
import com.alvatix.mamiaomiao.entity.SocialCourseComment;
import com.alvatix.mamiaomiao.entity.SocialCourseDetail;
import com.alvatix.mamiaomiao.entity.SocialHomeIndex;
import com.alvatix.mamiaomiao.fragment.SocialVideoCommentFragment;
import com.alvatix.mamiaomiao.fragment.SocialVideoDetailFragment;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.utils.ChatUtil;
import com.alvatix.mamiaomiao.utils.MySharedPreference;
import com.alvatix.mamiaomiao.utils.ScreenDarkenAndLight;
import com.alvatix.mamiaomiao.utils.StatusBarUtil;
import com.alvatix.mamiaomiao.utils.ToothUtil;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Implements View.OnClickListener so the two tab rows, the share icon and the buy button all go
 * through one onClick switch keyed by view id.
 */
public class SocialVideoDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The views below are injected by ButterKnife.bind in onCreate, so they are null until that
     * call; the layout they come from is the one returned by getLayoutId.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;

    @BindView(R.id.img_cover)
    ImageView imgCover;

    /**
     * txtReplay and imgReplay are shown only when the loaded course reports isSupportRepeat;
     * otherwise they stay INVISIBLE and keep their space.
     */
    @BindView(R.id.txt_replay)
    TextView txtReplay;
    @BindView(R.id.img_replay)
    ImageView imgReplay;

    /**
     * Buy button; getData sets its text to the price label, and it is GONE when no login token is
     * stored.
     */
    @BindView(R.id.btn)
    Button btn;

    /**
     * Toolbar title text, filled only while the app bar is fully collapsed and cleared again when
     * it expands.
     */
    @BindView(R.id.txt_video_title)
    TextView txtVideoTitle;

    /**
     * Shows the course title, and shareToWx also reads its displayed text as the share title.
     */
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_study_num)
    TextView txtStudyNum;
    @BindView(R.id.img_share)
    ImageView imgShare;

    @BindView(R.id.txt_intro)
    TextView txtIntro;
    @BindView(R.id.indicator_intro)
    ImageView indicatorIntro;
    @BindView(R.id.rl_intro)
    RelativeLayout rlIntro;

    @BindView(R.id.txt_comment)
    TextView txtComment;
    /**
     * Holds the comment count, or is left blank when the count is zero or less.
     */
    @BindView(R.id.txt_comment_num)
    TextView txtCommentNum;
    @BindView(R.id.indicator_comment)
    ImageView indicatorComment;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Starts this screen for a course; the id is stored under Constant.VIDEOID and read back in
     * onCreate, where an empty id ends the screen.
     */
    public static void ActionStart(Context context, String id) {
        Intent intent = new Intent(context, SocialVideoDetailActivity.class);
        intent.putExtra(Constant.VIDEOID, id);
        context.startActivity(intent);
    }

    /**
     * Empty until onCreate reads the Intent; it is sent as "id" for the detail, as "courseId" for
     * new comments, and is appended to the share link.
     */
    private String courseId = "";//课程id

    /**
     * fragments and titles are parallel lists: index 0 is the intro page and index 1 the comment
     * page. The pager adapter, the page listener and the tab clicks all assume this order.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    private SocialVideoDetailFragment detailFragment;//详情页面
    private SocialVideoCommentFragment commentFragment;//评论页面

    private DialogSocialShare dialogShare;

    /**
     * Mirrors the selected pager page (0 or 1), so that a click on the tab already selected does
     * nothing.
     */
    private int currentPage = 0;
    /**
     * shareTitle and shareImg stay empty until getData succeeds; the moment share needs
     * shareTitle, and the WeChat share needs shareImg for its thumbnail.
     */
    private String shareTitle = "";
    private String shareImg = "";
    /**
     * Course price from the detail response, passed unchanged to SocialBuyCourseActivity.
     */
    private double orderPrice = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar is applied only when ChatUtil.hasNavBar reports that the
        // device has no navigation bar.
        if (!ChatUtil.hasNavBar(this)) {
            StatusBarUtil.setTranslucentForCoordinatorLayout(this, 0);
        }
        // Must run before any view field is touched; every line below uses the injected views.
        ButterKnife.bind(this);

        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ViewGroup.LayoutParams layoutParams = imgCover.getLayoutParams();
        // Gives the cover a 16:9 height using integer math; for example, a width of 1080 gives
        // 1080 * 9 / 16 = 607 pixels, with the remainder dropped.
        layoutParams.height = ScreenDarkenAndLight.getScreenWidth(this) * 9 / 16;
        imgCover.setLayoutParams(layoutParams);

        txtIntro.getPaint().setFakeBoldText(true);
        txtComment.getPaint().setFakeBoldText(true);

        courseId = getIntent().getStringExtra(Constant.VIDEOID);
        // A missing or empty course id leaves nothing to load, so the screen shows a toast and
        // finishes.
        if (TextUtils.isEmpty(courseId)) {
            toast("data error");
            finish();
            return;
        }

        detailFragment = new SocialVideoDetailFragment();
        // The two page instances are kept in fields so that getData and commentCourse can push
        // data into the same objects the pager displays.
        commentFragment = SocialVideoCommentFragment.newInstance(true);
        fragments.add(detailFragment);
        fragments.add(commentFragment);
        titles.add("课程介绍");
        titles.add("用户评价");

        // getItem hands back the prebuilt instances rather than creating new ones, so the
        // fragments kept in the fields are the ones on screen.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });

        // Dialog callbacks: the moment share opens SocialPostMomentActivity only after a title has
        // loaded; the two WeChat options differ only in the flag passed to shareToWx.
        dialogShare = new DialogSocialShare(this, new DialogSocialShare.onShareListener() {
            @Override
            public void onShareDentalCircle() {
                dialogShare.dismiss();
                if (!TextUtils.isEmpty(shareTitle)) {
                    SocialPostMomentActivity.ActionStart(SocialVideoDetailActivity.this, 6, courseId, shareTitle, shareImg);
                }
            }

            @Override
            public void onShareWechat() {
                // false sends the link to a single chat session.
                shareToWx(false);
            }

            @Override
            public void onShareFriends() {
                // true posts the link to the WeChat timeline.
                shareToWx(true);
            }
        });

        rlIntro.setOnClickListener(this);
        rlComment.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        btn.setOnClickListener(this);

        //page切换监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // Keeps the tab row in step with swipes; the same colour and indicator changes are
                // repeated in onClick for the tab rows, so edits must be made in both places.
                if (i == 0) {
                    txtComment.setTextColor(Color.parseColor("#989898"));
                    txtIntro.setTextColor(Color.parseColor("#282828"));
                    indicatorComment.setVisibility(View.INVISIBLE);
                    indicatorIntro.setVisibility(View.VISIBLE);
                    currentPage = 0;
                } else if (i == 1) {
                    txtIntro.setTextColor(Color.parseColor("#989898"));
                    txtComment.setTextColor(Color.parseColor("#282828"));
                    indicatorComment.setVisibility(View.VISIBLE);
                    indicatorIntro.setVisibility(View.INVISIBLE);
                    currentPage = 1;
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // The app bar is fully collapsed when the absolute offset reaches the total scroll
                // range; for example, a range of 600 with an offset of -600 shows the title. The
                // empty and non-empty checks avoid resetting the text on every offset callback.
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (TextUtils.isEmpty(txtVideoTitle.getText())) {
                        txtVideoTitle.setText("视频详情");
                    }
                } else {
                    if (!TextUtils.isEmpty(txtVideoTitle.getText())) {
                        txtVideoTitle.setText("");
                    }
                }

            }
        });

        // 注册至微信
        mWXApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
        // 将该app注册到微信
        mWXApi.registerApp("WX_APP_ID_PLACEHOLDER");

        // The login check runs before the detail request, which is fetched once.
        checkSocialLogin();
        getData();
    }

    //微信分享
    IWXAPI mWXApi;

    /**
     * Builds a webpage message for WeChat and sends it through mWXApi. shareFrieds picks the
     * timeline over a chat session.
     */
    private void shareToWx(final boolean shareFrieds) {
        //微信是否安装
        if (!mWXApi.isWXAppInstalled()) {
            // Stops here when the WeChat app is not installed, before any title or image work.
            TT.show("微信未安装");
            return;
        }

        // The title is the trimmed text shown in txtName, which getData fills from the course
        // title; a blank title stops the share with a toast.
        final String shareTittle = txtName.getText().toString().trim();
        if (TextUtils.isEmpty(shareTittle)) {
            toast("分享标题为空");
            return;
        }

        // The thumbnail is fetched by Glide as a 100x100 bitmap, and the message is built only
        // inside onResourceReady. No request is sent if no cover URL is stored or the image never
        // loads.
        if (!TextUtils.isEmpty(shareImg)) {
            Glide.with(this)
                    .asBitmap()
                    .load(shareImg)
                    .into(new SimpleTarget<Bitmap>(100, 100) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                            WXWebpageObject wxWebpageObject = new WXWebpageObject();
                            // The shared link is a fixed course page path followed by courseId.
                            wxWebpageObject.webpageUrl = "https://m.shop.example/courseDetail/" + courseId;
                            WXMediaMessage wxMediaMessage = new WXMediaMessage(wxWebpageObject);
                            wxMediaMessage.title = shareTittle;
                            wxMediaMessage.description = "这个课不错，快来看看，一起用知识为自己赋能";
                            wxMediaMessage.setThumbImage(resource);
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // WXSceneTimeline posts to the timeline, and WXSceneSession sends to a
                            // chat.
                            req.scene = shareFrieds ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                            req.message = wxMediaMessage;
                            // Gives each request a distinct transaction tag taken from the current
                            // time in milliseconds.
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            mWXApi.sendReq(req);
                        }
                    });
        }

    }

    /**
     * 更新数据
     */
    private void getData() {
        // Shows the progress dialog; every callback path below dismisses it.
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("id", courseId);
        OkHttpManger.getInstance().postJsonRx("https://service.shop.example/authapi/course/detail4android", new OKHttpUICallback2.ResultCallback<AppResult2<SocialCourseDetail>>() {
            @Override
            public void onSuccess(AppResult2<SocialCourseDetail> model) {
                dismissDialog();
                if (model.isSuccess()) {
                    SocialCourseDetail courseDetail = model.getData();
                    // The stored login token decides two things: whether a course with a video
                    // skips straight to playback, and whether the buy and share controls are
                    // shown.
                    String token = MySharedPreference.get("token", "", SocialVideoDetailActivity.this);
                    //视频地址 如果用户登录了并且有权限则直接播放课程，否则展示下单界面
                    if (!TextUtils.isEmpty(courseDetail.getVideo()) && !TextUtils.isEmpty(token)) {
                        //直接播放界面
                        SocialVideoPlayActivity.ActionStart(SocialVideoDetailActivity.this, courseId);
                        // This screen closes after starting the player, so back navigation does
                        // not return to the detail page.
                        finish();
                    } else {
                        txtName.setText(courseDetail.getTitle());
                        txtStudyNum.setText(courseDetail.getViewNum() + "次学习");
                        GlideManager.getInstance().loadImgError(SocialVideoDetailActivity.this, courseDetail.getCover(), imgCover, R.mipmap.test);
                        // A count of 0 is shown as blank text rather than "0".
                        if (courseDetail.getCommentCount() > 0) {
                            txtCommentNum.setText("" + courseDetail.getCommentCount());
                        } else {
                            txtCommentNum.setText("");
                        }

                        if (courseDetail.isSupportRepeat()) {
                            txtReplay.setVisibility(View.VISIBLE);
                            imgReplay.setVisibility(View.VISIBLE);
                        } else {
                            txtReplay.setVisibility(View.INVISIBLE);
                            imgReplay.setVisibility(View.INVISIBLE);
                        }

                        // The intro page gets only the course id, while the comment page gets the
                        // comment list (only when it is non-null) and the user's avatar.
                        if (detailFragment != null) {
                            detailFragment.updateData(courseDetail.getId());
                        }
                        if (commentFragment != null) {
                            if (courseDetail.getComments() != null) {
                                commentFragment.updateData(courseDetail.getComments());
                            }
                            commentFragment.updateAvatar(courseDetail.getMyAvatar());
                        }

                        // Saved for the share dialog; before this point, the moment share does
                        // nothing.
                        shareTitle = courseDetail.getTitle();
                        shareImg = courseDetail.getCover();

                        orderPrice = courseDetail.getPrice();
                        // Price label for the button, formatted by ToothUtil.getTwoPrice and
                        // prefixed with a yen sign.
                        String btnTxt = "¥ " + ToothUtil.getTwoPrice(courseDetail.getPrice()) +" 购买";
                        btn.setText(btnTxt);

                        //如果没登录则不显示购买和分享按钮
                        if (!TextUtils.isEmpty(token)) {
                            // Without a token, the share icon is INVISIBLE and keeps its space,
                            // while the buy button is GONE and gives its space up.
                            imgShare.setVisibility(View.VISIBLE);
                            btn.setVisibility(View.VISIBLE);
                        } else {
                            imgShare.setVisibility(View.INVISIBLE);
                            btn.setVisibility(View.GONE);
                        }
                    }

                } else {
                    // A server failure shows its message if there is one; ChatUtil.checkAuth then
                    // handles the result.
                    if (!TextUtils.isEmpty(model.getMessage())) {
                        toast(model.getMessage());
                    }
                    ChatUtil.checkAuth(model, SocialVideoDetailActivity.this);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Transport failure: the dialog is dismissed, the error is logged, and a
                // network-error toast is shown.
                dismissDialog();
                Log.d("####", e.toString());
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable e) {
                // The Throwable path logs the error without showing a toast.
                dismissDialog();
                Log.d("####", e.toString());
                dismissDialog();
            }
        }, params);

    }

    /**
     * 评论课程
     */
    public void commentCourse(String comment) {
        // Returns without a request for empty comment text, or while courseId is still unset.
        if (TextUtils.isEmpty(comment)) {
            return;
        }

        if (TextUtils.isEmpty(courseId)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("content", comment);
        params.put("courseId", courseId);
        showDialog();
        OkHttpManger.getInstance().postJsonRx("https://service.shop.example/authapi/course/add-comment", new OKHttpUICallback2.ResultCallback<AppResult2<SocialCourseComment>>() {
            @Override
            public void onSuccess(AppResult2<SocialCourseComment> model) {
                dismissDialog();
                if (model.isSuccess()) {
                    // On success, the comment returned by the server is appended through
                    // commentFragment.addComment. A null payload is skipped.
                    if (commentFragment != null && model.getData() != null) {
                        commentFragment.addComment(model.getData());
                    }
                } else {
                    if (!TextUtils.isEmpty(model.getMessage())) {
                        toast(model.getMessage());
                    }
                    // Failure handling matches getData: an optional toast, then
                    // ChatUtil.checkAuth.
                    ChatUtil.checkAuth(model, SocialVideoDetailActivity.this);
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
                dismissDialog();
            }
        }, params);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The share dialog is cancelled if it is still showing, so it is not left attached to a
        // destroyed activity window.
        if (dialogShare != null && dialogShare.isShowing()) {
            dialogShare.cancel();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_video_detail;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn:
                // Without a token, LoginActivity opens with request code 666. With one, the
                // purchase screen opens with code 555 and the loaded price. Both codes are handled
                // in onActivityResult.
                if (TextUtils.isEmpty(MySharedPreference.get("token", "", SocialVideoDetailActivity.this))) {
                    //未登录
                    startActivityForResult(new Intent(this, LoginActivity.class), 666);
                } else {
                    SocialBuyCourseActivity.ActionStart(SocialVideoDetailActivity.this, courseId, 555, orderPrice);

                }
                break;
            case R.id.img_share:
                if (dialogShare != null) {
                    dialogShare.show();
                }
                break;
            case R.id.rl_intro:
                // Same highlight change as onPageSelected, applied directly so the tab row updates
                // at once. The guard skips clicks on the tab already selected.
                if (currentPage != 0) {
                    viewPager.setCurrentItem(0, true);
                    txtComment.setTextColor(Color.parseColor("#989898"));
                    txtIntro.setTextColor(Color.parseColor("#282828"));
                    indicatorIntro.setVisibility(View.VISIBLE);
                    indicatorComment.setVisibility(View.INVISIBLE);
                    currentPage = 0;
                }
                break;
            case R.id.rl_comment:
                if (currentPage != 1) {
                    viewPager.setCurrentItem(1, true);
                    txtIntro.setTextColor(Color.parseColor("#989898"));
                    txtComment.setTextColor(Color.parseColor("#282828"));
                    indicatorComment.setVisibility(View.VISIBLE);
                    indicatorIntro.setVisibility(View.INVISIBLE);
                    currentPage = 1;
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK is ignored, whatever the request code.
        if (resultCode != RESULT_OK) {
            return;
        }

        // A completed purchase (code 555) goes straight to playback and closes this screen.
        if (requestCode == 555) {
            toast("购买成功");
            SocialVideoPlayActivity.ActionStart(SocialVideoDetailActivity.this, courseId);
            finish();
        } else if (requestCode == 666) {
            // After a successful login (code 666), chat credentials are fetched and the detail
            // is reloaded with the new token.
            getNimData();
            getData();
        }
    }

    /**
     * 检查自定义视频登陆信息
     */
    public void checkSocialLogin() {
        // Does nothing unless a login token is stored. If any of the three saved values is empty,
        // it fetches new credentials; otherwise it logs in only while the NIM status is UNLOGIN.
        String token = MySharedPreference.get("token", "", this);
        //如果用户已经登录
        if (!TextUtils.isEmpty(token)) {

            String videoId = MySharedPreference.get(Constant.VIDEOID, "", this);
            String videoToken = MySharedPreference.get(Constant.VIDEOTOKEN, "", this);
            String userId = MySharedPreference.get(Constant.USERID, "", this);
            if (TextUtils.isEmpty(videoId) || TextUtils.isEmpty(videoToken) || TextUtils.isEmpty(userId)) {
                getNimData();
            } else {
                if (NIMClient.getStatus() == StatusCode.UNLOGIN) {
                    // The saved VIDEOID and VIDEOTOKEN values are passed to doLogin as the NIM
                    // account and token.
                    doLogin(videoId, videoToken);
                }

            }
        }
    }

    /**
     * 获取云信账号信息并登录
     */
    private void getNimData() {
        showDialog();
        // Posts with no parameters. On success it saves the user id and, when both accid and token
        // are present, saves them and logs in. It then shows the share icon.
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/user/im2", new OKHttpUICallback2.ResultCallback<AppResult2<SocialHomeIndex>>() {
            @Override
            public void onSuccess(AppResult2<SocialHomeIndex> model) {
                dismissDialog();
                if (model.isSuccess()) {
                    // Each value is saved only when it is non-empty, so a blank field in the
                    // response leaves any earlier stored value in place.
                    if (!TextUtils.isEmpty(model.getData().getUserId())) {
                        MySharedPreference.save(Constant.USERID, model.getData().getUserId(), SocialVideoDetailActivity.this);
                    }
                    if (!TextUtils.isEmpty(model.getData().getAccid()) && !TextUtils.isEmpty(model.getData().getToken())) {
                        ChatUtil.saveAccidToken(SocialVideoDetailActivity.this, model.getData().getAccid(), model.getData().getToken());
                        doLogin(model.getData().getAccid(), model.getData().getToken());
                    }
                    imgShare.setVisibility(View.VISIBLE);
                } else {
                    if (!TextUtils.isEmpty(model.getMessage())) {
                        toast(model.getMessage());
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
                // The Throwable path only logs, and shows no toast.
                dismissDialog();
                Log.d("####", e.toString());
            }
        }, null);
    }

    /**
     * 登录网易云
     *
     * @param accid
     * @param token
     */
    private void doLogin(String accid, String token) {
        // The result only affects the log and toasts: success logs the account and app key, while
        // a failure code or an exception is shown to the user.
        NimUIKit.login(new LoginInfo(accid, token), new RequestCallback<LoginInfo>() {

            @Override
            public void onSuccess(LoginInfo param) {
                Log.d("####", "login success" + "  " + "account: " + param.getAccount() + "\nappkey: " + param.getAppKey());
            }

            @Override
            public void onFailed(int code) {
                toast("聊天服务器登录失败，错误码：" + code);
            }

            @Override
            public void onException(Throwable exception) {
                toast("聊天服务器登录失败 " + exception.toString());
            }
        });
    }
}
