/*
 * Connects ApplySaleAfterActivity's view fields and its onViewClicked handler to the inflated
 * layout. The constructor finds each view by id and casts the rows to RelativeLayout. It gives the
 * three rows and the back image a debouncing listener that forwards the tapped view to
 * onViewClicked. unbind clears the fields and listeners and can run only once.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class ApplySaleAfterActivity_ViewBinding implements Unbinder {
  private ApplySaleAfterActivity target;

  private View viewRlAfterSale1;

  private View viewRlAfterSale2;

  private View viewRlAfterSale3;

  private View viewImgBack;

  public ApplySaleAfterActivity_ViewBinding(ApplySaleAfterActivity target) {
    // Searches the whole decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public ApplySaleAfterActivity_ViewBinding(final ApplySaleAfterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent, so a layout missing
    // any of these views fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.rl_after_sale_1, "field 'rlAfterSale1' and method 'onViewClicked'");
    target.rlAfterSale1 = Utils.castView(view, R.id.rl_after_sale_1, "field 'rlAfterSale1'", RelativeLayout.class);
    viewRlAfterSale1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_after_sale_2, "field 'rlAfterSale2' and method 'onViewClicked'");
    target.rlAfterSale2 = Utils.castView(view, R.id.rl_after_sale_2, "field 'rlAfterSale2'", RelativeLayout.class);
    viewRlAfterSale2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_after_sale_3, "field 'rlAfterSale3' and method 'onViewClicked'");
    target.rlAfterSale3 = Utils.castView(view, R.id.rl_after_sale_3, "field 'rlAfterSale3'", RelativeLayout.class);
    viewRlAfterSale3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The dividers are plain View fields with no listener, so no cast or extra reference is needed
    // for them.
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view_3, "field 'view3'");
    // The back image has no field on the activity; this reference exists only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.img_orderdetail_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ApplySaleAfterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the check above and throws.
    this.target = null;

    target.rlAfterSale1 = null;
    target.rlAfterSale2 = null;
    target.rlAfterSale3 = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;

    // The listeners hold the activity through their captured target, so removing them lets it be
    // collected after it is destroyed.
    viewRlAfterSale1.setOnClickListener(null);
    viewRlAfterSale1 = null;
    viewRlAfterSale2.setOnClickListener(null);
    viewRlAfterSale2 = null;
    viewRlAfterSale3.setOnClickListener(null);
    viewRlAfterSale3 = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
