/*
 * Screen that edits one text attribute of the user, chosen by the "tag" intent extra: nickname,
 * clinic name or user name. onCreate binds the views and reads the tag, and initInterface uses it
 * to set the title and hint. On submit, commitListener maps the same tag to a request parameter
 * name and posts the entered text to the updateUser endpoint. The tag is the only state linking
 * what is shown to what is sent, so both switches must list the same values.
 */
package com.alvatix.mamiaomiao.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 名称
 */
public class ClinicNameActivity extends BaseActivity {


    @BindView(R.id.et_clinic_name_content)
    EditText etContent;
    @BindView(R.id.tv_clinic_name_title)
    TextView tvitle;

    private String tag;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_clinic_name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tag= getIntent().getStringExtra("tag");
        initInterface();
    }

    /**
     * A tag matching none of the cases leaves the title and hint as the layout defines them.
     */
    private void initInterface() {
        switch (tag){
            case "nickname" ://昵称
                tvitle.setText("昵称");
                etContent.setHint("请输入昵称");
                break;
            case "clinic" ://诊所名称
                tvitle.setText("诊所名称");
                etContent.setHint("请输入诊所名称");
                break;
            case "userName" ://用户名
                tvitle.setText("用户名");
                etContent.setHint("请输入用户名");
                break;
        }

    }

    @OnClick({R.id.img_clinic_name_back, R.id.tv_clinic_name_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_clinic_name_back://返回
                finish();
                break;
            case R.id.tv_clinic_name_commit://提交
                commitListener();
                break;
            default:
                break;
        }
    }

    private void commitListener() {
        // Only an empty string is rejected here; the text is not trimmed before it is sent.
        String clinicName = etContent.getText().toString();
        if (TextUtils.isEmpty(clinicName)) {
            toast("请输入内容");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // Example: tag "clinic" with input "Sunny Vet" sends companyName=Sunny Vet. A tag matching
        // no case sends the request with an empty parameter map.
        switch (tag){
            case "nickname" ://昵称
                params.put("nickName",clinicName);
                break;
            case "clinic" ://诊所名称
                params.put("companyName",clinicName);
                break;
            case "userName" ://用户名
                params.put("userName",clinicName);
                break;
        }
         OkHttpManger.getInstance().postRx(this, "https://api.shop.example/authapi/user/updateUser", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult bean) {
                // The screen closes only when the server reports success. Otherwise the server's
                // message is shown and the input stays in place for another try.
                if (bean.isSuccess()) {
                    toast("修改成功");
                    finish();
                } else {
                    toast(bean.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Both error overloads show the same network-error toast and keep the screen open.
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable e) {
                TT.showRes(R.string.net_exception);
            }
        }, params);
    }
}
