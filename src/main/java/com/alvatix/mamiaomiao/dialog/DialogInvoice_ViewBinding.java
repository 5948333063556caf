/*
 * Finds each annotated view of DialogInvoice, assigns it to the dialog's fields, and clears them
 * again on unbind. ButterKnife.bind in DialogInvoice.onCreate reaches the one-argument
 * constructor, which searches the window's decor view, so binding has to follow setContentView.
 * Every lookup is required: a missing id or a view of another class stops binding with an
 * exception that names the field. unbind nulls every field and can succeed only once per instance.
 */
package com.alvatix.mamiaomiao.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class DialogInvoice_ViewBinding implements Unbinder {
  private DialogInvoice target;

  public DialogInvoice_ViewBinding(DialogInvoice target) {
    // The decor view is the window's root, so ids from the layout given to setContentView are
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public DialogInvoice_ViewBinding(DialogInvoice target, View source) {
    this.target = target;

    target.imgCancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'imgCancel'", ImageView.class);
    target.typeEInvoice = Utils.findRequiredViewAsType(source, R.id.type_e_invoice, "field 'typeEInvoice'", TextView.class);
    target.typePInvoice = Utils.findRequiredViewAsType(source, R.id.type_p_invoice, "field 'typePInvoice'", TextView.class);
    target.txtTypeIntro = Utils.findRequiredViewAsType(source, R.id.txt_type_intro, "field 'txtTypeIntro'", TextView.class);
    target.llEInvoice = Utils.findRequiredViewAsType(source, R.id.ll_e_invoice, "field 'llEInvoice'", LinearLayout.class);
    target.txtPCompanyName = Utils.findRequiredViewAsType(source, R.id.txt_p_company_name, "field 'txtPCompanyName'", TextView.class);
    target.txtPInvoiceCode = Utils.findRequiredViewAsType(source, R.id.txt_p_invoice_code, "field 'txtPInvoiceCode'", TextView.class);
    target.txtPAddress = Utils.findRequiredViewAsType(source, R.id.txt_p_address, "field 'txtPAddress'", TextView.class);
    target.txtPPhone = Utils.findRequiredViewAsType(source, R.id.txt_p_phone, "field 'txtPPhone'", TextView.class);
    target.txtPBank = Utils.findRequiredViewAsType(source, R.id.txt_p_bank, "field 'txtPBank'", TextView.class);
    target.txtPAccount = Utils.findRequiredViewAsType(source, R.id.txt_p_account, "field 'txtPAccount'", TextView.class);
    target.llPInvoice = Utils.findRequiredViewAsType(source, R.id.ll_p_invoice, "field 'llPInvoice'", LinearLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // gap is used only as a click target, so it is taken as a plain View with no type check.
    target.gap = Utils.findRequiredView(source, R.id.gap, "field 'gap'");
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", RelativeLayout.class);
    target.txtTitleName = Utils.findRequiredViewAsType(source, R.id.txt_title_name, "field 'txtTitleName'", TextView.class);
    target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txt_company_name, "field 'txtCompanyName'", TextView.class);
    target.txtTaxNo = Utils.findRequiredViewAsType(source, R.id.txt_tax_no, "field 'txtTaxNo'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogInvoice target = this.target;
    // A second call lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any DialogInvoice method that touches these fields sees null.
    target.imgCancel = null;
    target.typeEInvoice = null;
    target.typePInvoice = null;
    target.txtTypeIntro = null;
    target.llEInvoice = null;
    target.txtPCompanyName = null;
    target.txtPInvoiceCode = null;
    target.txtPAddress = null;
    target.txtPPhone = null;
    target.txtPBank = null;
    target.txtPAccount = null;
    target.llPInvoice = null;
    target.btnConfirm = null;
    target.llContent = null;
    target.gap = null;
    target.linearLayout = null;
    target.txtTitleName = null;
    target.txtCompanyName = null;
    target.txtTaxNo = null;
  }
}
