/*
 * Binds the social screen's seven views into a SocialFragment by resource id and clears them again
 * on unbind. No listeners are registered here; the fragment sets up its own click handling. Every
 * lookup is required, so a missing id or a wrong view type throws during binding.
 */
package com.alvatix.mamiaomiao.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.widget.fab.FloatingActionButton;

public class SocialFragment_ViewBinding implements Unbinder {
  private SocialFragment target;

  /**
   * Called with the fragment and the root view it was inflated into; each field is assigned
   * directly on the given fragment.
   */
  public SocialFragment_ViewBinding(SocialFragment target, View source) {
    this.target = target;

    target.rlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
    target.tvMessageSum = Utils.findRequiredViewAsType(source, R.id.tv_message_sum, "field 'tvMessageSum'", TextView.class);
    target.rlMsg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'rlMsg'", RelativeLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.imgSend = Utils.findRequiredViewAsType(source, R.id.img_send, "field 'imgSend'", FloatingActionButton.class);
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    SocialFragment target = this.target;
    // A second unbind throws instead of clearing twice; the target reference is dropped before the
    // fields, so the binding counts as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlUser = null;
    target.tvMessageSum = null;
    target.rlMsg = null;
    target.tablayout = null;
    target.viewPager = null;
    target.imgSend = null;
    target.imgTop = null;
  }
}
