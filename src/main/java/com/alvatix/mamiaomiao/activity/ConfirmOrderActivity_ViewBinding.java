/*
 * Connects ConfirmOrderActivity's view fields to the views in its layout by id and sends clicks on
 * ten of those views to the activity's one onClick(View) method. The constructor looks up each
 * required view under a root view, casts it to the field's declared type and assigns it to the
 * activity. Views that get a click listener are also kept in private fields of this class. unbind
 * reverses all of this: it nulls every view field on the activity and removes every listener. It
 * may run only once per binding, because a second call throws IllegalStateException.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.custom.MyNestedScrollView;
import com.kyleduo.switchbutton.SwitchButton;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; set to null inside unbind, and that null is
   * how a second unbind call is detected.
   */
  private ConfirmOrderActivity target;

  /**
   * Each of these ten fields holds a view that was given a click listener, so unbind can remove
   * the listener after the activity's own reference to that view has been nulled.
   */
  private View rlDeliveryStyleClick;
  private View imgBackClick;
  private View layRLAddressClick;
  private View layRLCouponClick;
  private View layRLEnvelopeClick;
  private View tvCommitClick;
  private View tvChoiceAddressClick;
  private View rlBillClick;
  private View rlLookAllClick;
  private View rlPaymentStyleClick;

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's window can
    // be found. The activity's content view must already be set; otherwise the required lookups
    // below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if no view has this id or the view is not of the given class;
    // the description string names the field in that error message.
    target.tvDeliveryStyle = Utils.findRequiredViewAsType(source, R.id.tv_delivery_style, "field 'tvDeliveryStyle'", TextView.class);
    target.tvDeliveryStyleResult = Utils.findRequiredViewAsType(source, R.id.tv_delivery_style_result, "field 'tvDeliveryStyleResult'", TextView.class);
    // Clickable views are looked up once and then cast, so the same View object is both stored on
    // the activity and given the listener.
    view = Utils.findRequiredView(source, R.id.rl_delivery_style, "field 'rlDeliveryStyle' and method 'onClick'");
    target.rlDeliveryStyle = Utils.castView(view, R.id.rl_delivery_style, "field 'rlDeliveryStyle'", RelativeLayout.class);
    rlDeliveryStyleClick = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled on the main thread, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same target.onClick, so that method
        // must tell the views apart by the clicked view p0, for example by its id.
        target.onClick(p0);
      }
    });
    target.tvConfirmorderArrvied2 = Utils.findRequiredViewAsType(source, R.id.tv_confirmorder_arrvied2, "field 'tvConfirmorderArrvied2'", TextView.class);
    // The view with this id must be a MyNestedScrollView or a subclass of it, or the cast fails.
    target.mySv = Utils.findRequiredViewAsType(source, R.id.my_sv, "field 'mySv'", MyNestedScrollView.class);
    target.txtAllowance = Utils.findRequiredViewAsType(source, R.id.txt_allowance, "field 'txtAllowance'", TextView.class);
    target.rlAllowance = Utils.findRequiredViewAsType(source, R.id.rl_allowance, "field 'rlAllowance'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_confirmorder_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_confirmorder_back, "field 'imgBack'", ImageView.class);
    imgBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_confirmorder_receiver, "field 'tvReceiver'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_confirmorder_phone, "field 'tvPhone'", TextView.class);
    target.tvCertification = Utils.findRequiredViewAsType(source, R.id.tv_certification, "field 'tvCertification'", TextView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_confirmorder_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layRL_confirmorder_address, "field 'layRLAddress' and method 'onClick'");
    target.layRLAddress = Utils.castView(view, R.id.layRL_confirmorder_address, "field 'layRLAddress'", RelativeLayout.class);
    layRLAddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_confirmorder_list, "field 'rvList'", RecyclerView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_confirmorder_fee, "field 'tvFreight'", TextView.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_confirmorder_totalFee, "field 'tvTotalFee'", TextView.class);
    target.tvTotalSum = Utils.findRequiredViewAsType(source, R.id.tv_confirmorder_totalSum, "field 'tvTotalSum'", TextView.class);
    target.tvIntegralRule = Utils.findRequiredViewAsType(source, R.id.tv_confirmorder_integralRule, "field 'tvIntegralRule'", TextView.class);
    // The layout must declare this id as a SwitchButton from the com.kyleduo.switchbutton library
    // for the cast to succeed.
    target.sbSwitch = Utils.findRequiredViewAsType(source, R.id.sb_confirmorder_switch, "field 'sbSwitch'", SwitchButton.class);
    target.relLayout = Utils.findRequiredViewAsType(source, R.id.re_comfirmorder_layout, "field 'relLayout'", RelativeLayout.class);
    target.tvrArrvied = Utils.findRequiredViewAsType(source, R.id.tv_confirmorder_arrvied, "field 'tvrArrvied'", TextView.class);
    target.tvCanUseSum = Utils.findRequiredViewAsType(source, R.id.tv_confirmorder_canUseSum, "field 'tvCanUseSum'", TextView.class);
    target.tvRedCanUseSum = Utils.findRequiredViewAsType(source, R.id.tv_confirmorder_redCanUseSum, "field 'tvRedCanUseSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layRL_confirmorder_coupon, "field 'layRLCoupon' and method 'onClick'");
    target.layRLCoupon = Utils.castView(view, R.id.layRL_confirmorder_coupon, "field 'layRLCoupon'", RelativeLayout.class);
    layRLCouponClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layRL_confirmorder_envelope, "field 'layRLEnvelope' and method 'onClick'");
    target.layRLEnvelope = Utils.castView(view, R.id.layRL_confirmorder_envelope, "field 'layRLEnvelope'", RelativeLayout.class);
    layRLEnvelopeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirmorder_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_confirmorder_commit, "field 'tvCommit'", TextView.class);
    tvCommitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCommitFee = Utils.findRequiredViewAsType(source, R.id.tv_confirmorder_commitFee, "field 'tvCommitFee'", TextView.class);
    target.tvPaid = Utils.findRequiredViewAsType(source, R.id.tv_confirmorder_paid, "field 'tvPaid'", TextView.class);
    target.tvConfirmorderTotalFeeLocation = Utils.findRequiredViewAsType(source, R.id.tv_confirmorder_totalFeeLocation, "field 'tvConfirmorderTotalFeeLocation'", TextView.class);
    target.tvIntefralArrived = Utils.findRequiredViewAsType(source, R.id.tv_confirmorder_intefralArrived, "field 'tvIntefralArrived'", TextView.class);
    target.tvEnvelope = Utils.findRequiredViewAsType(source, R.id.tv_confirmorder_envelopeArrived, "field 'tvEnvelope'", TextView.class);
    // The field is bound as a TextView, so any TextView subclass in the layout under this id, such
    // as an EditText, passes the cast.
    target.etLeaveMessage = Utils.findRequiredViewAsType(source, R.id.et_leave_message, "field 'etLeaveMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirmorder_choiceAddress, "field 'tvChoiceAddress' and method 'onClick'");
    target.tvChoiceAddress = Utils.castView(view, R.id.tv_confirmorder_choiceAddress, "field 'tvChoiceAddress'", TextView.class);
    tvChoiceAddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativelayout, "field 'relativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_bill, "field 'rlBill' and method 'onClick'");
    target.rlBill = Utils.castView(view, R.id.rl_bill, "field 'rlBill'", RelativeLayout.class);
    rlBillClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvInvoiceName = Utils.findRequiredViewAsType(source, R.id.tv_invoice_name, "field 'tvInvoiceName'", TextView.class);
    target.tvLookAll = Utils.findRequiredViewAsType(source, R.id.tv_look_all, "field 'tvLookAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_look_all, "field 'rlLookAll' and method 'onClick'");
    target.rlLookAll = Utils.castView(view, R.id.rl_look_all, "field 'rlLookAll'", RelativeLayout.class);
    rlLookAllClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last of the ten click bindings; the view stored in rlPaymentStyleClick is released at
    // the end of unbind.
    view = Utils.findRequiredView(source, R.id.rl_payment_style, "field 'rlPaymentStyle' and method 'onClick'");
    target.rlPaymentStyle = Utils.castView(view, R.id.rl_payment_style, "field 'rlPaymentStyle'", RelativeLayout.class);
    rlPaymentStyleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ids used in this constructor must all exist in the layout, since a single missing
    // required view stops the binding with an exception.
    target.tvPamentStyle = Utils.findRequiredViewAsType(source, R.id.tv_payment_style_result, "field 'tvPamentStyle'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local variable, so the activity stays reachable here after
    // this.target is cleared on the next lines.
    ConfirmOrderActivity target = this.target;
    // Guard that makes unbind single-use: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, so the activity must not use
    // them once unbind has run.
    target.tvDeliveryStyle = null;
    target.tvDeliveryStyleResult = null;
    target.rlDeliveryStyle = null;
    target.tvConfirmorderArrvied2 = null;
    target.mySv = null;
    target.txtAllowance = null;
    target.rlAllowance = null;
    target.imgBack = null;
    target.tvReceiver = null;
    target.tvPhone = null;
    target.tvCertification = null;
    target.tvDefault = null;
    target.tvAddress = null;
    target.layRLAddress = null;
    target.rvList = null;
    target.tvFreight = null;
    target.tvTotalFee = null;
    target.tvTotalSum = null;
    target.tvIntegralRule = null;
    target.sbSwitch = null;
    target.relLayout = null;
    target.tvrArrvied = null;
    target.tvCanUseSum = null;
    target.tvRedCanUseSum = null;
    target.layRLCoupon = null;
    target.layRLEnvelope = null;
    target.tvCommit = null;
    target.tvCommitFee = null;
    target.tvPaid = null;
    target.tvConfirmorderTotalFeeLocation = null;
    target.tvIntefralArrived = null;
    target.tvEnvelope = null;
    target.etLeaveMessage = null;
    target.tvChoiceAddress = null;
    target.relativeLayout = null;
    target.rlBill = null;
    target.tvInvoiceName = null;
    target.tvLookAll = null;
    target.rlLookAll = null;
    target.rlPaymentStyle = null;
    target.tvPamentStyle = null;

    // The anonymous listeners capture the final target parameter, so each view would keep the
    // activity reachable until its listener is replaced with null here.
    rlDeliveryStyleClick.setOnClickListener(null);
    rlDeliveryStyleClick = null;
    imgBackClick.setOnClickListener(null);
    imgBackClick = null;
    layRLAddressClick.setOnClickListener(null);
    layRLAddressClick = null;
    layRLCouponClick.setOnClickListener(null);
    layRLCouponClick = null;
    layRLEnvelopeClick.setOnClickListener(null);
    layRLEnvelopeClick = null;
    tvCommitClick.setOnClickListener(null);
    tvCommitClick = null;
    tvChoiceAddressClick.setOnClickListener(null);
    tvChoiceAddressClick = null;
    rlBillClick.setOnClickListener(null);
    rlBillClick = null;
    rlLookAllClick.setOnClickListener(null);
    rlLookAllClick = null;
    rlPaymentStyleClick.setOnClickListener(null);
    rlPaymentStyleClick = null;
  }
}
