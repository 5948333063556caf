/*
 * Connects a four-oral row's holder to its layout: it looks up the icon, the title, both price
 * texts, the tag flow layout and the cart icon by id in the row's root view, then sets those
 * holder fields back to null on unbind. A second unbind throws because the target is already
 * cleared.
 */
package com.alvatix.mamiaomiao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FourOralAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FourOralAdapter.ViewHolder target;

  public FourOralAdapter$ViewHolder_ViewBinding(FourOralAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails when the row's layout lacks the id or the view has another type, so the
    // layout and holder must change together.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_item_fouroral_icon_1, "field 'imgIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_price, "field 'tvPrice'", TextView.class);
    target.tvDiscountprice = Utils.findRequiredViewAsType(source, R.id.tv_item_discount_price, "field 'tvDiscountprice'", TextView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tfl_commodity_detail_color, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.newCar = Utils.findRequiredViewAsType(source, R.id.img_new_car, "field 'newCar'", ImageView.class);
  }

  @Override
  public void unbind() {
    FourOralAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvDiscountprice = null;
    target.tagFlowLayout = null;
    target.newCar = null;
  }
}
