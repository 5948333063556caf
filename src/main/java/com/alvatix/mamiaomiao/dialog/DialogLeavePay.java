/*
 * A bottom-of-screen style confirmation built from R.layout.dialog_leave_pay with the
 * R.style.mydialog theme. onCreate looks up the three text views, routes both buttons to onClick
 * and stretches the window to the full screen width. The caller constructs it with a listener,
 * shows it, and may then call setMSg to fill the body text. Every tap dismisses; only the confirm
 * view goes on to notify the listener.
 */
package com.alvatix.mamiaomiao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alvatix.mamiaomiao.R;

/**
 * Asks before leaving the checkout: 继续支付 stays, 确认离开 tells the listener. setMSg shows the
 * payment deadline, or the plain question when empty.
 */
public class DialogLeavePay extends Dialog implements View.OnClickListener {
    public interface onLeaveAndGoOrderListListener {
        void onConfirmLeave();
    }

    /**
     * Stored as given; onClick calls it directly, so it must be non-null by the time the confirm
     * view is tapped.
     */
    private onLeaveAndGoOrderListListener listener;
    TextView txtContent;
    TextView txtCancel;
    TextView txtConfirm;

    public DialogLeavePay(Context context, onLeaveAndGoOrderListListener listener) {
        super(context, R.style.mydialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_leave_pay);
        txtContent = findViewById(R.id.txt_content);
        txtCancel = findViewById(R.id.txt_cancel);
        txtConfirm = findViewById(R.id.txt_confirm);
        txtCancel.setOnClickListener(this);
        txtConfirm.setOnClickListener(this);
        // getWindow can return null, so the size change is skipped rather than failing; width
        // fills the screen and height follows the content.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    /**
     * Has an effect only after onCreate has found txtContent, i.e. after show(); an earlier call
     * finds the field null and the text is dropped. Null and "" both fall back to the built-in
     * question.
     */
    public void setMSg(String msg) {
        if (txtContent != null) {
            txtContent.setText(TextUtils.isEmpty(msg) ? "订单还未支付，确认离开收银台吗？" : msg);
        }
    }

    @Override
    public void onClick(View v) {
        // Dismisses for either button, so the confirm callback runs after the dialog has already
        // been asked to close; txt_cancel needs no branch of its own.
        dismiss();
        if (v.getId() == R.id.txt_confirm) {
            listener.onConfirmLeave();
        }
    }
}
