/*
 * Connects the named fields of an order-list row holder to the views inside that row's layout, and
 * later disconnects them. The constructor looks up each view by id and stores it on the holder.
 * unbind() clears every one of those fields and can run only once per binding object. The
 * adapter's MyViewHolder reaches this class through ButterKnife.bind, which finds it by the holder
 * class's name.
 */
package com.alvatix.mamiaomiao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class PhoneMaintain_My_Order_Adapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null in unbind(), so a null value means the bindings have
   * already been cleared.
   */
  private PhoneMaintain_My_Order_Adapter.MyViewHolder target;

  /**
   * Every lookup is required. If the row layout lacks one of these ids, or the view has a
   * different type, the constructor throws and the holder is never created.
   */
  public PhoneMaintain_My_Order_Adapter$MyViewHolder_ViewBinding(
      PhoneMaintain_My_Order_Adapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts the view to the given class.
    // The quoted field text is used only in the error message when the lookup fails.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_item_fg_myorder_list, "field 'rvList'", RecyclerView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_myorder_fee, "field 'tvFee'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_myorder_money, "field 'tvMoney'", TextView.class);
    target.tvPiece = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_myorder_piece, "field 'tvPiece'", TextView.class);
    target.imgTag = Utils.findRequiredViewAsType(source, R.id.img_tag, "field 'imgTag'", ImageView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_myorder_buy, "field 'tvBuy'", TextView.class);
    target.tvSee = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_myorder_see, "field 'tvSee'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_myorder_delete, "field 'tvDelete'", TextView.class);
    target.tvGet = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_myorder_get, "field 'tvGet'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_myorder_cancel, "field 'tvCancel'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_item_fg_myorder_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.imgTeeth = Utils.findRequiredViewAsType(source, R.id.img_teeth, "field 'imgTeeth'", ImageView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_my_order_state, "field 'tvOrderState'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_myorder_total, "field 'tvTotal'", TextView.class);
    target.tvFp = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_myorder_fp, "field 'tvFp'", TextView.class);
    target.llContact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
    target.txtContactName = Utils.findRequiredViewAsType(source, R.id.txt_contact_name, "field 'txtContactName'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneMaintain_My_Order_Adapter.MyViewHolder target = this.target;
    // A second call to unbind() fails fast here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the object no longer points at
    // the holder even while the clearing below runs.
    this.target = null;

    // Each field set in the constructor is nulled here so the holder stops referencing the row's
    // views. Any field added above needs a matching line here.
    target.rvList = null;
    target.tvFee = null;
    target.tvMoney = null;
    target.tvPiece = null;
    target.imgTag = null;
    target.tvBuy = null;
    target.tvSee = null;
    target.tvDelete = null;
    target.tvGet = null;
    target.tvCancel = null;
    target.rlBottom = null;
    target.imgTeeth = null;
    target.tvOrderName = null;
    target.tvOrderTime = null;
    target.tvOrderState = null;
    target.tvTotal = null;
    target.tvFp = null;
    target.llContact = null;
    target.txtContactName = null;
  }
}
