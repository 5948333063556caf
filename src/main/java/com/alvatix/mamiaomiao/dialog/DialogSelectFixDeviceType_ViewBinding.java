/*
 * Binds four required views from a source view onto fields of a DialogSelectFixDeviceType, and
 * clears them again on unbind. The one-argument constructor uses the dialog window's decor view as
 * the source. unbind can run only once; a second call throws.
 */
package com.alvatix.mamiaomiao.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class DialogSelectFixDeviceType_ViewBinding implements Unbinder {
  private DialogSelectFixDeviceType target;

  public DialogSelectFixDeviceType_ViewBinding(DialogSelectFixDeviceType target) {
    // The dialog's window must already exist, because its decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  public DialogSelectFixDeviceType_ViewBinding(DialogSelectFixDeviceType target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the error
    // message names the field.
    target.imgOwnDevice = Utils.findRequiredViewAsType(source, R.id.img_own_device, "field 'imgOwnDevice'", ImageView.class);
    target.imgOthersDevice = Utils.findRequiredViewAsType(source, R.id.img_others_device, "field 'imgOthersDevice'", ImageView.class);
    target.imgCancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'imgCancel'", ImageView.class);
    target.LinearLayout = Utils.findRequiredViewAsType(source, R.id.LinearLayout, "field 'LinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DialogSelectFixDeviceType target = this.target;
    // target is nulled after the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgOwnDevice = null;
    target.imgOthersDevice = null;
    target.imgCancel = null;
    target.LinearLayout = null;
  }
}
