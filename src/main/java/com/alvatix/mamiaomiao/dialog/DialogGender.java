/*
 * Bottom-anchored, full-width dialog whose views are found with findViewById in onCreate. A click
 * on any of the three views closes the dialog. Only the male and female views then call the
 * listener.
 */
package com.alvatix.mamiaomiao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alvatix.mamiaomiao.R;

/**
 * Bottom sheet to pick 男 or 女; setGender (1 male, 2 female) marks the current choice.
 */
public class DialogGender extends Dialog implements View.OnClickListener {
    public interface onSelectGenderListener {
        void onMale();

        void onFemale();
    }

    private onSelectGenderListener listener;
    TextView txtMale;
    TextView txtFemale;
    TextView txtCancel;

    public DialogGender(Context context, onSelectGenderListener listener) {
        super(context, R.style.mydialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gender);
        txtMale = findViewById(R.id.txt_male);
        txtFemale = findViewById(R.id.txt_female);
        txtCancel = findViewById(R.id.txt_cancel);
        txtMale.setOnClickListener(this);
        txtFemale.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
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

    /**
     * Works only after onCreate has found the views; before that the call is ignored. Any value
     * other than 1 or 2 leaves both unselected.
     */
    public void setGender(int gender) {
        if (txtMale != null) {
            txtMale.setSelected(gender == 1);
            txtFemale.setSelected(gender == 2);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // txt_cancel matches no case, so cancelling only dismisses.
        switch (v.getId()) {
            case R.id.txt_male:
                listener.onMale();
                break;
            case R.id.txt_female:
                listener.onFemale();
                break;
        }
    }
}
