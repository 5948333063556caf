/*
 * Binds the fragment's four view fields from its root view and clears them again on unbind.
 * findRequiredViewAsType throws if an id is missing or has the wrong type.
 */
package com.alvatix.mamiaomiao.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class PhoneMaintain_Myorder_Fragment_ViewBinding implements Unbinder {
  private PhoneMaintain_Myorder_Fragment target;

  @UiThread
  public PhoneMaintain_Myorder_Fragment_ViewBinding(PhoneMaintain_Myorder_Fragment target,
      View source) {
    this.target = target;

    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", RecyclerView.class);
    target.rlFgNoOrder = Utils.findRequiredViewAsType(source, R.id.rl_fg_no_order, "field 'rlFgNoOrder'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_maintain_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneMaintain_Myorder_Fragment target = this.target;
    // A second unbind throws, because the first clears target before it nulls the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderList = null;
    target.rlFgNoOrder = null;
    target.refreshLayout = null;
    // With llParent now null, the fragment's pending responses return early instead of touching
    // released views.
    target.llParent = null;
  }
}
