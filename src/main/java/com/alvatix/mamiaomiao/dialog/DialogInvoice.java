/*
 * A bottom-anchored dialog that lets the user pick an electronic invoice or a VAT paper invoice,
 * and reports that choice through a listener. The caller builds it with a listener, shows it, then
 * calls setData with the order's invoice record and buyer details. setData sets isAuthed, which
 * decides whether the paper tab switches panels or sends the user to a qualification page instead.
 * onClick keeps vatInvoice in step with the highlighted tab, and confirm passes that flag on. show
 * and dismiss slide the sheet in and out, and the real dismissal waits until the exit animation
 * has ended.
 */
package com.alvatix.mamiaomiao.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.FourOralActivity;
import com.alvatix.mamiaomiao.entity.OrderBean;

public class DialogInvoice extends Dialog implements View.OnClickListener {


    @BindView(R.id.img_cancel)
    ImageView imgCancel;
    @BindView(R.id.type_e_invoice)
    TextView typeEInvoice;
    @BindView(R.id.type_p_invoice)
    TextView typePInvoice;
    @BindView(R.id.txt_type_intro)
    TextView txtTypeIntro;
    @BindView(R.id.ll_e_invoice)
    LinearLayout llEInvoice;
    @BindView(R.id.txt_p_company_name)
    TextView txtPCompanyName;
    @BindView(R.id.txt_p_invoice_code)
    TextView txtPInvoiceCode;
    @BindView(R.id.txt_p_address)
    TextView txtPAddress;
    @BindView(R.id.txt_p_phone)
    TextView txtPPhone;
    @BindView(R.id.txt_p_bank)
    TextView txtPBank;
    @BindView(R.id.txt_p_account)
    TextView txtPAccount;
    @BindView(R.id.ll_p_invoice)
    LinearLayout llPInvoice;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.gap)
    View gap;
    @BindView(R.id.linearLayout)
    RelativeLayout linearLayout;

    /**
     * Receives the chosen type on confirm. It may be null, in which case confirm only closes the
     * dialog.
     */
    private onSelectInvoiceTypeListener listener;
    /**
     * True only when the last non-null record given to setData had status 1; it gates the
     * paper-invoice tab.
     */
    private boolean isAuthed = false;
    private Context context;
    /**
     * The flag handed to the listener. It stays false (electronic) until an authed user picks the
     * paper tab.
     */
    private boolean vatInvoice = false;
    @BindView(R.id.txt_title_name)
    TextView txtTitleName;
    @BindView(R.id.txt_company_name)
    TextView txtCompanyName;
    @BindView(R.id.txt_tax_no)
    TextView txtTaxNo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invoice);
        ButterKnife.bind(this);

        // gap is the uncovered area of the full-screen window, so tapping it closes the dialog
        // with the same animation as the cancel icon.
        gap.setOnClickListener(this);
        imgCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        typeEInvoice.setOnClickListener(this);
        typePInvoice.setOnClickListener(this);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            // The window fills the screen and only dims it; the layout places the sheet, and the
            // gap view fills the rest.
            params.gravity = Gravity.BOTTOM;
            params.dimAmount = 0.5f;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
    }

    public DialogInvoice(Context context, onSelectInvoiceTypeListener listener) {
        super(context, R.style.mydialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show so that onCreate has already bound linearLayout before it is
        // animated.
        animationShow();
    }

    /**
     * Slides the sheet up from 1000 px below its resting place to 0 over 400 ms.
     */
    private void animationShow() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(linearLayout, "translationY", 1000, 0).setDuration(400)
        );
        animatorSet.start();
    }

    @Override
    public void dismiss() {
        // Super is not called here, so the window stays until the 350 ms slide-down ends. Every
        // close path in onClick goes through this delay.
        animationHide();
    }

    private void animationHide() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(linearLayout, "translationY", 0, 1000).setDuration(350));
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The qualified super call reaches Dialog.dismiss and removes the window; calling
                // dismiss() here would only restart the animation.
                DialogInvoice.super.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.type_e_invoice:
                // Highlights the electronic tab, greys the paper tab and swaps panels. INVISIBLE
                // rather than GONE keeps the hidden panel's space, so the sheet does not change
                // height.
                typeEInvoice.setTextColor(context.getResources().getColor(R.color.colorAccent));
                typeEInvoice.setBackgroundResource(R.drawable.bg_white_circle_green_line);
                if (llEInvoice.getVisibility() != View.VISIBLE) llEInvoice.setVisibility(View.VISIBLE);
                if (llPInvoice.getVisibility() != View.INVISIBLE) llPInvoice.setVisibility(View.INVISIBLE);
                typePInvoice.setTextColor(context.getResources().getColor(R.color.text_color_282828));
                typePInvoice.setBackgroundResource(R.drawable.bg_gray_circle);
                txtTypeIntro.setText(R.string.invoice_tip);
                vatInvoice = false;
                break;
            case R.id.type_p_invoice:
                // Without a status-1 record from setData, the paper tab opens FourOralActivity
                // with a fixed title and path extra and closes this dialog instead of switching
                // tabs.
                if (!isAuthed) {
                    //去认证纸质发票
                    Intent intent = new Intent(context, FourOralActivity.class);
                    intent.putExtra("title","增票资质");
                    intent.putExtra("link","/user/reviewInvoice");
                    context.startActivity(intent);
                    dismiss();
                } else {
                    if (llPInvoice.getVisibility() != View.VISIBLE) llPInvoice.setVisibility(View.VISIBLE);
                    typePInvoice.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    typePInvoice.setBackgroundResource(R.drawable.bg_white_circle_green_line);
                    typeEInvoice.setTextColor(context.getResources().getColor(R.color.text_color_282828));
                    typeEInvoice.setBackgroundResource(R.drawable.bg_gray_circle);
                    if (llEInvoice.getVisibility() != View.INVISIBLE) llEInvoice.setVisibility(View.INVISIBLE);
                    txtTypeIntro.setText(R.string.invoice_tip_p);
                    vatInvoice = true;
                }
                break;
            case R.id.img_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                // Reports the current flag. For example, it is true only if the last tab tapped by
                // an authed user was the paper one.
                if (listener != null) {
                    listener.onSelectedInvoiceType(vatInvoice);
                }
                dismiss();
                break;
            case R.id.gap:
                dismiss();
                break;
        }
    }

    /**
     * Fills the paper-invoice panel from invoiceBean when its status is 1 and sets isAuthed to
     * match. It then sets the buyer header: isAuth chooses the company or personal title, and the
     * name and tax-number lines appear only for non-empty strings. A null invoiceBean returns
     * before anything changes, which leaves isAuthed as it was. txtCompanyName is read without a
     * null check, so this must be called after the dialog has been shown and bound.
     */
    public void setData(OrderBean.InvoiceBean invoiceBean, boolean isAuth, String name,String taxnum) {
        if (invoiceBean == null) {
            return;
        }
        if (invoiceBean.getStatus() == 1) {
            //纸质增票
            isAuthed = true;
            if (txtPCompanyName != null) {
                txtPCompanyName.setText(invoiceBean.getCompanyName());
            }

            if (txtPInvoiceCode != null) {
                txtPInvoiceCode.setText(invoiceBean.getTaxpayerNo());
            }

            if (txtPAddress != null) {
                txtPAddress.setText(invoiceBean.getRegisterAddr());
            }

            if (txtPPhone != null) {
                txtPPhone.setText(invoiceBean.getRegisterPhone());
            }

            if (txtPBank != null) {
                txtPBank.setText(invoiceBean.getBankName());
            }

            if (txtPAccount != null) {
                txtPAccount.setText(invoiceBean.getBankAccount());
            }

        } else {
            isAuthed = false;
        }
        // Both company lines are hidden first, so a later call with an empty name or taxnum does
        // not leave earlier values on screen.
        if (txtCompanyName.getVisibility() != View.GONE) {
            txtCompanyName.setVisibility(View.GONE);
        }
        if (txtTaxNo.getVisibility() != View.GONE) {
            txtTaxNo.setVisibility(View.GONE);
        }
        if (txtTitleName != null){
            if (isAuth){
                txtTitleName.setText("单位");
                if (!TextUtils.isEmpty(name)){
                    txtCompanyName.setVisibility(View.VISIBLE);
                    // The label is padded with ideographic spaces before the value.
                    txtCompanyName.setText("单位名称　　　　"+name);
                }
                if (!TextUtils.isEmpty(taxnum)){
                    txtTaxNo.setVisibility(View.VISIBLE);
                    txtTaxNo.setText("纳税人识别码　　"+taxnum);
                }

            }else {
                txtTitleName.setText("个人");
            }
        }

    }


    /**
     * Confirm callback; the flag is true for the paper VAT invoice and false for the electronic
     * one.
     */
    public interface onSelectInvoiceTypeListener {
        void onSelectedInvoiceType(boolean vatInvoice);
    }
}
