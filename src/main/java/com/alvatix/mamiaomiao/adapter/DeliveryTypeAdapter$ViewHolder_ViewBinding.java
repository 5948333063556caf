/*
 * Connects a DeliveryTypeAdapter.ViewHolder to its row views. The constructor finds the name text,
 * message text and choice image by id in source and stores them in the holder. unbind clears them
 * again.
 */
package com.alvatix.mamiaomiao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class DeliveryTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeliveryTypeAdapter.ViewHolder target;

  @UiThread
  public DeliveryTypeAdapter$ViewHolder_ViewBinding(DeliveryTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view has another class, so the row layout
    // must contain all three views.
    target.tvDeliveryName = Utils.findRequiredViewAsType(source, R.id.tv_delivery_name, "field 'tvDeliveryName'", TextView.class);
    target.tvDeliveryMessage = Utils.findRequiredViewAsType(source, R.id.tv_delivery_message, "field 'tvDeliveryMessage'", TextView.class);
    target.imgChooseDelivery = Utils.findRequiredViewAsType(source, R.id.img_choose_delivery, "field 'imgChooseDelivery'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryTypeAdapter.ViewHolder target = this.target;
    // Dropping target before the fields makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeliveryName = null;
    target.tvDeliveryMessage = null;
    target.imgChooseDelivery = null;
  }
}
