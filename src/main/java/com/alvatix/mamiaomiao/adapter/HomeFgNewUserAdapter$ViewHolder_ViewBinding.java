/*
 * Looks up the seven child views of one new-user item by resource id and stores them in the
 * matching fields of a HomeFgNewUserAdapter.ViewHolder, then clears them again on unbind. The
 * constructor does every lookup in one pass against the given source view, and unbind may succeed
 * only once per binding.
 */
package com.alvatix.mamiaomiao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class HomeFgNewUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the view holder while bound; null afterwards marks the binding as already cleared.
   */
  private HomeFgNewUserAdapter.ViewHolder target;

  public HomeFgNewUserAdapter$ViewHolder_ViewBinding(HomeFgNewUserAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source or names a view of another type, so
    // the item layout must carry all seven ids.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_item_homefg_newuser_icon, "field 'imgIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_homefg_newuser_name, "field 'tvName'", TextView.class);
    target.tvPiece = Utils.findRequiredViewAsType(source, R.id.tv_item_homefg_newuser_piece, "field 'tvPiece'", TextView.class);
    target.tvOldPiece = Utils.findRequiredViewAsType(source, R.id.tv_item_homefg_newuser_oldPiece, "field 'tvOldPiece'", TextView.class);
    target.rlLookPrice = Utils.findRequiredViewAsType(source, R.id.rl_look_price, "field 'rlLookPrice'", RelativeLayout.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeFgNewUserAdapter.ViewHolder target = this.target;
    // The reference is cleared before the fields, so a second unbind call throws instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvName = null;
    target.tvPiece = null;
    target.tvOldPiece = null;
    target.rlLookPrice = null;
    target.llPrice = null;
    target.ll = null;
  }
}
