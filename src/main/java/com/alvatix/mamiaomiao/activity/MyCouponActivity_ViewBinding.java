/*
 * Connects MyCouponActivity's fields to its layout views and routes back-button clicks to the
 * activity's onClick(). The constructor finds the back image, tab layout, pager and the four
 * header views by id, and throws if any is missing or of the wrong type. The back view is also
 * kept here so that unbind() can remove its listener after nulling the activity's fields.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alvatix.mamiaomiao.R;

public class MyCouponActivity_ViewBinding implements Unbinder {
  private MyCouponActivity target;

  private View viewImgBack;

  /**
   * Uses the window's decor view as the search root, so the content view must be set before
   * binding.
   */
  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCouponActivity_ViewBinding(final MyCouponActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_mycoupon_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_mycoupon_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // The debouncing listener ignores repeat clicks until the first has been handled on the main
    // thread, so finish() is not queued twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.layTlTitle = Utils.findRequiredViewAsType(source, R.id.layTl_mycoupon_title, "field 'layTlTitle'", TabLayout.class);
    target.vpFragment = Utils.findRequiredViewAsType(source, R.id.vp_mycoupon_fragment, "field 'vpFragment'", ViewPager.class);
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_mycoupon_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCouponActivity target = this.target;
    // A second unbind() fails here instead of clearing an already released binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.layTlTitle = null;
    target.vpFragment = null;
    target.imgTop = null;
    target.tvWord = null;
    target.tvCount = null;
    target.tvTitle = null;

    // The listener is detached through the saved view, since target.imgBack has just been set to
    // null.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
