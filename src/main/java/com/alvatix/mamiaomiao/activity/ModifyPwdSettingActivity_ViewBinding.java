/*
 * Connects ModifyPwdSettingActivity's five annotated fields to views under a root view and sends
 * clicks on the back image and the confirm button to the activity's onClick. Only those two
 * clickable views are kept, so unbind can detach their listeners. unbind clears every bound field
 * and listener. It may run only once; a second call throws IllegalStateException.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class ModifyPwdSettingActivity_ViewBinding implements Unbinder {
  private ModifyPwdSettingActivity target;

  /**
   * Kept only so unbind can detach the listener set on this view.
   */
  private View view7f09027e;

  private View view7f0900a3;

  public ModifyPwdSettingActivity_ViewBinding(ModifyPwdSettingActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPwdSettingActivity_ViewBinding(final ModifyPwdSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description names the field and method for
    // that error.
    view = Utils.findRequiredView(source, R.id.img_modifypwdsetting_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_modifypwdsetting_back, "field 'imgBack'", ImageView.class);
    view7f09027e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The password fields get no listener, so they are bound directly and not stored.
    target.etOldpwd = Utils.findRequiredViewAsType(source, R.id.et_modifypwdsetting_oldpwd, "field 'etOldpwd'", EditText.class);
    target.etNewpwd = Utils.findRequiredViewAsType(source, R.id.et_modifypwdsetting_newpwd, "field 'etNewpwd'", EditText.class);
    target.etSurepwd = Utils.findRequiredViewAsType(source, R.id.et_modifypwdsetting_surepwd, "field 'etSurepwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_modifypwdsetting_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_modifypwdsetting_sure, "field 'btnSure'", Button.class);
    view7f0900a3 = view;
    // The debouncing listener filters rapid repeat taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPwdSettingActivity target = this.target;
    // Guards against clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.etOldpwd = null;
    target.etNewpwd = null;
    target.etSurepwd = null;
    target.btnSure = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity.
    view7f09027e.setOnClickListener(null);
    view7f09027e = null;
    view7f0900a3.setOnClickListener(null);
    view7f0900a3 = null;
  }
}
