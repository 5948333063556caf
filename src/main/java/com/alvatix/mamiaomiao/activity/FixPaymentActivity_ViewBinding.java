/*
 * ButterKnife binding for FixPaymentActivity. It fills the activity's view fields from the layout
 * and routes clicks on five views to its onClick. Each clickable view is kept in a field so that
 * unbind can later remove its listener and drop the reference, and unbind may run only once.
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

public class FixPaymentActivity_ViewBinding implements Unbinder {
  private FixPaymentActivity target;

  private View rlPaymentBalanceClickView;
  private View btnPayClickView;
  private View imgPaymentBackClickView;
  private View rlPaymentWechatClickView;
  private View rlPaymentZfbClickView;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole activity layout.
   */
  public FixPaymentActivity_ViewBinding(FixPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FixPaymentActivity_ViewBinding(final FixPaymentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type. The
    // message names the field so the failure can be traced.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_payment_amount, "field 'tvAmount'", TextView.class);
    View view;
    // A view that is both a field and a click source is looked up once, cast for the field, kept
    // for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.rl_payment_balance, "field 'rlPaymentBalance' and method 'onClick'");
    target.rlPaymentBalance = Utils.castView(view, R.id.rl_payment_balance, "field 'rlPaymentBalance'", RelativeLayout.class);
    rlPaymentBalanceClickView = view;
    // DebouncingOnClickListener drops clicks that follow too closely after a previous one before
    // they reach onClick.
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
    btnPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPayAll = Utils.findRequiredViewAsType(source, R.id.ll_pay_all, "field 'llPayAll'", LinearLayout.class);
    // The back image has no field. It is bound only for its click.
    view = Utils.findRequiredView(source, R.id.img_payment_back, "method 'onClick'");
    imgPaymentBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_payment_wechat, "method 'onClick'");
    rlPaymentWechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_payment_zfb, "method 'onClick'");
    rlPaymentZfbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FixPaymentActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call sees null and fails early.
    this.target = null;

    target.tvAmount = null;
    target.rlPaymentBalance = null;
    target.tvBalance = null;
    target.tvMark = null;
    target.imgPaymentBalance = null;
    target.btnPay = null;
    target.llPayAll = null;

    // Removing the listeners stops the views from holding the listener objects, which reference
    // the activity.
    rlPaymentBalanceClickView.setOnClickListener(null);
    rlPaymentBalanceClickView = null;
    btnPayClickView.setOnClickListener(null);
    btnPayClickView = null;
    imgPaymentBackClickView.setOnClickListener(null);
    imgPaymentBackClickView = null;
    rlPaymentWechatClickView.setOnClickListener(null);
    rlPaymentWechatClickView = null;
    rlPaymentZfbClickView.setOnClickListener(null);
    rlPaymentZfbClickView = null;
  }
}
