/*
 * Connects the account list screen's views to the fields of AccountManageActivity and sends clicks
 * on the back and add icons to its onClick method. Lookups throw if an id is missing, so the
 * constructor needs the content view already set. unbind clears the fields and removes both
 * listeners, and it may run only once.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class AccountManageActivity_ViewBinding implements Unbinder {
  private AccountManageActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View backClickView;

  private View addClickView;

  public AccountManageActivity_ViewBinding(AccountManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountManageActivity_ViewBinding(final AccountManageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_accountmanage_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_accountmanage_back, "field 'imgBack'", ImageView.class);
    backClickView = view;
    // Both icons go to the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_accountmanage_add, "field 'imgAdd' and method 'onClick'");
    target.imgAdd = Utils.castView(view, R.id.img_accountmanage_add, "field 'imgAdd'", ImageView.class);
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and the empty-state view get no listener here; the activity sets the item click
    // listener on each load.
    target.lvCompany = Utils.findRequiredViewAsType(source, R.id.lv_accountmanage_company, "field 'lvCompany'", ListView.class);
    target.rlFgMyorderNoOrder = Utils.findRequiredViewAsType(source, R.id.rl_fg_myorder_noOrder, "field 'rlFgMyorderNoOrder'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AccountManageActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgAdd = null;
    target.lvCompany = null;
    target.rlFgMyorderNoOrder = null;

    // Removing the listeners releases the anonymous classes that capture the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
  }
}
