/*
 * Looks up the back image and the goods RecyclerView in a GoodsListActivity's view tree, stores
 * them in its fields, and sends debounced taps on the back image to the activity's no-argument
 * onViewClicked. All lookups happen in the constructor, so a layout lacking either id fails at
 * bind time. unbind later clears the fields and the listener, and may run only once.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class GoodsListActivity_ViewBinding implements Unbinder {
    private GoodsListActivity target;
    /**
     * Kept only so unbind can detach the click listener, which captures the activity.
     */
    private View viewImgOrderdetailBack;

    public GoodsListActivity_ViewBinding(GoodsListActivity target) {
        // Searches the window's decor view, so the activity's content must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_orderdetail_back, "field 'imgOrderdetailBack' and method 'onViewClicked'");
        target.imgOrderdetailBack = Utils.castView(view, R.id.img_orderdetail_back, "field 'imgOrderdetailBack'", ImageView.class);
        viewImgOrderdetailBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.rvGoodList = Utils.findRequiredViewAsType(source, R.id.rv_good_list, "field 'rvGoodList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GoodsListActivity target = this.target;
        // A second unbind throws here instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgOrderdetailBack = null;
        target.rvGoodList = null;

        viewImgOrderdetailBack.setOnClickListener(null);
        viewImgOrderdetailBack = null;
    }
}
