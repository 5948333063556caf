/*
 * Wires the views of one shopping-cart row to the fields of ShoppingCarAdapter.ViewHolder, then
 * releases them. The constructor looks up each view by its resource id inside the inflated row and
 * assigns it, cast to the declared widget type. unbind clears the same fields so the holder stops
 * referencing the row's views.
 */
package com.alvatix.mamiaomiao.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class ShoppingCarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShoppingCarAdapter.ViewHolder target;

  /**
   * Each lookup throws with the quoted field description if source lacks the id or holds a view of
   * another type, so the row layout must contain every one of these ids.
   */
  public ShoppingCarAdapter$ViewHolder_ViewBinding(ShoppingCarAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imbChoice = Utils.findRequiredViewAsType(source, R.id.imb_item_shoppingcar_choice, "field 'imbChoice'", ImageButton.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_item_shoppingcar_icon, "field 'imgIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_shoppingcar_title, "field 'tvTitle'", TextView.class);
    target.tvFormat = Utils.findRequiredViewAsType(source, R.id.tv_item_shoppingcar_format, "field 'tvFormat'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_shoppingcar_money, "field 'tvMoney'", TextView.class);
    target.tvReduce = Utils.findRequiredViewAsType(source, R.id.tv_item_shoppingcar_rduce, "field 'tvReduce'", TextView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_item_shoppingcar_sum, "field 'tvSum'", EditText.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_item_shoppingcar_add, "field 'tvAdd'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_item_shoppingcar_stock, "field 'tvStock'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.tv_item_rootLayout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShoppingCarAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imbChoice = null;
    target.imgIcon = null;
    target.tvTitle = null;
    target.tvFormat = null;
    target.tvMoney = null;
    target.tvReduce = null;
    target.tvSum = null;
    target.tvAdd = null;
    target.tvStock = null;
    target.layout = null;
  }
}
