/*
 * Connects each annotated field of SocialPostUnUsedActivity to its view: the constructor looks up
 * every id under a root view and casts it to the field's type, and unbind sets the fields to null.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;
import com.kyleduo.switchbutton.SwitchButton;

public class SocialPostUnUsedActivity_ViewBinding implements Unbinder {
  private SocialPostUnUsedActivity target;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole activity
   * layout.
   */
  public SocialPostUnUsedActivity_ViewBinding(SocialPostUnUsedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SocialPostUnUsedActivity_ViewBinding(SocialPostUnUsedActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of the wrong type, naming the field in
    // the message.
    target.imgSend = Utils.findRequiredViewAsType(source, R.id.img_send, "field 'imgSend'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
    target.editDesc = Utils.findRequiredViewAsType(source, R.id.edit_desc, "field 'editDesc'", EditText.class);
    target.editPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'editPrice'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.recyclerPic = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerPic'", RecyclerView.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchBtn'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    SocialPostUnUsedActivity target = this.target;
    // A second unbind throws; the target reference is cleared before the fields are set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSend = null;
    target.toolbar = null;
    target.editTitle = null;
    target.editDesc = null;
    target.editPrice = null;
    target.editPhone = null;
    target.txtLocation = null;
    target.recyclerPic = null;
    target.switchBtn = null;
  }
}
