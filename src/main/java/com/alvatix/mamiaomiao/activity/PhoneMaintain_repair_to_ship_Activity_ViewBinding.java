/*
 * Connects the activity's views and click handlers by id, as ButterKnife.bind in onCreate expects.
 * The constructor fills the activity's two view fields and gives four views click listeners. All
 * four forward to onViewClicked, which switches on the view id. unbind undoes this, clearing the
 * fields and listeners, and refuses to run a second time.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class PhoneMaintain_repair_to_ship_Activity_ViewBinding implements Unbinder {
  private PhoneMaintain_repair_to_ship_Activity target;

  private View viewImgFouroralBack;

  private View viewRlChooseExpress;

  private View viewImgChooseOrder;

  private View viewTvSure;

  public PhoneMaintain_repair_to_ship_Activity_ViewBinding(
      PhoneMaintain_repair_to_ship_Activity target) {
    // The single-argument form looks views up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneMaintain_repair_to_ship_Activity_ViewBinding(
      final PhoneMaintain_repair_to_ship_Activity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is absent or the view has a
    // different type.
    target.etExpressOrder = Utils.findRequiredViewAsType(source, R.id.et_express_order, "field 'etExpressOrder'", EditText.class);
    target.tvExpressType = Utils.findRequiredViewAsType(source, R.id.tv_express_type, "field 'tvExpressType'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_fouroral_back, "method 'onViewClicked'");
    viewImgFouroralBack = view;
    // DebouncingOnClickListener suppresses repeated clicks that come in quick succession, so a
    // fast double tap on confirm reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_express, "method 'onViewClicked'");
    viewRlChooseExpress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_choose_order, "method 'onViewClicked'");
    viewImgChooseOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneMaintain_repair_to_ship_Activity target = this.target;
    // target is nulled right after this check, so a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etExpressOrder = null;
    target.tvExpressType = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // callbacks into the activity.
    viewImgFouroralBack.setOnClickListener(null);
    viewImgFouroralBack = null;
    viewRlChooseExpress.setOnClickListener(null);
    viewRlChooseExpress = null;
    viewImgChooseOrder.setOnClickListener(null);
    viewImgChooseOrder = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}
