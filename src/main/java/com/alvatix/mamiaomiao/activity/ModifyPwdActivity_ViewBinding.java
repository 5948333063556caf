/*
 * Connects ModifyPwdActivity's annotated fields to views under a root view and sends clicks on the
 * back image and the finish text to the activity's onClick. The constructor looks up each required
 * view, casts it to the field's type, and keeps the two clickable views so their listeners can be
 * removed later. unbind clears the activity's fields and those listeners. It may run only once; a
 * second call throws.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  /**
   * Kept only so unbind can detach the listener set on this view.
   */
  private View view7f090972;

  private View view7f09027d;

  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.img_modifypwd_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_modifypwd_back, "field 'imgBack'", ImageView.class);
    view7f09027d = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modifypwd_finish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tv_modifypwd_finish, "field 'tvFinish'", TextView.class);
    view7f090972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit texts get no listener, so they are not stored for unbind.
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_modifypwd_newPwd, "field 'etNewPwd'", EditText.class);
    target.etSurePwd = Utils.findRequiredViewAsType(source, R.id.et_modifypwd_surePwd, "field 'etSurePwd'", EditText.class);
  }

  @Override
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // The binding holds a single target, so a repeated unbind fails instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvFinish = null;
    target.etNewPwd = null;
    target.etSurePwd = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity.
    view7f09027d.setOnClickListener(null);
    view7f09027d = null;
    view7f090972.setOnClickListener(null);
    view7f090972 = null;
  }
}
