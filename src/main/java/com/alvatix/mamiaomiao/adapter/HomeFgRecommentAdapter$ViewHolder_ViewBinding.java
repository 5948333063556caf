/*
 * Looks up the five child views of a recommended-product item by id and assigns them to a
 * HomeFgRecommentAdapter.ViewHolder, then nulls them again when unbind is called.
 */
package com.alvatix.mamiaomiao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class HomeFgRecommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it so that a repeat call can be detected.
   */
  private HomeFgRecommentAdapter.ViewHolder target;

  public HomeFgRecommentAdapter$ViewHolder_ViewBinding(HomeFgRecommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Any id missing from the source, or bound to a view of another type, throws at this point, so
    // the binding fails as a whole.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_item_homefg_recomment_icon, "field 'imgIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_homefg_recomment_name, "field 'tvName'", TextView.class);
    target.tvPiece = Utils.findRequiredViewAsType(source, R.id.tv_item_homefg_recomment_piece, "field 'tvPiece'", TextView.class);
    target.tvOldPiece = Utils.findRequiredViewAsType(source, R.id.tv_item_homefg_recoomment_oldPiece, "field 'tvOldPiece'", TextView.class);
    target.rlLookPrice = Utils.findRequiredViewAsType(source, R.id.rl_look_price, "field 'rlLookPrice'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeFgRecommentAdapter.ViewHolder target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvName = null;
    target.tvPiece = null;
    target.tvOldPiece = null;
    target.rlLookPrice = null;
  }
}
