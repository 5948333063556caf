// Generated code from Butter Knife. Do not modify!
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.Button;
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
 * Assigns four views of SocialDrAuthActivity (toolbar, editName, txtRequest and btn) and nulls
 * them on unbind.
 */
public class SocialDrAuthActivity_ViewBinding implements Unbinder {
  private SocialDrAuthActivity target;

  /**
   * Uses the whole window as the search root. The lookups below fail unless the content view was
   * set first.
   */
  @UiThread
  public SocialDrAuthActivity_ViewBinding(SocialDrAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocialDrAuthActivity_ViewBinding(SocialDrAuthActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // edit_name must be an EditText and btn a Button. Otherwise the cast inside the lookup fails
    // and binding stops with IllegalStateException.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.txtRequest = Utils.findRequiredViewAsType(source, R.id.txt_request, "field 'txtRequest'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialDrAuthActivity target = this.target;
    // Guards against double unbinding: target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds these views.
    target.toolbar = null;
    target.editName = null;
    target.txtRequest = null;
    target.btn = null;
  }
}
