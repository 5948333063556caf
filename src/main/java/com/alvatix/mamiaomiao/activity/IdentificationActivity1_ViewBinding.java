/*
 * Binds IdentificationActivity1's l1 and l2 rows into its fields. Debounced clicks on those rows,
 * the back image and the chat text all go to the one onViewClicked(View), which tells them apart
 * by id. unbind clears the fields and all four listeners, and may be called only once.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class IdentificationActivity1_ViewBinding implements Unbinder {
    private IdentificationActivity1 target;

    /**
     * The clicked views are held here because the back and chat views have no activity field, yet
     * their listeners must still be removed in unbind.
     */
    private View viewImgFouroralBack;
    private View viewL1;
    private View viewL2;
    private View viewTvChatIdentification;

    public IdentificationActivity1_ViewBinding(IdentificationActivity1 target) {
        // Searches the whole window's decor view, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public IdentificationActivity1_ViewBinding(final IdentificationActivity1 target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.l1, "field 'l1' and method 'onViewClicked'");
        target.l1 = Utils.castView(view, R.id.l1, "field 'l1'", LinearLayout.class);
        viewL1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view so the shared handler can switch on its id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.l2, "field 'l2' and method 'onViewClicked'");
        target.l2 = Utils.castView(view, R.id.l2, "field 'l2'", LinearLayout.class);
        viewL2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Required but only listened to, so a missing back image still fails binding even though
        // no field receives it.
        view = Utils.findRequiredView(source, R.id.img_fouroral_back, "method 'onViewClicked'");
        viewImgFouroralBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_chat_identification, "method 'onViewClicked'");
        viewTvChatIdentification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        IdentificationActivity1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a second unbind trips the check above.
        this.target = null;

        target.l1 = null;
        target.l2 = null;

        viewL1.setOnClickListener(null);
        viewL1 = null;
        viewL2.setOnClickListener(null);
        viewL2 = null;
        viewImgFouroralBack.setOnClickListener(null);
        viewImgFouroralBack = null;
        viewTvChatIdentification.setOnClickListener(null);
        viewTvChatIdentification = null;
    }
}
