/*
 * Binds the image viewer's single PhotoView into ShowImgActivity. There is no click binding, so
 * unbind() only nulls that field.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.alvatix.mamiaomiao.R;

public class ShowImgActivity_ViewBinding implements Unbinder {
  private ShowImgActivity target;

  public ShowImgActivity_ViewBinding(ShowImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowImgActivity_ViewBinding(ShowImgActivity target, View source) {
    this.target = target;

    target.imgDetail = Utils.findRequiredViewAsType(source, R.id.img_detail, "field 'imgDetail'", PhotoView.class);
  }

  @Override
  public void unbind() {
    ShowImgActivity target = this.target;
    // A repeated unbind() throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDetail = null;

  }
}
