/*
 * The window is made full width with the keyboard kept up; unlike the other dialogs, no gravity is
 * set. setMsg prefills the field. On confirm, an empty entry shows a toast and keeps the dialog
 * open; otherwise the listener gets the trimmed text and the dialog closes. Cancel just closes.
 */
package com.alvatix.mamiaomiao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

/**
 * Edits a device's number (机身编号): setMsg fills in the current one, 确定 hands the new one on.
 */
public class DialogInputDeviceStandard extends Dialog implements View.OnClickListener {
    public interface onMsgInputListener {
        void onInputedMsg(String msg);
    }

    private onMsgInputListener listener;
    EditText edit;
    TextView txtCancel;
    TextView txtConfirm;

    public DialogInputDeviceStandard(Context context, onMsgInputListener listener) {
        super(context, R.style.mydialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_device_standard);
        edit = findViewById(R.id.edit);
        txtCancel = findViewById(R.id.txt_cancel);
        txtConfirm = findViewById(R.id.txt_confirm);
        txtCancel.setOnClickListener(this);
        txtConfirm.setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    public void setMsg(String msg) {
        if (edit != null) {
            // null becomes an empty field, and the cursor then moves to the end. The call is
            // ignored if made before onCreate.
            edit.setText(msg == null ? "" : msg);
            edit.setSelection(edit.getText().length());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_confirm) {
            String msg = edit.getText().toString().trim();
            // Whitespace-only input counts as empty after the trim.
            if (TextUtils.isEmpty(msg)) {
                TT.show("请输入机身编号");
                // Returns before dismiss, so the dialog stays open for another try.
                return;
            }
            listener.onInputedMsg(msg);
        }
        // Reached by cancel, and by a valid confirm after the listener has run.
        dismiss();
    }
}
