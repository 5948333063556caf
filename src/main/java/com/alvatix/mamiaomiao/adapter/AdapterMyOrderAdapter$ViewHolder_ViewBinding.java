/*
 * Copies the views of one order-item row into the fields of an AdapterMyOrderAdapter.ViewHolder,
 * and later clears them. The constructor finds each view under the row root by resource id and
 * assigns it to the holder. unbind nulls the same fields so the holder no longer points at the
 * views, and it may run only once per binding.
 */
package com.alvatix.mamiaomiao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class AdapterMyOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private AdapterMyOrderAdapter.ViewHolder target;

  public AdapterMyOrderAdapter$ViewHolder_ViewBinding(AdapterMyOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or the view has the wrong type, and the
    // error text names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_adapter_myorder_title, "field 'tvTitle'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_item_adapter_myorder_describe, "field 'tvDescribe'", TextView.class);
    target.tvPiece = Utils.findRequiredViewAsType(source, R.id.tv_item_adapter_myorder_piece, "field 'tvPiece'", TextView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_item_adapter_myorder_sum, "field 'tvSum'", TextView.class);
    // The divider is looked up as a plain View, so no type check applies to it.
    target.line = Utils.findRequiredView(source, R.id.v_item_adapter_myorder_line, "field 'line'");
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_item_adapter_myorder_icon, "field 'imgIcon'", ImageView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterMyOrderAdapter.ViewHolder target = this.target;
    // A repeated call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDescribe = null;
    target.tvPiece = null;
    target.tvSum = null;
    target.line = null;
    target.imgIcon = null;
    target.tvTag = null;
  }
}
