/*
 * Screen for sending a free-text message in one of two modes, picked by the "stype" extra:
 * complaints and suggestions, or an online message. initInterFace sets the title and hint for the
 * mode and stores the matching type code in mParamType. complaintListener then posts that code
 * with the trimmed text to the sendMsg endpoint. On success the result screen opens with a type
 * extra that mirrors stype; on failure the server message or a network-error toast is shown.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
 * 投诉与建议
 */
public class ComplaintAndSuggestActivity extends BaseActivity {


    @BindView(R.id.img_complaintandsuggest_back)
    ImageView imgBack;
    @BindView(R.id.tv_complaintandsuggest_commit)
    TextView tvCommit;
    @BindView(R.id.et_complaintandsuggest_content)
    EditText etContent;
    @BindView(R.id.tv_complaintandsuggest_title)
    TextView tvTitle;

    private String stype;//complaint 投诉与建议页面，online在线提示页面


    private String mParamType;//0 在线留言 1 投诉与建议
    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint_and_suggest;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        stype = getIntent().getStringExtra("stype");
        initInterFace();
    }

    private void initInterFace() {
        switch (stype){
            case "complaint":
                tvTitle.setText(R.string.complaints_and_suggest);
                etContent.setHint(R.string.please_input_your_complaint_and_suggest);
                // The request code mapping is "complaint" to type "1" and "online" to type "0". An
                // unmatched stype sets no type code and leaves the default title and hint.
                mParamType = "1";
                break;
            case "online":
                tvTitle.setText(R.string.online_message);
                etContent.setHint(R.string.please_input_your_message);
                mParamType = "0";
                break;
        }
    }

    @OnClick({R.id.img_complaintandsuggest_back, R.id.tv_complaintandsuggest_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_complaintandsuggest_back:
                finish();
                break;
            case R.id.tv_complaintandsuggest_commit:
                complaintListener();
                break;
            default:
                break;
        }
    }

    private void complaintListener() {
        // Trimming happens before the check, so input made only of spaces is rejected like empty
        // input.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            toast("请输入内容");
            return;
        }
        // Example: in mode "online" with text "hello", the request carries type=0 and
        // message=hello.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", mParamType);
        map.put("message", content);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/api/sendMsg", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult result) {
                if (result.isSuccess()) {
                    // finish is not called here, so this screen stays beneath the result screen.
                    // The two branches differ only in the type extra passed on, and an unmatched
                    // stype opens nothing.
                    switch (stype){
                        case "complaint":
                            Intent intent = new Intent(ComplaintAndSuggestActivity.this, AllResultActivity.class);
                            intent.putExtra("type", "complaint");
                            startActivity(intent);
                            break;
                        case "online":
                            Intent in = new Intent(ComplaintAndSuggestActivity.this, AllResultActivity.class);
                            in.putExtra("type", "online");
                            startActivity(in);
                            break;
                    }

                } else {
                    toast(result.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Both error overloads show the same network-error toast and leave the typed text
                // unchanged.
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable e) {
                TT.showRes(R.string.net_exception);
            }
        }, map);
    }
}
