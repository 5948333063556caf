// Generated code from Butter Knife. Do not modify!
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alvatix.mamiaomiao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a PhoneMaintain_Pay_Activity. The constructor stores seven views in the activity,
 * including a recycler and the pay button, and sends clicks on the pay button and on the back
 * image to onViewClicked. unbind undoes both steps once.
 */
public class PhoneMaintain_Pay_Activity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. unbind uses it to reject a repeated call.
   */
  private PhoneMaintain_Pay_Activity target;

  /**
   * The pay button, also stored in tvPay. This extra copy lets unbind detach its listener after
   * tvPay is nulled.
   */
  private View view7f0a0427;

  private View view7f0a0120;

  @UiThread
  public PhoneMaintain_Pay_Activity_ViewBinding(PhoneMaintain_Pay_Activity target) {
    // The views are looked up under the window's decor view, so the layout must already be
    // attached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneMaintain_Pay_Activity_ViewBinding(final PhoneMaintain_Pay_Activity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class throws IllegalStateException here, and the fields after
    // it are then left unset.
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvFreightInfo = Utils.findRequiredViewAsType(source, R.id.tv_freight_info, "field 'tvFreightInfo'", TextView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
    target.rvPhoneMaintainPay = Utils.findRequiredViewAsType(source, R.id.rv_phone_maintain_pay, "field 'rvPhoneMaintainPay'", RecyclerView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tvFreight'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // One lookup serves both the typed tvPay field and the listener below.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view7f0a0427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The pay button and the back image share this handler, which receives the clicked view to
        // tell them apart.
        target.onViewClicked(p0);
      }
    });
    // The back image is bound only for its click, so the reference in view7f0a0120 is the only one
    // this class keeps.
    view = Utils.findRequiredView(source, R.id.img_fouroral_back, "method 'onViewClicked'");
    view7f0a0120 = view;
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
    PhoneMaintain_Pay_Activity target = this.target;
    // Throws when called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag = null;
    target.tvFreightInfo = null;
    target.bottom = null;
    target.rvPhoneMaintainPay = null;
    target.tvFreight = null;
    target.tvPrice = null;
    target.tvPay = null;

    // Detaching each listener drops the activity reference held by its anonymous class.
    view7f0a0427.setOnClickListener(null);
    view7f0a0427 = null;
    view7f0a0120.setOnClickListener(null);
    view7f0a0120 = null;
  }
}
