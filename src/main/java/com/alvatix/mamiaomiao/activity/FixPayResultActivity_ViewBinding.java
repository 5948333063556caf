// Generated code from Butter Knife. Do not modify!
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.Button;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alvatix.mamiaomiao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the toolbar and the two buttons of FixPayResultActivity, and routes both button clicks to
 * the activity's single onViewClicked(View) handler.
 */
public class FixPayResultActivity_ViewBinding implements Unbinder {
  private FixPayResultActivity target;

  /**
   * Kept so unbind can detach the click listener from the btn_back view; view7f0a0076 does the
   * same for btn_order.
   */
  private View view7f0a006b;

  private View view7f0a0076;

  @UiThread
  public FixPayResultActivity_ViewBinding(FixPayResultActivity target) {
    // Uses the window's decor view as the search root, so every id below must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FixPayResultActivity_ViewBinding(final FixPayResultActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    view7f0a006b = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'onViewClicked'");
    target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", Button.class);
    view7f0a0076 = view;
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
    FixPayResultActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnBack = null;
    target.btnOrder = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the activity.
    view7f0a006b.setOnClickListener(null);
    view7f0a006b = null;
    view7f0a0076.setOnClickListener(null);
    view7f0a0076 = null;
  }
}
