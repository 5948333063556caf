/*
 * Connects the thirteen view fields of OrderDetail_FirstAdapter.ViewHolder to views inside an
 * inflated row, and disconnects them again. The constructor looks up each field by resource id
 * under source. unbind nulls the same fields, so a field added to the holder needs a line in both
 * places.
 */
package com.alvatix.mamiaomiao.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class OrderDetail_FirstAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderDetail_FirstAdapter.ViewHolder target;

  /**
   * Each lookup goes through ButterKnife's Utils.findRequiredViewAsType, which fails with an error
   * naming the quoted field when the id is missing under source or the view is not of the given
   * class. The target is kept so that unbind can clear it later.
   */
  public OrderDetail_FirstAdapter$ViewHolder_ViewBinding(OrderDetail_FirstAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    target.tvLookAll = Utils.findRequiredViewAsType(source, R.id.tv_look_all, "field 'tvLookAll'", TextView.class);
    target.rlLookAll = Utils.findRequiredViewAsType(source, R.id.rl_look_all, "field 'rlLookAll'", RelativeLayout.class);
    target.tvOrderSee = Utils.findRequiredViewAsType(source, R.id.tv_order_see, "field 'tvOrderSee'", TextView.class);
    target.rlTagAll = Utils.findRequiredViewAsType(source, R.id.rl_tag_all, "field 'rlTagAll'", RelativeLayout.class);
    target.tvLookFp = Utils.findRequiredViewAsType(source, R.id.tv_look_fp, "field 'tvLookFp'", TextView.class);
    target.etCopyPdf = Utils.findRequiredViewAsType(source, R.id.et_copy_pdf, "field 'etCopyPdf'", TextView.class);
    target.tvFpTt = Utils.findRequiredViewAsType(source, R.id.tv_fp_tt, "field 'tvFpTt'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llFp = Utils.findRequiredViewAsType(source, R.id.ll_fp, "field 'llFp'", LinearLayout.class);
    target.rlOrderInfo = Utils.findRequiredViewAsType(source, R.id.rl_order_info, "field 'rlOrderInfo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetail_FirstAdapter.ViewHolder target = this.target;
    // Because this.target is cleared before the fields, a second unbind call throws here instead
    // of nulling a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderInfo = null;
    target.tvOrderState = null;
    target.rvGoodsList = null;
    target.tvLookAll = null;
    target.rlLookAll = null;
    target.tvOrderSee = null;
    target.rlTagAll = null;
    target.tvLookFp = null;
    target.etCopyPdf = null;
    target.tvFpTt = null;
    target.tvContent = null;
    target.llFp = null;
    target.rlOrderInfo = null;
  }
}
