/*
 * Shows a centred, wrap-sized dialog with a close icon and a rounded image loaded through
 * GlideManager. Tapping the image notifies an onAdClickListener; tapping the icon or touching
 * outside cancels the dialog.
 */
package com.alvatix.mamiaomiao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.makeramen.roundedimageview.RoundedImageView;

public class DialogAdv extends Dialog implements View.OnClickListener {

    private ImageView imgCancel;
    private RoundedImageView img;

    private onAdClickListener onAdClickListener;

    public interface onAdClickListener {
        void onAdClicked();
    }

    Context context;

    public DialogAdv(Context context, onAdClickListener onAdClickListener) {
        super(context, R.style.mydialog);
        this.context = context;
        this.onAdClickListener = onAdClickListener;
    }

    /**
     * Loads the image only when img is already bound, which happens after onCreate runs on the
     * first show. Calls made earlier do nothing, so this has to follow show().
     */
    public void setData(String bitmapMap) {
        if (img != null && context != null) {
            GlideManager.getInstance().loadImg(context, bitmapMap, img);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_adv);

        imgCancel = findViewById(R.id.img_cancel);
        img = findViewById(R.id.img);
        imgCancel.setOnClickListener(this);
        img.setOnClickListener(this);
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            params.dimAmount = 0.5f;
            window.setAttributes(params);
        }

        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_cancel:
                // Closes the dialog without notifying the ad listener.
                cancel();
                break;
            case R.id.img:
                // An image tap only notifies the listener, when one is set; the dialog stays open.
                if (onAdClickListener != null) onAdClickListener.onAdClicked();
                break;
        }
    }


}
