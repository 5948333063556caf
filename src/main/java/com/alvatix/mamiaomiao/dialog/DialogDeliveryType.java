/*
 * Shows a bottom sheet that lists delivery options, held as OrderBean.ExpressPriceBean items,
 * through a DeliveryTypeAdapter, with one button to confirm. setData fills expressList in place
 * and notifies the adapter, which onCreate built over that same list. When the button is tapped,
 * the dialog finds the first item flagged as default and reports its index to an
 * onDeliveryTypeSelectListener. It then slides the sheet down and removes the window when the
 * animation ends.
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
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.DeliveryTypeAdapter;
import com.alvatix.mamiaomiao.entity.OrderBean;

import java.util.ArrayList;
import java.util.List;

public class DialogDeliveryType extends Dialog implements View.OnClickListener {


    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private DeliveryTypeAdapter mAdapter;

    /**
     * Shared with mAdapter. setData only clears and refills it, so the adapter always reads the
     * current list, and the indexes reported in onClick refer to it.
     */
    private List<OrderBean.ExpressPriceBean> expressList = new ArrayList<>();

    private Context context;

    public interface onDeliveryTypeSelectListener {
        void onSelectDeliveryType(int index);
    }

    private onDeliveryTypeSelectListener listener;

    public DialogDeliveryType(Context context, onDeliveryTypeSelectListener onDeliveryTypeSelectListener) {
        super(context, R.style.mydialog);
        this.context = context;
        listener = onDeliveryTypeSelectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delivery_type);
        ButterKnife.bind(this);
        // The button is the only view given this listener, so onClick does not check which view
        // was tapped.
        btn.setOnClickListener(this);


        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        recycler.setLayoutManager(layoutManager);
        mAdapter = new DeliveryTypeAdapter(context, expressList);

        recycler.setAdapter(mAdapter);

        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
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
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(linearLayout, "translationY", 1000, 0).setDuration(400)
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
                ObjectAnimator.ofFloat(linearLayout, "translationY", 0, 1000).setDuration(350)
        );
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Goes to Dialog.dismiss, because the overridden dismiss only starts the
                // slide-out.
                DialogDeliveryType.super.dismiss();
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
    public void onClick(View view) {
        // Report the index of the default delivery type, if any
        int index = -1;
        // Example: default flags false, true, true give index 1, the first match. With no default
        // item, index stays -1, nothing is reported and the sheet still closes.
        for (int i = 0; i < expressList.size(); i++) {
            if (expressList.get(i).isDefault()) {
                index = i;
                break;
            }
        }
        if (listener != null && index >= 0) {
            listener.onSelectDeliveryType(index);
        }
        dismiss();
    }


    public void setData(List<OrderBean.ExpressPriceBean> response) {
        // Null or empty input keeps the previous options. Before onCreate, mAdapter is null, so
        // the list is only filled here, and the adapter built later shows it.
        if (response == null || response.isEmpty()) {
            return;
        }
        expressList.clear();
        expressList.addAll(response);

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
