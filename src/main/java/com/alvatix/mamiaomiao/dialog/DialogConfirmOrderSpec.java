/*
 * Shows a full-screen panel that lists the items of an order through a ConfirmOrderSpecAdapter,
 * with a total item count. ButterKnife binds the views in onCreate, and the adapter is built over
 * the orders list. setData later replaces that list's contents in place and notifies the adapter,
 * so the dialog and the adapter share one list. The panel slides up on show and back down on
 * dismiss, and the window is removed only after the slide-out ends. Taps on the close icon or on
 * the gap view close it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.ConfirmOrderSpecAdapter;
import com.alvatix.mamiaomiao.entity.OrderTempsBean;

import java.util.ArrayList;
import java.util.List;

public class DialogConfirmOrderSpec extends Dialog implements View.OnClickListener{


    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.img_cancel)
    ImageView imgCancel;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.txt_total_num)
    TextView txtTotalNum;
    @BindView(R.id.gap)
    View gap;

    private ConfirmOrderSpecAdapter mAdapter;
    /**
     * Shared with mAdapter. It is only cleared and refilled, never reassigned, so the adapter
     * always sees the current items.
     */
    private List<OrderTempsBean> orders =new ArrayList<>();

    private Context context;

    public DialogConfirmOrderSpec( Context context) {
        super(context, R.style.mydialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirmorder_spec);
        // Fills the @BindView fields, which stay null until this call.
        ButterKnife.bind(this);
        imgCancel.setOnClickListener(this);
        gap.setOnClickListener(this);
        mAdapter=new ConfirmOrderSpecAdapter(context,orders);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(mAdapter);
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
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

    private void animationShow() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Slides from 1200 px below to 0 over 400 ms; the hide runs the reverse over 350 ms.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(linearLayout, "translationY", 1200, 0).setDuration(400)
        );
        animatorSet.start();
    }

    @Override
    public void dismiss() {
        animationHide();
    }

    private void animationHide() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(linearLayout, "translationY", 0, 1200).setDuration(350)
        );
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Goes to Dialog.dismiss, because this class's dismiss only starts the animation.
                DialogConfirmOrderSpec.super.dismiss();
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
            // Taps on gap and on the close icon both run the animated dismiss.
            case R.id.gap:
            case R.id.img_cancel:
                dismiss();
                break;
        }
    }

    public void setData(List<OrderTempsBean> ordersBeans) {
        // Null or empty input leaves the current items and the count unchanged.
        if (ordersBeans==null||ordersBeans.isEmpty()){
            return ;
        }

        // Before onCreate, the views and the adapter are still null, so only orders is filled, and
        // onCreate then builds the adapter over it. Example: 3 items give the text 共3件.
        if (txtTotalNum!=null){
            txtTotalNum.setText("共"+ordersBeans.size()+"件");
        }


        orders.clear();

        orders.addAll(ordersBeans);
        if (mAdapter!=null){
            mAdapter.notifyDataSetChanged();
        }

    }


}
