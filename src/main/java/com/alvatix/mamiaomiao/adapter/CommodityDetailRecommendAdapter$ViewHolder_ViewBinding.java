/*
 * Connects a CommodityDetailRecommendAdapter row holder to the icon, name and price views of a
 * recommendation row. The constructor finds each view by id in the row view and stores it in the
 * holder, failing with the quoted field name if one is missing or has another type. unbind nulls
 * all three.
 */
package com.alvatix.mamiaomiao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class CommodityDetailRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommodityDetailRecommendAdapter.ViewHolder target;

  @UiThread
  public CommodityDetailRecommendAdapter$ViewHolder_ViewBinding(
      CommodityDetailRecommendAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_item_commodity_detail_recommend_icon, "field 'imgIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_commodity_detail_recommend_name, "field 'tvName'", TextView.class);
    target.tvPiece = Utils.findRequiredViewAsType(source, R.id.tv_item_commodity_detail_recommend_piece, "field 'tvPiece'", TextView.class);
  }

  @Override
  public void unbind() {
    CommodityDetailRecommendAdapter.ViewHolder target = this.target;
    // Throws if the bindings were already cleared, so unbind can succeed at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvName = null;
    target.tvPiece = null;
  }
}
