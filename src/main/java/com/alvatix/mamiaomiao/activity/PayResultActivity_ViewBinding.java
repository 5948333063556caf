// Generated code from Butter Knife. Do not modify!
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.LinearLayout;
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
 * Binds a PayResultActivity. The constructor finds each required view, stores most of them in the
 * activity's fields, and routes three clickable views to the activity's onViewClicked. unbind
 * reverses all of that exactly once.
 */
public class PayResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private PayResultActivity target;

  /**
   * Kept apart from the activity's tvBackHome field so that unbind can still reach this view and
   * detach its listener after that field has been cleared.
   */
  private View view7f0a0319;

  /**
   * The back image has no field in the activity, so this reference is the only way unbind can
   * reach it again.
   */
  private View view7f0a00eb;

  private View view7f0a03dd;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    // Otherwise every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    // If the layout has no such view, this throws IllegalStateException carrying the description
    // string, which names both the field and the click method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_back_home, "field 'tvBackHome' and method 'onViewClicked'");
    // Re-checks the found view as a TextView, so a view of another class with this id fails here
    // instead of in later activity code.
    target.tvBackHome = Utils.castView(view, R.id.tv_back_home, "field 'tvBackHome'", TextView.class);
    view7f0a0319 = view;
    // The debouncing listener drops a click that arrives before it has re-enabled itself, so a
    // fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. All three listeners call the same method, so the activity has to
        // tell them apart from p0.
        target.onViewClicked(p0);
      }
    });
    // Lookup and type check happen in one call. If one of these throws, the constructor stops, and
    // the views after it stay unset.
    target.tvPaymentMoney = Utils.findRequiredViewAsType(source, R.id.tv_payment_money, "field 'tvPaymentMoney'", TextView.class);
    target.tvPaymentStyle = Utils.findRequiredViewAsType(source, R.id.tv_payment_style, "field 'tvPaymentStyle'", TextView.class);
    target.accountName = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'accountName'", TextView.class);
    target.accountBank = Utils.findRequiredViewAsType(source, R.id.account_bank, "field 'accountBank'", TextView.class);
    target.accountNumber = Utils.findRequiredViewAsType(source, R.id.account_number, "field 'accountNumber'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvSecurityAlert = Utils.findRequiredViewAsType(source, R.id.tv_security_alert, "field 'tvSecurityAlert'", TextView.class);
    target.llBankInfo = Utils.findRequiredViewAsType(source, R.id.ll_bank_info, "field 'llBankInfo'", LinearLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Bound for its click only. The description therefore names just the method.
    view = Utils.findRequiredView(source, R.id.img_aboutus_back, "method 'onViewClicked'");
    view7f0a00eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_order, "method 'onViewClicked'");
    view7f0a03dd = view;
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
    PayResultActivity target = this.target;
    // A second unbind finds target already null and throws here, instead of acting on views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so that any later call takes the throw path above.
    this.target = null;

    // Nulling the activity's fields lets the view tree be released while the activity object
    // itself may still live on.
    target.tvBackHome = null;
    target.tvPaymentMoney = null;
    target.tvPaymentStyle = null;
    target.accountName = null;
    target.accountBank = null;
    target.accountNumber = null;
    target.rvList = null;
    target.tvSecurityAlert = null;
    target.llBankInfo = null;
    target.tvInfo = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;

    // Each anonymous listener captures the activity, so detaching it removes the view's reference
    // back to the activity.
    view7f0a0319.setOnClickListener(null);
    view7f0a0319 = null;
    view7f0a00eb.setOnClickListener(null);
    view7f0a00eb = null;
    view7f0a03dd.setOnClickListener(null);
    view7f0a03dd = null;
  }
}
