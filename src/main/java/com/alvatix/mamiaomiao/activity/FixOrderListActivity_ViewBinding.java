// Generated code from Butter Knife. Do not modify!
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvatix.mamiaomiao.R;
import com.flyco.tablayout.SlidingTabLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Assigns the ViewPager, the SlidingTabLayout and the Toolbar of FixOrderListActivity by id, and
 * sets them back to null in unbind.
 */
public class FixOrderListActivity_ViewBinding implements Unbinder {
  private FixOrderListActivity target;

  @UiThread
  public FixOrderListActivity_ViewBinding(FixOrderListActivity target) {
    // Looks the views up under the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FixOrderListActivity_ViewBinding(FixOrderListActivity target, View source) {
    this.target = target;

    // These fields are assigned directly, so they must not be private and must have types that
    // accept these view classes.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FixOrderListActivity target = this.target;
    // target is set to null on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same three fields that the constructor set.
    target.viewPager = null;
    target.tablayout = null;
    target.toolbar = null;
  }
}
