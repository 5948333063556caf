/*
 * Connects the fields of a ProductQAAnswerAdapter.ViewHolder to the views of one answer row,
 * following ButterKnife's Unbinder contract. The constructor looks up each view by id inside the
 * source view and stores it in the holder. unbind clears the same fields, and it can succeed only
 * once per binding.
 */
package com.alvatix.mamiaomiao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProductQAAnswerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; unbind sets this to null, which marks the binding as spent.
   */
  private ProductQAAnswerAdapter.ViewHolder target;

  public ProductQAAnswerAdapter$ViewHolder_ViewBinding(ProductQAAnswerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name appears in that error.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.imgOffical = Utils.findRequiredViewAsType(source, R.id.img_offical, "field 'imgOffical'", ImageView.class);
    target.imgUseful = Utils.findRequiredViewAsType(source, R.id.img_useful, "field 'imgUseful'", ImageView.class);
    target.txtUseful = Utils.findRequiredViewAsType(source, R.id.txt_useful, "field 'txtUseful'", TextView.class);
    target.llUseful = Utils.findRequiredViewAsType(source, R.id.ll_useful, "field 'llUseful'", LinearLayout.class);
    target.txtAnswer = Utils.findRequiredViewAsType(source, R.id.txt_answer, "field 'txtAnswer'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductQAAnswerAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the holder's references lets the row's views be released with the holder still
    // alive.
    target.imgAvatar = null;
    target.txtName = null;
    target.txtDate = null;
    target.imgOffical = null;
    target.imgUseful = null;
    target.txtUseful = null;
    target.llUseful = null;
    target.txtAnswer = null;
  }
}
