/*
 * Binds PaymentActivity's views and click handler for ButterKnife. The constructor finds each
 * required view in the given root, casts it to its field type, and stores it on the activity. It
 * wraps each of the five clickable views in a DebouncingOnClickListener that forwards to onClick.
 * unbind reverses this by nulling the activity fields and clearing the listeners. A second unbind
 * call throws.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  private View rlPaymentBalanceView;

  private View rlHuabeiView;

  private View imgPaymentBackView;

  private View rlPaymentWechatView;

  private View rlPaymentZfbView;

  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, or the
    // required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_payment_amount, "field 'tvAmount'", TextView.class);
    View view;
    // Each balance and Huabei row is looked up once, used both as the field and as a click source,
    // and kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.rl_payment_balance, "field 'rlPaymentBalance' and method 'onClick'");
    target.rlPaymentBalance = Utils.castView(view, R.id.rl_payment_balance, "field 'rlPaymentBalance'", RelativeLayout.class);
    rlPaymentBalanceView = view;
    // The debouncing wrapper ignores further clicks on bound views until the main thread runs its
    // posted re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.txtRemain1 = Utils.findRequiredViewAsType(source, R.id.txt_remain_1, "field 'txtRemain1'", TextView.class);
    target.txtRemain2 = Utils.findRequiredViewAsType(source, R.id.txt_remain_2, "field 'txtRemain2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_huabei, "field 'rlHuabei' and method 'onClick'");
    target.rlHuabei = Utils.castView(view, R.id.rl_huabei, "field 'rlHuabei'", RelativeLayout.class);
    rlHuabeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtRemain3 = Utils.findRequiredViewAsType(source, R.id.txt_remain_3, "field 'txtRemain3'", TextView.class);
    // The back, WeChat and Alipay rows have no activity field, so only the View is kept, for
    // unbind.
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
    PaymentActivity target = this.target;
    // Clearing target first makes any later unbind fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.rlPaymentBalance = null;
    target.tvBalance = null;
    target.txtRemain1 = null;
    target.txtRemain2 = null;
    target.rlHuabei = null;
    target.txtRemain3 = null;

    // Listeners are removed so the views no longer hold a path back to the activity.
    rlPaymentBalanceView.setOnClickListener(null);
    rlPaymentBalanceView = null;
    rlHuabeiView.setOnClickListener(null);
    rlHuabeiView = null;
    imgPaymentBackView.setOnClickListener(null);
    imgPaymentBackView = null;
    rlPaymentWechatView.setOnClickListener(null);
    rlPaymentWechatView = null;
    rlPaymentZfbView.setOnClickListener(null);
    rlPaymentZfbView = null;
  }
}
