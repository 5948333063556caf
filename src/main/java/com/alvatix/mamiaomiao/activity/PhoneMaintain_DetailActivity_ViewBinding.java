/*
 * Wires PhoneMaintain_DetailActivity's view fields and its onViewClicked handler to a layout. The
 * constructor first fills five display fields by required lookup. It then finds six clickable
 * views that the activity keeps no field for, stores each in a private slot and attaches a
 * debouncing listener that forwards to onViewClicked. unbind clears the target, nulls the five
 * fields and detaches the six listeners, and may run only once.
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

public class PhoneMaintain_DetailActivity_ViewBinding implements Unbinder {
  private PhoneMaintain_DetailActivity target;

  /**
   * These slots hold the click-only views; they are the only references unbind has to reach those
   * views again.
   */
  private View view7f090219;

  private View view7f09083e;

  private View view7f090533;

  private View view7f090964;

  private View view7f090965;

  private View view7f0904dd;

  /**
   * Looks views up under the window's decor view, so the content view must already be set.
   */
  public PhoneMaintain_DetailActivity_ViewBinding(PhoneMaintain_DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneMaintain_DetailActivity_ViewBinding(final PhoneMaintain_DetailActivity target,
                                                  View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is absent from the hierarchy or the view is not of the given
    // class, with the quoted field name in the message.
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    target.tvPickText = Utils.findRequiredViewAsType(source, R.id.tv_pick_text, "field 'tvPickText'", TextView.class);
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
    target.tvPickUpTime = Utils.findRequiredViewAsType(source, R.id.tv_pick_up_time, "field 'tvPickUpTime'", TextView.class);
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    // Clickable views are bound by id for the method only; onViewClicked gets the clicked view and
    // must branch on its id.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view7f090219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_device, "method 'onViewClicked'");
    view7f09083e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pick_up, "method 'onViewClicked'");
    view7f090533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_maintain_info, "method 'onViewClicked'");
    view7f090964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_maintain_order, "method 'onViewClicked'");
    view7f090965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_order, "method 'onViewClicked'");
    view7f0904dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is set to null; that null then
    // makes any later call throw.
    PhoneMaintain_DetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChoose = null;
    target.tvPickText = null;
    target.rvDevice = null;
    target.tvPickUpTime = null;
    target.imgTop = null;

    // Each listener is removed because it captured the activity; then the slot is cleared.
    view7f090219.setOnClickListener(null);
    view7f090219 = null;
    view7f09083e.setOnClickListener(null);
    view7f09083e = null;
    view7f090533.setOnClickListener(null);
    view7f090533 = null;
    view7f090964.setOnClickListener(null);
    view7f090964 = null;
    view7f090965.setOnClickListener(null);
    view7f090965 = null;
    view7f0904dd.setOnClickListener(null);
    view7f0904dd = null;
  }
}
