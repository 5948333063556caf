/*
 * Connects MyOrderActivity's fields to its layout and sends clicks from the back image and the
 * search row to the activity's onViewClicked(View). Lookups are by id and throw if a view is
 * missing or has the wrong type. Both clickable views are saved here so that unbind() can detach
 * their listeners once the activity's fields are nulled.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alvatix.mamiaomiao.R;
import com.zhouwei.mzbanner.CustomViewPager;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  private View viewImgBack;

  private View viewRlSearchOrder;

  /**
   * Searches the activity window's decor view, which needs the content view already set.
   */
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_myorder_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_myorder_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // The clicked view is passed through, because onViewClicked tells the back image and search
    // row apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayoutTitle = Utils.findRequiredViewAsType(source, R.id.tab_layout_title, "field 'tabLayoutTitle'", TabLayout.class);
    // The pager is bound as CustomViewPager, so the layout must use that class at this id or
    // castView throws.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_phone_maintain_order, "field 'viewPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_search_order, "field 'rlSearchOrder' and method 'onViewClicked'");
    target.rlSearchOrder = Utils.castView(view, R.id.rl_search_order, "field 'rlSearchOrder'", RelativeLayout.class);
    viewRlSearchOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    // Guards against a second unbind(), which would otherwise dereference fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tabLayoutTitle = null;
    target.viewPager = null;
    target.rlSearchOrder = null;

    // Listeners are removed through these saved views, since the matching activity fields are null
    // by now.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewRlSearchOrder.setOnClickListener(null);
    viewRlSearchOrder = null;
  }
}
