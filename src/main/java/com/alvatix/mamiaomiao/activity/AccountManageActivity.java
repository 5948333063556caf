/*
 * Lists the sub-accounts returned by the server, grouped into a buyer section and a finance
 * section. Each onResume fetches the list again behind a progress dialog. It then shows or hides
 * the empty-state view and rebuilds the ListView from one flat list of header rows and account
 * rows. Tapping an account row opens AccountDetailActivity with that row's Account, and the add
 * icon opens AddAccountActivity. Because the list reloads on every resume, changes made in those
 * screens appear when the user comes back.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.AccountManageAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.entity.user.Account;
import com.alvatix.mamiaomiao.utils.FastClickUtil;
import com.alvatix.mamiaomiao.utils.LogUtil;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AccountManageActivity extends BaseActivity {
    private static final String TAG = "AccountManageActivity";

    @BindView(R.id.img_accountmanage_back)
    ImageView imgBack;
    @BindView(R.id.img_accountmanage_add)
    ImageView imgAdd;
    @BindView(R.id.lv_accountmanage_company)
    ListView lvCompany;
    @BindView(R.id.rl_fg_myorder_noOrder)
    RelativeLayout rlFgMyorderNoOrder;
    /**
     * These are the rows behind the current adapter, indexed by ListView position in the item
     * click handler; each successful load replaces the list.
     */
    List<Account> allList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_manage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound once here; later resumes reuse them.
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show after onCreate and on every return to this screen.
        initData();
    }

    private void initData() {
        showDialog();
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/user/getSubAccount", new OKHttpUICallback2.ResultCallback<AppResult2<List<Account>>>() {
            @Override
            public void onSuccess(AppResult2<List<Account>> response) {
                if (response.isSuccess()) {
                    //1,判断有没有子账号
                    List<Account> subAccount = response.getData();
                    LogUtil.e(TAG, "onSuccess: " + subAccount.size());
                    // An empty list still reaches setAdapter, so the ListView is given an empty
                    // adapter instead of keeping the rows from an earlier load.
                    if (subAccount.size() <= 0) {
                        rlFgMyorderNoOrder.setVisibility(View.VISIBLE);
                    } else {
                        rlFgMyorderNoOrder.setVisibility(View.GONE);
                    }
                    setAdapter(subAccount);
                } else {
                    // On a failure reply the previous rows and the empty-state visibility stay as
                    // they were.
                    toast(response.getMessage());
                }
                // The dialog is dismissed on every reply, as on both error paths.
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                // Both error overloads dismiss the dialog and show the same network-error text;
                // their order differs, with no visible effect.
                dismissDialog();
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
                dismissDialog();
            }
        }, null);
    }

    private void setAdapter(List<Account> response) {
        //2,有子账号.根据"Buyer" ,"Finance"分别存放进list
        List<Account> listRight = new ArrayList<>();
        List<Account> listLeft = new ArrayList<>();
        allList = new ArrayList<>();
        for (int i = 0; i < response.size(); i++) {
            List<String> roles = response.get(i).getRoles();
            // Each role yields one row, so an account with roles [Buyer, Finance] appears in both
            // sections, and an account with an empty role list appears in neither.
            for (int j = 0; j < roles.size(); j++) {
                // Each row is a new Account that copies selected fields from the server object.
                // Type 1 marks an account row; the headers below use type 0.
                Account account = new Account();
                if (TextUtils.equals(roles.get(j), "Buyer")){
                    account.setType(1);
                    account.setName(response.get(i).getName());
                    account.setIsLock(response.get(i).getIsLock());
                    account.setUserId(response.get(i).getUserId());
                    account.setUserName(response.get(i).getUserName());
                    account.setForbidQuota(response.get(i).isForbidQuota());
                    account.setItemRole("Buyer");
                    listRight.add(account);
                }else {
                    account.setType(1);
                    account.setName(response.get(i).getName());
                    account.setIsLock(response.get(i).getIsLock());
                    account.setUserId(response.get(i).getUserId());
                    account.setUserName(response.get(i).getUserName());
                    account.setForbidQuota(response.get(i).isForbidQuota());
                    account.setItemRole("Finance");
                    listLeft.add(account);
                }
            }
        }
        Account accountTitleRight = new Account();
        accountTitleRight.setType(0);
        accountTitleRight.setCompanyStype("公司采购");
        // A section header is added only when its section has rows. For example, two buyers and
        // one finance row give allList = [header, B1, B2, header, F1], and with no buyers the list
        // starts with the finance header.
        if (!listRight.isEmpty()) {
            allList.add(accountTitleRight);
            allList.addAll(listRight);
        }

        Account accountTitleLeft = new Account();
        accountTitleLeft.setType(0);
        accountTitleLeft.setCompanyStype("公司财务");
        if (!listLeft.isEmpty()) {
            allList.add(accountTitleLeft);
            allList.addAll(listLeft);
        }

        //列表adapter
        AccountManageAdapter adapter = new AccountManageAdapter(this, allList, listRight.size());
        lvCompany.setAdapter(adapter);
        // The listener is set again on each load. Position i indexes allList directly, and header
        // rows (view type other than 1) are ignored.
        lvCompany.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (adapter.getItemViewType(i) == 1) {
                    Account beanAll = allList.get(i);
                    Intent intent = new Intent(AccountManageActivity.this, AccountDetailActivity.class);
                    // The row copy is sent instead of the server object, so it carries the
                    // itemRole of the section that was tapped.
                    intent.putExtra("account", beanAll);
                    startActivity(intent);
                }
            }
        });


    }

    @OnClick({R.id.img_accountmanage_back, R.id.img_accountmanage_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_accountmanage_back:
                finish();
                break;
            case R.id.img_accountmanage_add:
                // AddAccountActivity starts only when FastClickUtil.isFastClick returns false.
                // This check is in addition to the debouncing in the view binding.
                if (!FastClickUtil.isFastClick()){
                    startActivity(new Intent(this, AddAccountActivity.class));
                }
                break;
        }
    }
}
