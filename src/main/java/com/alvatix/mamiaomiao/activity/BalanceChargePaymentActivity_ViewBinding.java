/*
 * Binds BalanceChargePaymentActivity's views, as generated by Butter Knife. The constructor looks
 * up required views in the source view, fills three of the activity's fields and attaches four
 * click listeners that each forward to target.onClick. unbind reverses all of this once and throws
 * if it is called a second time.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class BalanceChargePaymentActivity_ViewBinding implements Unbinder {
  private BalanceChargePaymentActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener.
   */
  private View rlPaymentBalanceView;

  private View imgPaymentBackView;

  private View rlPaymentWechatView;

  private View rlPaymentZfbView;

  public BalanceChargePaymentActivity_ViewBinding(BalanceChargePaymentActivity target) {
    // With no source given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BalanceChargePaymentActivity_ViewBinding(final BalanceChargePaymentActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_payment_amount, "field 'tvAmount'", TextView.class);
    // The balance row is both a field and a click target, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.rl_payment_balance, "field 'rlPaymentBalance' and method 'onClick'");
    target.rlPaymentBalance = Utils.castView(view, R.id.rl_payment_balance, "field 'rlPaymentBalance'", RelativeLayout.class);
    rlPaymentBalanceView = view;
    // Each listener forwards the clicked view to onClick, which chooses its action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_payment_back, "method 'onClick'");
    imgPaymentBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_payment_wechat, "method 'onClick'");
    rlPaymentWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_payment_zfb, "method 'onClick'");
    rlPaymentZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BalanceChargePaymentActivity target = this.target;
    // target is cleared just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.rlPaymentBalance = null;
    target.tvBalance = null;

    // Detaching listeners stops the views from keeping a reference to the activity through the
    // callbacks.
    rlPaymentBalanceView.setOnClickListener(null);
    rlPaymentBalanceView = null;
    imgPaymentBackView.setOnClickListener(null);
    imgPaymentBackView = null;
    rlPaymentWechatView.setOnClickListener(null);
    rlPaymentWechatView = null;
    rlPaymentZfbView.setOnClickListener(null);
    rlPaymentZfbView = null;
  }
}
