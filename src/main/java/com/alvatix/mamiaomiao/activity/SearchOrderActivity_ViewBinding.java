/*
 * Connects SearchOrderActivity's fields to views in its window and routes clicks on the back image
 * and the tv_search_cancel view to its onClick. The constructor looks up each required view by id
 * and casts it to the field's type. unbind then clears those fields and the two click listeners,
 * and may run only once.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected and rejected.
     */
    private SearchOrderActivity target;

    /**
     * Kept so unbind can remove the click listener from the back image.
     */
    private View view7f0902ad;
    /**
     * Kept so unbind can remove the click listener from the tv_search_cancel view.
     */
    private View view7f090a05;

    public SearchOrderActivity_ViewBinding(SearchOrderActivity target) {
        // Uses the activity's decor view as the root for every view lookup.
        this(target, target.getWindow().getDecorView());
    }

    public SearchOrderActivity_ViewBinding(final SearchOrderActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_search_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = Utils.castView(view, R.id.img_search_back, "field 'imgBack'", ImageView.class);
        view7f0902ad = view;
        // DebouncingOnClickListener drops clicks that follow too quickly after one already passed
        // on, so onClick is not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'etInput'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_search_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_search_cancel, "field 'tvCancel'", TextView.class);
        view7f090a05 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivToEmpty = Utils.findRequiredViewAsType(source, R.id.iv_to_empty, "field 'ivToEmpty'", ImageView.class);
        target.tagflow = Utils.findRequiredViewAsType(source, R.id.tagflow, "field 'tagflow'", TagFlowLayout.class);
        target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txtEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchOrderActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgBack = null;
        target.etInput = null;
        target.tvCancel = null;
        target.ivToEmpty = null;
        target.tagflow = null;
        target.txtEmpty = null;

        view7f0902ad.setOnClickListener(null);
        view7f0902ad = null;
        view7f090a05.setOnClickListener(null);
        view7f090a05 = null;
    }
}
