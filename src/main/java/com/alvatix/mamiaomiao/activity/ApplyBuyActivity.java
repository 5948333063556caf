/*
 * Collects a purchase request for one product and submits it to the server. The product id comes
 * from the 'id' intent extra, and without it the screen finishes. On the button click, onClick
 * reads the five fields and validates them in a fixed order, stopping with a toast at the first
 * failure. It then shows a progress dialog and posts the values as JSON. Every callback path
 * dismisses the dialog; success closes the screen, and a failed result shows the server message
 * when there is one.
 */
package com.alvatix.mamiaomiao.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * 申请购买
 */
public class ApplyBuyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_add_receive_address_back)
    ImageView imgBack;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_num)
    EditText editNum;
    @BindView(R.id.edit_address)
    EditText editAddress;
    @BindView(R.id.edit_note)
    EditText editNote;
    @BindView(R.id.btn)
    Button btn;

    /**
     * Starts as an empty string so the emptiness check below covers both a missing and an empty
     * extra.
     */
    private String productId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        if (getIntent().getStringExtra("id") != null) {
            productId = getIntent().getStringExtra("id");
        }
        if (TextUtils.isEmpty(productId)) {
            // finish() does not return from onCreate, so the listeners below are still set.
            finish();
        }

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String name = editName.getText().toString().trim();
        String phone = editPhone.getText().toString().trim();
        String num = editNum.getText().toString().trim();
        String address = editAddress.getText().toString().trim();
        String note = editNote.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            TT.show("请填写收货人姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            TT.show("请填写收货人手机号码");
            return;
        }
        // Only the characters are checked, not the length, so any all-digit string such as '123'
        // is accepted here.
        if (!isNumeric(phone)) {
            TT.show("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(num)) {
            TT.show("请填写购买数量");
            return;
        }
        if (!isNumeric(num)) {
            TT.show("购买数量需大于0");
            return;
        }
        // isNumeric already rejects signs and other characters, so the only value this check can
        // still catch is zero, such as '0' or '000'.
        if (new BigInteger(num).signum() <= 0) {
            TT.show("购买数量需大于0");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            TT.show("请填写收货地址");
            return;
        }

        // Each callback below dismisses this dialog, so no result path leaves it showing.
        showDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("productId",productId);
        params.put("phone",phone);
        // The amount is sent as the validated string, not as a parsed number.
        params.put("amount",num);
        params.put("address",address);
        params.put("name",name);
        // The remark key is left out entirely when the note is blank.
        if (!TextUtils.isEmpty(note)){
            params.put("remark",note);
        }

        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/user/applyBuy?", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult result) {
                dismissDialog();
                if (result.isSuccess()){
                    toast("购买申请已提交");
                    finish();
                }else {
                    if (!TextUtils.isEmpty(result.getMessage())){
                        toast(result.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                toast(getResources().getString(R.string.net_exception));
                dismissDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                dismissDialog();
            }
        },params);
    }

    /**
     * 匹配数字
     */
    public boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        // The pattern must match the whole string, so '12a' and '-1' fail while '007' passes; the
        // empty string would also match and is handled by the check above.
        Pattern pattern = Pattern.compile("[0-9]*");
        if (!pattern.matcher(str).matches()) {
            return false;
        }

        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_buy;
    }
}
