/*
 * Binds the shortage record screen's list and empty-state view into ShortageRecordActivity, and
 * routes taps on the back image to its parameterless onClick(). unbind() clears both fields and
 * detaches that one listener. A missing id or wrong view type makes the lookup throw with the
 * quoted field description.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ShortageRecordActivity_ViewBinding implements Unbinder {
  private ShortageRecordActivity target;

  private View imgShortageRecordBackClickView;

  public ShortageRecordActivity_ViewBinding(ShortageRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShortageRecordActivity_ViewBinding(final ShortageRecordActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_shortage_record_list, "field 'rvList'", SwipeMenuRecyclerView.class);
    target.rlFgMycollectNoGoods = Utils.findRequiredViewAsType(source, R.id.rl_fg_mycollect_no_goods, "field 'rlFgMycollectNoGoods'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_shortage_record_back, "method 'onClick'");
    imgShortageRecordBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target's onClick() takes no argument, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShortageRecordActivity target = this.target;
    // A second unbind() fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.rlFgMycollectNoGoods = null;

    imgShortageRecordBackClickView.setOnClickListener(null);
    imgShortageRecordBackClickView = null;
  }
}
