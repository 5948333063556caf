/*
 * Assigns the fragment's view fields from their layout ids and routes clicks on the search text to
 * onViewClicked, then undoes both in unbind.
 */
package com.alvatix.mamiaomiao.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class PhoneMaintain_Repaire_order_Fragment_ViewBinding implements Unbinder {
  private PhoneMaintain_Repaire_order_Fragment target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View tvSearchView;

  public PhoneMaintain_Repaire_order_Fragment_ViewBinding(
      final PhoneMaintain_Repaire_order_Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", RecyclerView.class);
    target.rlFgNoOrder = Utils.findRequiredViewAsType(source, R.id.rl_fg_no_order, "field 'rlFgNoOrder'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_maintain_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    target.etSearchInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'etSearchInput'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap triggers
    // one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PhoneMaintain_Repaire_order_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call is detected by the null check
    // and throws.
    this.target = null;

    target.rlSearch = null;
    target.rvOrderList = null;
    target.rlFgNoOrder = null;
    target.refreshLayout = null;
    target.llParent = null;
    target.etSearchInput = null;
    target.tvSearch = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
