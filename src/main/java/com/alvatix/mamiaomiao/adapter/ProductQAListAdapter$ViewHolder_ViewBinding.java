/*
 * Connects the twelve view fields of a ProductQAListAdapter.ViewHolder to the views of one
 * question-list row, following ButterKnife's Unbinder contract. The constructor looks up each view
 * by id inside the source view, and unbind clears all twelve fields. unbind can succeed only once
 * per binding.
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

public class ProductQAListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null so a later call can detect it.
   */
  private ProductQAListAdapter.ViewHolder target;

  public ProductQAListAdapter$ViewHolder_ViewBinding(ProductQAListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class, and names
    // the field in the message.
    target.imgQ = Utils.findRequiredViewAsType(source, R.id.img_q, "field 'imgQ'", ImageView.class);
    target.txtQ = Utils.findRequiredViewAsType(source, R.id.txt_q, "field 'txtQ'", TextView.class);
    target.llQ = Utils.findRequiredViewAsType(source, R.id.ll_q, "field 'llQ'", LinearLayout.class);
    target.txtNoAnswer = Utils.findRequiredViewAsType(source, R.id.txt_no_answer, "field 'txtNoAnswer'", TextView.class);
    target.imgA = Utils.findRequiredViewAsType(source, R.id.img_a, "field 'imgA'", ImageView.class);
    target.txtA = Utils.findRequiredViewAsType(source, R.id.txt_a, "field 'txtA'", TextView.class);
    target.llA = Utils.findRequiredViewAsType(source, R.id.ll_a, "field 'llA'", LinearLayout.class);
    target.avatar1 = Utils.findRequiredViewAsType(source, R.id.avatar_1, "field 'avatar1'", CircleImageView.class);
    target.avatar2 = Utils.findRequiredViewAsType(source, R.id.avatar_2, "field 'avatar2'", CircleImageView.class);
    target.avatar3 = Utils.findRequiredViewAsType(source, R.id.avatar_3, "field 'avatar3'", CircleImageView.class);
    target.txtCommentNum = Utils.findRequiredViewAsType(source, R.id.txt_comment_num, "field 'txtCommentNum'", TextView.class);
    target.llMoreA = Utils.findRequiredViewAsType(source, R.id.ll_more_a, "field 'llMoreA'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductQAListAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the row's views while the holder object may still be
    // referenced.
    target.imgQ = null;
    target.txtQ = null;
    target.llQ = null;
    target.txtNoAnswer = null;
    target.imgA = null;
    target.txtA = null;
    target.llA = null;
    target.avatar1 = null;
    target.avatar2 = null;
    target.avatar3 = null;
    target.txtCommentNum = null;
    target.llMoreA = null;
  }
}
