/*
 * Binds the view fields of OrderDetailAdapter.ViewHolder to views in an order card layout and
 * clears them again. The constructor looks up each view by id under source and casts it to the
 * field's type. unbind nulls the fields. A second call to unbind throws, because the stored target
 * is already null.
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

public class OrderDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder from construction until unbind. Null afterwards is what marks the bindings as
   * cleared.
   */
  private OrderDetailAdapter.ViewHolder target;

  public OrderDetailAdapter$ViewHolder_ViewBinding(OrderDetailAdapter.ViewHolder target,
      View source) {
    // The target is stored before the lookups so that unbind can reach the same holder later.
    this.target = target;

    // Each lookup needs the view to exist under source with the given type. The quoted description
    // names the field in the failure message, so a missing id in the layout fails right here
    // rather than as a later null access.
    target.txtCargoName = Utils.findRequiredViewAsType(source, R.id.txt_cargo_name, "field 'txtCargoName'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.txtDeliveryType = Utils.findRequiredViewAsType(source, R.id.txt_delivery_type, "field 'txtDeliveryType'", TextView.class);
    target.rlDeliverType = Utils.findRequiredViewAsType(source, R.id.rl_deliver_type, "field 'rlDeliverType'", RelativeLayout.class);
    target.txtPostage = Utils.findRequiredViewAsType(source, R.id.txt_postage, "field 'txtPostage'", TextView.class);
    target.txtTotalPricePostage = Utils.findRequiredViewAsType(source, R.id.txt_total_price_postage, "field 'txtTotalPricePostage'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.btnGreen = Utils.findRequiredViewAsType(source, R.id.btn_green, "field 'btnGreen'", TextView.class);
    target.btnGray = Utils.findRequiredViewAsType(source, R.id.btn_gray, "field 'btnGray'", TextView.class);
    target.llShowInfo = Utils.findRequiredViewAsType(source, R.id.ll_show_info, "field 'llShowInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads into a local and nulls the field before clearing, so any repeat call hits the null
    // check and throws.
    OrderDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view reference drops the holder's hold on the layout's views once the binding
    // is released.
    target.txtCargoName = null;
    target.txtStatus = null;
    target.recycler = null;
    target.txtDeliveryType = null;
    target.rlDeliverType = null;
    target.txtPostage = null;
    target.txtTotalPricePostage = null;
    target.txtPrice = null;
    target.btnGreen = null;
    target.btnGray = null;
    target.llShowInfo = null;
  }
}
