/*
 * Runs a screen for adding a purchase or finance sub-account. On creation it sends two requests:
 * one for the current user's info, which sets phoneNum, and one for the existing sub-accounts,
 * which filterUser splits into dataList1 (Buyer) and dataList2 (every other role). The account
 * field is pre-filled 500 ms after the sub-account reply with "cg" + phoneNum + the next free
 * number from sortCGUser. Choosing a role in the popup fills it again with "cg" or "cw" and the
 * matching sort method. Save validates the fields and posts the new account with a role taken from
 * the position label.
 */
package com.alvatix.mamiaomiao.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.entity.user.Account;
import com.alvatix.mamiaomiao.entity.user.UserInfo;
import com.alvatix.mamiaomiao.utils.LogUtil;
import com.alvatix.mamiaomiao.utils.LogUtils;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class AddAccountActivity extends BaseActivity {
    @BindView(R.id.img_addaccount_back)
    ImageView imgBack;
    @BindView(R.id.et_addaccount_account)
    EditText etAccount;
    @BindView(R.id.et_addaccount_accountName)
    EditText etAccountName;
    @BindView(R.id.et_addaccount_pwd)
    EditText etPwd;
    @BindView(R.id.ll_addaccount_spinner)
    LinearLayout llSpinner;
    @BindView(R.id.tv_addaccount_save)
    TextView tvSave;
    @BindView(R.id.tv_addaccount_position)
    TextView tvPosition;
    @BindView(R.id.img_addaccount_drop)
    ImageView imgDrop;
    /**
     * Built again on each spinner tap by showPopupWindowMenu; the item listeners dismiss it.
     */
    private PopupWindow popupWindow;
    private TextView tvPurchase;
    private TextView tvFinace;
    private UserInfo mAllData;
    /**
     * Stays null until the user-info request returns a non-null phone; every name suggestion is
     * skipped while it is null.
     */
    String phoneNum;
    private static final String TAG = "AddAccountActivity";
    /**
     * Buyer sub-accounts, filled by filterUser. Null until the sub-account list arrives, which
     * sortCGUser treats as empty.
     */
    ArrayList<Account> dataList1;
    /**
     * Sub-accounts whose role is anything other than "Buyer", filled by filterUser and read by
     * sortCWUser.
     */
    ArrayList<Account> dataList2;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_account;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Both requests are asynchronous and may finish in either order; the name prefill in
        // initData relies on getInfo having set phoneNum within its 500 ms delay.
        getInfo();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Inflates a new menu on each call and anchors it under the spinner row. Both items set the
     * position label, which saveListener later maps to a role.
     */
    private void showPopupWindowMenu() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.popup_menu_add_account, null);
        popupWindow = new PopupWindow(inflate);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, together with a non-null background and outside touches, lets a back press or
        // a tap outside close the popup.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        tvPurchase = inflate.findViewById(R.id.tv_popup_menu_addaccount_purchase);
        tvFinace = inflate.findViewById(R.id.tv_popup_menu_addaccount_finance);

        tvPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvPosition.setText(tvPurchase.getText().toString());
                // With no phone yet, only the label changes and the account field keeps whatever
                // it held.
                if (phoneNum!=null) {
                    etAccount.setText("cg" + phoneNum + sortCGUser());
                }
                popupWindow.dismiss();
            }
        });
        tvFinace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Regenerates the account name with the "cw" prefix. The menu is always dismissed.
                tvPosition.setText(tvFinace.getText().toString());
                if (phoneNum!=null) {
                    etAccount.setText("cw" + phoneNum + sortCWUser());
                }
                popupWindow.dismiss();
            }
        });

        //popupWindow弹窗展示具体位置
        float dimension = getResources().getDimension(R.dimen.m10);
        int y = (int) (getResources().getDimension(R.dimen.m45) + dimension);
        // Zero offsets place the menu's top-left corner directly below the left edge of llSpinner.
        popupWindow.showAsDropDown(llSpinner, 0, 0);


    }

    /**
     * One handler for the three views wired by the generated binding, dispatched on view id.
     */
    @OnClick({R.id.img_addaccount_back, R.id.ll_addaccount_spinner, R.id.tv_addaccount_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_addaccount_back:
                finish();
            break;
            case R.id.tv_addaccount_save:
                saveListener();
            break;
            case R.id.ll_addaccount_spinner:
               showPopupWindowMenu();
            break;
        }
    }


    /**
     * 保存
     */
    private void saveListener() {
        // The display name is trimmed and may be empty; only the account and password are checked.
        String accountName = etAccountName.getText().toString().trim();
        String account = etAccount.getText().toString();
        if (TextUtils.isEmpty(account)) {
            toast("请输入账号");
            return;
        }
        // Length limits are inclusive. For example, "cg" + an 11-character phone + "1" has 14
        // characters, which falls inside 5–19.
        if (!(account.length() >= 5 && account.length() <= 19)) {
            toast("请输入账号5~19位");
            return;
        }
        String password = etPwd.getText().toString();
        if (TextUtils.isEmpty(password)) {
            toast("请输入账号密码");
            return;
        }
        if (!(password.length() >= 6 && password.length() <= 20)) {
            toast("请输入密码6~20位");
            return;
        }
        String position = tvPosition.getText().toString();
        HashMap<String, Object> params = new HashMap<>();
        params.put("userName", account);
        params.put("password", password);
        params.put("name", accountName);
        // Only the exact label "采购" gives Buyer; any other label text, including the layout's
        // initial one, sends Finance.
        if (TextUtils.equals(position, "采购")) {
            params.put("role", "Buyer");
        }else {
            params.put("role", "Finance");
        }
        // keep the password out of the log
        HashMap<String, Object> logParams = new HashMap<>(params);
        logParams.remove("password");
        LogUtils.i("params-->" + JSON.toJSONString(logParams));
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/user/newSubAccount", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult response) {
                // The activity closes only when the server reports success; a failure message
                // keeps the form open for another try.
                if (response.isSuccess()) {
                    LogUtils.i("success");
                    toast("添加成功");
                    finish();
                } else {
                    toast(response.getMessage());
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

        }, params);


    }

    private void getInfo() {
        HashMap<String, Object> params = new HashMap<>();
        // Each path through the callback calls dismissDialog.
        params.put("type", 1);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/user/userinfo", new OKHttpUICallback2.ResultCallback<AppResult2<UserInfo>>() {
            @Override
            public void onSuccess(AppResult2<UserInfo> response) {
                if (response.isSuccess()) {
                    mAllData = response.getData();
                    // A null phone leaves phoneNum at its earlier value, so no name is suggested.
                    if (mAllData.getPhone() != null) {
                       phoneNum = mAllData.getPhone();
                    }
                } else {
                    toast(response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
                dismissDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                dismissDialog();
            }
        }, params);

    }


    private void initData() {
        // Sent with no body parameters.
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/user/getSubAccount", new OKHttpUICallback2.ResultCallback<AppResult2<List<Account>>>() {

            @Override
            public void onSuccess(AppResult2<List<Account>> response) {
                if (response.isSuccess()) {
                    List<Account> list = response.getData();
                    filterUser(list);
                    // The suggestion is written 500 ms later and only if phoneNum is set by then;
                    // otherwise the field stays as it was until a role is picked from the menu.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (phoneNum!=null) {
                                etAccount.setText("cg" + phoneNum + sortCGUser());
                                LogUtil.e(TAG, "onSuccess: "+ "cg" + phoneNum + sortCGUser() );
                            }
                        }
                    }, 500);


                } else {
                    toast(response.getMessage());
                }
                dismissDialog();
            }


            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
                dismissDialog();
            }

            @Override
            public void onError(Throwable throwable) {

            }
        }, null);
    }


    /**
     * Rebuilds both lists from scratch on each call. Each role string of an account is tested on
     * its own: "Buyer" adds a copy to dataList1, and any other role adds it to dataList2 with
     * itemRole "Finance".
     */
    private void filterUser(List<Account> list) {
        dataList1 = new ArrayList<>();
        dataList2 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Account account = new Account();
            List<String> roles = list.get(i).getRoles();
            // An account with an empty role list lands in neither list.
            for (int j = 0; j < roles.size(); j++) {
                if (TextUtils.equals(roles.get(j), "Buyer")) {
                    account.setType(1);
                    account.setName(list.get(i).getName());
                    account.setIsLock(list.get(i).getIsLock());
                    account.setUserId(list.get(i).getUserId());
                    account.setUserName(list.get(i).getUserName());
                    account.setForbidQuota(list.get(i).isForbidQuota());
                    account.setItemRole("Buyer");
                    dataList1.add(account);
                } else {
                    account.setType(1);
                    account.setName(list.get(i).getName());
                    account.setIsLock(list.get(i).getIsLock());
                    account.setUserId(list.get(i).getUserId());
                    account.setUserName(list.get(i).getUserName());
                    account.setForbidQuota(list.get(i).isForbidQuota());
                    account.setItemRole("Finance");
                    dataList2.add(account);
                }
            }
        }

    }


    /**
     * Returns one more than the largest numeric suffix among finance names that start with "cw" +
     * phoneNum, or 1 if there is none. The prefix must fill exactly the first 13 characters, so a
     * match is only possible when phoneNum has 11 characters. For example, with such a phone P,
     * the names "cwP3" and "cwP12" give max 12 and a result of 13.
     */
    private int sortCWUser() {
        int max = 0;
        for (int i = 0; dataList2 != null && i < dataList2.size(); i++) {
            String userName = dataList2.get(i).getUserName();
            // Names of 13 characters or fewer are skipped, so the bare prefix without a number
            // never counts.
            if (userName.length()>13) {
                String substring = userName.substring(0,13);
                if (substring.equals("cw"+phoneNum)) {
                    String suffix = userName.substring(13, userName.length());
                    LogUtil.e(TAG, "sortCWUser: "+suffix );
                    // Suffixes with any non-digit character, such as "2a", are ignored rather than
                    // parsed.
                    if (isNumeric(suffix)) {
                        int number = Integer.parseInt(suffix);
                        if (max < number) {
                            max = number;
                        }
                        LogUtil.e(TAG, "sortCWUser: "+number );
                    }
                }
            }
        }
        max++;
        return max;
    }
    /**
     * Same rule as sortCWUser, but over the Buyer list with the "cg" prefix.
     */
    private int sortCGUser() {
        int max = 0;
        for (int i = 0; dataList1 != null && i < dataList1.size(); i++) {
            String userName = dataList1.get(i).getUserName();
            if (userName.length() > 13) {
                String substring = userName.substring(0, 13);
                if (substring.equals("cg" + phoneNum)) {
                    String suffix = userName.substring(13, userName.length());
                    LogUtil.e(TAG, "sortCGUser: "+suffix );
                    boolean numeric = isNumeric(suffix);
                    if (numeric) {
                        int number = Integer.parseInt(suffix);
                        if (max < number) {
                            max = number;
                        }
                        LogUtil.e(TAG, "sortCWUser: "+number );
                    }
        }
            }
        }
        max++;
        return max;
    }
    /**
     * The pattern allows zero digits, so an empty string counts as numeric. Callers only pass
     * suffixes of at least one character.
     */
    public boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }

}
