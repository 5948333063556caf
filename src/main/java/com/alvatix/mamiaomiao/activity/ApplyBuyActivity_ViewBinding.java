// Generated code from Butter Knife. Do not modify!
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvatix.mamiaomiao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds seven views of ApplyBuyActivity to its fields by id; no click listeners are attached here,
 * so unbind only has fields to clear.
 */
public class ApplyBuyActivity_ViewBinding implements Unbinder {
  private ApplyBuyActivity target;

  @UiThread
  public ApplyBuyActivity_ViewBinding(ApplyBuyActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyBuyActivity_ViewBinding(ApplyBuyActivity target, View source) {
    this.target = target;

    // The back image field is bound to id img_add_receive_address_back, so renaming either that id
    // or the field has to keep the two in step.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_add_receive_address_back, "field 'imgBack'", ImageView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editNum = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'editNum'", EditText.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", EditText.class);
    target.editNote = Utils.findRequiredViewAsType(source, R.id.edit_note, "field 'editNote'", EditText.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyBuyActivity target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbinding.
    target.imgBack = null;
    target.editName = null;
    target.editPhone = null;
    target.editNum = null;
    target.editAddress = null;
    target.editNote = null;
    target.btn = null;
  }
}
