/*
 * Connects PayErrorActivity's annotated view fields to real views and clears them again. Each
 * field is looked up by id in a source view and cast to its declared type. unbind nulls every
 * field and the target so the activity's views are released.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class PayErrorActivity_ViewBinding implements Unbinder {
  private PayErrorActivity target;

  /**
   * With no explicit source, the activity window's decor view is searched, so all ids must exist
   * in the activity's layout.
   */
  public PayErrorActivity_ViewBinding(PayErrorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayErrorActivity_ViewBinding(PayErrorActivity target, View source) {
    this.target = target;

    // A "required" lookup fails with an exception naming the field if the id is missing or the
    // view has a different type.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvLeftOnline = Utils.findRequiredViewAsType(source, R.id.tv_left_online, "field 'tvLeftOnline'", TextView.class);
    target.tvRightCall = Utils.findRequiredViewAsType(source, R.id.tv_right_call, "field 'tvRightCall'", TextView.class);
    target.rvCenterEnjoy = Utils.findRequiredViewAsType(source, R.id.rv_center_enjoy, "field 'rvCenterEnjoy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PayErrorActivity target = this.target;
    // The target is nulled on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvMsg = null;
    target.tvLeftOnline = null;
    target.tvRightCall = null;
    target.rvCenterEnjoy = null;
  }
}
