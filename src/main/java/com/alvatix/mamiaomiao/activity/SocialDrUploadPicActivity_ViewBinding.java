// Generated code from Butter Knife. Do not modify!
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvatix.mamiaomiao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds five views of SocialDrUploadPicActivity and nulls them in unbind.
 */
public class SocialDrUploadPicActivity_ViewBinding implements Unbinder {
  private SocialDrUploadPicActivity target;

  /**
   * Lookups start at the window decor view, so the content view must already be set.
   */
  @UiThread
  public SocialDrUploadPicActivity_ViewBinding(SocialDrUploadPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocialDrUploadPicActivity_ViewBinding(SocialDrUploadPicActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtMaterialType = Utils.findRequiredViewAsType(source, R.id.txt_material_type, "field 'txtMaterialType'", TextView.class);
    // The recyclerPic field is filled from the id recycler, not from an id matching its own name.
    // Renaming that id in the layout breaks this binding.
    target.recyclerPic = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerPic'", RecyclerView.class);
    // btn_post and btn_back must be Buttons. A missing id or a different type makes
    // findRequiredViewAsType throw IllegalStateException.
    target.btnPost = Utils.findRequiredViewAsType(source, R.id.btn_post, "field 'btnPost'", Button.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialDrUploadPicActivity target = this.target;
    // Throws on a second call because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtMaterialType = null;
    target.recyclerPic = null;
    target.btnPost = null;
    target.btnBack = null;
  }
}
