/*
 * Connects the six product views of a ConfirmOrderSpecAdapter.ViewHolder to their ids in the row
 * layout and clears them again on unbind. The constructor fills the holder's fields once. unbind
 * nulls them and rejects a second call.
 */
package com.alvatix.mamiaomiao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class ConfirmOrderSpecAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConfirmOrderSpecAdapter.ViewHolder target;

  /**
   * A missing id or a view of the wrong type makes the lookup throw, naming the field.
   */
  public ConfirmOrderSpecAdapter$ViewHolder_ViewBinding(ConfirmOrderSpecAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imgProduct'", ImageView.class);
    target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'txtProductName'", TextView.class);
    target.txtProductSpec = Utils.findRequiredViewAsType(source, R.id.txt_product_spec, "field 'txtProductSpec'", TextView.class);
    target.txtProductPrice = Utils.findRequiredViewAsType(source, R.id.txt_product_price, "field 'txtProductPrice'", TextView.class);
    target.txtProductNum = Utils.findRequiredViewAsType(source, R.id.txt_product_num, "field 'txtProductNum'", TextView.class);
    target.txtTag = Utils.findRequiredViewAsType(source, R.id.txt_tag, "field 'txtTag'", TextView.class);
  }

  /**
   * After the first call target is null, so a repeated unbind throws instead of clearing twice.
   */
  @Override
  public void unbind() {
    ConfirmOrderSpecAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProduct = null;
    target.txtProductName = null;
    target.txtProductSpec = null;
    target.txtProductPrice = null;
    target.txtProductNum = null;
    target.txtTag = null;
  }
}
