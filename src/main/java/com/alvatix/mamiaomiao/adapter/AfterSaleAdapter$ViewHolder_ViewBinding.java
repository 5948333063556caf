/*
 * Binds the views of one after-sale group row to the fields of AfterSaleAdapter.ViewHolder, and
 * later releases them. The constructor finds each view in the row by id and stores it in the
 * matching holder field. unbind drops the holder and nulls those same fields, and it works only
 * once for each binding.
 */
package com.alvatix.mamiaomiao.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class AfterSaleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AfterSaleAdapter.ViewHolder target;

  /**
   * Every view id used here must exist in the row layout with the stated type. Otherwise
   * construction fails, and the error names the holder field.
   */
  public AfterSaleAdapter$ViewHolder_ViewBinding(AfterSaleAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the inflated row or the view is not a
    // RecyclerView. The layout and the holder must change together.
    target.rvChildList = Utils.findRequiredViewAsType(source, R.id.rv_item_aftersale_group_list, "field 'rvChildList'", RecyclerView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_item_aftersale_group_orderNum, "field 'tvOrderNum'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_item_aftersale_group_date, "field 'tvDate'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_item_aftersale_group_tag, "field 'tvTag'", TextView.class);
    target.tvPiece = Utils.findRequiredViewAsType(source, R.id.tv_item_aftersale_group_piece, "field 'tvPiece'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_aftersale_group_money, "field 'tvMoney'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_item_aftersale_group_fee, "field 'tvFee'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_item_aftersale_group_num, "field 'tvNum'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_item_aftersale_group_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    AfterSaleAdapter.ViewHolder target = this.target;
    // target is set to null just below, so a second unbind call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field added to the holder needs a
    // line in both places.
    target.rvChildList = null;
    target.tvOrderNum = null;
    target.tvDate = null;
    target.tvTag = null;
    target.tvPiece = null;
    target.tvMoney = null;
    target.tvFee = null;
    target.tvNum = null;
    target.tvTotal = null;
  }
}
