/*
 * Lets the user rename a sub-account. The user id arrives as an Intent extra in onCreate. Tapping
 * the confirm text checks the typed name and posts name and userId as JSON. On success the new
 * name goes back to the caller as the activity result and the screen closes. The loading dialog
 * shown before the request is dismissed in every one of the three callbacks, so no path leaves it
 * on screen.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseVideoActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ModifyAccountNameActivity extends BaseVideoActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_confirm)
    TextView txtConfirm;
    @BindView(R.id.edit)
    EditText edit;

    /**
     * Starts empty and is replaced in onCreate by the Intent extra, which may be null. onClick
     * treats null and empty alike through TextUtils.isEmpty.
     */
    String userId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_account_name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before toolbar, txtConfirm or edit are touched; they stay null until
        // then.
        ButterKnife.bind(this);
        userId = getIntent().getStringExtra(Constant.USERID);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        txtConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Trimmed, so a name made only of spaces counts as empty, and the name sent and returned
        // has no surrounding whitespace.
        String name = edit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toast("请输入账户名称");
            return;
        }
        // Checked after the name, so an empty name is reported first even when userId is also
        // missing.
        if (TextUtils.isEmpty(userId)) {
            toast("userId为空");
            return;
        }
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("userId", userId);

        // Only the success flag and message of the AppResult2<String> response are read; its data
        // is ignored.
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/user/updateSubAccountName", new OKHttpUICallback2.ResultCallback<AppResult2<String>>() {
            @Override
            public void onSuccess(AppResult2<String> result) {
                dismissDialog();
                // The caller receives the trimmed name under Constant.NAME with RESULT_OK.
                if (result.isSuccess()) {
                    Intent intent = new Intent();
                    intent.putExtra(Constant.NAME, name);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // A failure with an empty message shows nothing and the user stays on the
                    // screen to retry.
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        toast(result.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                Log.d("####", e.toString());
                dismissDialog();
                // Transport failures show the generic network message; the Throwable overload
                // below only logs and dismisses.
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable e) {
                Log.d("####", e.toString());
                dismissDialog();
            }
        }, map);
    }
}
