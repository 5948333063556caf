// Generated code from Butter Knife. Do not modify!
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.widget.fab.FloatingActionButton;
import com.alvatix.mamiaomiao.widget.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;
import com.zhouwei.mzbanner.CustomViewPager;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a PhoneMaintain_MyOrderActivity. The constructor fills nine activity fields, among them a
 * tab layout, a pager and a floating action menu with two buttons, and sends clicks from three
 * views to onViewClicked. unbind clears the fields and detaches those listeners.
 */
public class PhoneMaintain_MyOrderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. A null value means unbind has already run.
   */
  private PhoneMaintain_MyOrderActivity target;

  /**
   * The back image. It is also stored in imgFouroralBack, but this copy outlives the clearing of
   * that field so the listener can be detached.
   */
  private View view7f0a0120;

  private View view7f0a0281;

  /**
   * The change-order view has no activity field, so unbind can reach it only through this
   * reference.
   */
  private View view7f0a0237;

  @UiThread
  public PhoneMaintain_MyOrderActivity_ViewBinding(PhoneMaintain_MyOrderActivity target) {
    // Uses the decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneMaintain_MyOrderActivity_ViewBinding(final PhoneMaintain_MyOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing or
    // the view is not of the requested class.
    target.tabLayoutTitle = Utils.findRequiredViewAsType(source, R.id.tab_layout_title, "field 'tabLayoutTitle'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_phone_maintain_order, "field 'viewPager'", CustomViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    // Fetched once as a plain view, then reused below for both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.img_fouroral_back, "field 'imgFouroralBack' and method 'onViewClicked'");
    target.imgFouroralBack = Utils.castView(view, R.id.img_fouroral_back, "field 'imgFouroralBack'", ImageView.class);
    view7f0a0120 = view;
    // Debounced, so repeated taps that arrive before the listener re-enables itself are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners funnel into one handler. The passed view is what distinguishes the
        // back, search and change-order taps.
        target.onViewClicked(p0);
      }
    });
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTittle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_search_order, "field 'rlSearchOrder' and method 'onViewClicked'");
    target.rlSearchOrder = Utils.castView(view, R.id.rl_search_order, "field 'rlSearchOrder'", RelativeLayout.class);
    view7f0a0281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fab1 = Utils.findRequiredViewAsType(source, R.id.fab1, "field 'fab1'", FloatingActionButton.class);
    target.fab2 = Utils.findRequiredViewAsType(source, R.id.fab2, "field 'fab2'", FloatingActionButton.class);
    target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'fabMenu'", FloatingActionMenu.class);
    // Click-only binding, with no field assignment.
    view = Utils.findRequiredView(source, R.id.rl_change_order, "method 'onViewClicked'");
    view7f0a0237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneMaintain_MyOrderActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field clearing comes before listener removal. Either order releases the views, but target
    // must already be null so that re-entry is refused.
    target.tabLayoutTitle = null;
    target.viewPager = null;
    target.title = null;
    target.imgFouroralBack = null;
    target.tvTittle = null;
    target.rlSearchOrder = null;
    target.fab1 = null;
    target.fab2 = null;
    target.fabMenu = null;

    // The listeners hold the activity through the captured target, so each one is removed before
    // its reference is dropped.
    view7f0a0120.setOnClickListener(null);
    view7f0a0120 = null;
    view7f0a0281.setOnClickListener(null);
    view7f0a0281 = null;
    view7f0a0237.setOnClickListener(null);
    view7f0a0237 = null;
  }
}
