/*
 * Connects a ChoiceReceiveAddressAdapter row holder to the six views of an address row: receiver,
 * phone, detail text, the two tag labels and the tag container. The constructor finds each view by
 * id in the row view and assigns it to the holder. findRequiredViewAsType fails with the quoted
 * field name if a view is missing or has another type. unbind nulls every field so the holder no
 * longer refers to the row's views.
 */
package com.alvatix.mamiaomiao.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class ChoiceReceiveAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChoiceReceiveAddressAdapter.ViewHolder target;

  @UiThread
  public ChoiceReceiveAddressAdapter$ViewHolder_ViewBinding(ChoiceReceiveAddressAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tv_item_choice_receive_address_receiver, "field 'tvReceive'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_item_choice_receive_address_phone, "field 'tvPhone'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_item_choice_receive_address_detail, "field 'tvDetail'", TextView.class);
    target.tvIdentification = Utils.findRequiredViewAsType(source, R.id.tv_identification, "field 'tvIdentification'", TextView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChoiceReceiveAddressAdapter.ViewHolder target = this.target;
    // Because this.target is cleared first, any later unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReceive = null;
    target.tvPhone = null;
    target.tvDetail = null;
    target.tvIdentification = null;
    target.tvDefault = null;
    target.llTag = null;
  }
}
