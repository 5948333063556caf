/*
 * Binds the activity's views by id into its fields and routes clicks on the back image, the save
 * button and the area row to its onClick, each through a DebouncingOnClickListener. The three
 * clickable views are kept in fields so that unbind can detach their listeners. unbind also nulls
 * every bound field and the target.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;
import com.kyleduo.switchbutton.SwitchButton;

public class AddReceiveAddressActivity_ViewBinding implements Unbinder {
  private AddReceiveAddressActivity target;

  private View viewBack;

  private View viewSave;

  private View viewChoiceAddress;

  public AddReceiveAddressActivity_ViewBinding(AddReceiveAddressActivity target) {
    // Without an explicit source view, lookups start from the window's decor view, so the
    // activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddReceiveAddressActivity_ViewBinding(final AddReceiveAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.img_add_receive_address_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_add_receive_address_back, "field 'imgBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etReceive = Utils.findRequiredViewAsType(source, R.id.et_add_receive_address_receive, "field 'etReceive'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_add_receive_address_phone, "field 'etPhone'", EditText.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_add_receive_address_area, "field 'tvArea'", TextView.class);
    target.etDetail = Utils.findRequiredViewAsType(source, R.id.et_add_receive_address_detail, "field 'etDetail'", EditText.class);
    target.sbSwitch = Utils.findRequiredViewAsType(source, R.id.sb_add_receive_address_switch, "field 'sbSwitch'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.btn_add_receive_address_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_add_receive_address_save, "field 'btnSave'", Button.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The area row is only bound for clicks and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.layRl_editaddress_choiceAddress, "method 'onClick'");
    viewChoiceAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddReceiveAddressActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.etReceive = null;
    target.etPhone = null;
    target.tvArea = null;
    target.etDetail = null;
    target.sbSwitch = null;
    target.btnSave = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewChoiceAddress.setOnClickListener(null);
    viewChoiceAddress = null;
  }
}
