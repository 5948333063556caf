/*
 * Connects a FgProductClassificationNameAdapter.ViewHolder to its row views. The constructor
 * stores the category name text and three divider views found by id in source, and unbind clears
 * them. The dividers are plain View fields, so no type check applies to them.
 */
package com.alvatix.mamiaomiao.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class FgProductClassificationNameAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FgProductClassificationNameAdapter.ViewHolder target;

  @UiThread
  public FgProductClassificationNameAdapter$ViewHolder_ViewBinding(
      FgProductClassificationNameAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_product_classification_name_name, "field 'tvName'", TextView.class);
    // findRequiredView throws if the id is missing from the row layout.
    target.vLine = Utils.findRequiredView(source, R.id.v_item_fg_product_classification_name_line, "field 'vLine'");
    target.vLandLine = Utils.findRequiredView(source, R.id.v_item_fg_product_classification_name_landLine, "field 'vLandLine'");
    target.vLineVertical = Utils.findRequiredView(source, R.id.v_line_vertical, "field 'vLineVertical'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FgProductClassificationNameAdapter.ViewHolder target = this.target;
    // A second unbind throws here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.vLine = null;
    target.vLandLine = null;
    target.vLineVertical = null;
  }
}
