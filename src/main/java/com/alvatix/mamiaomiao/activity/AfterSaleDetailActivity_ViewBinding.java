/*
 * Binds the after-sale detail screen's views to the fields of an AfterSaleDetailActivity and
 * connects its clickable views to the activity's click handler, using ButterKnife's lookup
 * helpers. The constructor looks up every view under a root view, checks each one's type and
 * stores it on the activity. For six of the views it also installs a debounced listener that
 * forwards to onViewClicked(View). unbind() reverses this: it nulls every activity field, detaches
 * the six listeners and may succeed only once per binding.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

/**
 * Holds the bound activity and, separately, each view that received a click listener, so unbind
 * can detach those listeners after the activity's own fields have been nulled.
 */
public class AfterSaleDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind relies on its null value to detect a second
     * call.
     */
    private AfterSaleDetailActivity target;

    /**
     * Kept apart from target.imgOrderdetailBack because unbind nulls that field before it removes
     * this view's listener; the same holds for the five view fields below.
     */
    private View backView;
    private View afterSaleView;
    private View orderView;
    private View shipView;
    private View changeRequestView;
    private View cancelRequestView;

    public AfterSaleDetailActivity_ViewBinding(AfterSaleDetailActivity target) {
        // Uses the activity window's decor view as the search root, so the activity's layout must
        // already be set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public AfterSaleDetailActivity_ViewBinding(final AfterSaleDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the quoted field and method when the id is
        // absent, so a layout that lacks any of these ids breaks binding when the screen starts
        // rather than later.
        view = Utils.findRequiredView(source, R.id.img_orderdetail_back, "field 'imgOrderdetailBack' and method 'onViewClicked'");
        // castView checks the found view against ImageView and reports the field name on a
        // mismatch; the untyped view is still kept for removing the listener.
        target.imgOrderdetailBack = Utils.castView(view, R.id.img_orderdetail_back, "field 'imgOrderdetailBack'", ImageView.class);
        backView = view;
        // The debouncing listener ignores rapid repeat taps; it passes the clicked view on so the
        // single onViewClicked(View) handler can tell the six clickable views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a listener use findRequiredViewAsType, which does the lookup and the type
        // check in one step because nothing needs the raw view.
        target.tvBackTitle = Utils.findRequiredViewAsType(source, R.id.tv_back_title, "field 'tvBackTitle'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvBackState = Utils.findRequiredViewAsType(source, R.id.tv_back_state, "field 'tvBackState'", TextView.class);
        target.tvBackTime = Utils.findRequiredViewAsType(source, R.id.tv_back_time, "field 'tvBackTime'", TextView.class);
        target.tvExpressName = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_expressName, "field 'tvExpressName'", TextView.class);
        target.tvMailNo = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_mailNo, "field 'tvMailNo'", TextView.class);
        target.tvAfterSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_num, "field 'tvAfterSaleNum'", TextView.class);
        target.tvAfterSaleType = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_type, "field 'tvAfterSaleType'", TextView.class);
        target.tvAfterSaleTime = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_time, "field 'tvAfterSaleTime'", TextView.class);
        target.tvAfterSaleReason = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_reason, "field 'tvAfterSaleReason'", TextView.class);
        target.tvAfterSaleFund = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_fund, "field 'tvAfterSaleFund'", TextView.class);
        target.tvAfterSaleWay = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_way, "field 'tvAfterSaleWay'", TextView.class);
        target.tvBankType = Utils.findRequiredViewAsType(source, R.id.tv_bank_type, "field 'tvBankType'", TextView.class);
        target.tvBankBranch = Utils.findRequiredViewAsType(source, R.id.tv_bank_branch, "field 'tvBankBranch'", TextView.class);
        target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'tvBankNum'", TextView.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        target.llBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
        target.tvCountSaleAfter = Utils.findRequiredViewAsType(source, R.id.tv_count_sale_after, "field 'tvCountSaleAfter'", TextView.class);
        target.rvAfterGoods = Utils.findRequiredViewAsType(source, R.id.rv_after_goods, "field 'rvAfterGoods'", RecyclerView.class);
        // Second of six views that share onViewClicked; the same find, cast, keep and listen order
        // repeats for rlOrder, tvShip, tvChangeRequest and tvCancelRequest.
        view = Utils.findRequiredView(source, R.id.rl_after_sale, "field 'rlAfterSale' and method 'onViewClicked'");
        target.rlAfterSale = Utils.castView(view, R.id.rl_after_sale, "field 'rlAfterSale'", RelativeLayout.class);
        afterSaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCountOrder = Utils.findRequiredViewAsType(source, R.id.tv_count_order, "field 'tvCountOrder'", TextView.class);
        target.rvOrderGoods = Utils.findRequiredViewAsType(source, R.id.rv_order_goods, "field 'rvOrderGoods'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_order, "field 'rlOrder' and method 'onViewClicked'");
        target.rlOrder = Utils.castView(view, R.id.rl_order, "field 'rlOrder'", RelativeLayout.class);
        orderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
        target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_ship, "field 'tvShip' and method 'onViewClicked'");
        target.tvShip = Utils.castView(view, R.id.tv_ship, "field 'tvShip'", TextView.class);
        shipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_request, "field 'tvChangeRequest' and method 'onViewClicked'");
        target.tvChangeRequest = Utils.castView(view, R.id.tv_change_request, "field 'tvChangeRequest'", TextView.class);
        changeRequestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel_request, "field 'tvCancelRequest' and method 'onViewClicked'");
        target.tvCancelRequest = Utils.castView(view, R.id.tv_cancel_request, "field 'tvCancelRequest'", TextView.class);
        cancelRequestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlChange = Utils.findRequiredViewAsType(source, R.id.rl_change, "field 'rlChange'", RelativeLayout.class);
        target.svVisible = Utils.findRequiredViewAsType(source, R.id.sv_visible, "field 'svVisible'", ScrollView.class);
        target.tvAfterSaleInfo = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_info, "field 'tvAfterSaleInfo'", TextView.class);
        target.tvAfterSaleOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_order_num, "field 'tvAfterSaleOrderNum'", TextView.class);
        target.tvRefundTip = Utils.findRequiredViewAsType(source, R.id.tv_refund_tip, "field 'tvRefundTip'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying to a local lets this.target be cleared first, so a repeated unbind throws
        // instead of touching views that are already released.
        AfterSaleDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's view fields releases its references to the view tree; any
        // activity code that reads these fields after unbind gets null.
        target.imgOrderdetailBack = null;
        target.tvBackTitle = null;
        target.rlTitle = null;
        target.tvBackState = null;
        target.tvBackTime = null;
        target.tvExpressName = null;
        target.tvMailNo = null;
        target.tvAfterSaleNum = null;
        target.tvAfterSaleType = null;
        target.tvAfterSaleTime = null;
        target.tvAfterSaleReason = null;
        target.tvAfterSaleFund = null;
        target.tvAfterSaleWay = null;
        target.tvBankType = null;
        target.tvBankBranch = null;
        target.tvBankNum = null;
        target.tvBankName = null;
        target.llBank = null;
        target.tvCountSaleAfter = null;
        target.rvAfterGoods = null;
        target.rlAfterSale = null;
        target.tvCountOrder = null;
        target.rvOrderGoods = null;
        target.rlOrder = null;
        target.tvResult = null;
        target.llResult = null;
        target.tvInfo = null;
        target.tvShip = null;
        target.tvChangeRequest = null;
        target.tvCancelRequest = null;
        target.rlChange = null;
        target.svVisible = null;
        target.tvAfterSaleInfo = null;
        target.tvAfterSaleOrderNum = null;
        target.tvRefundTip = null;

        // Removing each listener drops the anonymous listener, which holds the activity, from its
        // view; each saved view reference is then nulled as well.
        backView.setOnClickListener(null);
        backView = null;
        afterSaleView.setOnClickListener(null);
        afterSaleView = null;
        orderView.setOnClickListener(null);
        orderView = null;
        shipView.setOnClickListener(null);
        shipView = null;
        changeRequestView.setOnClickListener(null);
        changeRequestView = null;
        cancelRequestView.setOnClickListener(null);
        cancelRequestView = null;
    }
}
