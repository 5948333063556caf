/*
 * ButterKnife binding for AddAccountActivity. It finds each annotated view in the source view,
 * casts it, and stores it in the activity's fields. It also routes the back, spinner and save
 * views to the activity's onClick through debouncing listeners. unbind clears those fields and
 * listeners again and may be called only once.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class AddAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AddAccountActivity target;

  /**
   * Held so that unbind can remove the click listener; the same applies to the other two view
   * fields.
   */
  private View imgBackView;

  private View llSpinnerView;

  private View tvSaveView;

  public AddAccountActivity_ViewBinding(AddAccountActivity target) {
    // Searches the window's decor view. Each required lookup throws if its id is not found, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddAccountActivity_ViewBinding(final AddAccountActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_addaccount_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_addaccount_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores a further click that comes before the current one has
    // finished being posted, so a quick double tap on save sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_addaccount_account, "field 'etAccount'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_addaccount_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_addaccount_spinner, "field 'llSpinner' and method 'onClick'");
    target.llSpinner = Utils.castView(view, R.id.ll_addaccount_spinner, "field 'llSpinner'", LinearLayout.class);
    llSpinnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addaccount_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_addaccount_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_addaccount_position, "field 'tvPosition'", TextView.class);
    target.imgDrop = Utils.findRequiredViewAsType(source, R.id.img_addaccount_drop, "field 'imgDrop'", ImageView.class);
    target.etAccountName = Utils.findRequiredViewAsType(source, R.id.et_addaccount_accountName, "field 'etAccountName'", EditText.class);
  }

  @Override
  public void unbind() {
    AddAccountActivity target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.etAccount = null;
    target.etPwd = null;
    target.llSpinner = null;
    target.tvSave = null;
    target.tvPosition = null;
    target.imgDrop = null;
    target.etAccountName = null;

    // Removing the listeners drops their references to the activity held by the views.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llSpinnerView.setOnClickListener(null);
    llSpinnerView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
