/*
 * Binds the six views of an IntegralRecordAdapter.ViewHolder from an inflated item view and clears
 * them again. The constructor looks up each view by id in source and assigns it to the holder's
 * field, so source must be an item layout that contains all six ids. unbind drops the references
 * and can run only once.
 */
package com.alvatix.mamiaomiao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class IntegralRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IntegralRecordAdapter.ViewHolder target;

  @UiThread
  public IntegralRecordAdapter$ViewHolder_ViewBinding(IntegralRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in the message, if the id is missing from
    // source or the view has a different type, so a layout that lacks any of these ids stops
    // binding here.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_points_date, "field 'tvDate'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_points_money, "field 'tvMoney'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_points_name, "field 'tvName'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_points_order, "field 'tvOrder'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_points_tag, "field 'tvTag'", TextView.class);
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_points_left, "field 'imgLeft'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralRecordAdapter.ViewHolder target = this.target;
    // The first call nulls target before clearing the fields, so any later call fails with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvMoney = null;
    target.tvName = null;
    target.tvOrder = null;
    target.tvTag = null;
    target.imgLeft = null;
  }
}
