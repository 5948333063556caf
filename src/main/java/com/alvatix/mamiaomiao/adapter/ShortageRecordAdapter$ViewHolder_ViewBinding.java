/*
 * Binds the six annotated view fields of ShortageRecordAdapter.ViewHolder by resource ID when
 * constructed, writing straight into the holder's fields, and nulls them again in unbind.
 */
package com.alvatix.mamiaomiao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class ShortageRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShortageRecordAdapter.ViewHolder target;

  @UiThread
  public ShortageRecordAdapter$ViewHolder_ViewBinding(ShortageRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the ID is absent from source or
    // the view is not of the given class, naming the field in its message.
    target.llOuter = Utils.findRequiredViewAsType(source, R.id.ll_item_shortage_record_outer, "field 'llOuter'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_shortage_record_title, "field 'tvTitle'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_item_shortage_record_spec, "field 'tvSpec'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_shortage_record_price, "field 'tvPrice'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_item_shortage_record_icon, "field 'imgIcon'", ImageView.class);
    target.tvInverntroy = Utils.findRequiredViewAsType(source, R.id.tv_item_shortage_record_inventroy, "field 'tvInverntroy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortageRecordAdapter.ViewHolder target = this.target;
    // The holder reference is cleared before the fields, so unbind works once and a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llOuter = null;
    target.tvTitle = null;
    target.tvSpec = null;
    target.tvPrice = null;
    target.imgIcon = null;
    target.tvInverntroy = null;
  }
}
