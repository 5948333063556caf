/*
 * Connects the payment activity's fields and click handlers to its views. Each required view is
 * found by id in the given source, or in the window's decor view, cast to the field's type, and
 * assigned to the target. Clicks on five views are routed to target.onClick through
 * DebouncingOnClickListener. Those clickable views are kept so that unbind can remove their
 * listeners and null out the target's fields; unbind may run only once.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class PhoneMaintain_PaymentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PhoneMaintain_PaymentActivity target;

  /**
   * These views are held only so unbind can remove their click listeners.
   */
  private View rlPaymentBalanceView;
  private View imgPaymentBackView;
  private View btnPayView;
  private View rlPaymentWechatView;
  private View rlPaymentZfbView;

  /**
   * With no source given, views are looked up in the activity window's decor view.
   */
  public PhoneMaintain_PaymentActivity_ViewBinding(PhoneMaintain_PaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneMaintain_PaymentActivity_ViewBinding(final PhoneMaintain_PaymentActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the id is missing or the
    // view has the wrong type.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_payment_amount, "field 'tvAmount'", TextView.class);
    // rl_payment_balance is bound both as a field and as a click source, so its view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_payment_balance, "field 'rlPaymentBalance' and method 'onClick'");
    target.rlPaymentBalance = Utils.castView(view, R.id.rl_payment_balance, "field 'rlPaymentBalance'", RelativeLayout.class);
    rlPaymentBalanceView = view;
    // DebouncingOnClickListener filters repeated clicks before calling doClick, which passes the
    // clicked view on to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    target.imgPaymentBalance = Utils.findRequiredViewAsType(source, R.id.img_payment_balance, "field 'imgPaymentBalance'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPayAll = Utils.findRequiredViewAsType(source, R.id.ll_pay_all, "field 'llPayAll'", LinearLayout.class);
    // The back image has only a click binding and no field, so only its view reference is kept.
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
    PhoneMaintain_PaymentActivity target = this.target;
    // A second unbind throws IllegalStateException because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the activity stops holding its views once unbound.
    target.tvAmount = null;
    target.rlPaymentBalance = null;
    target.tvBalance = null;
    target.tvMark = null;
    target.imgPaymentBalance = null;
    target.btnPay = null;
    target.llPayAll = null;

    // Listeners are removed before each view reference is dropped, so no click can reach the
    // unbound target.
    rlPaymentBalanceView.setOnClickListener(null);
    rlPaymentBalanceView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    imgPaymentBackView.setOnClickListener(null);
    imgPaymentBackView = null;
    rlPaymentWechatView.setOnClickListener(null);
    rlPaymentWechatView = null;
    rlPaymentZfbView.setOnClickListener(null);
    rlPaymentZfbView = null;
  }
}
