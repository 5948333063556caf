/*
 * Connects PamentBalanceActivity's annotated fields and its onViewClicked handler to views in the
 * layout. The constructor looks each id up under the source view, assigns the typed fields, and
 * puts debounced click listeners on the pay button, the set-password prompt and the back image.
 * unbind reverses this: it clears the fields, detaches the listeners and drops the target. After
 * that a second call throws.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class PamentBalanceActivity_ViewBinding implements Unbinder {
  private PamentBalanceActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners later.
   */
  private View viewImgPaymentBack;

  private View viewTvPayNow;

  private View viewTvUsePayPwd;

  /**
   * Uses the activity's decor view as the root for all lookups.
   */
  public PamentBalanceActivity_ViewBinding(PamentBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PamentBalanceActivity_ViewBinding(final PamentBalanceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has another type, so
    // layout and fields must stay in step.
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvHaveBalance = Utils.findRequiredViewAsType(source, R.id.tv_have_balance, "field 'tvHaveBalance'", TextView.class);
    target.tvUseBalance = Utils.findRequiredViewAsType(source, R.id.tv_use_balance, "field 'tvUseBalance'", TextView.class);
    target.tvRemainBalance = Utils.findRequiredViewAsType(source, R.id.tv_remain_balance, "field 'tvRemainBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_now, "field 'tvPayNow' and method 'onViewClicked'");
    target.tvPayNow = Utils.castView(view, R.id.tv_pay_now, "field 'tvPayNow'", TextView.class);
    viewTvPayNow = view;
    // The debouncing listener ignores clicks arriving in quick succession before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_pay_pwd, "field 'tvUsePayPwd' and method 'onViewClicked'");
    target.tvUsePayPwd = Utils.castView(view, R.id.tv_use_pay_pwd, "field 'tvUsePayPwd'", TextView.class);
    viewTvUsePayPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHaveNoPwd = Utils.findRequiredViewAsType(source, R.id.ll_have_no_pwd, "field 'llHaveNoPwd'", LinearLayout.class);
    // The back image has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.img_payment_back, "method 'onViewClicked'");
    viewImgPaymentBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PamentBalanceActivity target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrder = null;
    target.tvOrderPrice = null;
    target.tvHaveBalance = null;
    target.tvUseBalance = null;
    target.tvRemainBalance = null;
    target.tvPayNow = null;
    target.tvUsePayPwd = null;
    target.llHaveNoPwd = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    viewTvPayNow.setOnClickListener(null);
    viewTvPayNow = null;
    viewTvUsePayPwd.setOnClickListener(null);
    viewTvUsePayPwd = null;
    viewImgPaymentBack.setOnClickListener(null);
    viewImgPaymentBack = null;
  }
}
