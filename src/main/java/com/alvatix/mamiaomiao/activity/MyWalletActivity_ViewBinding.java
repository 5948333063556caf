/*
 * Connects MyWalletActivity's back image and three balance text views to its fields and sends
 * clicks from six views to the activity's onClick(View). Lookups are by id and fail fast. Five of
 * the clickable views have no activity field, so the private View fields here are their only
 * references. unbind() needs those references to remove the listeners.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  private View viewImgBack;

  private View viewIntegral;

  private View viewCoupon;

  private View viewEnvelope;

  private View viewRule;

  private View viewEnvelopeRule;

  /**
   * The window's decor view is the search root, so the content view must be set first.
   */
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_mywallet_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_mywallet_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // Each listener forwards the clicked view, because the activity's single onClick switches on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIntergal = Utils.findRequiredViewAsType(source, R.id.tv_mywallet_intergal, "field 'tvIntergal'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_mywallet_coupon, "field 'tvCoupon'", TextView.class);
    target.tvEnvelope = Utils.findRequiredViewAsType(source, R.id.tv_mywallet_envelope, "field 'tvEnvelope'", TextView.class);
    // Only a click handler is bound here, with no field. The message passed to findRequiredView
    // names just the method, so a missing id reports that method.
    view = Utils.findRequiredView(source, R.id.layLL_mywallet_integral, "method 'onClick'");
    viewIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layLL_mywallet_coupon, "method 'onClick'");
    viewCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layLL_mywallet_envelope, "method 'onClick'");
    viewEnvelope = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two rule texts are bound like the others, and their clicks reach onClick, where the
    // switch has a case for each id.
    view = Utils.findRequiredView(source, R.id.tv_mywallet_rule, "method 'onClick'");
    viewRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mywallet_envelopeRule, "method 'onClick'");
    viewEnvelopeRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // Throws if unbind() has already run, so the binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvIntergal = null;
    target.tvCoupon = null;
    target.tvEnvelope = null;

    // All six saved views have their listeners removed so the activity can be released. For the
    // five field-less views this is the only cleanup they get.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewIntegral.setOnClickListener(null);
    viewIntegral = null;
    viewCoupon.setOnClickListener(null);
    viewCoupon = null;
    viewEnvelope.setOnClickListener(null);
    viewEnvelope = null;
    viewRule.setOnClickListener(null);
    viewRule = null;
    viewEnvelopeRule.setOnClickListener(null);
    viewEnvelopeRule = null;
  }
}
