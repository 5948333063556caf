/*
 * Lets the user choose one of three invoice types and returns the choice to the calling activity.
 * onCreate selects the type named by the "INVOICE" extra, then loads the user's saved company
 * invoice details into the edit fields. The three choose methods are the only places that write
 * invoiceTag, and each one redraws every label, checkbox and the company panel through
 * setTypeState. OK returns at once for types 1 and 3. Type 2 first checks all six company fields
 * and saves them to the server.
 */
package com.alvatix.mamiaomiao.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.entity.user.InvoiceBean;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class BillDetailActivity extends BaseActivity {

    @BindView(R.id.img_confirmorder_back)
    ImageView imgConfirmorderBack;

    @BindView(R.id.tv_normal_bill)
    TextView tvNormalBill;

    @BindView(R.id.special_bill)
    TextView tvSpecialBill;

    @BindView(R.id.tv_electric_bill)
    TextView tvElectricBill;

    @BindView(R.id.cb_bill_type_normal)
    CheckBox cbBillTypeNormal;

    @BindView(R.id.cb_bill_type_special)
    CheckBox cbBillTypeSpecial;

    @BindView(R.id.cb_bill_type_electric)
    CheckBox cbBillTypeElectric;

    @BindView(R.id.btn_ok)
    TextView btnOk;

    @BindView(R.id.ll_special_information)
    LinearLayout llSpecialInformation;

    @BindView(R.id.ed_company_name)
    EditText edCompanyName;

    @BindView(R.id.ed_company_address)
    EditText edCompanyAddress;

    @BindView(R.id.ed_company_id)
    EditText edCompanyId;

    @BindView(R.id.ed_company_phone)
    EditText edCompanyPhone;

    @BindView(R.id.ed_company_bank_address)
    EditText edCompanyBankAddress;

    @BindView(R.id.ed_company_bank_count)
    EditText edCompanyBankCount;


    //当前选中的发票类型 1：普通发票 2：增值税专用发票 3：电子发票
    private int invoiceTag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Defaults to 1 when the extra is absent. Any value other than 1 or 2, such as 0 or 5,
        // falls into the else branch and becomes 3.
        invoiceTag = getIntent().getIntExtra("INVOICE", 1);

        if (invoiceTag == 1) {
            //普通发票
            chooseNormalBill(1);
        } else if (invoiceTag == 2) {
            //增值税
            chooseSpecialBill(2);

        } else {
            //电子发票
            chooseElectricBill(3);
        }

        // The type is chosen before loading starts, so the selection is visible while the dialog
        // is shown.
        initData();
    }


    /**
     * Posts with null params and fills the company fields whatever the current type. For types 1
     * and 3 the panel holding those fields is hidden.
     */
    private void initData() {
        showDialog();
        OkHttpManger.getInstance()
                .postJsonRx("https://api.shop.example/authapi/user/getUserInvoice"
                        , new OKHttpUICallback2.ResultCallback<AppResult2<InvoiceBean>>() {
                    @Override
                    public void onSuccess(AppResult2<InvoiceBean> appResult2) {

                        dismissDialog();

                        if (appResult2.isSuccess()) {

                            InvoiceBean bean = appResult2.getData();

                            // A successful reply with no data leaves the fields as they are.
                            if (bean != null) {

                                // Null fields are shown as empty text.
                                edCompanyName.setText(textOf(bean.companyName));
                                edCompanyAddress.setText(textOf(bean.registerAddr));
                                edCompanyId.setText(textOf(bean.taxpayerNo));
                                edCompanyPhone.setText(textOf(bean.registerPhone));
                                edCompanyBankAddress.setText(textOf(bean.bankName));
                                edCompanyBankCount.setText(textOf(bean.bankAccount));

                            }

                        }

                    }

                    // The message is shown before the dialog is dismissed, and the fields keep
                    // their current text.
                    @Override
                    public void onError(Call call, Exception e) {
                        TT.showRes(R.string.net_exception);
                        dismissDialog();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        TT.showRes(R.string.net_exception);
                        dismissDialog();
                    }
                }
                        , null);
    }


    @OnClick({R.id.img_confirmorder_back, R.id.ll_bill_normal, R.id.ll_bill_special, R.id.btn_ok, R.id.ll_bill_electric})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            // Finishes without setResult, so the caller receives RESULT_CANCELED and no "INVOICE"
            // extra.
            case R.id.img_confirmorder_back:
                finish();
                break;
            //普通发票
            case R.id.ll_bill_normal:
                chooseNormalBill(1);
                break;
            //增值税
            case R.id.ll_bill_special:
                chooseSpecialBill(2);
                break;

            //电子发票
            case R.id.ll_bill_electric:
                chooseElectricBill(3);
                break;

            case R.id.btn_ok:
                // Only the special invoice type needs company details, so only type 2 validates
                // and uploads them.
                if (invoiceTag == 2) {
                    String companyName = edCompanyName.getText().toString();
                    String address = edCompanyAddress.getText().toString();
                    String companyId = edCompanyId.getText().toString();
                    String companyPhone = edCompanyPhone.getText().toString();
                    String companyBankAddress = edCompanyBankAddress.getText().toString();
                    String companyBankCount = edCompanyBankCount.getText().toString();

                    // The fields are checked in this order: name, taxpayer number, address, phone,
                    // bank, account. Only the first empty field's message is shown, e.g. a filled
                    // name with an empty taxpayer number reports the taxpayer number. Text made
                    // only of spaces is not empty and passes.
                    if (TextUtils.isEmpty(companyName)) {
                        TT.show("单位名称不能为空");
                        return;
                    } else if (TextUtils.isEmpty(companyId)) {
                        TT.show("纳税人识别号不能为空");
                        return;
                    } else if (TextUtils.isEmpty(address)) {
                        TT.show("注册地址不能为空");
                        return;
                    } else if (TextUtils.isEmpty(companyPhone)) {
                        TT.show("注册电话不能为空");
                        return;
                    } else if (TextUtils.isEmpty(companyBankAddress)) {
                        TT.show("开户银行不能为空");
                        return;
                    } else if (TextUtils.isEmpty(companyBankCount)) {
                        TT.show("开户银行账号不能为空");
                        return;
                    }

                    // These keys match the bean fields that initData loads, so saved values come
                    // back into the same fields.
                    final Map<String, Object> parm = new HashMap<>();
                    parm.put("companyName", companyName);
                    parm.put("taxpayerNo", companyId);
                    parm.put("registerAddr", address);
                    parm.put("registerPhone", companyPhone);
                    parm.put("bankName", companyBankAddress);
                    parm.put("bankAccount", companyBankCount);
                    // This save shows no loading dialog. The page returns to the caller only once
                    // the server reports success.
                    OkHttpManger.getInstance()
                            .postJsonRx("https://api.shop.example/authapi/user/AddInvoice"
                                    , new OKHttpUICallback2.ResultCallback<AppResult>() {
                                @Override
                                public void onSuccess(AppResult appResult) {
                                    if (appResult.isSuccess()) {

                                        returnData();

                                    } else {
                                        toast(appResult.getMessage());
                                    }
                                }

                                @Override
                                public void onError(Call call, Exception e) {
                                    TT.showRes(R.string.net_exception);
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    TT.showRes(R.string.net_exception);
                                }
                            }
                                    , parm);


                } else {
                    // Types 1 and 3 need no server call and return straight away.
                    returnData();
                }
                break;

            default:
                break;
        }

    }

    //电子发票
    private void chooseElectricBill(int invoiceTag1) {

        invoiceTag = invoiceTag1;

        int colorNormal = Color.parseColor("#333333");
        int colorSpecial = Color.parseColor("#333333");
        int colorElectric = getResources().getColor(R.color.colorPrimaryDark);
        boolean normalChecked = false;
        boolean specialChecked = false;
        boolean electricChecked = true;
        int visible = View.GONE;

        setTypeState(colorNormal, colorSpecial, colorElectric, normalChecked, specialChecked, electricChecked, visible);
    }

    //普通发票
    private void chooseNormalBill(int invoiceTag2) {

        invoiceTag = invoiceTag2;

        int colorNormal = getResources().getColor(R.color.colorPrimaryDark);
        int colorSpecial = Color.parseColor("#333333");
        int colorElectric = Color.parseColor("#333333");
        boolean normalChecked = true;
        boolean specialChecked = false;
        boolean electricChecked = false;
        int visible = View.GONE;

        setTypeState(colorNormal, colorSpecial, colorElectric, normalChecked, specialChecked, electricChecked, visible);
    }

    //增值税
    private void chooseSpecialBill(int invoiceTag3) {

        invoiceTag = invoiceTag3;

        int colorNormal = Color.parseColor("#333333");
        int colorSpecial = getResources().getColor(R.color.colorPrimaryDark);
        int colorElectric = Color.parseColor("#333333");
        boolean normalChecked = false;
        boolean specialChecked = true;
        boolean electricChecked = false;
        int visible = View.VISIBLE;

        setTypeState(colorNormal, colorSpecial, colorElectric, normalChecked, specialChecked, electricChecked, visible);
    }

    //设置发票信息状态标签
    private void setTypeState(int colorNormal, int colorSpecial, int colorElectric, boolean normalChecked, boolean specialChecked, boolean electricChecked, int visible) {
        tvNormalBill.setTextColor(colorNormal);
        tvSpecialBill.setTextColor(colorSpecial);
        tvElectricBill.setTextColor(colorElectric);
        cbBillTypeNormal.setChecked(normalChecked);
        cbBillTypeSpecial.setChecked(specialChecked);
        cbBillTypeElectric.setChecked(electricChecked);
        llSpecialInformation.setVisibility(visible);
    }

    /**
     * 返回数据
     */
    private void returnData() {
        Intent intent = new Intent();
        intent.putExtra("INVOICE", invoiceTag);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Turns null into "" and any other value into its string form, e.g. a Long 123 becomes "123".
     */
    private static String textOf(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Layout resource that holds every view bound above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.bill_activity;
    }
}
