/*
 * Shows a bottom-anchored dialog that lists HuabeiPayment options in a RecyclerView. When confirm
 * is pressed, it passes the period count of the first selected option to an
 * onSelectPaymentListener. The datas list is the same object the HuabeiAdapter holds, so setDatas
 * refills it in place and then notifies the adapter. Showing slides the panel up from 1000 px
 * below, and dismissing slides it back down, closing the window only when that animation ends.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.HuabeiAdapter;
import com.alvatix.mamiaomiao.entity.HuabeiPayment;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.List;

public class DialogSelectHuabei extends Dialog implements View.OnClickListener {
    private HuabeiAdapter adapter;
    /**
     * Handed to the adapter in onCreate, so it has to be changed in place rather than replaced, or
     * the adapter would keep showing the old list.
     */
    private List<HuabeiPayment> datas = new ArrayList<>();
    private Context context;
    private onSelectPaymentListener listener;

    public void setDatas(List<HuabeiPayment> datas) {
        if (this.datas == null) {
            this.datas = datas;
        } else {
            // Copies into the existing list so the adapter built in onCreate still sees the new
            // items.
            this.datas.clear();
            this.datas.addAll(datas);
        }
        // The adapter only exists after onCreate (the first show), so an earlier call just fills
        // the list and skips the notify.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public DialogSelectHuabei(Context context, onSelectPaymentListener listener) {
        super(context, R.style.mydialog);
        this.context = context;
        this.listener = listener;
    }

    LinearLayout linearLayout;
    RecyclerView recycler;
    TextView cancel, confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_huabei);
        linearLayout = findViewById(R.id.linearlayout);
        recycler = findViewById(R.id.recycler);
        cancel = findViewById(R.id.cancel);
        confirm = findViewById(R.id.confirm);

        recycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HuabeiAdapter(context, datas);
        recycler.setAdapter(adapter);

        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);

        // Full width, content height, pinned to the bottom edge with a half-dim backdrop.
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.dimAmount = 0.5f;
            window.setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);// 设置点击外围区域可以取消
    }

    @Override
    public void show() {
        super.show();
        animationShow();
    }

    private void animationShow() {
        AnimatorSet set = new AnimatorSet();
        // Starts the panel 1000 px below its resting place and moves it to 0 over 400 ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(linearLayout, "translationY", 1000f, 0).setDuration(400);
        set.playTogether(anim);
        set.start();
    }

    @Override
    public void dismiss() {
        // Does not close the window here. The cancel button and confirm both go through this
        // slide-out, and the window closes from the animation's end callback.
        animationHide();
    }

    private void animationHide() {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator anim = ObjectAnimator.ofFloat(linearLayout, "translationY", 0, 1000).setDuration(350);
        set.playTogether(anim);
        set.start();
        // Added after start() but still gets the end event, because the animation finishes on a
        // later frame.
        set.addListener(new Animator.AnimatorListener() { //当动画执行完后处理其他逻辑
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Calls Dialog's own dismiss, skipping this class's override, which would only
                // start another slide-out.
                DialogSelectHuabei.super.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    public interface onSelectPaymentListener {
        void onPaymentSelected(int payment);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;

            case R.id.confirm:
                // Confirm silently does nothing when there are no options to choose from.
                if (datas == null) {
                    return;
                }
                if (datas.isEmpty()) {
                    return;
                }
                // -1 means "nothing selected". The loop takes the periods of the first flagged
                // item, so for options of 3, 6 and 12 periods with 6 and 12 flagged, select
                // becomes 6.
                int select = -1;
                for (HuabeiPayment payment : datas) {
                    if (payment.isSelect()) {
                        select = payment.getPeriods();
                        break;
                    }
                }
                if (select < 0) {
                    TT.show("请选择分期");
                    return;
                }
                // dismiss only starts the slide-out and returns, so the listener runs while the
                // dialog is still animating away.
                dismiss();
                listener.onPaymentSelected(select);
                break;
        }
    }
}
