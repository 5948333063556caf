/*
 * Links the activity's view fields to views in its layout and sends clicks on four views to
 * onViewClicked through debouncing listeners. The one-argument constructor uses the window's decor
 * view as the root for lookups. unbind undoes this by clearing the activity's fields and the
 * stored views' listeners. A second call throws because target has already been set to null.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class PhoneMaintain_PickupActivity_ViewBinding implements Unbinder {
  private PhoneMaintain_PickupActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View imgFouroralBackView;

  private View chooseAddressView;

  private View chooseTimeView;

  private View finishView;

  public PhoneMaintain_PickupActivity_ViewBinding(PhoneMaintain_PickupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneMaintain_PickupActivity_ViewBinding(final PhoneMaintain_PickupActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description in its error if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.img_fouroral_back, "field 'imgFouroralBack' and method 'onViewClicked'");
    target.imgFouroralBack = Utils.castView(view, R.id.img_fouroral_back, "field 'imgFouroralBack'", ImageView.class);
    imgFouroralBackView = view;
    // The debouncing listener ignores rapid repeated taps and then forwards the click to the
    // activity's single handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddressFrom = Utils.findRequiredViewAsType(source, R.id.tv_address_from, "field 'tvAddressFrom'", TextView.class);
    target.tvPickTime = Utils.findRequiredViewAsType(source, R.id.tv_pick_time, "field 'tvPickTime'", TextView.class);
    target.tvNameTo = Utils.findRequiredViewAsType(source, R.id.tv_name_to, "field 'tvNameTo'", TextView.class);
    target.tvPhoneTo = Utils.findRequiredViewAsType(source, R.id.tv_phone_to, "field 'tvPhoneTo'", TextView.class);
    target.tvAddressTo = Utils.findRequiredViewAsType(source, R.id.tv_address_to, "field 'tvAddressTo'", TextView.class);
    target.tvNameFrom = Utils.findRequiredViewAsType(source, R.id.tv_name_from, "field 'tvNameFrom'", TextView.class);
    target.tvPhoneFrom = Utils.findRequiredViewAsType(source, R.id.tv_phone_from, "field 'tvPhoneFrom'", TextView.class);
    target.circle2 = Utils.findRequiredViewAsType(source, R.id.circle_2, "field 'circle2'", TextView.class);
    // v1 is a plain View, so no cast by type is needed.
    target.v1 = Utils.findRequiredView(source, R.id.v_1, "field 'v1'");
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // These three views have click handlers but no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_choose_address, "method 'onViewClicked'");
    chooseAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_time, "method 'onViewClicked'");
    chooseTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneMaintain_PickupActivity target = this.target;
    // Stops a second unbind, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFouroralBack = null;
    target.tvAddressFrom = null;
    target.tvPickTime = null;
    target.tvNameTo = null;
    target.tvPhoneTo = null;
    target.tvAddressTo = null;
    target.tvNameFrom = null;
    target.tvPhoneFrom = null;
    target.circle2 = null;
    target.v1 = null;
    target.etRemark = null;

    // The listeners are removed so that the views no longer refer back to the activity.
    imgFouroralBackView.setOnClickListener(null);
    imgFouroralBackView = null;
    chooseAddressView.setOnClickListener(null);
    chooseAddressView = null;
    chooseTimeView.setOnClickListener(null);
    chooseTimeView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
