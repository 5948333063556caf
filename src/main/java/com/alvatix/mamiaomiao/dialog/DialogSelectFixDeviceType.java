/*
 * A choice sheet anchored to the bottom of the screen. onCreate inflates
 * dialog_select_fix_device_type, binds the image views with Butter Knife, hooks all three images
 * to onClick, and pins the full-width window to the bottom with outside taps cancelling. The
 * caller may call setType before the user taps. onClick dismisses, then hands the stored context
 * and type to one of two activity starters, or does nothing more for the cancel image.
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
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.FixOthersActivity;
import com.alvatix.mamiaomiao.activity.FixOwnListActivity;

/**
 * Asks whose device the repair (type 4) or install (type 3) is for: one bought here opens
 * FixOwnListActivity, another brand's opens FixOthersActivity, both with the type.
 */
public class DialogSelectFixDeviceType extends Dialog implements View.OnClickListener {

    @BindView(R.id.img_own_device)
    ImageView imgOwnDevice;
    @BindView(R.id.img_others_device)
    ImageView imgOthersDevice;
    @BindView(R.id.img_cancel)
    ImageView imgCancel;
    @BindView(R.id.LinearLayout)
    LinearLayout LinearLayout;

    private Context context;
    /**
     * Passed unchanged to whichever activity starter runs; stays 4 unless setType is called before
     * the tap.
     */
    private int type = 4;

    public DialogSelectFixDeviceType(Context context) {
        super(context, R.style.mydialog);
        // Kept so onClick can pass it to the activity starters after the dialog itself is
        // dismissed.
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_fix_device_type);
        // Must follow setContentView, because binding looks up the @BindView ids in the dialog's
        // content. The listener calls below need these fields already filled.
        ButterKnife.bind(this);
        imgOwnDevice.setOnClickListener(this);
        imgOthersDevice.setOnClickListener(this);
        imgCancel.setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // img_cancel has no case, so that tap only dismisses; any other id also falls through with
        // no action.
        switch (v.getId()) {
            case R.id.img_own_device:
                FixOwnListActivity.ActionStart(context, type);
                break;
            case R.id.img_others_device:
                FixOthersActivity.ActionStart(context, type);
                break;
        }
    }
}
