/*
 * Connects the twelve view fields of the order-row holder to views looked up by id in an inflated
 * row. The constructor fills each field from the given root view. unbind() sets the same fields
 * back to null. The stored target doubles as a one-shot flag, so a second unbind call throws.
 */
package com.alvatix.mamiaomiao.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class FragmentMyOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled and later cleared. It becomes null after unbind, which marks
   * this binding as spent.
   */
  private FragmentMyOrderAdapter.ViewHolder target;

  public FragmentMyOrderAdapter$ViewHolder_ViewBinding(FragmentMyOrderAdapter.ViewHolder target,
                                                       View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted text names the field in that error message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_item_fg_myorder_list, "field 'rvList'", RecyclerView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_myorder_fee, "field 'tvFee'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_myorder_money, "field 'tvMoney'", TextView.class);
    target.tvPiece = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_myorder_piece, "field 'tvPiece'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_myorder_buy, "field 'tvBuy'", TextView.class);
    target.tvOverTime = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_myorder_overtime, "field 'tvOverTime'", TextView.class);
    target.tvSee = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_myorder_see, "field 'tvSee'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_myorder_delete, "field 'tvDelete'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_item_fg_myorder_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvFp = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_myorder_fp, "field 'tvFp'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentMyOrderAdapter.ViewHolder target = this.target;
    // Guards against a repeated unbind. The reference is nulled before the fields, so only the
    // first call clears them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvFee = null;
    target.tvMoney = null;
    target.tvPiece = null;
    target.tvBuy = null;
    target.tvOverTime = null;
    target.tvSee = null;
    target.tvDelete = null;
    target.rlBottom = null;
    target.tvOrderName = null;
    target.tvOrderTime = null;
    target.tvFp = null;
  }
}
