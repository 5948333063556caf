// Generated code from Butter Knife. Do not modify!
package com.alvatix.mamiaomiao.dialog;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvatix.mamiaomiao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds DialogPrivacy's four text-view fields to views found under one root, and clears them again
 * on unbind.
 */
public class DialogPrivacy_ViewBinding implements Unbinder {
  private DialogPrivacy target;

  @UiThread
  public DialogPrivacy_ViewBinding(DialogPrivacy target) {
    // Uses the dialog window's decor view as the search root, so the dialog's content view must
    // already be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogPrivacy_ViewBinding(DialogPrivacy target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes Butter Knife throw,
    // naming the field in the message.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    target.txtConfirm = Utils.findRequiredViewAsType(source, R.id.txt_confirm, "field 'txtConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogPrivacy target = this.target;
    // A second unbind on the same binding throws instead of passing silently; the fields are
    // nulled only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtContent = null;
    target.txtCancel = null;
    target.txtConfirm = null;
  }
}
