/*
 * Collects a doctor's real name and professional title, then hands them to the picture-upload
 * screen inside a SocialDrAuthPkg. On creation it always requests the list of selectable titles.
 * When the STATUS extra is true, it also requests the earlier submission to prefill the form. The
 * title field opens a wheel picker fed from that list, and the button validates both fields before
 * starting SocialDrUploadPicActivity. The authPkg field links the prefill request to the button
 * handler.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.alvatix.mamiaomiao.dialog.DialogWheelPicker;
import com.alvatix.mamiaomiao.entity.SocialDrAuthPkg;
import com.alvatix.mamiaomiao.entity.SocialPatientOption;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SocialDrAuthActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.txt_request)
    TextView txtRequest;
    @BindView(R.id.btn)
    Button btn;
    /**
     * Rebuilt on each tap of the title field and kept so onDestroy can close it.
     */
    private DialogWheelPicker mPicker;
    /**
     * Filled by getData and empty until that request succeeds, so an early tap opens the picker
     * with no choices.
     */
    List<String> titles = new ArrayList<>();
    private boolean status = false;
    /**
     * Null until getAuthInfo succeeds or the button creates it. The button writes only the name
     * and title into it, so other fields loaded from the server are kept when it is passed on.
     */
    private SocialDrAuthPkg authPkg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //重写Toolbar事件
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btn.setOnClickListener(this);
        txtRequest.setOnClickListener(this);
        // Defaults to false when the extra is absent, so a first-time entry shows an empty form.
        status = getIntent().getBooleanExtra(Constant.STATUS, false);

        getData();

        if (status) {//重新认证，自动加载信息
            getAuthInfo();
        }


    }

    private void getAuthInfo() {
        showDialog();
        // Posts with a null final argument. On success, the returned package becomes authPkg and
        // prefills both fields. A failed response shows the server message only when that message
        // is non-empty.
        OkHttpManger.getInstance().postJsonRx("https://api.clinic.example/authapi/doctor-info/get-auth-info", new OKHttpUICallback2.ResultCallback<AppResult2<SocialDrAuthPkg>>() {
            @Override
            public void onSuccess(AppResult2<SocialDrAuthPkg> response) {
                dismissDialog();
                if (response.isSuccess()) {
                    authPkg = response.getData();
                    editName.setText(authPkg.getRealName());
                    txtRequest.setText(authPkg.getTitlePost());
                } else if (!TextUtils.isEmpty(response.getMessage())) {
                    toast(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                Log.d("####", e.toString());
                TT.showRes(R.string.net_exception);
                dismissDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                Log.d("####", throwable.toString());
                dismissDialog();
            }
        }, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_dr_auth;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                // Both values are trimmed, so input made only of spaces counts as empty and is
                // refused. The name is checked before the title.
                String name = editName.getText().toString().trim();
                String requestText = txtRequest.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    toast("请输入真实姓名");
                    return;
                }

                if (TextUtils.isEmpty(requestText)) {
                    toast("请选择职称");
                    return;
                }
                // Reuses the prefilled package on re-authentication. A new one is made only when
                // none was loaded, for example on first entry or after getAuthInfo failed.
                if (authPkg == null) {
                    authPkg = new SocialDrAuthPkg();
                }
                authPkg.setRealName(name);
                authPkg.setTitlePost(requestText);

                Intent intent = new Intent(SocialDrAuthActivity.this, SocialDrUploadPicActivity.class);
                intent.putExtra(Constant.UPDATE_INFO, authPkg);
                startActivity(intent);
                break;
            case R.id.txt_request:

                mPicker = new DialogWheelPicker(SocialDrAuthActivity.this, new DialogWheelPicker.onDataSelectListener() {
                    @Override
                    public void onDataSelected(String data) {
                        txtRequest.setText(data);
                    }
                });
                // Passes the current title text along with the options, and the listener writes
                // the chosen title straight back into the field.
                mPicker.setData(titles, txtRequest.getText().toString().trim());
                mPicker.show();
                break;
        }
    }

    private void getData() {
        showDialog();
        OkHttpManger.getInstance().postJsonRx("https://api.clinic.example/authapi/doctor-info/list-titlePost", new OKHttpUICallback2.ResultCallback<AppResult2<List<SocialPatientOption.TitlePostsBean>>>() {
            @Override
            public void onSuccess(AppResult2<List<SocialPatientOption.TitlePostsBean>> response) {
                dismissDialog();
                if (response.isSuccess()) {
                    // A null or empty list leaves any previously loaded titles in place instead of
                    // clearing them.
                    if (response.getData() != null && !response.getData().isEmpty()) {
                        titles.clear();
                        for (SocialPatientOption.TitlePostsBean data : response.getData()) {
                            titles.add(data.getTitlePost());
                        }
                    }


                } else if (!TextUtils.isEmpty(response.getMessage())) {
                    toast(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                Log.d("####", e.toString());
                TT.showRes(R.string.net_exception);
                dismissDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                Log.d("####", throwable.toString());
                dismissDialog();
            }
        }, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a picker that is still open so its dialog is not left attached to a destroyed
        // activity.
        if (mPicker != null && mPicker.isShowing()) {
            mPicker.cancel();
        }
    }
}
