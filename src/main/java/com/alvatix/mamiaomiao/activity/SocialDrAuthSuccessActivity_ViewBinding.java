// Generated code from Butter Knife. Do not modify!
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Binds nine views of SocialDrAuthSuccessActivity, including the text views for name, type, phone,
 * account and inform text, and releases them in unbind.
 */
public class SocialDrAuthSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. unbind uses this field as its
   * already-cleared marker.
   */
  private SocialDrAuthSuccessActivity target;

  /**
   * Searches from the decor view, so every id must exist somewhere in the activity's window once
   * its content is set.
   */
  @UiThread
  public SocialDrAuthSuccessActivity_ViewBinding(SocialDrAuthSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocialDrAuthSuccessActivity_ViewBinding(SocialDrAuthSuccessActivity target, View source) {
    this.target = target;

    // All nine lookups are required. A missing id, or a view of a different class, aborts binding
    // with an IllegalStateException that cites the quoted field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.txtAccount = Utils.findRequiredViewAsType(source, R.id.txt_account, "field 'txtAccount'", TextView.class);
    target.txtInform = Utils.findRequiredViewAsType(source, R.id.txt_inform, "field 'txtInform'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
    // ll_submit_success must be a LinearLayout and img an ImageView in the layout.
    target.llSubmitSuccess = Utils.findRequiredViewAsType(source, R.id.ll_submit_success, "field 'llSubmitSuccess'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialDrAuthSuccessActivity target = this.target;
    // Calling unbind twice throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the views be released even while the activity object is still
    // referenced.
    target.toolbar = null;
    target.txtName = null;
    target.txtType = null;
    target.txtPhone = null;
    target.txtAccount = null;
    target.txtInform = null;
    target.btn = null;
    target.llSubmitSuccess = null;
    target.img = null;
  }
}
