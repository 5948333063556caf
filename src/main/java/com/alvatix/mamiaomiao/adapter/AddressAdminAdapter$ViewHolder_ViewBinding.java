/*
 * Fills the views of one address-management row into an AddressAdminAdapter.ViewHolder and
 * releases them again. The constructor finds each of the seven views under the row root by id and
 * type. unbind clears the holder reference first, then nulls every field, and rejects a second
 * call.
 */
package com.alvatix.mamiaomiao.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class AddressAdminAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what lets unbind detect a repeated call.
   */
  private AddressAdminAdapter.ViewHolder target;

  public AddressAdminAdapter$ViewHolder_ViewBinding(AddressAdminAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not of the requested class, and the
    // error text names the field.
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tv_item_addressadmin_receiver, "field 'tvReceive'", TextView.class);
    target.tvCertification = Utils.findRequiredViewAsType(source, R.id.tv_certification, "field 'tvCertification'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_item_addressadmin_phone, "field 'tvPhone'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_item_addressadmin_detail, "field 'tvDetail'", TextView.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_item_address_admin_delete, "field 'llDelete'", LinearLayout.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_item_address_admin_edit, "field 'llEdit'", LinearLayout.class);
    // The default toggle is bound as a CheckBox, so the layout must use that class or a subclass.
    target.cbDefault = Utils.findRequiredViewAsType(source, R.id.cb_item_addressadmin_default, "field 'cbDefault'", CheckBox.class);
  }

  @Override
  public void unbind() {
    AddressAdminAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReceive = null;
    target.tvCertification = null;
    target.tvPhone = null;
    target.tvDetail = null;
    target.llDelete = null;
    target.llEdit = null;
    target.cbDefault = null;
  }
}
