/*
 * Connects a MessageCenterActivity to its five views found under a root view, and sends taps on
 * the back image and the clear label to the activity's onClick. The two clickable views are also
 * kept in private fields, so unbind can remove their debounced listeners after clearing the
 * activity's view fields. A second unbind throws IllegalStateException.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MessageCenterActivity_ViewBinding implements Unbinder {
    private MessageCenterActivity target;

    private View view7f090277;
    private View view7f090969;

    /**
     * Looks the views up under the window's decor view, so the activity's layout must already be
     * set.
     */
    public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessageCenterActivity_ViewBinding(final MessageCenterActivity target, View source) {
        this.target = target;

        View view;
        // The back image and the clear label are found as plain Views and then cast, so the same
        // object can also be kept for unbinding.
        view = Utils.findRequiredView(source, R.id.img_messagecenter_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = Utils.castView(view, R.id.img_messagecenter_back, "field 'imgBack'", ImageView.class);
        view7f090277 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_messagecenter_clear, "field 'tvClear' and method 'onClick'");
        target.tvClear = Utils.castView(view, R.id.tv_messagecenter_clear, "field 'tvClear'", TextView.class);
        view7f090969 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_messagecenter_empty, "field 'tvEmpty'", TextView.class);
        // The activity calls swipe-menu methods on rvNews, so the view with this id must be a
        // SwipeMenuRecyclerView or the cast fails.
        target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_messagecenter_news, "field 'rvNews'", SwipeMenuRecyclerView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_message_center_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MessageCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.tvClear = null;
        target.tvEmpty = null;
        target.rvNews = null;
        target.srlRefresh = null;

        // Detaching the listeners drops their captured reference to the activity; each field is
        // nulled only afterwards.
        view7f090277.setOnClickListener(null);
        view7f090277 = null;
        view7f090969.setOnClickListener(null);
        view7f090969 = null;
    }
}
