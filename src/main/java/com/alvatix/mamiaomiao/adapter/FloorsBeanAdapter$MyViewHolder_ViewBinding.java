/*
 * Connects a floor row's holder to its layout: it looks up five image views by id in the row's
 * root view and stores them in the holder's fields, then sets those fields back to null on unbind
 * so the holder no longer refers to the views.
 */
package com.alvatix.mamiaomiao.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class FloorsBeanAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FloorsBeanAdapter.MyViewHolder target;

  public FloorsBeanAdapter$MyViewHolder_ViewBinding(FloorsBeanAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails when the layout lacks the id or the view there is not an ImageView, so the
    // layout and holder must change together.
    target.imgLeft1 = Utils.findRequiredViewAsType(source, R.id.img_left_1, "field 'imgLeft1'", ImageView.class);
    target.imgRight2 = Utils.findRequiredViewAsType(source, R.id.img_right_2, "field 'imgRight2'", ImageView.class);
    target.imgRight5 = Utils.findRequiredViewAsType(source, R.id.img_right_5, "field 'imgRight5'", ImageView.class);
    target.imgRight3 = Utils.findRequiredViewAsType(source, R.id.img_right_3, "field 'imgRight3'", ImageView.class);
    target.imgRight4 = Utils.findRequiredViewAsType(source, R.id.img_right_4, "field 'imgRight4'", ImageView.class);
  }

  @Override
  public void unbind() {
    FloorsBeanAdapter.MyViewHolder target = this.target;
    // A binding can be unbound only once; a second call finds the target already cleared and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft1 = null;
    target.imgRight2 = null;
    target.imgRight5 = null;
    target.imgRight3 = null;
    target.imgRight4 = null;
  }
}
