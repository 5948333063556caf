/*
 * Finds the views of one order-detail row by id and assigns them to the fields of the ViewHolder
 * for PhoneMaintain_OrderDetail_item_Adapter. unbind then sets every field back to null. The
 * constructor has to have run before unbind, and target doubles as a cleared flag so that a
 * repeated unbind throws. Every lookup is required, so a layout missing one of these ids, or
 * holding a view of another type, throws during construction with the field name in the message.
 */
package com.alvatix.mamiaomiao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class PhoneMaintain_OrderDetail_item_Adapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null afterwards marks the bindings as cleared.
   */
  private PhoneMaintain_OrderDetail_item_Adapter.ViewHolder target;

  public PhoneMaintain_OrderDetail_item_Adapter$ViewHolder_ViewBinding(PhoneMaintain_OrderDetail_item_Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_adapter_myorder_title, "field 'tvTitle'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_serial_num, "field 'tvDescribe'", TextView.class);
    target.tvPiece = Utils.findRequiredViewAsType(source, R.id.tv_item_adapter_myorder_piece, "field 'tvPiece'", TextView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_item_adapter_myorder_sum, "field 'tvSum'", TextView.class);
    // Looked up as a plain View, so any view type is accepted for the divider.
    target.line = Utils.findRequiredView(source, R.id.v_item_adapter_myorder_line, "field 'line'");
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_item_adapter_myorder_icon, "field 'imgIcon'", ImageView.class);
    target.tvIsRepair = Utils.findRequiredViewAsType(source, R.id.tv_is_repair, "field 'tvIsRepair'", TextView.class);
    target.tvProbelm = Utils.findRequiredViewAsType(source, R.id.tv_problem, "field 'tvProbelm'", TextView.class);
    target.rlProblem = Utils.findRequiredViewAsType(source, R.id.rl_problem, "field 'rlProblem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PhoneMaintain_OrderDetail_item_Adapter.ViewHolder target = this.target;
    // Reached on the second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDescribe = null;
    target.tvPiece = null;
    target.tvSum = null;
    target.line = null;
    target.imgIcon = null;
    target.tvIsRepair = null;
    target.tvProbelm = null;
    target.rlProblem = null;
  }
}
