// Generated code from Butter Knife. Do not modify!
package com.alvatix.mamiaomiao.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvatix.mamiaomiao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills DialogSelectNum's cancel and confirm texts, its focus layout, the minus and plus text
 * views and the EditText from one root view, and empties them on unbind.
 */
public class DialogSelectNum_ViewBinding implements Unbinder {
  private DialogSelectNum target;

  @UiThread
  public DialogSelectNum_ViewBinding(DialogSelectNum target) {
    // The window's decor view is the search root, so the dialog's content must be in place before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogSelectNum_ViewBinding(DialogSelectNum target, View source) {
    this.target = target;

    target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    target.txtConfirm = Utils.findRequiredViewAsType(source, R.id.txt_confirm, "field 'txtConfirm'", TextView.class);
    target.llFocus = Utils.findRequiredViewAsType(source, R.id.ll_focus, "field 'llFocus'", LinearLayout.class);
    target.btnReduce = Utils.findRequiredViewAsType(source, R.id.btn_reduce, "field 'btnReduce'", TextView.class);
    // edit must be an EditText. btnReduce and btnPlus are bound as TextView, so their layout views
    // may be any TextView subclass, such as Button.
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.btnPlus = Utils.findRequiredViewAsType(source, R.id.btn_plus, "field 'btnPlus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogSelectNum target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that repeated unbind calls fail fast through the check above.
    this.target = null;

    target.txtCancel = null;
    target.txtConfirm = null;
    target.llFocus = null;
    target.btnReduce = null;
    target.edit = null;
    target.btnPlus = null;
  }
}
