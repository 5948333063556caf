// Generated code from Butter Knife. Do not modify!
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvatix.mamiaomiao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Assigns four views of EditInputActivity to its fields by id and sets the same fields back to
 * null in unbind.
 */
public class EditInputActivity_ViewBinding implements Unbinder {
  private EditInputActivity target;

  @UiThread
  public EditInputActivity_ViewBinding(EditInputActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInputActivity_ViewBinding(EditInputActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of a different class, stops binding with an
    // error that names the quoted field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.txtSubmit = Utils.findRequiredViewAsType(source, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditInputActivity target = this.target;
    // The first unbind clears target, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to these views.
    target.toolbar = null;
    target.edit = null;
    target.txtSubmit = null;
    target.txtTitle = null;
  }
}
