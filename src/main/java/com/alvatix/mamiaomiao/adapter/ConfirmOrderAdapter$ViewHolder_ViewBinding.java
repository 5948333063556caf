/*
 * Connects a ConfirmOrderAdapter row holder to the seven views of an order item row: image, title,
 * description, unit price, quantity, divider line and tag. The constructor looks each view up by
 * id in the row view and stores it in the holder, failing with the quoted field name when one is
 * missing. unbind nulls every field and the target, and a second call throws.
 */
package com.alvatix.mamiaomiao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class ConfirmOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConfirmOrderAdapter.ViewHolder target;

  @UiThread
  public ConfirmOrderAdapter$ViewHolder_ViewBinding(ConfirmOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_item_adapter_myorder_icon, "field 'imgIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_adapter_myorder_title, "field 'tvTitle'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_item_adapter_myorder_describe, "field 'tvDescribe'", TextView.class);
    target.tvPiece = Utils.findRequiredViewAsType(source, R.id.tv_item_adapter_myorder_piece, "field 'tvPiece'", TextView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_item_adapter_myorder_sum, "field 'tvSum'", TextView.class);
    // The divider is fetched with findRequiredView, with no type, because the holder field is a
    // plain View.
    target.line = Utils.findRequiredView(source, R.id.v_item_adapter_myorder_line, "field 'line'");
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvTitle = null;
    target.tvDescribe = null;
    target.tvPiece = null;
    target.tvSum = null;
    target.line = null;
    target.tvTag = null;
  }
}
