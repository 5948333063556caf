/*
 * Fills MyCouponAndEnvolopeFragment's list and empty-state fields from the inflated view and nulls
 * them on unbind. A second unbind throws IllegalStateException.
 */
package com.alvatix.mamiaomiao.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class MyCouponAndEnvolopeFragment_ViewBinding implements Unbinder {
  private MyCouponAndEnvolopeFragment target;

  public MyCouponAndEnvolopeFragment_ViewBinding(MyCouponAndEnvolopeFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view is of another type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_fg_mycoupon_andenvelope_list, "field 'rvList'", RecyclerView.class);
    target.rlHaveNoData = Utils.findRequiredViewAsType(source, R.id.rl_have_no_data, "field 'rlHaveNoData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyCouponAndEnvolopeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail immediately.
    this.target = null;

    target.rvList = null;
    target.rlHaveNoData = null;
  }
}
