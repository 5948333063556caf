// Generated code from Butter Knife. Do not modify!
package com.alvatix.mamiaomiao.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvatix.mamiaomiao.R;
import com.google.android.material.tabs.TabLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding that fills the tab strip and content pager fields of
 * NewCommodityDetailFragment2 from its view, and clears them in unbind.
 */
public class NewCommodityDetailFragment2_ViewBinding implements Unbinder {
  private NewCommodityDetailFragment2 target;

  @UiThread
  public NewCommodityDetailFragment2_ViewBinding(NewCommodityDetailFragment2 target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from source or its view
    // has another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpagerContent = Utils.findRequiredViewAsType(source, R.id.viewpager_content, "field 'viewpagerContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCommodityDetailFragment2 target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpagerContent = null;
  }
}
