/*
 * Binds the repair-handling activity's back image, list, total-price and device-count views to its
 * fields. Clicks on the back image and the save button go to its onViewClicked. unbind clears
 * those fields and listeners and may run only once after construction.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class PhoneMaintain_gotoDeal_Activity_ViewBinding implements Unbinder {
  private PhoneMaintain_gotoDeal_Activity target;

  private View imgFouroralBackView;

  private View tvDealSaveView;

  public PhoneMaintain_gotoDeal_Activity_ViewBinding(PhoneMaintain_gotoDeal_Activity target) {
    // Views are searched under the window's decor view, so this form works only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneMaintain_gotoDeal_Activity_ViewBinding(final PhoneMaintain_gotoDeal_Activity target,
                                                     View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException right away if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.img_fouroral_back, "field 'imgFouroralBack' and method 'onViewClicked'");
    target.imgFouroralBack = Utils.castView(view, R.id.img_fouroral_back, "field 'imgFouroralBack'", ImageView.class);
    imgFouroralBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvDeal = Utils.findRequiredViewAsType(source, R.id.rv_deal, "field 'rvDeal'", RecyclerView.class);
    target.tvDealMoney = Utils.findRequiredViewAsType(source, R.id.tv_deal_money, "field 'tvDealMoney'", TextView.class);
    target.tvDealCount = Utils.findRequiredViewAsType(source, R.id.tv_deal_count, "field 'tvDealCount'", TextView.class);
    // The save button has no field in the activity. It is looked up only to attach the listener
    // and is kept here so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.tv_deal_save, "method 'onViewClicked'");
    tvDealSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneMaintain_gotoDeal_Activity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFouroralBack = null;
    target.rvDeal = null;
    target.tvDealMoney = null;
    target.tvDealCount = null;

    // Removing the listeners drops the references they hold to the activity through the captured
    // target.
    imgFouroralBackView.setOnClickListener(null);
    imgFouroralBackView = null;
    tvDealSaveView.setOnClickListener(null);
    tvDealSaveView = null;
  }
}
