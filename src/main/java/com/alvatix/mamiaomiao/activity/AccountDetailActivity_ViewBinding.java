/*
 * Connects the account detail screen's views to the fields of AccountDetailActivity and sends
 * clicks on four of them (back image, modify row, delete button, name row) to the activity's one
 * onClick method. The constructor looks up every view by id and throws if any id is missing from
 * the layout, so it must run after the content view is set. unbind reverses this by clearing the
 * fields and removing the click listeners, and it may run only once.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;
import com.kyleduo.switchbutton.SwitchButton;

public class AccountDetailActivity_ViewBinding implements Unbinder {
  private AccountDetailActivity target;

  /**
   * The four clickable views are kept here only so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View backClickView;

  private View modifyClickView;

  private View deleteClickView;

  private View nameClickView;

  public AccountDetailActivity_ViewBinding(AccountDetailActivity target) {
    // The window's decor view is the root of every lookup, so the activity must already have its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public AccountDetailActivity_ViewBinding(final AccountDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the error message when the id is not found.
    view = Utils.findRequiredView(source, R.id.img_accountdetail_back, "field 'imglBack' and method 'onClick'");
    target.imglBack = Utils.castView(view, R.id.img_accountdetail_back, "field 'imglBack'", ImageView.class);
    backClickView = view;
    // Clicks first pass through ButterKnife's debouncing listener, which drops rapid repeats, and
    // then go to target.onClick, which must tell the four views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and cast in one step and get no listener.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_accountdetail_name, "field 'tvName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_accountdetail_account, "field 'tvAccount'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_accountdetail_state, "field 'tvState'", TextView.class);
    target.sbSwitch = Utils.findRequiredViewAsType(source, R.id.sb_accountdetail_switch, "field 'sbSwitch'", SwitchButton.class);
    target.tvAccountdetailModify = Utils.findRequiredViewAsType(source, R.id.tv_accountdetail_modify, "field 'tvAccountdetailModify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layRl_accountdetail_modify, "field 'layRlModify' and method 'onClick'");
    target.layRlModify = Utils.castView(view, R.id.layRl_accountdetail_modify, "field 'layRlModify'", RelativeLayout.class);
    modifyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_accountdetail_delete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.btn_accountdetail_delete, "field 'btnDelete'", Button.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBindName = Utils.findRequiredViewAsType(source, R.id.tv_accountdetail_bindName, "field 'tvBindName'", TextView.class);
    target.switchBalancePay = Utils.findRequiredViewAsType(source, R.id.switch_balance_pay, "field 'switchBalancePay'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'onClick'");
    target.rlName = Utils.castView(view, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    nameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountDetailActivity target = this.target;
    // A second unbind throws here, because target is set to null just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imglBack = null;
    target.tvName = null;
    target.tvAccount = null;
    target.tvState = null;
    target.sbSwitch = null;
    target.tvAccountdetailModify = null;
    target.layRlModify = null;
    target.btnDelete = null;
    target.tvBindName = null;
    target.switchBalancePay = null;
    target.rlName = null;

    // Removing the listeners stops the views from holding anonymous classes that capture the
    // activity after unbinding.
    backClickView.setOnClickListener(null);
    backClickView = null;
    modifyClickView.setOnClickListener(null);
    modifyClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    nameClickView.setOnClickListener(null);
    nameClickView = null;
  }
}
