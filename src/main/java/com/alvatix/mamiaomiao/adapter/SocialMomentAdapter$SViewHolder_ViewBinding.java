/*
 * Fills the view fields of a moment row holder from its inflated row layout, and later clears
 * them. The constructor looks up each view by resource id and stores it in the matching holder
 * field. unbind drops the holder reference and nulls every field, and it can run only once per
 * binding.
 */
package com.alvatix.mamiaomiao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

/**
 * Binds exactly the twenty-four views that the holder declares with binding annotations. A view
 * added to the holder needs a matching lookup here and a matching clear in unbind.
 */
public class SocialMomentAdapter$SViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private SocialMomentAdapter.SViewHolder target;

  public SocialMomentAdapter$SViewHolder_ViewBinding(SocialMomentAdapter.SViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches the source view tree for the id and checks the view's class. The quoted
    // field description goes into the error raised when the view is missing or of another type, so
    // a layout lacking any of these ids fails here rather than at first use.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.imgAuth = Utils.findRequiredViewAsType(source, R.id.img_auth, "field 'imgAuth'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.imgOffical = Utils.findRequiredViewAsType(source, R.id.img_offical, "field 'imgOffical'", ImageView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.imgBigPic = Utils.findRequiredViewAsType(source, R.id.img_big_pic, "field 'imgBigPic'", ImageView.class);
    target.recyclerPic = Utils.findRequiredViewAsType(source, R.id.recycler_pic, "field 'recyclerPic'", RecyclerView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.txtShare = Utils.findRequiredViewAsType(source, R.id.txt_share, "field 'txtShare'", TextView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtDelete = Utils.findRequiredViewAsType(source, R.id.txt_delete, "field 'txtDelete'", TextView.class);
    target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
    target.imgLike = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'imgLike'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.txtLike = Utils.findRequiredViewAsType(source, R.id.txt_like, "field 'txtLike'", TextView.class);
    target.rlLike = Utils.findRequiredViewAsType(source, R.id.rl_like, "field 'rlLike'", RelativeLayout.class);
    target.recyclerComment = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'recyclerComment'", RecyclerView.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.rlBigPic = Utils.findRequiredViewAsType(source, R.id.rl_big_pic, "field 'rlBigPic'", RelativeLayout.class);
    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'imgVideo'", ImageView.class);
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.rlHot = Utils.findRequiredViewAsType(source, R.id.rl_hot, "field 'rlHot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SocialMomentAdapter.SViewHolder target = this.target;
    // A binding can be cleared only once; a repeat call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before the fields are cleared, so the binding no longer
    // holds the holder even while the rest of the method runs.
    this.target = null;

    // Nulling each field lets the bound views be released even if the holder object lives on.
    target.imgAvatar = null;
    target.imgAuth = null;
    target.txtName = null;
    target.imgOffical = null;
    target.txtContent = null;
    target.imgBigPic = null;
    target.recyclerPic = null;
    target.imgShare = null;
    target.txtShare = null;
    target.llShare = null;
    target.txtAddress = null;
    target.txtTime = null;
    target.txtDelete = null;
    target.imgComment = null;
    target.imgLike = null;
    target.llContent = null;
    target.txtLike = null;
    target.rlLike = null;
    target.recyclerComment = null;
    target.rlComment = null;
    target.rlBigPic = null;
    target.imgVideo = null;
    target.imgTop = null;
    target.rlHot = null;
  }
}
