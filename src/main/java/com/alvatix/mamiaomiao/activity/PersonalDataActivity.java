/*
 * Shows and edits the signed-in user's profile. Each time the screen resumes it fetches the user
 * record, fills the rows and masks the phone number. Taps on a row launch an editor screen, open
 * DialogGender, or open the photo picker inherited from TakePhotoActivity; the picked image
 * returns through takeSuccess, where it is shown and uploaded. Gender and both switches are posted
 * to the server as soon as they change. All JSON requests share one ProgressDialog through
 * showDialog and dismissDialog, and mAllData holds the fetched record that the click handlers
 * read.
 */
package com.alvatix.mamiaomiao.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.ActivityCollector;
import com.alvatix.mamiaomiao.base.MyApp;
import com.alvatix.mamiaomiao.base.OKHttpUICallback;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.dialog.DialogGender;
import com.alvatix.mamiaomiao.entity.user.UserInfo;
import com.alvatix.mamiaomiao.fragment.PhotoDialogFragment;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.utils.ChatUtil;
import com.alvatix.mamiaomiao.utils.FastClickUtil;
import com.alvatix.mamiaomiao.utils.LogUtil;
import com.alvatix.mamiaomiao.utils.MySharedPreference;
import com.alvatix.mamiaomiao.utils.ScreenDarkenAndLight;
import com.alvatix.mamiaomiao.utils.TakePhotoAndOpenAlbum;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TResult;
import com.kyleduo.switchbutton.SwitchButton;
import com.sobot.chat.SobotApi;

import de.hdodenhof.circleimageview.CircleImageView;

import it.sephiroth.android.library.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Extends TakePhotoActivity so that getTakePhoto() can be handed to the picker fragment, and so
 * that the chosen image comes back in the takeSuccess override below.
 */
public class PersonalDataActivity extends TakePhotoActivity {
    @BindView(R.id.layRL_personaldata_head)
    RelativeLayout layRLHead;
    @BindView(R.id.img_personaldata_head)
    CircleImageView imgHead;
    @BindView(R.id.img_personaldata_back)
    ImageView imgBack;

    @BindView(R.id.ig_userName)
    ImageView imgUserName;
    @BindView(R.id.tv_personaldata_useName)
    TextView tvUseName;
    @BindView(R.id.layRL_personaldata_useName)
    RelativeLayout layRLUseName;

    @BindView(R.id.ig_company)
    ImageView imgCompany;
    @BindView(R.id.tv_personaldata_clinicName)
    TextView tvClinicName;
    @BindView(R.id.layRL_personaldata_clinicName)
    RelativeLayout layRLClinicName;

    @BindView(R.id.tv_personaldata_nickname)
    TextView tvNickname;
    @BindView(R.id.layRL_personaldata_nickname)
    RelativeLayout layRLNickname;


    @BindView(R.id.ig_phone)
    ImageView imgPhone;
    @BindView(R.id.tv_personaldata_phoneBind)
    TextView tvPhoneBind;
    @BindView(R.id.layRL_personaldata_bindPhone)
    RelativeLayout layRLBindPhone;

    @BindView(R.id.tv_personaldata_emailBind)
    TextView tvEmailBind;
    @BindView(R.id.layRL_personaldata_bindEmail)
    RelativeLayout layRLBindEmail;

    @BindView(R.id.rl_show_name)
    RelativeLayout rlShowName;

    @BindView(R.id.rl_show_chat)
    RelativeLayout rlShowChat;

    @BindView(R.id.switch_btn)
    SwitchButton switchBtn;
    @BindView(R.id.switch_show_chat_btn)
    SwitchButton switchChatBtn;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.txt_intro)
    TextView txtIntro;
    @BindView(R.id.txt_gender)
    TextView txtGender;

    @BindView(R.id.rl_intro)
    RelativeLayout rlIntro;
    @BindView(R.id.rl_gender)
    RelativeLayout rlGender;

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    /**
     * Gender code kept in step with the txtGender label: 1 shows 男 and 2 shows 女. It starts at 1,
     * and DialogGender is preset from it until initInterface copies the server value.
     */
    private int gender  = 1;


    private static final String TAG = "PersonalDataActivity";
    private TakePhotoAndOpenAlbum takePhotoAndOpenAlbum;
    /**
     * Stays null until the first getInfo reply arrives, which is why the clinic and user-name
     * clicks check it first. A failed reply replaces it with an empty UserInfo instead of filling
     * the rows.
     */
    private UserInfo mAllData;
    /**
     * Holds the unmasked number from the server, while tvPhoneBind shows the masked form. This raw
     * value is what goes to ChangeBindPhoneActivity.
     */
    String phone;
    public static final int ALTER_NICKNAME = 1;
    public static final int BIND_NEW_PHONE = 2;
    public static final int ALTER_USERNAME = 3;


    PopupWindow popupWindow;
    /**
     * Set by takeSuccess after a local image is shown. While it is true, initInterface skips
     * reloading the server avatar, so a resume does not replace the freshly picked picture.
     */
    private boolean refreshHead = false;
    private DialogGender dialogGender;
    /**
     * Created on the first showDialog call and then reused. Every request in this screen shows and
     * dismisses this one instance.
     */
    private ProgressDialog dialog;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data);
        ButterKnife.bind(this);

        // Each choice updates the gender code and the label first, then posts the new value
        // through setUpGender.
        dialogGender = new DialogGender(this, new DialogGender.onSelectGenderListener() {
            @Override
            public void onMale() {

                gender = 1;

                txtGender.setText("男");

                setUpGender();
            }

            @Override
            public void onFemale() {

                gender = 2;

                txtGender.setText("女");

                setUpGender();
            }
        });

        // Fires only on user toggles, because initInterface sets both switches with
        // setCheckedNoEvent. Each toggle is posted right away.
        switchBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                setUpShowStatus(isChecked);

            }
        });

        switchChatBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                setUpShowChatStatus(isChecked);

            }
        });

    }

    /**
     * Posts {"show": isEnabled} to ShowCompany. A successful reply changes nothing else. A failed
     * reply shows the server message if it has one, and the switch keeps its new position whatever
     * the reply.
     */
    private void setUpShowStatus(boolean isEnabled){


        showDialog();

        Map<String,Object> params =  new HashMap<>();
        params.put("show",isEnabled);


        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/user/ShowCompany", new OKHttpUICallback2.ResultCallback<AppResult2<String>>() {
            @Override
            public void onSuccess(AppResult2<String> response) {
                dismissDialog();

                if (response.isSuccess()){

                }else{
                    if (!TextUtils.isEmpty(response.getMessage()))
                        TT.show(response.getMessage());
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable th) {
                dismissDialog();
            }
        },params);


    }

    /**
     * Same flow as setUpShowStatus, also under the key "show", but sent to the CanChat endpoint
     * for the second switch.
     */
    private void setUpShowChatStatus(boolean isEnabled){

        showDialog();

        Map<String,Object> params =  new HashMap<>();
        params.put("show",isEnabled);


        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/user/CanChat", new OKHttpUICallback2.ResultCallback<AppResult2<String>>() {
            @Override
            public void onSuccess(AppResult2<String> response) {
                dismissDialog();

                if (response.isSuccess()){

                }else{
                    if (!TextUtils.isEmpty(response.getMessage()))
                        TT.show(response.getMessage());
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable th) {
                dismissDialog();
            }
        },params);


    }


    /**
     * Sends the current gender code as a string, for example "2" after onFemale, under the key
     * "gender". The label has already changed before the reply, and a failure only shows a
     * message.
     */
    private void setUpGender(){
        showDialog();

        Map<String,Object> params =  new HashMap<>();
        params.put("gender",String.valueOf(gender));


        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/user/UpdateUserIM", new OKHttpUICallback2.ResultCallback<AppResult2<String>>() {
            @Override
            public void onSuccess(AppResult2<String> response) {
                dismissDialog();

                if (response.isSuccess()){

                }else{
                    if (!TextUtils.isEmpty(response.getMessage()))
                        TT.show(response.getMessage());
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable th) {
                dismissDialog();
            }
        },params);
    }




    /**
     * 获取用户信息
     */
    private void getInfo() {
        // Posts {"type": 1} and, on success, stores the returned record in mAllData before
        // initInterface reads it. Because this runs from onResume, the rows reload whenever the
        // screen comes back to the foreground, including after returning from the screens launched
        // in onClick.
        showDialog();

        HashMap<String, Object> data = new HashMap<>();
        data.put("type", 1);

        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/user/userinfo", new OKHttpUICallback2.ResultCallback<AppResult2<UserInfo>>() {
            @Override
            public void onSuccess(AppResult2<UserInfo> response) {

                dismissDialog();

                if (response.isSuccess()){
                    mAllData = response.getData();
                    initInterface();

                } else {
                    // The empty record is not shown, because initInterface is not called here. It
                    // only makes mAllData non-null for the click handlers.
                    mAllData = new UserInfo();
                    TT.show(response.getMessage());
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                TT.showRes(R.string.net_exception);

            }

            @Override
            public void onError(Throwable th) {
                dismissDialog();
            }
        }, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getInfo();

    }

    /**
     * Copies mAllData into the views and requires a successful getInfo reply first. getPhone()
     * must be non-null here, because replaceAll is called on it directly.
     */
    private void initInterface(){

        String avatar = mAllData.getAvatar();

        LogUtil.e(TAG, "initInterface: " + avatar );

        if (!TextUtils.isEmpty(avatar)){

            // The server avatar is loaded only while no local picture has been picked in this
            // screen.
            if (!refreshHead) {
                refreshHead = false;
                // The server returns a relative avatar path, which is appended to the image host
                // prefix. R.mipmap.test is shown if loading fails.
                GlideManager.getInstance().loadImgError(PersonalDataActivity.this, "https://image.shop.example/upload" + avatar, imgHead, R.mipmap.test);
            }

        }

        tvUseName.setText(mAllData.getUserName());
        // The arrow icon is shown only while the user name is empty, which matches onClick, where
        // that row opens an editor only in that case. The company icon below follows the same
        // rule.
        if (TextUtils.isEmpty(mAllData.getUserName())) {
            imgUserName.setVisibility(View.VISIBLE);
        } else {
            imgUserName.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(mAllData.getCompanyName())) {
            imgCompany.setVisibility(View.VISIBLE);
        } else {
            imgCompany.setVisibility(View.GONE);
        }

        tvNickname.setText(mAllData.getName());
        tvClinicName.setText(mAllData.getCompanyName());

        phone = mAllData.getPhone();

        // Replaces each digit that has three digits before it and four after it. For "13812345678"
        // that covers positions 3 to 6, so the text becomes "138****5678".
        String companyPhone = phone.replaceAll("(?<=[\\d]{3})\\d(?=[\\d]{4})", "*");

        tvPhoneBind.setText(companyPhone);

        // Title and intro are overwritten only when the server sends non-empty text, so otherwise
        // the labels keep their current text.
        if (!TextUtils.isEmpty(mAllData.getTitlePost())){

            txtTitle.setText(mAllData.getTitlePost());

        }


        if (!TextUtils.isEmpty(mAllData.getResume())){

            txtIntro.setText(mAllData.getResume());
        }

        // Any code other than 1 or 2 leaves both the label and the gender field unchanged.
        if (mAllData.getGender() == 1){

            txtGender.setText("男");

            gender = 1;

        }else if (mAllData.getGender() == 2){

            txtGender.setText("女");

            gender = 2;

        }

        // setCheckedNoEvent sets the position without calling the listeners from onCreate, so
        // loading data does not post it back to the server.
        switchBtn.setCheckedNoEvent(mAllData.isShow());

        switchChatBtn.setCheckedNoEvent(mAllData.isCanChat());
    }

    @OnClick({R.id.img_personaldata_back, R.id.layRL_personaldata_head, R.id.layRL_personaldata_useName, R.id.layRL_personaldata_clinicName,
            R.id.layRL_personaldata_nickname, R.id.layRL_personaldata_bindPhone, R.id.layRL_personaldata_bindEmail, R.id.btn_setting_exit
    ,R.id.rl_intro,R.id.rl_title,R.id.rl_gender})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {

            case R.id.rl_intro:

                // The editor screen receives a numeric code plus the current text: 3 for intro
                // here, 2 for title and 1 for nickname below.
                EditInputActivity.ActionStart(PersonalDataActivity.this,3,txtIntro.getText().toString());

                break;

            case R.id.rl_title:

                EditInputActivity.ActionStart(PersonalDataActivity.this,2,txtTitle.getText().toString());

                break;

            case R.id.rl_gender:

                // The dialog is shown and then preset to the current gender code.
                if (dialogGender!=null) {
                    dialogGender.show();
                    dialogGender.setGender(gender);
                }
                break;
            case R.id.btn_setting_exit:

                // The exit popup opens only when FastClickUtil.isFastClick() returns false.
                if (!FastClickUtil.isFastClick())
                    showExitPw();
                break;

            // This row is bound but has no action.
            case R.id.layRL_personaldata_bindEmail:

                break;
            case R.id.layRL_personaldata_bindPhone:
                // Passes the unmasked phone under the "PHONE" key and starts the screen with
                // request code BIND_NEW_PHONE.
                intent = new Intent(PersonalDataActivity.this, ChangeBindPhoneActivity.class);
                intent.putExtra("PHONE", phone);

                startActivityForResult(intent, BIND_NEW_PHONE);

                break;

            case R.id.layRL_personaldata_nickname:

                EditInputActivity.ActionStart(PersonalDataActivity.this,1,tvNickname.getText().toString());
                break;

            case R.id.img_personaldata_back:
                finish();
                break;

            case R.id.layRL_personaldata_head:

                // The picker gets this activity's TakePhoto instance with cropping turned on, so
                // its result reaches takeSuccess.
                PhotoDialogFragment dialogFragment = new PhotoDialogFragment();
                dialogFragment.setTakePhoto(getTakePhoto());
                dialogFragment.setCrop(true);
                dialogFragment.show(getFragmentManager(), "dialog");

                break;

            case R.id.layRL_personaldata_clinicName:

                // The clinic name can be set only while it is empty. Once the server returns a
                // name, tapping this row does nothing.
                if (mAllData != null && TextUtils.isEmpty(mAllData.getCompanyName())) {

                    intent = new Intent(PersonalDataActivity.this, ClinicNameActivity.class);
                    intent.putExtra("tag", "clinic");
                    startActivity(intent);

                }

                break;

            case R.id.layRL_personaldata_useName:
                // Same rule as the clinic row: the editor opens under tag "userName" only while
                // the user name is empty.
                if (mAllData != null) {
                    if (TextUtils.isEmpty(mAllData.getUserName())) {
                        intent = new Intent(PersonalDataActivity.this, ClinicNameActivity.class);
                        intent.putExtra("tag", "userName");
                        startActivity(intent);
                    }
                }
                break;

            default:
                break;
        }
    }


    /**
     * 上传照片
     *
     * @param imgPath
     */
    private void uploadRealIcon(String imgPath) {

        // Sends the image as a multipart part named "file". No progress dialog is shown, and the
        // result is reported only by a toast.
        OkHttpManger.getInstance().uploadMultiFile("file", "https://api.shop.example/authapi/user/updateUser", new File(imgPath), new OKHttpUICallback.ResultCallback<AppResult>() {

            @Override
            public void onSuccess(AppResult result) {
                if (result.isSuccess()) {
                    TT.show("保存成功");

                } else {
                    if (!TextUtils.isEmpty(result.getMessage())){
                        TT.show(result.getMessage());
                    }
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
            }
        });

    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);

        // Set before the upload finishes, so a later resume keeps this local picture instead of
        // reloading the server avatar.
        refreshHead = true;

        String imgPath = result.getImage().getCompressPath();

        // The compressed file is shown at once, before any upload reply.
        Picasso.with(this).load(new File(imgPath)).into(imgHead);

        LogUtil.e(TAG, "takeSuccess: " + imgPath);

        // The upload is skipped when the compressed path is empty.
        if (!TextUtils.isEmpty(imgPath)) {

            uploadRealIcon(imgPath);
        }


    }


    /**
     * 推出登錄電窗口
     */
    private void showExitPw() {

        // 添加屏幕背景变暗效果
        ScreenDarkenAndLight.screenDarken(PersonalDataActivity.this);

        // Reuses a shared popup layout and sets its title and cancel text here.
        View popView = LayoutInflater.from(this).inflate(R.layout.popup_service_center_contact_us, null);
        TextView tvPopTitle = popView.findViewById(R.id.tv_popup_general_title);
        TextView tvCanecl = popView.findViewById(R.id.tv_popup_general_cancel);
        TextView tvSure = popView.findViewById(R.id.tv_popup_general_sure);

        tvPopTitle.setText("是否确认退出");
        tvCanecl.setText(R.string.cancel);

        // The final true makes the popup focusable, so it takes touches while shown.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // The activity's decor view supplies the window token for showAtLocation.
        View rootview = getWindow().getDecorView();

        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);

        tvCanecl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // 关闭弹出窗口
                popupWindow.dismiss();
                // Cleared so the finished popup is not kept. The logout callback checks popupWindow
                // for null before dismissing it.
                popupWindow = null;
            }

        });
        // Closing the popup by any route restores the screen brightness that screenDarken lowered.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // 添加屏幕背景变亮效果
                ScreenDarkenAndLight.screenLight(PersonalDataActivity.this);
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HashMap<String, Object> params = new HashMap<>();
                // Sends the device registration id kept in MyApp so the server can log out this
                // device.
                params.put("deviceId", MyApp.RegistrationId);

                OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/user/logout2", new OKHttpUICallback2.ResultCallback<AppResult>() {
                    @Override
                    public void onSuccess(AppResult response) {

                        // On success the steps run in this order: bump
                        // MainInterfaceActivity.mLoginState, close the chat channel, dismiss the
                        // popup and restore brightness, clear stored preferences, log out of chat,
                        // then finish with RESULT_OK. On failure the popup stays open and the
                        // message is shown.
                        if (response.isSuccess()) {
                            MainInterfaceActivity.mLoginState++;

                            SobotApi.disSobotChannel(PersonalDataActivity.this);
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }

                            ScreenDarkenAndLight.screenLight(PersonalDataActivity.this);

                            MySharedPreference.clear(PersonalDataActivity.this);

                            ChatUtil.logOut();

                            setResult(RESULT_OK);

                            finish();

                        } else {
                            TT.show(response.getMessage());
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        TT.showRes(R.string.net_exception);
                    }

                    @Override
                    public void onError(Throwable th) {
                        TT.showRes(R.string.net_exception);
                    }
                }, params);


            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing the dialog before the window goes away keeps Android from reporting a leaked
        // window. The activity is then removed from ActivityCollector.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        ActivityCollector.getInstance().removeActivity(this);
    }



    /**
     * show Dialog
     */
    public void showDialog() {
        // The first call builds the dialog, and later calls only reshow it. Several requests can
        // run at once, so the first reply to arrive dismisses the dialog for all of them.
        if (dialog == null) {

            dialog = new ProgressDialog(this, R.style.dialog_custom);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // setContentView is called after show() because the dialog installs its own layout
            // when it is first created. Setting the content earlier would be replaced.
            dialog.setContentView(R.layout.pw_dialog);
        } else {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * dismiss dialog
     */
    public void dismissDialog() {
        // Safe to call before showDialog or after the dialog is already hidden, because of the
        // null and isShowing checks.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


}
