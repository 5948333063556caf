/*
 * ButterKnife binder for UseCouponActivity. The constructor looks up each annotated view by id,
 * stores it in the activity's fields, and hooks the back icon and the "not use" row to onClick and
 * onViewClicked; unbind removes all of this again.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class UseCouponActivity_ViewBinding implements Unbinder {
  private UseCouponActivity target;

  private View imgBackView;

  private View rlNotUseCouponView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set
   * when this runs.
   */
  public UseCouponActivity_ViewBinding(UseCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UseCouponActivity_ViewBinding(final UseCouponActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text is used only in that error message.
    view = Utils.findRequiredView(source, R.id.img_usecoupon_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_usecoupon_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops fast repeat taps, so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.couponRedTitle = Utils.findRequiredViewAsType(source, R.id.couponRedTitle, "field 'couponRedTitle'", TextView.class);
    target.imgNotUseCoupon = Utils.findRequiredViewAsType(source, R.id.img_not_use_coupon, "field 'imgNotUseCoupon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_not_use_coupon, "field 'rlNotUseCoupon' and method 'onViewClicked'");
    target.rlNotUseCoupon = Utils.castView(view, R.id.rl_not_use_coupon, "field 'rlNotUseCoupon'", RelativeLayout.class);
    rlNotUseCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvUseCountCoupon = Utils.findRequiredViewAsType(source, R.id.tv_use_count_coupon, "field 'tvUseCountCoupon'", TextView.class);
    target.rvCouponList = Utils.findRequiredViewAsType(source, R.id.rv_coupon_list, "field 'rvCouponList'", RecyclerView.class);
    target.tvNotUseCoupon = Utils.findRequiredViewAsType(source, R.id.tv_not_use_coupon, "field 'tvNotUseCoupon'", TextView.class);
  }

  /**
   * May run only once: a second call finds target null and throws. The fields and click listeners
   * are cleared so the binder no longer holds the activity's views.
   */
  @Override
  public void unbind() {
    UseCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.couponRedTitle = null;
    target.imgNotUseCoupon = null;
    target.rlNotUseCoupon = null;
    target.tvUseCountCoupon = null;
    target.rvCouponList = null;
    target.tvNotUseCoupon = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlNotUseCouponView.setOnClickListener(null);
    rlNotUseCouponView = null;
  }
}
