/*
 * Runs the launch screen: it asks for privacy consent, then picks where the app starts. Consent is
 * a flag in the "mmmAdv" preferences; refusing closes every tracked activity and ends the process.
 * goToMain routes by network state and by the launching intent's data URI to the quick-load page,
 * the splash, or the phone-maintenance orders. The splash saves the homeAd response to preferences
 * and runs a countdown that, like the skip label, ends in launchHome. The type field tells
 * getUserInfo and onResume which page is showing, and launchHome and onDestroy both cancel the
 * shared timer.
 */
package com.alvatix.mamiaomiao;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvatix.mamiaomiao.activity.LoginActivity;
import com.alvatix.mamiaomiao.activity.MainInterfaceActivity;
import com.alvatix.mamiaomiao.activity.PhoneMaintain_MyOrderActivity;
import com.alvatix.mamiaomiao.base.ActivityCollector;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.InitSdkManager;
import com.alvatix.mamiaomiao.base.MyApp;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.dialog.DialogPrivacy;
import com.alvatix.mamiaomiao.entity.AdsBean;
import com.alvatix.mamiaomiao.entity.user.UserInfo;
import com.alvatix.mamiaomiao.utils.ChatUtil;
import com.alvatix.mamiaomiao.utils.CircleTransform;
import com.alvatix.mamiaomiao.utils.FastClickUtil;
import com.alvatix.mamiaomiao.utils.GetImageCacheAsyncTask;
import com.alvatix.mamiaomiao.utils.LogUtil;
import com.alvatix.mamiaomiao.utils.MySharedPreference;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.HashMap;

import okhttp3.Call;

public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";
    /**
     * 0 while the splash runs, 1 once quickLoad has replaced the layout; getUserInfo fills the
     * header views and onResume refetches only when it is 1.
     */
    int type = 0;
    ImageView imgLaunchAds;
    RelativeLayout activityMain;
    private DialogPrivacy dialogPrivacy;
    private TextView tvJump;
    /**
     * Created only when the stored ad flag equals USE_ADS; null otherwise, so every cancel checks
     * for null first.
     */
    MyCountDownTime myCountDownTime;
    /**
     * Compared with the stored ADS_IS_ENABLE value to decide whether the splash countdown runs.
     */
    public static String USE_ADS = "1";
    TextView textUserName;
    ImageView imgUserHead;
    String token;
    AdsBean adsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here; quickLoad uses it to choose between the user info and the sign-in, and
        // the browser link reads the token again when tapped.
        token = MySharedPreference.get("token", "", MainActivity.this);
        showPrivacy();
    }

    private void showPrivacy() {
        // A stored token counts as earlier consent: the flag is written and the launch is routed.
        if (!getAgreement()) {
            final String token = MySharedPreference.get("token", "", MainActivity.this);
            if (!TextUtils.isEmpty(token)) {
                saveAgreement(true);
                InitSdkManager.getInstance().initSDK();
                goToMain();
                return;
            }
            // Opens only when no consent flag and no token are stored; setCancelable(false) keeps
            // back presses from dismissing it without a choice.
            dialogPrivacy = new DialogPrivacy(this, new DialogPrivacy.onPrivaciedListener() {
                @Override
                public void onAgreed() {
                    showDialog();
                    saveAgreement(true);
                    InitSdkManager.getInstance().initSDK();
                    goToMain();
                }

                @Override
                public void onDisAgreed() {
                    // Finishes the activities ActivityCollector tracks, then kills this process,
                    // so nothing keeps running without consent.
                    ActivityCollector.getInstance().finishAll();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });
            dialogPrivacy.setCancelable(false);
            dialogPrivacy.show();
        } else {
            goToMain();
        }
    }

    private void goToMain() {
        // With no network the ad and user requests are skipped and home opens at once.
        if (MyApp.isNetworkAvailable(this)) {//有网络
            //首页激活调用
            Intent intent = getIntent();
            String dataString = intent.getDataString();
            // A data URI that matches none of the three strings below starts no screen and leaves
            // this activity open.
            if (intent.getData() != null) {
                dismissDialog();
                if (dataString.equals("mmm://www.openMMMApp_1.com")) {
                    quickLoad();
                }
                if (dataString.equals("mmm://www.startMMMApp.com")) {
                    // The splash plus a user-info request; type stays 0, so only the phone numbers
                    // are stored and no header views are filled.
                    normalLuncher(true);
                }
                if (dataString.equals("mmm://www.startMMMApp_phoneMaintain.com")) {
                    intoMyPhoneMaintainOrder();
                }
            } else {
                // A plain launch with no data URI runs the splash without fetching user info.
                normalLuncher(false);
            }
        } else {
            launchHome();
        }
    }

    /**
     * apply() writes in the background; getAgreement reads the same "mmmAdv" file and key,
     * defaulting to false.
     */
    private void saveAgreement(boolean b) {
        SharedPreferences sp = this.getSharedPreferences("mmmAdv", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("AGREE", b);
        editor.apply();
    }

    private void launchHome() {

        // Cancelling first stops a later tick from calling launchHome a second time while this one
        // is finishing.
        if (myCountDownTime != null) {
            myCountDownTime.cancel();
        }
        myCountDownTime = null;
        dismissDialog();
        startActivity(new Intent(MainActivity.this, MainInterfaceActivity.class));
        finish();
    }

    private void getUserInfo() {
        HashMap<String, Object> map = new HashMap<>();
        // Sent as the JSON body to the userinfo endpoint.
        map.put("type", 1);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/user/userinfo", new OKHttpUICallback2.ResultCallback<AppResult2<UserInfo>>() {
            @Override
            public void onSuccess(AppResult2<UserInfo> response) {
                if (response != null) {
                    int resultID = response.getResultID();
                    LogUtil.e(TAG, "onSuccess: resultID" + resultID);
                    // On result ID 1323 the stored login data is wiped and chat is logged out; the
                    // return skips the phone and view updates below.
                    if (resultID == 1323) {
                        MySharedPreference.remove("token", MainActivity.this);
                        MySharedPreference.remove("roles", MainActivity.this);
                        MySharedPreference.remove(Constant.USERID, MainActivity.this);
                        MySharedPreference.remove(Constant.VIDEOID, MainActivity.this);
                        MySharedPreference.remove(Constant.VIDEOTOKEN, MainActivity.this);
                        ChatUtil.logOut();
                        return;
                    }
                    // Runs on every other result; the user's phone is kept in preferences and on
                    // MyApp, and the contact phone under PHONE_CONNECT.
                    String contractPhone = response.getData().getContactPhone();//服务电话
                    MySharedPreference.save("PHONE", response.getData().getPhone(), MainActivity.this);
                    MySharedPreference.save("PHONE_CONNECT", contractPhone, MainActivity.this);
                    MyApp.getInstance().setUserPhone(response.getData().getPhone());
                    // imgUserHead and textUserName are looked up only in quickLoad, which also
                    // sets type to 1; on the splash path they stay null.
                    if (type == 1) {
                        String avatar = response.getData().getAvatar();
                        String userName = response.getData().getUserName();
                        String phone1 = response.getData().getPhone();
                        // No avatar falls back to the bundled icon, cropped round; otherwise the
                        // returned path is appended to the image host.
                        if (TextUtils.isEmpty(avatar)) {
                            Picasso.with(MainActivity.this).load(R.mipmap.icon_new).transform(new CircleTransform()).into(imgUserHead);
                        } else {
                            Picasso.with(MainActivity.this).load("https://image.shop.example/upload" + avatar).into(imgUserHead);
                        }
                        // An empty user name shows the phone number instead.
                        if (TextUtils.isEmpty(userName)) {
                            textUserName.setText(phone1);
                        } else {
                            textUserName.setText(userName);
                        }
                    }
                }
            }

            @Override
            public void onError(Call request, Exception ie) {

            }

            @Override
            public void onError(Throwable e) {

            }
        }, map);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    public boolean getAgreement() {
        SharedPreferences sp = getSharedPreferences("mmmAdv", Context.MODE_PRIVATE);
        return sp.getBoolean("AGREE", false);
    }

    //冷启动流程
    private void normalLuncher(final boolean intent) {
        getAgreement();
        type = 0;
        // These views come from the splash layout, so this method must run before quickLoad swaps
        // the content view.
        tvJump = findViewById(R.id.tv_launch_jump);
        activityMain = findViewById(R.id.activity_main);
        tvJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FastClickUtil drops rapid repeat taps, so the skip text triggers launchHome
                // once.
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                launchHome();
            }
        });
        imgLaunchAds = findViewById(R.id.img_launch_ads);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/api/homeAd", new OKHttpUICallback2.ResultCallback<AppResult2<AdsBean>>() {
            @Override
            public void onSuccess(AppResult2<AdsBean> response) {
                AdsBean adsBean = response.getData();
                // A matching ad version sets ADS_DOWNLOAD to "0"; a new version is stored and sets
                // it to "1", so the picture is fetched once per version.
                if (TextUtils.equals(MySharedPreference.get("ADS_VERSION", "", MainActivity.this), adsBean.getAdVersion())) {
                    MySharedPreference.save("ADS_DOWNLOAD", "0", MainActivity.this);
                } else {
                    MySharedPreference.save("ADS_VERSION", adsBean.getAdVersion(), MainActivity.this);
                    MySharedPreference.save("ADS_DOWNLOAD", "1", MainActivity.this);
                }
                MySharedPreference.save("ADS_IS_ENABLE", adsBean.getIsEnable(), MainActivity.this);
                // Only an enable value of "1" keeps the splash container visible.
                if (TextUtils.equals(adsBean.getIsEnable(), "1")) {//is enable
                    activityMain.setVisibility(View.VISIBLE);
                } else {
                    activityMain.setVisibility(View.GONE);
                }
                MySharedPreference.save("ADS_LINK", adsBean.getAdLink(), MainActivity.this);
                MySharedPreference.save("ADS_URL", adsBean.getAdUrl(), MainActivity.this);
                // The download task saves the image at ADS_URL to Constant.aimFilePath.
                if (TextUtils.equals("1", MySharedPreference.get("ADS_DOWNLOAD", "", MainActivity.this))) {
                    new GetImageCacheAsyncTask(MainActivity.this, Constant.aimFilePath).execute(MySharedPreference.get("ADS_URL", "", MainActivity.this));
                }
                // Shows the picture saved at this path; a new version's picture, saved above, is
                // shown from the next launch on.
                Picasso.with(MainActivity.this).load(Constant.aimFilePath).into(imgLaunchAds);
            }

            @Override
            public void onError(Call request, Exception ie) {

            }

            @Override
            public void onError(Throwable e) {

            }
        }, null);
        // Reads the enable flag already in preferences, written by a homeAd response; an empty or
        // other value skips the countdown and opens home directly.
        if (TextUtils.equals(MySharedPreference.get("ADS_IS_ENABLE", "", MainActivity.this), USE_ADS)) {
            // About 5 seconds with a tick each second; MyCountDownTime leaves it early, see
            // onTick.
            myCountDownTime = new MyCountDownTime(4999, 1000);//启动闪屏广告倒计时
            myCountDownTime.start();
        } else {
            activityMain.setVisibility(View.GONE);
            launchHome();
        }
        // true only for the startMMMApp link, so user data is refreshed for that entry alone.
        if (intent) {
            getUserInfo();
        }
        imgLaunchAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ads_link = MySharedPreference.get("ADS_LINK", "", MainActivity.this);
                if (!TextUtils.isEmpty(ads_link)) {
                    // Stops the countdown so it cannot jump home while the ad page is open.
                    if (myCountDownTime != null) {
                        myCountDownTime.cancel();
                    }
                    MainInterfaceActivity.setPictureTo(MainActivity.this, ads_link, "活动页面");
                    // Marks the ad page as opened; onResume sees this flag when the user comes
                    // back and goes home.
                    MyApp.getInstance().setLaunchHome(true);
                }
            }
        });
    }


    //快进页面
    private void quickLoad() {
        type = 1;
        // Replaces the splash layout; the header views below exist only in this layout.
        setContentView(R.layout.load_quickly_layout);
        findViewById(R.id.img_login_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_login_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://m.shop.example?sid=" + MySharedPreference.get("token", "", MainActivity.this)));
                // Aims at one browser package by name; if that package is not installed, any
                // browser handling the link is used.
                intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    intent.setComponent(null);
                    startActivity(intent);
                }
            }
        });
        textUserName = findViewById(R.id.text_user_name);
        imgUserHead = findViewById(R.id.img_user_head);
        // Uses the token read in onCreate; with none, a "please sign in again" toast shows and
        // LoginActivity opens.
        if (!TextUtils.isEmpty(token)) {
            getUserInfo();
        } else {
            Toast.makeText(this, "请重新登陆", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.e(TAG, "onResume: time" + System.currentTimeMillis());
        // On the quick-load page the user info is refetched on each resume, so it updates after
        // returning from sign-in.
        if (type == 1) {
            getUserInfo();
        }
        //判断是否从使用页面返回
        if (MyApp.getInstance().isLaunchHome()) {
            // Reached after the ad link page returns, since that click set the flag.
            launchHome();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so none calls launchHome after this activity is destroyed.
        if (myCountDownTime != null) {
            myCountDownTime.cancel();
        }
        myCountDownTime = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 comes from intoMyPhoneMaintainOrder sending the user to sign in; after a
        // successful sign-in it runs again and now finds a token.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4:
                    intoMyPhoneMaintainOrder();
                    break;
            }
        }
    }

    private void intoMyPhoneMaintainOrder() {
        // Reads the token through the configure package's MySharedPreference, not the utils one
        // used elsewhere here.
        if (!TextUtils.isEmpty(com.alvatix.mamiaomiao.configure.MySharedPreference.get("token", "", this))) {
            PhoneMaintain_MyOrderActivity.ActionStart(this, "SELLES_ORDER");
        } else {//去登陆
            startActivityForResult(new Intent(this, LoginActivity.class), 4);
        }
    }

    /**
     * The countdown behind the splash skip label; onFinish does nothing because onTick leaves
     * first.
     */
    class MyCountDownTime extends CountDownTimer {

        public MyCountDownTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Shows whole seconds minus one: with l = 4999, 4999 / 1000 = 4, minus 1 gives 3; near
            // l = 2999 it reaches 1 and home opens, about two seconds after start.
            int second = (int) (l / 1000 - 1);
            tvJump.setText("跳过  ( " + second + " )");
            if (second == 1) {
                launchHome();
            }
        }

        @Override
        public void onFinish() {
        }
    }
}
