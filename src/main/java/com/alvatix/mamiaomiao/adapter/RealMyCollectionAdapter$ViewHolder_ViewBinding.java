/*
 * Implements ButterKnife's Unbinder for RealMyCollectionAdapter.ViewHolder: the constructor finds
 * each view of the collection item layout and stores it in the holder, and unbind() sets those
 * fields back to null. It can unbind only once.
 */
package com.alvatix.mamiaomiao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class RealMyCollectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RealMyCollectionAdapter.ViewHolder target;

  /**
   * Each lookup is required, so a layout missing any of these ids, or holding a view of another
   * type, fails here rather than at first use.
   */
  public RealMyCollectionAdapter$ViewHolder_ViewBinding(RealMyCollectionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_mycollection_title, "field 'tvTitle'", TextView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_mycollection_price, "field 'tvVipPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_mycollection_rmb, "field 'tvPrice'", TextView.class);
    target.llOuter = Utils.findRequiredViewAsType(source, R.id.ll_item_mycollection_outer, "field 'llOuter'", LinearLayout.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_item_mycollection_icon, "field 'imgIcon'", ImageView.class);
    target.newCar = Utils.findRequiredViewAsType(source, R.id.img_new_car, "field 'newCar'", ImageView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price_all, "field 'llPrice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field cleared first, so a second unbind() finds null
    // and throws instead of clearing again.
    RealMyCollectionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvVipPrice = null;
    target.tvPrice = null;
    target.llOuter = null;
    target.imgIcon = null;
    target.newCar = null;
    target.llPrice = null;
  }
}
