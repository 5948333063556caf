/*
 * Runs the settings screen. It reads the launch extras and shows or hides the account-only rows
 * depending on a stored token. One onClick switch then dispatches every row click to another
 * screen, a cache clear, a logout confirmation popup or an update check. The cache clear and the
 * logout work through the handler runnable and the popupWindow field, which callbacks reach after
 * the click has returned.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allenliu.versionchecklib.core.AllenChecker;
import com.allenliu.versionchecklib.core.VersionParams;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.MyApp;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.entity.NewVersionBean;
import com.alvatix.mamiaomiao.fragment.PersonalCenter;
import com.alvatix.mamiaomiao.utils.ChatUtil;
import com.alvatix.mamiaomiao.utils.FastClickUtil;
import com.alvatix.mamiaomiao.utils.GlideCacheUtil;
import com.alvatix.mamiaomiao.utils.MySharedPreference;
import com.alvatix.mamiaomiao.utils.ScreenDarkenAndLight;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.sobot.chat.SobotApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.img_setting_back)
    ImageView imgBack;
    @BindView(R.id.layRL_setting_modify)
    RelativeLayout layRLModify;
    @BindView(R.id.layRL_setting_zs)
    RelativeLayout layRLZS;
    @BindView(R.id.layRL_setting_aboutUs)
    RelativeLayout layRLAboutUs;
    @BindView(R.id.layRL_setting_complaint)
    RelativeLayout layRLComplaint;
    @BindView(R.id.btn_setting_exit)
    Button btnExit;
    @BindView(R.id.new_version_icon)
    ImageView imgNewIcon;
    /**
     * Set from the new_version extra in onCreate. It decides whether the update row runs a server
     * check or only reports that the app is current.
     */
    private boolean isNewVersion;
    @BindView(R.id.clear_cache)
    RelativeLayout clearCache;
    @BindView(R.id.txt_cache)
    TextView txtCache;
    private GlideCacheUtil glideCacheUtil;
    @BindView(R.id.rl_auth_invoice)
    RelativeLayout rlAuthInvoice;
    @BindView(R.id.txt_agreement)
    TextView txtAgreement;
    @BindView(R.id.txt_privacy)
    TextView txtPrivacy;
    /**
     * Launch source, taken from the from extra. Only the value personal makes a successful logout
     * return RESULT_OK and close this screen.
     */
    private String from;
    @BindView(R.id.layRL_setting_pay)
    RelativeLayout layRLPaySetting;

    /**
     * Created while the activity is being built, which happens on the main thread, so runnable is
     * posted there.
     */
    private Handler handler = new Handler();
    /**
     * Ends the cache-clear feedback after the 2500 ms delay. It hides the progress dialog, shows a
     * success toast and blanks the size label instead of computing the size again.
     */
    private Runnable runnable = new Runnable(){
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                    TT.show("清除成功");
                    txtCache.setText("");
                }
            });
        }
    };
    private String versionUrl;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending runnable so that it does not touch txtCache or the dialog after the
        // screen is closed inside the 2500 ms window.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because the binding looks up required views in the window, so
        // the layout's views must already be present.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        from=intent.getStringExtra("from");
        isNewVersion=intent.getBooleanExtra("new_version",false);
        versionUrl=intent.getStringExtra("android_url");
        setNewIcon(isNewVersion);
        glideCacheUtil=GlideCacheUtil.getInstance();
        txtCache.setText(glideCacheUtil.getCacheSize(this));
        // An empty or absent stored token means no user is signed in. The password, zs, payment
        // and invoice rows and the exit button are then GONE, so their click cases cannot fire.
        if (TextUtils.isEmpty(MySharedPreference.get("token","",this))){
            layRLModify.setVisibility(View.GONE);
            layRLZS.setVisibility(View.GONE);
            layRLPaySetting.setVisibility(View.GONE);
            rlAuthInvoice.setVisibility(View.GONE);
            btnExit.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the badge only when the launcher reported a newer version. GONE rather than INVISIBLE
     * means the hidden badge takes no space.
     */
    private void setNewIcon(boolean isNewVersion) {
        if (isNewVersion){
            imgNewIcon.setVisibility(View.VISIBLE);
        }else {
            imgNewIcon.setVisibility(View.GONE);
        }
    }

    /**
     * One handler for all bound rows, chosen by view id. Most cases first ask
     * FastClickUtil.isFastClick and do nothing when it returns true, so a quick repeat tap does
     * not open a screen twice. The agreement and privacy cases skip that check.
     */
    @OnClick({R.id.layRL_account_cancellation,R.id.img_setting_back, R.id.layRL_setting_modify, R.id.layRL_setting_zs, R.id.layRL_setting_aboutUs, R.id.layRL_setting_complaint,R.id.layRL_information, R.id.btn_setting_exit,R.id.update_version,R.id.clear_cache,
            R.id.rl_auth_invoice,R.id.txt_agreement,R.id.txt_privacy,R.id.layRL_setting_pay})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.layRL_account_cancellation:
                if (!FastClickUtil.isFastClick()){
                    startActivity(new Intent(this,AccountCancellationActivity.class));
                }
                break;
            case R.id.img_setting_back:
                finish();
                break;
            case R.id.layRL_setting_modify:
                if (!FastClickUtil.isFastClick()){
                    startActivity(new Intent(SettingActivity.this, ModifyPwdSettingActivity.class));
                }
                break;
            // AboutUsActivity serves several pages, and the tag extra picks one: zs here, about
            // and register further down.
            case R.id.layRL_setting_zs:
                if (!FastClickUtil.isFastClick()){
                    intent=new Intent(SettingActivity.this, AboutUsActivity.class);
                    intent.putExtra("tag","zs");
                    startActivity(intent);
                }
                break;
            case R.id.layRL_setting_pay:
                if (!FastClickUtil.isFastClick()){
                    AuthenticationActivity.ActionStart(this);
                }
                break;
            case R.id.layRL_setting_aboutUs:
                if (!FastClickUtil.isFastClick()){
                    intent=new Intent(SettingActivity.this,AboutUsActivity.class);
                    intent.putExtra("tag","about");
                    startActivity(intent);
                }
                break;
            case R.id.layRL_setting_complaint:
                if (!FastClickUtil.isFastClick()){
                    intent=new Intent(SettingActivity.this,ComplaintAndSuggestActivity.class);
                    intent.putExtra("stype","complaint");
                    startActivity(intent);
                }
                break;
            case R.id.layRL_information:
                if (!FastClickUtil.isFastClick()){
                    PrivacyActivity.ActionStart(this);
                }
                break;
            case R.id.btn_setting_exit:
                if (!FastClickUtil.isFastClick()){
                    showExitPw();
                }
                break;
            // Removes the stored user id, video id and video token, logs out of chat and starts
            // clearing the image caches. The success toast then comes from the fixed 2500 ms
            // delay, not from a completion callback in this code.
            case R.id.clear_cache:
                if (!FastClickUtil.isFastClick()){
                    MySharedPreference.remove(Constant.USERID,this);
                    MySharedPreference.remove(Constant.VIDEOID,this);
                    MySharedPreference.remove(Constant.VIDEOTOKEN,this);
                    ChatUtil.logOut();
                    glideCacheUtil.clearImageAllCache(this);
                    showDialog();
                    handler.postDelayed(runnable,2500);
                }
                break;
            case R.id.rl_auth_invoice:
                if (!FastClickUtil.isFastClick()){
                    // FourOralActivity takes a title and a link extra. Here the link is a relative
                    // path, while the privacy case passes a full address.
                    Intent intent1 = new Intent(SettingActivity.this, FourOralActivity.class);
                    intent1.putExtra("title", "增票资质");
                    intent1.putExtra("link", "/user/reviewInvoice");
                    startActivity(intent1);
                }
                break;
            case R.id.txt_agreement:
                intent=new Intent(this,AboutUsActivity.class);
                intent.putExtra("tag","register");
                startActivity(intent);
                break;
            case R.id.txt_privacy:
                Intent intent1 = new Intent(SettingActivity.this, FourOralActivity.class);
                intent1.putExtra("title", "隐私政策");
                intent1.putExtra("link", "https://m.shop.example/privacy_policy.html");
                startActivity(intent1);
                break;
            // Fetches version data only when onCreate was told about a newer version. Otherwise a
            // toast says this version is already the newest.
            case R.id.update_version:
                if (!FastClickUtil.isFastClick()){
                    if (isNewVersion){
                        initSearchData();
                    }else {
                        Toast.makeText(this,"此版本已是最新版本",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Holds the logout popup so that the cancel button and the logout success callback can dismiss
     * it. Cancel sets it back to null.
     */
    PopupWindow popupWindow;

    /**
     * Darkens the screen and then shows a centered confirmation popup. The dismiss listener
     * restores brightness however the popup closes. Confirming posts a logout request carrying
     * MyApp.RegistrationId as deviceId, and only a successful reply clears local data.
     */
    private void showExitPw() {
        ScreenDarkenAndLight.screenDarken(SettingActivity.this);// 设置遮罩
        // 设置弹出界面
        View popupView = LayoutInflater.from(this).inflate(
                R.layout.popup_service_center_contact_us, null);// 设置弹出界面view
        TextView tvTitle = popupView.findViewById(R.id.tv_popup_general_title);
        TextView tvCancel = popupView.findViewById(R.id.tv_popup_general_cancel);
        TextView tvSure = popupView.findViewById(R.id.tv_popup_general_sure);
        // 赋值弹出窗信息
        tvTitle.setText("是否确认退出");
        tvCancel.setText(R.string.cancel);
        // Passing true makes the popup focusable, so it takes key events and the back key can
        // dismiss it, which also fires the dismiss listener.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);// 初始化一个popupwindow类
        // 引入当前layout
        View widow = LayoutInflater.from(this).inflate(
                R.layout.activity_service_center, null);
        popupWindow.showAtLocation(widow, Gravity.CENTER, 0, 0);// 设置弹出位置，并显示popupwindow
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenDarkenAndLight.screenLight(SettingActivity.this);// 设置遮罩消失
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //退出调停用退出接口，接口逻辑判断并返回结果
            Map<String, Object> postParmasMap;
            postParmasMap = new HashMap<>();
            postParmasMap.put("deviceId", MyApp.RegistrationId);
            OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/user/logout2", new OKHttpUICallback2.ResultCallback<AppResult>() {
                @Override
                public void onSuccess(AppResult data) {
                    if (data.isSuccess()) {
                        MainInterfaceActivity.mLoginState+=1;
                        SobotApi.disSobotChannel(SettingActivity.this);
                        if (popupWindow != null) {
                            popupWindow.dismiss();// 关闭弹出界面
                        }
                        ScreenDarkenAndLight.screenLight(SettingActivity.this);// 设置遮罩消失
                        // Clearing every preference also removes the token. A settings screen
                        // opened again afterwards therefore hides the account rows.
                        MySharedPreference.clear(SettingActivity.this);// 清空用户数据
                        ChatUtil.logOut();
                        // Opened from anywhere else, the screen stays open after logout, with the
                        // popup gone and the local data cleared.
                        if (TextUtils.equals(from, "personal")){
                            setResult(RESULT_OK);
                            finish();
                        }
                    } else {
                        // On an unsuccessful reply the popup stays open and no local data is
                        // touched; only the server's message is shown.
                        toast(data.getMessage());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    TT.showRes(R.string.net_exception);
                }

                @Override
                public void onError(Throwable error) {
                    TT.showRes(R.string.net_exception);
                }

            }, postParmasMap);
            }
        });
    }

    /**
     * Posts a version request with no body parameters. On a successful reply it compares the
     * server version with the installed version name and, if the server's is newer, starts the
     * AllenChecker download dialog. Failed requests and unsuccessful replies leave the screen
     * unchanged.
     */
    private void initSearchData() {
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/api/getVersion",
                new OKHttpUICallback2.ResultCallback<NewVersionBean>(){
                    @Override
                    public void onSuccess(NewVersionBean data) {
                        if (data.isIsSuccess()){
                            NewVersionBean.DataBean dataBean=data.getData();
                            // The launch flag only gates the request. The dialog appears only if
                            // this fresh comparison also finds a newer version.
                            boolean isNewVersion= PersonalCenter.isNewVersion(dataBean.getVersion(),
                                    PersonalCenter.getLocalVersionName(SettingActivity.this));
                            if (isNewVersion){
                                VersionParams.Builder builder = new VersionParams.Builder()
                                        .setForceRedownload(true);
                                List<String> msg=dataBean.getMsg();
                                // Joins the change notes with newlines and no trailing one: [a, b,
                                // c] becomes a\nb\nc, and an empty list gives an empty message.
                                StringBuffer sb=new StringBuffer();
                                for (int i=0;i<msg.size();i++){
                                    if (i==msg.size()-1){
                                        sb.append(msg.get(i));
                                    }else {
                                        sb.append(msg.get(i)+"\n");
                                    }
                                }
                                String updateMsg = sb.toString();
                                // The package is downloaded from the server's androidUrl. Together
                                // with setForceRedownload(true), the library is asked to fetch it
                                // anew rather than reuse an earlier file.
                                builder.setOnlyDownload(true)
                                        .setDownloadUrl(dataBean.getAndroidUrl())
                                        .setTitle("检测到新版本")
                                        .setUpdateMsg(updateMsg);
                                AllenChecker.startVersionCheck(SettingActivity.this,builder.build());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onError(Throwable error) {

                    }
                },null);
    }
}
