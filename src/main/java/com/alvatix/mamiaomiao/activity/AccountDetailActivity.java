/*
 * Shows one sub-account, passed in as the serializable extra "account", and lets the user change
 * it. The lock and balance-payment switches each post one field through update, which writes the
 * new value into the local Account on success and flips the switch back on failure. The name row
 * opens a rename screen for a result, the password row opens the password screen with the whole
 * account, and the delete button asks in a dialog before delete posts the user id and closes the
 * screen on success.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.entity.user.Account;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 子账号详情：锁定、余额支付开关，修改密码，修改名称，删除
 */
public class AccountDetailActivity extends BaseActivity {
    /**
     * Request code for the rename screen; onActivityResult reacts only to this code.
     */
    private static final int MODIFY_NAME = 1;

    @BindView(R.id.img_accountdetail_back)
    ImageView imglBack;
    @BindView(R.id.tv_accountdetail_name)
    TextView tvName;
    @BindView(R.id.tv_accountdetail_account)
    TextView tvAccount;
    @BindView(R.id.tv_accountdetail_state)
    TextView tvState;
    @BindView(R.id.sb_accountdetail_switch)
    SwitchButton sbSwitch;
    @BindView(R.id.tv_accountdetail_modify)
    TextView tvAccountdetailModify;
    @BindView(R.id.layRl_accountdetail_modify)
    RelativeLayout layRlModify;
    @BindView(R.id.btn_accountdetail_delete)
    Button btnDelete;
    @BindView(R.id.tv_accountdetail_bindName)
    TextView tvBindName;
    @BindView(R.id.switch_balance_pay)
    SwitchButton switchBalancePay;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;

    /**
     * Sub-account read from the intent and updated in place after each successful change, so
     * redraws and the object handed to the password screen reflect it.
     */
    private Account account;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields, so it must run before any of them is used below.
        ButterKnife.bind(this);
        account = (Account) getIntent().getSerializableExtra("account");
        tvAccount.setText(account.getUserName());
        tvAccountdetailModify.setText("修改密码");
        showName();
        // The lock flag is stored as a string; only the exact text "true" counts as locked, so
        // null or any other value shows the account as normal.
        boolean locked = "true".equals(account.getIsLock());
        // Initial states use the no-event setter and the listeners are attached only afterwards,
        // so opening the screen never sends an update request.
        sbSwitch.setCheckedImmediatelyNoEvent(locked);
        tvState.setText(locked ? "已锁定" : "正常");
        switchBalancePay.setCheckedImmediatelyNoEvent(!account.isForbidQuota());
        sbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                update("isLock", b, sbSwitch);
            }
        });
        // 开关打开 = 允许余额支付，即 forbidQuota 为 false
        switchBalancePay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // For example, turning the switch on gives b = true and sends forbidQuota = false,
                // which update stores into the account on success.
                update("forbidQuota", !b, switchBalancePay);
            }
        });
    }

    private void showName() {
        // The title falls back to the login user name when the display name is null or empty,
        // while the bound-name row shows the display name unchanged and so can be blank.
        tvName.setText(TextUtils.isEmpty(account.getName()) ? account.getUserName() : account.getName());
        tvBindName.setText(account.getName());
    }

    @OnClick({R.id.img_accountdetail_back, R.id.layRl_accountdetail_modify, R.id.btn_accountdetail_delete, R.id.rl_name})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.img_accountdetail_back:
                finish();
                break;
            case R.id.layRl_accountdetail_modify:
                intent = new Intent(this, ModifyPwdActivity.class);
                intent.putExtra("account", account);
                startActivity(intent);
                break;
            case R.id.rl_name:
                intent = new Intent(this, ModifyAccountNameActivity.class);
                intent.putExtra(Constant.USERID, account.getUserId());
                startActivityForResult(intent, MODIFY_NAME);
                break;
            case R.id.btn_accountdetail_delete:
                new AlertDialog.Builder(this).setMessage("确定删除该账号吗？")
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton("删除", (dialog, which) -> delete())
                        .show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed rename that returns data updates the name, read from the Constant.NAME
        // extra; a cancelled rename leaves it as it was.
        if (requestCode == MODIFY_NAME && resultCode == RESULT_OK && data != null) {
            account.setName(data.getStringExtra(Constant.NAME));
            showName();
        }
    }

    /** 修改锁定 / 余额支付，失败时开关复原 */
    private void update(final String key, final boolean value, final SwitchButton sb) {
        // The body carries the user id plus exactly one flag under key, so each switch change is
        // its own request.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", account.getUserId());
        map.put(key, value);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/user/updateSubAccount", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult result) {
                if (result.isSuccess()) {
                    if (key.equals("isLock")) {
                        // Stored as "true" or "false", the text form that onCreate compares
                        // against.
                        account.setIsLock(String.valueOf(value));
                        tvState.setText(value ? "已锁定" : "正常");
                    } else {
                        account.setForbidQuota(value);
                    }
                    toast("修改成功");
                } else {
                    // The switch already shows the user's new state, so inverting its current
                    // state restores the value from before the tap; the no-event setter keeps this
                    // from firing the listener and sending another request.
                    sb.setCheckedImmediatelyNoEvent(!sb.isChecked());
                    toast(result.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                sb.setCheckedImmediatelyNoEvent(!sb.isChecked());
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable e) {
                sb.setCheckedImmediatelyNoEvent(!sb.isChecked());
                TT.showRes(R.string.net_exception);
            }
        }, map);
    }

    /**
     * Posts only the user id; on success it finishes without setting an activity result, and on a
     * server failure it stays open and shows the message.
     */
    private void delete() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", account.getUserId());
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/user/deleteSubAccount", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult result) {
                if (result.isSuccess()) {
                    toast("删除成功");
                    finish();
                } else {
                    toast(result.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable e) {
                TT.showRes(R.string.net_exception);
            }
        }, map);
    }
}
