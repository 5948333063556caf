/*
 * Binds the four views of the after-sale record list screen to AfterSaleDetailListActivity and
 * routes taps on the back image to its no-argument onViewClicked(), which finishes the activity.
 * unbind() nulls the four fields, removes the back listener and throws if it is called a second
 * time.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class AfterSaleDetailListActivity_ViewBinding implements Unbinder {
    private AfterSaleDetailListActivity target;

    /**
     * Kept so unbind can detach the listener after target.imgOrderdetailBack has been nulled.
     */
    private View backView;

    public AfterSaleDetailListActivity_ViewBinding(AfterSaleDetailListActivity target) {
        // Searches the activity's decor view, so the layout must already be set or the required
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public AfterSaleDetailListActivity_ViewBinding(final AfterSaleDetailListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_orderdetail_back, "field 'imgOrderdetailBack' and method 'onViewClicked'");
        target.imgOrderdetailBack = Utils.castView(view, R.id.img_orderdetail_back, "field 'imgOrderdetailBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is dropped because this handler takes no argument; the
                // debouncing listener ignores rapid repeat taps.
                target.onViewClicked();
            }
        });
        target.rvDetailList = Utils.findRequiredViewAsType(source, R.id.rv_detail_list, "field 'rvDetailList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_after_sale_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.rlFgMycollectNoOrder = Utils.findRequiredViewAsType(source, R.id.rl_fg_mycollect_noOrder, "field 'rlFgMycollectNoOrder'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AfterSaleDetailListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so a second unbind hits the check above and throws.
        this.target = null;

        target.imgOrderdetailBack = null;
        target.rvDetailList = null;
        target.refreshLayout = null;
        target.rlFgMycollectNoOrder = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
