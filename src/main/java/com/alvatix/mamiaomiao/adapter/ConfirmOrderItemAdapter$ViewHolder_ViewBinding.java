/*
 * Wires each view field of a ConfirmOrderItemAdapter.ViewHolder to its view in a confirm-order
 * row, and releases those references again through Butter Knife's Unbinder contract. The
 * constructor runs once per holder and looks up 24 ids under the given source view. It assigns
 * each result straight into the holder's package-visible fields, which the adapter then reads on
 * every bind. The instance keeps the holder only so that unbind can clear the same fields later. A
 * second unbind fails instead of silently doing nothing.
 */
package com.alvatix.mamiaomiao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class ConfirmOrderItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; it is set to null by unbind, and that null is how a repeated
   * unbind is detected.
   */
  private ConfirmOrderItemAdapter.ViewHolder target;

  /**
   * Each lookup fails with an exception naming the field if the layout lacks that id or holds a
   * view of another type, so the layout and the field list must change together.
   */
  public ConfirmOrderItemAdapter$ViewHolder_ViewBinding(ConfirmOrderItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Order of assignment does not matter; every lookup is independent and searches only under
    // source.
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'imgCheck'", ImageView.class);
    target.txtCargoName = Utils.findRequiredViewAsType(source, R.id.txt_cargo_name, "field 'txtCargoName'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'img3'", ImageView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img_4, "field 'img4'", ImageView.class);
    target.txtTotalNum = Utils.findRequiredViewAsType(source, R.id.txt_total_num, "field 'txtTotalNum'", TextView.class);
    target.llMulti = Utils.findRequiredViewAsType(source, R.id.ll_multi, "field 'llMulti'", LinearLayout.class);
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
    target.llTotalPrice = Utils.findRequiredViewAsType(source, R.id.ll_total_price, "field 'llTotalPrice'", LinearLayout.class);
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imgProduct'", ImageView.class);
    target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'txtProductName'", TextView.class);
    target.txtProductSpec = Utils.findRequiredViewAsType(source, R.id.txt_product_spec, "field 'txtProductSpec'", TextView.class);
    target.txtProductPrice = Utils.findRequiredViewAsType(source, R.id.txt_product_price, "field 'txtProductPrice'", TextView.class);
    target.txtProductNum = Utils.findRequiredViewAsType(source, R.id.txt_product_num, "field 'txtProductNum'", TextView.class);
    target.rlSingle = Utils.findRequiredViewAsType(source, R.id.rl_single, "field 'rlSingle'", RelativeLayout.class);
    target.txtAddOn = Utils.findRequiredViewAsType(source, R.id.txt_add_on, "field 'txtAddOn'", TextView.class);
    target.rlAddOn = Utils.findRequiredViewAsType(source, R.id.rl_add_on, "field 'rlAddOn'", RelativeLayout.class);
    target.txtDeliveryType = Utils.findRequiredViewAsType(source, R.id.txt_delivery_type, "field 'txtDeliveryType'", TextView.class);
    target.rlDeliveryType = Utils.findRequiredViewAsType(source, R.id.rl_delivery_type, "field 'rlDeliveryType'", RelativeLayout.class);
    target.txtPostage = Utils.findRequiredViewAsType(source, R.id.txt_postage, "field 'txtPostage'", TextView.class);
    target.rlPostage = Utils.findRequiredViewAsType(source, R.id.rl_postage, "field 'rlPostage'", RelativeLayout.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.txtTag = Utils.findRequiredViewAsType(source, R.id.txt_tag, "field 'txtTag'", TextView.class);
  }

  /**
   * Releases every view reference the constructor set, so the holder no longer keeps the row's
   * view tree reachable.
   */
  @Override
  public void unbind() {
    ConfirmOrderItemAdapter.ViewHolder target = this.target;
    // A second call lands here because the first call nulled this.target; the local copy is what
    // the rest of the method clears.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same 24 fields the constructor assigned; a field added to the constructor needs a
    // matching line here.
    target.imgCheck = null;
    target.txtCargoName = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.txtTotalNum = null;
    target.llMulti = null;
    target.txtTotalPrice = null;
    target.llTotalPrice = null;
    target.imgProduct = null;
    target.txtProductName = null;
    target.txtProductSpec = null;
    target.txtProductPrice = null;
    target.txtProductNum = null;
    target.rlSingle = null;
    target.txtAddOn = null;
    target.rlAddOn = null;
    target.txtDeliveryType = null;
    target.rlDeliveryType = null;
    target.txtPostage = null;
    target.rlPostage = null;
    target.llSelect = null;
    target.txtTag = null;
  }
}
