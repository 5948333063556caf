/*
 * Ties the service-center screen's back image and its two rows to fields of the activity and sends
 * each of their clicks to its onClick, which switches on view id. unbind clears the three fields,
 * detaches the three listeners and throws if called again.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class ServiceCenterActivity_ViewBinding implements Unbinder {
  private ServiceCenterActivity target;

  private View imgBackView;

  private View layRLContactView;

  private View layRLOnlineView;

  public ServiceCenterActivity_ViewBinding(ServiceCenterActivity target) {
    // The decor view is searched, so this constructor works only once the activity's content has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceCenterActivity_ViewBinding(final ServiceCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if its id is missing from the source or its
    // view has a different type.
    view = Utils.findRequiredView(source, R.id.img_servicecenter_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_servicecenter_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Clicks are debounced, so a quick double tap on the contact row reaches onClick once; the
    // activity's own isShowing check covers later taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layRL_servicecenter_contact, "field 'layRLContact' and method 'onClick'");
    target.layRLContact = Utils.castView(view, R.id.layRL_servicecenter_contact, "field 'layRLContact'", RelativeLayout.class);
    layRLContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layRL_servicecenter_online, "field 'layRLOnline' and method 'onClick'");
    target.layRLOnline = Utils.castView(view, R.id.layRL_servicecenter_online, "field 'layRLOnline'", RelativeLayout.class);
    layRLOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.layRLContact = null;
    target.layRLOnline = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    layRLContactView.setOnClickListener(null);
    layRLContactView = null;
    layRLOnlineView.setOnClickListener(null);
    layRLOnlineView = null;
  }
}
