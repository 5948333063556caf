/*
 * ButterKnife binder for AdapterAfterSaleAdapter's row holder. The constructor finds six views
 * inside the row by id and stores them on the holder, and unbind clears them again.
 */
package com.alvatix.mamiaomiao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class AdapterAfterSaleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdapterAfterSaleAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is missing from the row layout; the text is used only in that
   * error message.
   */
  public AdapterAfterSaleAdapter$ViewHolder_ViewBinding(AdapterAfterSaleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // vLine is a plain View, so no cast is needed.
    target.vLine = Utils.findRequiredView(source, R.id.v_item_aftersale_child_line, "field 'vLine'");
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_item_aftersale_child_icon, "field 'imgIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_aftersale_child_title, "field 'tvTitle'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_item_aftersale_child_describe, "field 'tvDescribe'", TextView.class);
    target.tvApplyAfter = Utils.findRequiredViewAsType(source, R.id.tv_item_aftersale_child_piece, "field 'tvApplyAfter'", TextView.class);
    target.tvStates = Utils.findRequiredViewAsType(source, R.id.tv_item_aftersale_child_sum, "field 'tvStates'", TextView.class);
  }

  /**
   * May run only once: a second call throws, because target is already null.
   */
  @Override
  public void unbind() {
    AdapterAfterSaleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vLine = null;
    target.imgIcon = null;
    target.tvTitle = null;
    target.tvDescribe = null;
    target.tvApplyAfter = null;
    target.tvStates = null;
  }
}
