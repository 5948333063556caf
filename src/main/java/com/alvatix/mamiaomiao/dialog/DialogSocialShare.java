/*
 * Shows a bottom sheet with three share targets and a cancel button, and forwards the tapped
 * target to the matching onShareListener method. onCreate binds the views, registers this class
 * for all four clicks and docks the dimmed window at the bottom. show slides the panel up and
 * dismiss slides it down, removing the window only when that animation ends.
 */
package com.alvatix.mamiaomiao.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.mamiaomiao.R;

public class DialogSocialShare extends Dialog implements View.OnClickListener {
    private Context context;
    private onShareListener listener;

    public DialogSocialShare(Context context, onShareListener listener) {
        super(context, R.style.mydialog);
        this.context = context;
        this.listener = listener;
    }

    private LinearLayout linearLayout;
    private LinearLayout dentalCircle;
    private LinearLayout wechat;
    private LinearLayout friends;
    private TextView cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_social_share);
        linearLayout = findViewById(R.id.linearlayout);
        dentalCircle = findViewById(R.id.dental_circle);
        wechat = findViewById(R.id.wechat);
        friends = findViewById(R.id.friends);
        cancel = findViewById(R.id.cancel);
        wechat.setOnClickListener(this);
        friends.setOnClickListener(this);
        dentalCircle.setOnClickListener(this);
        cancel.setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Full width, content height and bottom gravity keep the sheet along the lower edge,
            // with the backdrop dimmed to half.
            params.gravity = Gravity.BOTTOM;
            params.dimAmount = 0.5f;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);

    }

    @Override
    public void show() {
        super.show();
        animationShow();
    }

    /**
     * Moves the panel from 1000 px below its resting place up to 0 over 400 ms.
     */
    private void animationShow() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(linearLayout, "translationY", 1000f, 0f).setDuration(400)
        );
        set.start();
    }

    /**
     * Overridden so that every close, whether from cancel or from a share choice, plays the 350 ms
     * slide-out before super.dismiss runs in onAnimationEnd.
     */
    @Override
    public void dismiss() {
        animationHide();
    }

    private void animationHide() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(linearLayout, "translationY", 0f, 1000f).setDuration(350)
        );
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                DialogSocialShare.super.dismiss();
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
            // Each share target calls its listener method first and then starts the close
            // animation, so the callback runs while the sheet is still visible.
            case R.id.dental_circle:
                listener.onShareDentalCircle();
                dismiss();
                break;
            case R.id.wechat:
                listener.onShareWechat();
                dismiss();
                break;
            case R.id.friends:
                listener.onShareFriends();
                dismiss();
                break;
            // cancel closes without calling the listener.
            case R.id.cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Implemented by the caller, with one method per share target and none for cancel.
     */
    public interface onShareListener {
        void onShareDentalCircle();

        void onShareWechat();

        void onShareFriends();
    }

}
