/*
 * Edits one profile text field and sends it to the server. ActionStart opens the screen with a
 * type code and an optional current value. onCreate turns the type into a title, an input hint and
 * the JSON key to send. Submitting posts a map of that key to the typed text and shows a progress
 * dialog until the response arrives. On success the screen shows a toast and closes; otherwise it
 * shows the server's message or a network error.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.alvatix.mamiaomiao.utils.KeyBoardUtils;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class EditInputActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    /**
     * 0 means no type was passed; onCreate then calls finish.
     */
    private int inputType = 0;

    /**
     * JSON key for the request body; it stays empty unless the type is 1, 2 or 3, and onClick
     * sends nothing while it is empty.
     */
    private String postName = "";

    /**
     * TYPW goes into the "PHONE_TYPE" extra; name, if not empty, is prefilled into the input
     * field.
     */
    public static void ActionStart(Context context, int TYPW, String name) {
        Intent intent = new Intent(context, EditInputActivity.class);
        intent.putExtra("PHONE_TYPE", TYPW);
        intent.putExtra(Constant.NAME, name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields annotated with @BindView are null until this call, so it must come before any use
        // of toolbar, edit or the text views.
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        inputType = getIntent().getIntExtra("PHONE_TYPE", 0);
        // finish() only schedules the close; the rest of onCreate still runs, with postName left
        // empty.
        if (inputType == 0) {
            finish();
        }
        String name = getIntent().getStringExtra(Constant.NAME);
        if (!TextUtils.isEmpty(name))
            edit.setText(name);
        // Example: type 2 sets the title and hint for the job title and postName "titlePost", so
        // submitting "Engineer" posts {"titlePost": "Engineer"}.
        switch (inputType) {
            case 1:
                txtTitle.setText("昵称");
                edit.setHint("请输入昵称");
                postName = "name";
                break;
            case 2:
                txtTitle.setText("职称");
                edit.setHint("请输入职称");
                postName = "titlePost";
                break;
            case 3:
                txtTitle.setText("自我介绍");
                edit.setHint("请输入自我介绍");
                postName = "resume";
                break;
        }
        txtSubmit.setOnClickListener(this);

        KeyBoardUtils.openKeybord(edit, this);
    }

    @Override
    public void onClick(View v) {
        // The check uses the trimmed text, so input made only of spaces is ignored, but nonblank
        // input is sent untrimmed.
        final String content = edit.getText().toString();
        if (TextUtils.isEmpty(content.trim())) {
            return;
        }
        if (TextUtils.isEmpty(postName)) {
            return;
        }
        // The dialog is shown before the request, and each callback below dismisses it, whether
        // the call succeeds or fails.
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put(postName, content);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/user/UpdateUserIM", new OKHttpUICallback2.ResultCallback<AppResult2<String>>() {
            @Override
            public void onSuccess(AppResult2<String> response) {
                dismissDialog();
                if (response.isSuccess()) {
                    toast("修改成功");
                    finish();
                } else {
                   // A failed response with an empty message shows nothing and leaves the screen
                   // open.
                   if (!TextUtils.isEmpty(response.getMessage())){
                       toast(response.getMessage());
                   }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                // Both onError overloads behave the same way, so either failure path gives the
                // user the same message.
                TT.showRes(R.string.net_exception);
            }

            // This error path hides the progress dialog and shows the network error message.
            @Override
            public void onError(Throwable throwable) {
                dismissDialog();
                TT.showRes(R.string.net_exception);
            }
        }, map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the keyboard that onCreate opened for the input field.
        KeyBoardUtils.closeKeybord(edit, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_input;
    }


}
