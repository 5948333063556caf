/*
 * Fills and clears the three TextViews of a MessageCenterAdapter.ViewHolder. The constructor finds
 * each view by id in the source view and stores it in the holder. unbind nulls them and refuses a
 * second call.
 */
package com.alvatix.mamiaomiao.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class MessageCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageCenterAdapter.ViewHolder target;

  @UiThread
  public MessageCenterAdapter$ViewHolder_ViewBinding(MessageCenterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the field name in the message if the id is missing or the view is
    // not a TextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_item_messagecenter_content, "field 'tvContent'", TextView.class);
    target.tvWaybill = Utils.findRequiredViewAsType(source, R.id.tv_item_messagecenter_waybill, "field 'tvWaybill'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_item_messagecenter_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any repeated unbind call hits the exception above.
    this.target = null;

    target.tvContent = null;
    target.tvWaybill = null;
    target.tvDate = null;
  }
}
