// Generated code from Butter Knife. Do not modify!
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alvatix.mamiaomiao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the views of BillDetailActivity to its fields and routes clicks on five views to the
 * activity's onViewClicked; unbind clears the fields and removes those listeners.
 */
public class BillDetailActivity_ViewBinding implements Unbinder {
  private BillDetailActivity target;

  /**
   * Each of the five view fields keeps a clicked view only so unbind can detach its listener;
   * three of them have no matching activity field.
   */
  private View view7f0a0111;

  private View view7f0a0075;

  private View view7f0a01ac;

  private View view7f0a01ad;

  private View view7f0a01ab;

  @UiThread
  public BillDetailActivity_ViewBinding(BillDetailActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found once, cast into the field and given the listener, so the field and
    // the click source are the same view.
    view = Utils.findRequiredView(source, R.id.img_confirmorder_back, "field 'imgConfirmorderBack' and method 'onViewClicked'");
    target.imgConfirmorderBack = Utils.castView(view, R.id.img_confirmorder_back, "field 'imgConfirmorderBack'", ImageView.class);
    view7f0a0111 = view;
    // Debouncing keeps a fast double tap from reaching onViewClicked twice, and the tapped view is
    // passed on to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNormalBill = Utils.findRequiredViewAsType(source, R.id.tv_normal_bill, "field 'tvNormalBill'", TextView.class);
    // tvSpecialBill is bound to id special_bill, which lacks the tv_ prefix of its neighbours, so
    // search for that id when editing the layout.
    target.tvSpecialBill = Utils.findRequiredViewAsType(source, R.id.special_bill, "field 'tvSpecialBill'", TextView.class);
    target.tvElectricBill = Utils.findRequiredViewAsType(source, R.id.tv_electric_bill, "field 'tvElectricBill'", TextView.class);
    // The three checkboxes are bound as fields only; their rows below carry the click listeners.
    target.cbBillTypeNormal = Utils.findRequiredViewAsType(source, R.id.cb_bill_type_normal, "field 'cbBillTypeNormal'", CheckBox.class);
    target.cbBillTypeSpecial = Utils.findRequiredViewAsType(source, R.id.cb_bill_type_special, "field 'cbBillTypeSpecial'", CheckBox.class);
    target.cbBillTypeElectric = Utils.findRequiredViewAsType(source, R.id.cb_bill_type_electric, "field 'cbBillTypeElectric'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    // btnOk is typed as a TextView, so the layout view with id btn_ok must be a TextView or a
    // subclass for the cast to succeed.
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
    view7f0a0075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llSpecialInformation and the six company EditText fields are bound as plain fields without
    // listeners.
    target.llSpecialInformation = Utils.findRequiredViewAsType(source, R.id.ll_special_information, "field 'llSpecialInformation'", LinearLayout.class);
    target.edCompanyName = Utils.findRequiredViewAsType(source, R.id.ed_company_name, "field 'edCompanyName'", EditText.class);
    target.edCompanyAddress = Utils.findRequiredViewAsType(source, R.id.ed_company_address, "field 'edCompanyAddress'", EditText.class);
    target.edCompanyId = Utils.findRequiredViewAsType(source, R.id.ed_company_id, "field 'edCompanyId'", EditText.class);
    target.edCompanyPhone = Utils.findRequiredViewAsType(source, R.id.ed_company_phone, "field 'edCompanyPhone'", EditText.class);
    target.edCompanyBankAddress = Utils.findRequiredViewAsType(source, R.id.ed_company_bank_address, "field 'edCompanyBankAddress'", EditText.class);
    target.edCompanyBankCount = Utils.findRequiredViewAsType(source, R.id.ed_company_bank_count, "field 'edCompanyBankCount'", EditText.class);
    // These three rows are bound by method only: no activity field receives them, so the private
    // view field is the only reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_bill_normal, "method 'onViewClicked'");
    view7f0a01ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bill_special, "method 'onViewClicked'");
    view7f0a01ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bill_electric, "method 'onViewClicked'");
    view7f0a01ab = view;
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
    BillDetailActivity target = this.target;
    // Throws on a second call, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fields set in the constructor are nulled so the activity stops holding the views.
    target.imgConfirmorderBack = null;
    target.tvNormalBill = null;
    target.tvSpecialBill = null;
    target.tvElectricBill = null;
    target.cbBillTypeNormal = null;
    target.cbBillTypeSpecial = null;
    target.cbBillTypeElectric = null;
    target.btnOk = null;
    target.llSpecialInformation = null;
    target.edCompanyName = null;
    target.edCompanyAddress = null;
    target.edCompanyId = null;
    target.edCompanyPhone = null;
    target.edCompanyBankAddress = null;
    target.edCompanyBankCount = null;

    // Detaching the listeners drops the activity reference each anonymous listener captured.
    view7f0a0111.setOnClickListener(null);
    view7f0a0111 = null;
    view7f0a0075.setOnClickListener(null);
    view7f0a0075 = null;
    view7f0a01ac.setOnClickListener(null);
    view7f0a01ac = null;
    view7f0a01ad.setOnClickListener(null);
    view7f0a01ad = null;
    view7f0a01ab.setOnClickListener(null);
    view7f0a01ab = null;
  }
}
