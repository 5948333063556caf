/*
 * Connects ProductClassification's three view fields and its search-bar click to the views of an
 * inflated layout, and undoes this in unbind. The constructor looks up each required id in source
 * and assigns it to the target; the Utils.findRequired calls fail if an id is missing or has the
 * wrong type. The click goes through DebouncingOnClickListener, which drops clicks that come in
 * quick succession.
 */
package com.alvatix.mamiaomiao.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class ProductClassification_ViewBinding implements Unbinder {
  private ProductClassification target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View viewSearch;

  public ProductClassification_ViewBinding(final ProductClassification target, View source) {
    this.target = target;

    View view;
    target.rvName = Utils.findRequiredViewAsType(source, R.id.rv_fg_product_classification_name, "field 'rvName'", RecyclerView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_fg_product_classification_list, "field 'rvList'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_fg_produc_classifcation_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.layLL_fg_home_search, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProductClassification target = this.target;
    // Nulling target marks the bindings as cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvName = null;
    target.rvList = null;
    target.srlRefresh = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
