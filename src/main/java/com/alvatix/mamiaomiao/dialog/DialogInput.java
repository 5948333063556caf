/*
 * onCreate finds the field and the send view, docks the window at the bottom and asks for the
 * keyboard. setEditHint picks the hint from the given name. onClick takes the trimmed text,
 * empties the field, closes, and only then calls the listener.
 */
package com.alvatix.mamiaomiao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatix.mamiaomiao.R;

/**
 * Bottom comment box: the text typed is handed to the listener on 发送, then the box clears and
 * closes. setEditHint shows whom the comment replies to.
 */
public class DialogInput extends Dialog implements View.OnClickListener {
    public interface onCommentListner {
        void onComment(String content);
    }

    private onCommentListner listener;
    EditText edit;
    TextView txtSend;

    public DialogInput(Context context, onCommentListner listener) {
        super(context, R.style.mydialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input);
        edit = findViewById(R.id.edit);
        txtSend = findViewById(R.id.txt_send);
        txtSend.setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            // Keeps the soft keyboard up while the dialog has focus, so typing can start at once.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        setCanceledOnTouchOutside(true);
    }

    /** An empty name means a comment on the moment itself. */
    public void setEditHint(String name) {
        // Ignored until onCreate has found the field, so call it after show. A name X gives the
        // hint 回复X.
        if (edit != null) {
            edit.setHint(TextUtils.isEmpty(name) ? "评论" : "回复" + name);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_send) {
            // The trimmed text may be empty; it is passed on as "" with no check.
            String content = edit.getText().toString().trim();
            // Cleared before closing so the next showing starts blank.
            edit.setText("");
            dismiss();
            if (listener != null) {
                listener.onComment(content);
            }
        }
    }
}
