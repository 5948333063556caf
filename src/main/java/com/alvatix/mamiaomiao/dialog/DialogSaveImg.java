/*
 * A bottom-sheet dialog with two actions: it slides a panel up on show and slides it down on
 * dismiss, and the dialog window is only removed when the slide-down ends. A tap on either action
 * stores which one was picked in dismissStatus and then calls dismiss(). The end-of-animation
 * listener reads that value, fires the matching listener callback, and resets it to 0. Because
 * onCreate runs inside super.show(), the panel view exists before the show animation starts.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.mamiaomiao.R;

public class DialogSaveImg extends Dialog implements View.OnClickListener{
    /**
     * Both callbacks run only after the hide animation finishes, just before the window is
     * actually dismissed.
     */
    public interface onModifyPicListener{
        void onSave();
        void onScan();
    }

    /**
     * Markers kept in dismissStatus; 0 means a plain dismiss, such as touching outside, and fires
     * no callback.
     */
    private static final int DISMISSSAVE=1111;
    private static final int DISMISSSCAN=2222;

    LinearLayout linearLayout;
    TextView txtSave;
    TextView txtScan;


    Context context;
    onModifyPicListener listener;

    private int dismissStatus=0;

    /**
     * The listener may be null; both callbacks are then skipped.
     */
    public DialogSaveImg(Context context,onModifyPicListener listener) {
        super(context, R.style.mydialog);
        this.context=context;
        this.listener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_save_img);
        linearLayout=findViewById(R.id.linearLayout);
        txtSave=findViewById(R.id.txt_save);
        txtScan=findViewById(R.id.txt_scan);
        txtSave.setOnClickListener(this);
        txtScan.setOnClickListener(this);

        // Full width, content height, pinned to the bottom edge, with the background behind dimmed
        // to half.
        Window dialogWindow=getWindow();
        if(dialogWindow!=null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.dimAmount = 0.5f;
            dialogWindow.setAttributes(lp);
        }
        // Touching outside cancels the dialog, which goes through the overridden dismiss(), so it
        // still animates; dismissStatus stays 0, so no callback fires.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, so linearLayout is bound before it is
        // animated.
        super.show();
        animationShow();
    }

    /**
     * Slides the panel from 1000 px below its rest position up to 0 over 400 ms.
     */
    private void animationShow(){
        AnimatorSet animatorSet=new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(linearLayout,"translationY",1000,0).setDuration(400)
        );
        animatorSet.start();
    }

    /**
     * Dismissal is deferred: only the animation end calls the real Dialog.dismiss() through
     * DialogSaveImg.super.dismiss().
     */
    @Override
    public void dismiss() {
        animationHide();
    }

    private void animationHide(){
        AnimatorSet animatorSet=new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(linearLayout,"translationY",0,1000).setDuration(100)
        );
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The callback fires before the window goes away; the status is reset afterwards
                // so a later plain dismiss does not repeat the action.
                if(listener!=null&&dismissStatus==DISMISSSAVE){
                    listener.onSave();
                }

                if(listener!=null&&dismissStatus==DISMISSSCAN){
                    listener.onScan();
                }
                dismissStatus=0;
                DialogSaveImg.super.dismiss();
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
        switch (v.getId()){
            case R.id.txt_save:
                // The choice must be stored before dismiss(), because the animation-end listener
                // reads it.
                dismissStatus=DISMISSSAVE;
                dismiss();
                break;
            case R.id.txt_scan:
                dismissStatus=DISMISSSCAN;
                dismiss();
                break;
        }
    }
}
