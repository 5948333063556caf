/*
 * Shows a bottom sheet where the user picks online payment or company remittance, and reports the
 * choice through onPaymentSelectListener when confirm is pressed. onCreate binds the views and
 * docks the window at the bottom. show and dismiss slide the content panel in and out, and the
 * real dismissal waits until the slide-out finishes. The choice lives in isRemit, which the two
 * rows toggle in onClick, and setInfo fills in the bank details shown for remittance.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvatix.mamiaomiao.R;

import java.util.List;

public class DialogSelectPayType extends Dialog implements View.OnClickListener {

    private Context context;
    private onPaymentSelectListener listener;
    /**
     * false means the online row is the chosen one; onClick keeps the two check icons in step with
     * this flag.
     */
    private boolean isRemit = false;

    public DialogSelectPayType(Context context, onPaymentSelectListener listener) {
        super(context, R.style.mydialog);
        this.context = context;
        this.listener = listener;
    }

    LinearLayout linearLayout;
    ImageView imgOline;
    RelativeLayout rlOnline;
    ImageView imgCompany;
    RelativeLayout rlCompany;
    TextView tvBankName;
    TextView tvBankType;
    TextView tvBankNum;
    Button confirm;

    /**
     * Expects exactly three entries in this order: account name, opening bank, account number. Any
     * other size leaves the text unchanged, and so does a call before onCreate has bound the
     * views. The third label is padded with full-width spaces so it spans four characters like the
     * other two.
     */
    public void setInfo(List<String> info) {
        if (info != null && info.size() == 3) {
            if (tvBankName != null && tvBankType != null && tvBankNum != null) {
                tvBankName.setText("账户名称：" + info.get(0));
                tvBankType.setText("开户银行：" + info.get(1));
                tvBankNum.setText("账　　号：" + info.get(2));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_type);
        linearLayout = findViewById(R.id.linearlayout);
        imgOline = findViewById(R.id.img_choose_online);
        rlOnline = findViewById(R.id.rl_payment_online);
        imgCompany = findViewById(R.id.img_choose_company);
        rlCompany = findViewById(R.id.rl_payment_company);
        tvBankName = findViewById(R.id.tv_bank_name);
        tvBankType = findViewById(R.id.tv_bank_type);
        tvBankNum = findViewById(R.id.tv_bank_num);
        confirm = findViewById(R.id.tv_sure);
        rlOnline.setOnClickListener(this);
        rlCompany.setOnClickListener(this);
        confirm.setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Full width, content height and bottom gravity make the window sit as a sheet along
            // the lower edge, with the backdrop dimmed to half.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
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
     * Moves the panel from 1000 px below its resting place up to 0 over 400 ms; it runs after
     * super.show, so the views exist and are attached.
     */
    private void animationShow() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(linearLayout, "translationY", 1000f, 0f).setDuration(400)
        );
        set.start();
    }

    /**
     * Overridden so that every dismissal first plays the slide-out; the window is removed only by
     * super.dismiss in onAnimationEnd, 350 ms later.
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
                DialogSelectPayType.super.dismiss();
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
            case R.id.rl_payment_company:
                // The guard skips the icon swap when remittance is already selected, so repeated
                // taps change nothing.
                if (!isRemit) {
                    imgOline.setImageResource(R.mipmap.icon_not_choose);
                    imgCompany.setImageResource(R.mipmap.icon_choose);
                    isRemit = true;
                }
                break;
            case R.id.rl_payment_online:
                if (isRemit) {
                    imgOline.setImageResource(R.mipmap.icon_choose);
                    imgCompany.setImageResource(R.mipmap.icon_not_choose);
                    isRemit = false;
                }
                break;
            case R.id.tv_sure:
                // Confirm reports the current flag; if neither row was tapped it reports false,
                // the online choice.
                listener.onPaymentSelected(isRemit);
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface onPaymentSelectListener {
        void onPaymentSelected(boolean isRemit);
    }

}
