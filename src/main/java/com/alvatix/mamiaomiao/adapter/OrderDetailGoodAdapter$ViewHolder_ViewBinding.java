/*
 * Binds the six view fields of OrderDetailGoodAdapter.ViewHolder to views in the goods row layout
 * by id. unbind later nulls them. As with the order card binding, a second unbind throws because
 * the target is already cleared.
 */
package com.alvatix.mamiaomiao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class OrderDetailGoodAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private OrderDetailGoodAdapter.ViewHolder target;

  public OrderDetailGoodAdapter$ViewHolder_ViewBinding(OrderDetailGoodAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A view missing from the layout, or of another type, fails here with the quoted field name in
    // the message.
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imgProduct'", ImageView.class);
    target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'txtProductName'", TextView.class);
    target.txtProductSpec = Utils.findRequiredViewAsType(source, R.id.txt_product_spec, "field 'txtProductSpec'", TextView.class);
    target.txtTag = Utils.findRequiredViewAsType(source, R.id.txt_tag, "field 'txtTag'", TextView.class);
    target.txtProductPrice = Utils.findRequiredViewAsType(source, R.id.txt_product_price, "field 'txtProductPrice'", TextView.class);
    target.txtProductNum = Utils.findRequiredViewAsType(source, R.id.txt_product_num, "field 'txtProductNum'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is cleared before the views, so a repeat call finds null and throws.
    OrderDetailGoodAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProduct = null;
    target.txtProductName = null;
    target.txtProductSpec = null;
    target.txtTag = null;
    target.txtProductPrice = null;
    target.txtProductNum = null;
  }
}
