// Generated code from Butter Knife. Do not modify!
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvatix.mamiaomiao.R;
import java.lang.IllegalStateException;
import java.lang.Override;
import me.grantland.widget.AutofitTextView;

/**
 * Assigns eighteen views of FixOthersActivity to its fields by id and sets the same eighteen
 * fields back to null in unbind.
 */
public class FixOthersActivity_ViewBinding implements Unbinder {
  private FixOthersActivity target;

  @UiThread
  public FixOthersActivity_ViewBinding(FixOthersActivity target) {
    // Uses the decor view as the lookup root, so the content view must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FixOthersActivity_ViewBinding(FixOthersActivity target, View source) {
    // A non-null target is what marks the bindings as live. unbind checks it and then sets it to
    // null.
    this.target = target;

    // Every lookup below is required. A missing id, or a view of another class, stops binding with
    // an error naming the quoted field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.txtAddressName = Utils.findRequiredViewAsType(source, R.id.txt_address_name, "field 'txtAddressName'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtDeposit = Utils.findRequiredViewAsType(source, R.id.txt_deposit, "field 'txtDeposit'", TextView.class);
    target.editDeviceName = Utils.findRequiredViewAsType(source, R.id.edit_device_name, "field 'editDeviceName'", EditText.class);
    target.editDeviceNum = Utils.findRequiredViewAsType(source, R.id.edit_device_num, "field 'editDeviceNum'", EditText.class);
    // img is bound as an ImageView. The field's declared type must accept that class.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    // txtSelectTime is bound as AutofitTextView from the me.grantland widget library, so the
    // layout must use that class for this id.
    target.txtSelectTime = Utils.findRequiredViewAsType(source, R.id.txt_select_time, "field 'txtSelectTime'", AutofitTextView.class);
    target.txtSelectAddress = Utils.findRequiredViewAsType(source, R.id.txt_select_address, "field 'txtSelectAddress'", TextView.class);
    target.imgSelectTime = Utils.findRequiredViewAsType(source, R.id.img_select_time, "field 'imgSelectTime'", ImageView.class);
    // btn is bound as a Button.
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txtInfo'", TextView.class);
    // btnAuth is bound as a TextView, not a Button. The field and the layout must both agree with
    // that type.
    target.btnAuth = Utils.findRequiredViewAsType(source, R.id.btn_auth, "field 'btnAuth'", TextView.class);
    // llInfo is bound as a RelativeLayout.
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FixOthersActivity target = this.target;
    // Guards against a second unbind. target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fields the constructor set, in the same order. A field added to one list
    // must also be added to the other, or it keeps a stale view.
    target.toolbar = null;
    target.llAddress = null;
    target.txtAddressName = null;
    target.txtAddress = null;
    target.txtDeposit = null;
    target.editDeviceName = null;
    target.editDeviceNum = null;
    target.img = null;
    target.btnAdd = null;
    target.recycler = null;
    target.edit = null;
    target.txtSelectTime = null;
    target.txtSelectAddress = null;
    target.imgSelectTime = null;
    target.btn = null;
    target.txtInfo = null;
    target.btnAuth = null;
    target.llInfo = null;
  }
}
