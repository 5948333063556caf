/*
 * Fills MyOrderFragment's four annotated view fields from the inflated view and nulls them again
 * on unbind. The instance keeps its target only until the first unbind, so a second call throws
 * IllegalStateException.
 */
package com.alvatix.mamiaomiao.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class MyOrderFragment_ViewBinding implements Unbinder {
  private MyOrderFragment target;

  public MyOrderFragment_ViewBinding(MyOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type, so the
    // layout must contain all four ids with the declared types.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_fg_myorder_list, "field 'rvList'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_fg_myorder_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.rlNoOrder = Utils.findRequiredViewAsType(source, R.id.rl_fg_myorder_noOrder, "field 'rlNoOrder'", RelativeLayout.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind call fail at once.
    this.target = null;

    target.rvList = null;
    target.srlRefresh = null;
    target.rlNoOrder = null;
    target.llParent = null;
  }
}
