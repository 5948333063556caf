/*
 * Binds SearchActivity's annotated view fields to views found by id under a root view, and sends
 * clicks on the back icon and the right-hand button to SearchActivity.onClick. unbind undoes this:
 * it clears every field it set, removes both click listeners, and can run only once.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private SearchActivity target;

  /**
   * Kept so unbind can remove the click listeners from the two clickable views.
   */
  private View tvCancelView;
  private View imgBackView;

  /**
   * This form uses the window's decor view as the root, so each id is looked up across the whole
   * activity layout.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_search_icon, "field 'imgIcon'", ImageView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'etInput'", EditText.class);
    // Fetched as a plain view and then cast, because the same view also needs a click listener
    // attached.
    View view = Utils.findRequiredView(source, R.id.tv_search_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_search_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so rapid taps do
    // not submit or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvRecord = Utils.findRequiredViewAsType(source, R.id.lv_search_record, "field 'lvRecord'", ListView.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_search_empty, "field 'tvEmpty'", TextView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_search_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_search_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.idFlowlayoutHot = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_hot, "field 'idFlowlayoutHot'", TagFlowLayout.class);
    target.idFlowlayoutSearchRecord = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_search_record, "field 'idFlowlayoutSearchRecord'", TagFlowLayout.class);
    target.ivToEmpty = Utils.findRequiredViewAsType(source, R.id.iv_to_empty, "field 'ivToEmpty'", ImageView.class);
  }

  /**
   * Nulls the bound fields so the activity no longer holds references to the views, then detaches
   * the listeners; a second call finds target null and throws.
   */
  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.etInput = null;
    target.tvCancel = null;
    target.lvRecord = null;
    target.rvSearch = null;
    target.tvNoData = null;
    target.tvEmpty = null;
    target.llAll = null;
    target.imgBack = null;
    target.idFlowlayoutHot = null;
    target.idFlowlayoutSearchRecord = null;
    target.ivToEmpty = null;

    // Removing the listeners stops these views from calling back into the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
