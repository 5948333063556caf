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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvatix.mamiaomiao.R;

public class DialogSelectDeliverType extends Dialog implements View.OnClickListener{
    ImageView imgSelf;
    RelativeLayout rlSelf;
    ImageView imgPickup;
    RelativeLayout rlPickup;
    TextView confirm;

    LinearLayout linearLayout;

    /**
     * Kept from the constructor, but never read here.
     */
    private Context context;

    private boolean toDoorPick=false;// false 自送  true 上门取送

    private onDeliverTypeSelectListener listener;

    /**
     * The listener is stored as given; confirm calls it without checking for null.
     */
    public DialogSelectDeliverType(Context context, onDeliverTypeSelectListener listener) {
        super(context, R.style.mydialog);
        this.context=context;
        this.listener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_deliver_type);
        linearLayout=findViewById(R.id.linearLayout);
        confirm=findViewById(R.id.tv_sure);
        imgSelf=findViewById(R.id.img_self);
        rlSelf=findViewById(R.id.rl_self);
        imgPickup=findViewById(R.id.img_pickup);
        rlPickup=findViewById(R.id.rl_pickup);

        confirm.setOnClickListener(this);
        rlPickup.setOnClickListener(this);
        rlSelf.setOnClickListener(this);

        // Full width, content height, bottom gravity and a half-strength dim behind the dialog.
        Window dialogWindow=getWindow();
        if(dialogWindow!=null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.dimAmount = 0.5f;
            dialogWindow.setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
        animationShow();
    }

    private void animationShow(){
        AnimatorSet animatorSet=new AnimatorSet();
        // 350 ms slide-up from 1000 px below.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(linearLayout,"translationY",1000,0).setDuration(350)
        );
        animatorSet.start();
    }

    @Override
    public void dismiss() {
        animationHide();
    }

    private void animationHide(){
        AnimatorSet animatorSet=new AnimatorSet();
        // 300 ms slide-down; the real dismiss happens only at the end of this animation.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(linearLayout,"translationY",0,1000).setDuration(300)
        );
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                DialogSelectDeliverType.super.dismiss();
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
            case R.id.rl_self:
                // A tap on the row that is already chosen does nothing, so the icons and the flag
                // always change together.
                if(toDoorPick){
                    imgSelf.setImageResource(R.mipmap.icon_choose);
                    imgPickup.setImageResource(R.mipmap.icon_not_choose);

                    toDoorPick=false;
                }
                break;
            case R.id.rl_pickup:
                // The same guard in the other direction: only a switch from the self option flips
                // the icons and sets the flag.
                if(!toDoorPick){
                    imgPickup.setImageResource(R.mipmap.icon_choose);
                    imgSelf.setImageResource(R.mipmap.icon_not_choose);

                    toDoorPick=true;
                }
                break;
            case R.id.tv_sure:
                // The choice is reported right away, before the hide animation starts.
                listener.onDeliverTypeSelected(toDoorPick);
                dismiss();
                break;
        }
    }

    /**
     * true for the pickup row and false for the self row, matching the rows tapped last.
     */
    public interface onDeliverTypeSelectListener{
        void onDeliverTypeSelected(boolean toDoorPick);
    }
}
