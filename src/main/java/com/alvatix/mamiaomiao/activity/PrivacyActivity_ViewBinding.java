/*
 * Binds the privacy screen's back image and switch to the activity's fields and routes back-image
 * clicks to its onClick through a debouncing listener. unbind clears both fields and detaches that
 * listener, and it may run only once.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  private View viewImgSettingBack;

  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    // Searches from the window's decor view, so the activity must already have its content view
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_setting_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_setting_back, "field 'imgBack'", ImageView.class);
    viewImgSettingBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scPrivacy = Utils.findRequiredViewAsType(source, R.id.sc_privacy, "field 'scPrivacy'", Switch.class);
  }

  @Override
  public void unbind() {
    PrivacyActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.scPrivacy = null;

    viewImgSettingBack.setOnClickListener(null);
    viewImgSettingBack = null;
  }
}
