/*
 * Connects SocialBuyCourseActivity's fields to the views in its layout and routes clicks on both
 * payment rows to its onViewClicked. The constructor finds each view by id inside the source view
 * and installs a DebouncingOnClickListener on each row. unbind clears the fields and listeners and
 * may be called only once.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class SocialBuyCourseActivity_ViewBinding implements Unbinder {
  private SocialBuyCourseActivity target;

  private View wechatView;

  private View alipayView;

  public SocialBuyCourseActivity_ViewBinding(SocialBuyCourseActivity target) {
    // When no source is given, the activity's window decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SocialBuyCourseActivity_ViewBinding(final SocialBuyCourseActivity target, View source) {
    this.target = target;

    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    View view;
    // The description string names both the field and the method, so a missing-view error reports
    // both uses of this id.
    view = Utils.findRequiredView(source, R.id.rl_payment_wechat, "field 'rlWechat' and method 'onViewClicked'");
    target.rlWechat = Utils.castView(view, R.id.rl_payment_wechat, "field 'rlWechat'", RelativeLayout.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_payment_alipay, "field 'rlAlipay' and method 'onViewClicked'");
    target.rlAlipay = Utils.castView(view, R.id.rl_payment_alipay, "field 'rlAlipay'", RelativeLayout.class);
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SocialBuyCourseActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPrice = null;
    target.rlWechat = null;
    target.rlAlipay = null;
    target.toolbar = null;

    wechatView.setOnClickListener(null);
    wechatView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
  }
}
