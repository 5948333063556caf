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
 * Assigns fourteen views of FixOwnActivity to its fields by id and sets the same fourteen fields
 * back to null in unbind.
 */
public class FixOwnActivity_ViewBinding implements Unbinder {
  private FixOwnActivity target;

  @UiThread
  public FixOwnActivity_ViewBinding(FixOwnActivity target) {
    // The one-argument form uses the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FixOwnActivity_ViewBinding(FixOwnActivity target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of another class, stops binding with an
    // error naming the quoted field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // llInfo is bound as a RelativeLayout.
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", RelativeLayout.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txtInfo'", TextView.class);
    // btnAuth is bound as a TextView, not a Button, so the field's declared type must accept
    // TextView.
    target.btnAuth = Utils.findRequiredViewAsType(source, R.id.btn_auth, "field 'btnAuth'", TextView.class);
    target.txtAddressName = Utils.findRequiredViewAsType(source, R.id.txt_address_name, "field 'txtAddressName'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtSelectAddress = Utils.findRequiredViewAsType(source, R.id.txt_select_address, "field 'txtSelectAddress'", TextView.class);
    target.txtDeposit = Utils.findRequiredViewAsType(source, R.id.txt_deposit, "field 'txtDeposit'", TextView.class);
    // txtSelectTime is bound as AutofitTextView, so the layout must declare that class for this
    // id.
    target.txtSelectTime = Utils.findRequiredViewAsType(source, R.id.txt_select_time, "field 'txtSelectTime'", AutofitTextView.class);
    target.imgSelectTime = Utils.findRequiredViewAsType(source, R.id.img_select_time, "field 'imgSelectTime'", ImageView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FixOwnActivity target = this.target;
    // Guards against a second unbind, since target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fourteen fields the constructor set. Both lists must change together when
    // a view is added or removed.
    target.toolbar = null;
    target.recycler = null;
    target.llInfo = null;
    target.txtInfo = null;
    target.btnAuth = null;
    target.txtAddressName = null;
    target.txtAddress = null;
    target.txtSelectAddress = null;
    target.txtDeposit = null;
    target.txtSelectTime = null;
    target.imgSelectTime = null;
    target.edit = null;
    target.btn = null;
    target.llAddress = null;
  }
}
