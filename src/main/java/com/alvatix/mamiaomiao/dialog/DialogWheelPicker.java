/*
 * A bottom-anchored dialog with one wheel of strings, whose confirm button passes the item at the
 * wheel's current position to a listener. setData can be called before or after the views exist.
 * It stores the items and the preferred selection, and onCreate applies them if the wheel was not
 * ready yet. Opening and closing slide the panel up and down, and the window is removed only when
 * the slide-down animation ends.
 */
package com.alvatix.mamiaomiao.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alvatix.mamiaomiao.R;

import java.util.ArrayList;
import java.util.List;

public class DialogWheelPicker extends Dialog implements View.OnClickListener {

    LinearLayout linearLayout;
    WheelPicker wheelPicker;
    TextView txtCancel, txtConfirm, txtTitle;
    /**
     * The dialog's own list. setData replaces its contents, and onClick reads the confirmed item
     * from it by the wheel's position.
     */
    private List<String> datas = new ArrayList<>();
    /**
     * Kept so that onCreate can restore the selection when setData ran before the views existed.
     */
    private String selected;

    private onDataSelectListener listener;
    private Context context;

    public DialogWheelPicker(Context context, onDataSelectListener listener) {
        super(context, R.style.mydialog);
        this.context = context;
        this.listener = listener;
    }

    /**
     * The items are copied into datas rather than kept as the caller's list. The wheel is updated
     * at once only when onCreate has already run.
     */
    public void setData(List<String> datass, String selected) {
        datas.clear();
        datas.addAll(datass);
        this.selected = selected;
        if (wheelPicker != null) {
            wheelPicker.setData(datas);
            if (!TextUtils.isEmpty(selected)) {
                // The selection is matched by string equality: with items A, B and C, selecting
                // "B" gives index 1. A value not in the list gives -1 and leaves the wheel's
                // position unchanged.
                int selectedIndex = datas.indexOf(selected);
                if (selectedIndex >= 0 && selectedIndex < datas.size()) {
                    wheelPicker.setSelectedItemPosition(selectedIndex);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wheel_picker);
        linearLayout = findViewById(R.id.linearlayout);
        wheelPicker = findViewById(R.id.wheel_picker);
        txtCancel = findViewById(R.id.txt_cancel);
        txtConfirm = findViewById(R.id.txt_confirm);
        txtTitle = findViewById(R.id.txt_title);
        txtConfirm.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
        // Applies whatever setData stored before the views existed, or an empty list if setData
        // was never called.
        wheelPicker.setData(datas);
        if (!TextUtils.isEmpty(selected)) {
            int selectedIndex = datas.indexOf(selected);
            if (selectedIndex >= 0 && selectedIndex < datas.size()) {
                wheelPicker.setSelectedItemPosition(selectedIndex);
            }
        }
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.dimAmount = 0.5f;
            window.setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);
    }

    /**
     * super.show() runs onCreate on the first call, and linearLayout must be set before the
     * slide-up animation starts.
     */
    public void show() {
        super.show();
        animationShow();
    }

    private void animationShow() {
        AnimatorSet set = new AnimatorSet();
        // Slides the panel up from 1000 px below over 350 ms.
        set.playTogether(ObjectAnimator.ofFloat(linearLayout, "translationY", 1000, 0).setDuration(350));
        set.start();
    }

    /**
     * Closing is deferred until the slide-down animation ends, including when the dialog is
     * cancelled by an outside tap.
     */
    public void dismiss() {
        animationHide();
    }

    private void animationHide() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(linearLayout, "translationY", 0, 1000).setDuration(300));
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Dialog's own dismiss actually removes the window. The overridden dismiss() here
                // would only restart the animation.
                DialogWheelPicker.super.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_confirm:
                try {
                    // With an empty list, the lookup throws and is caught, the listener is not
                    // called, and the dialog still closes below.
                    listener.onDataSelected(datas.get(wheelPicker.getCurrentItemPosition()));
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                dismiss();
                break;
            case R.id.txt_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Receives the confirmed string exactly as it appears in the list given to setData.
     */
    public interface onDataSelectListener {
        void onDataSelected(String data);
    }
}
