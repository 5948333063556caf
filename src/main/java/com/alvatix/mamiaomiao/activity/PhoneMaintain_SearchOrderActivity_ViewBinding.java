/*
 * Connects the search activity's annotated fields to views in its layout, and routes clicks on the
 * back icon and the cancel text to the activity's onClick. The constructor looks up each view by
 * id, requires it to exist with the expected type, and keeps the two clickable views so that
 * unbind can detach their listeners. unbind then clears every field and may be called only once.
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

public class PhoneMaintain_SearchOrderActivity_ViewBinding implements Unbinder {
  private PhoneMaintain_SearchOrderActivity target;

  private View imgSearchBackView;

  private View tvSearchCancelView;

  public PhoneMaintain_SearchOrderActivity_ViewBinding(
      PhoneMaintain_SearchOrderActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneMaintain_SearchOrderActivity_ViewBinding(
      final PhoneMaintain_SearchOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_search_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_search_back, "field 'imgBack'", ImageView.class);
    imgSearchBackView = view;
    // The debouncing listener filters out rapid repeated clicks, so a quick double tap normally
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_search_cancel, "field 'tvCancel'", TextView.class);
    tvSearchCancelView = view;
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
    PhoneMaintain_SearchOrderActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.etInput = null;
    target.tvCancel = null;
    target.ivToEmpty = null;
    target.tagflow = null;
    target.txtEmpty = null;

    // Listeners are removed so the views no longer reach the activity through their click
    // handlers.
    imgSearchBackView.setOnClickListener(null);
    imgSearchBackView = null;
    tvSearchCancelView.setOnClickListener(null);
    tvSearchCancelView = null;
  }
}
