/*
 * Connects PhoneMaintain_OrderInfoActivity's four display views and wires its back, home and
 * look-order buttons so each forwards to onViewClicked(View). The three clickable views are kept
 * in private fields only so that unbind can detach their listeners. unbind nulls the four activity
 * fields, clears the listeners, and throws if it is called a second time.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class PhoneMaintain_OrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and that null value is what marks the binding as
   * cleared.
   */
  private PhoneMaintain_OrderInfoActivity target;

  private View tvBackHomeView;

  private View tvLookOrderView;

  private View imgFouroralBackView;

  /**
   * Uses the window's decor view, so the content layout must already be set or the required
   * lookups throw.
   */
  public PhoneMaintain_OrderInfoActivity_ViewBinding(PhoneMaintain_OrderInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneMaintain_OrderInfoActivity_ViewBinding(final PhoneMaintain_OrderInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvYouNeed = Utils.findRequiredViewAsType(source, R.id.tv_you_need, "field 'tvYouNeed'", TextView.class);
    target.rvCenterEnjoy = Utils.findRequiredViewAsType(source, R.id.rv_center_enjoy, "field 'rvCenterEnjoy'", RecyclerView.class);
    target.rvChooseDevice = Utils.findRequiredViewAsType(source, R.id.rv_choose_device, "field 'rvChooseDevice'", RecyclerView.class);
    target.tvPickTime = Utils.findRequiredViewAsType(source, R.id.tv_pick_time, "field 'tvPickTime'", TextView.class);
    // Clickable-only view: no activity field is assigned, and the local reference exists just for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_back_home, "method 'onViewClicked'");
    tvBackHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_order, "method 'onViewClicked'");
    tvLookOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Together with the two lookups above, this covers every id in the activity's @OnClick list.
    view = Utils.findRequiredView(source, R.id.img_fouroral_back, "method 'onViewClicked'");
    imgFouroralBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target before the rest of the work means a repeated call fails fast at the null
    // check.
    PhoneMaintain_OrderInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYouNeed = null;
    target.rvCenterEnjoy = null;
    target.rvChooseDevice = null;
    target.tvPickTime = null;

    tvBackHomeView.setOnClickListener(null);
    tvBackHomeView = null;
    tvLookOrderView.setOnClickListener(null);
    tvLookOrderView = null;
    imgFouroralBackView.setOnClickListener(null);
    imgFouroralBackView = null;
  }
}
