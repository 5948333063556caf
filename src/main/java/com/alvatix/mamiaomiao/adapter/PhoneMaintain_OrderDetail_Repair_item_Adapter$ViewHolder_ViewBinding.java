/*
 * Looks up each view of one repair-item row inside the given root view and stores it in the
 * matching field of the ViewHolder, then sets all of those fields back to null on unbind. The
 * constructor does all of the binding, so unbind can only be called after it. The stored target
 * reference acts as a flag, so a second unbind fails loudly instead of doing nothing. Each lookup
 * is required: a missing id or a view of the wrong type throws during construction, and the
 * message carries the quoted field name.
 */
package com.alvatix.mamiaomiao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class PhoneMaintain_OrderDetail_Repair_item_Adapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this instance fills; it is set in the constructor and set to null by
   * unbind, so null means the bindings are gone.
   */
  private PhoneMaintain_OrderDetail_Repair_item_Adapter.ViewHolder target;

  public PhoneMaintain_OrderDetail_Repair_item_Adapter$ViewHolder_ViewBinding(PhoneMaintain_OrderDetail_Repair_item_Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_adapter_myorder_title, "field 'tvTitle'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_serial_num, "field 'tvDescribe'", TextView.class);
    target.tvPiece = Utils.findRequiredViewAsType(source, R.id.tv_item_adapter_myorder_piece, "field 'tvPiece'", TextView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_item_adapter_myorder_sum, "field 'tvSum'", TextView.class);
    // The divider is kept as a plain View, so no type is checked or cast.
    target.line = Utils.findRequiredView(source, R.id.v_item_adapter_myorder_line, "field 'line'");
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_item_adapter_myorder_icon, "field 'imgIcon'", ImageView.class);
    target.tvIsRepair = Utils.findRequiredViewAsType(source, R.id.tv_is_repair, "field 'tvIsRepair'", TextView.class);
    target.tvProblem = Utils.findRequiredViewAsType(source, R.id.tv_problem, "field 'tvProblem'", TextView.class);
    target.rlProblem = Utils.findRequiredViewAsType(source, R.id.rl_problem, "field 'rlProblem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PhoneMaintain_OrderDetail_Repair_item_Adapter.ViewHolder target = this.target;
    // A second call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDescribe = null;
    target.tvPiece = null;
    target.tvSum = null;
    target.line = null;
    target.imgIcon = null;
    target.tvIsRepair = null;
    target.tvProblem = null;
    target.rlProblem = null;
  }
}
