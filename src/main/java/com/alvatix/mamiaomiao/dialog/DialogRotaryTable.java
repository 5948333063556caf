/*
 * A centered dialog that shows one image loaded through GlideManager, with a close icon. Tapping
 * the image tells the listener but leaves the dialog open, while the close icon cancels it. Views
 * are found only in onCreate, so setData has an effect only after the dialog has been shown.
 */
package com.alvatix.mamiaomiao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.manager.GlideManager;

public class DialogRotaryTable extends Dialog implements View.OnClickListener {

    private ImageView imgCancel;
    private ImageView img;
    private onAdClickListener onAdClickListener;
    Context context;

    /**
     * 图片点击回调
     */
    public interface onAdClickListener {
        public void onAdClicked();
    }

    public DialogRotaryTable(Context context, onAdClickListener onAdClickListener) {
        super(context, R.style.mydialog);
        this.context = context;
        this.onAdClickListener = onAdClickListener;
    }

    /**
     * Returns silently while img is still null, which is the case before onCreate, so pic is
     * ignored if this is called too early.
     */
    public void setData(String pic) {
        if (img == null || context == null) {
            return;
        }
        GlideManager.getInstance().loadImg(context, pic, img);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rotary_table);

        imgCancel = findViewById(R.id.img_cancel);
        img = findViewById(R.id.img);

        imgCancel.setOnClickListener(this);
        img.setOnClickListener(this);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            params.dimAmount = 0.5f;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_cancel:
                // Uses cancel rather than dismiss, so a cancel listener set on the dialog also
                // fires.
                cancel();
                break;
            case R.id.img:
                // The dialog stays open after this tap; closing it is left to the listener or the
                // close icon.
                if (onAdClickListener != null) onAdClickListener.onAdClicked();
                break;
        }
    }
}
