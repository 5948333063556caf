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
import com.google.android.material.tabs.TabLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a ProductMyQAActivity's toolbar, tab layout and view pager, with no click handling. unbind
 * only has to clear three fields.
 */
public class ProductMyQAActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. Its null state marks the binding as already released.
   */
  private ProductMyQAActivity target;

  @UiThread
  public ProductMyQAActivity_ViewBinding(ProductMyQAActivity target) {
    // Searches the decor view, so the activity must have set its layout first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductMyQAActivity_ViewBinding(ProductMyQAActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is missing or the view is not of the
    // requested class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductMyQAActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners were attached, so clearing the fields is all the release this class needs.
    target.toolbar = null;
    target.tablayout = null;
    target.viewPager = null;
  }
}
