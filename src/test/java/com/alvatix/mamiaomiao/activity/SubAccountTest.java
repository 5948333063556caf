/*
 * Runs the whole sub-account life cycle in one test, since each step needs the account made by the
 * step before. The steps are listing, adding with validation, opening the detail, flipping its
 * switches, changing the password and deleting it. The list screen is kept in an
 * ActivityController so it can be paused and resumed to reload. Each later check reads the created
 * user record straight from the Store.
 */
package com.alvatix.mamiaomiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.Shop;
import com.alvatix.mamiaomiao.entity.user.Account;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import shopserver.Store;

/** Sub-accounts: list, add with its checks, detail switches, password, delete. */
@RunWith(RobolectricTestRunner.class)
public class SubAccountTest {
    /**
     * Shared Store; unlike the transfer tests it is not reseeded here, only taken as is.
     */
    private Store store;

    @Before
    public void setUp() {
        store = Shop.store();
        Shop.signIn(Shop.BUYER);
    }

    /**
     * Returns -1 while the list has no adapter yet, so waiting for a given count also waits for
     * the first load. An empty list reads as 0, not -1.
     */
    private static int rows(AccountManageActivity a) {
        ListAdapter adapter = a.<ListView>findViewById(R.id.lv_accountmanage_company).getAdapter();
        return adapter == null ? -1 : adapter.getCount();
    }

    @Test
    public void addOpenChangeAndDeleteASubAccount() {
        // The controller is kept so the list screen can later be paused and resumed.
        ActivityController<AccountManageActivity> list = Robolectric.buildActivity(AccountManageActivity.class).setup();
        AccountManageActivity m = list.get();
        Shop.await(() -> rows(m) == 2);
        // Advances the main looper clock by 600 ms so that delayed main-thread tasks posted by the
        // list screen run before the add button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Shop.click(m.findViewById(R.id.img_accountmanage_add));
        Intent add = shadowOf(m).getNextStartedActivity();
        AddAccountActivity a = Robolectric.buildActivity(AddAccountActivity.class, add).setup().get();
        EditText account = a.findViewById(R.id.et_addaccount_account);
        // Choosing 采购 from the job popup makes the screen generate the account name, so the test
        // waits for it rather than typing it.
        Shop.tap(a.getWindow().getDecorView(), "职位");
        Shop.tap(shadowOf(a.getApplication()).getLatestPopupWindow().getContentView(), "采购");
        Shop.await(() -> "cg138000000012".equals(account.getText().toString()));
        ((EditText) a.findViewById(R.id.et_addaccount_accountName)).setText("采购小李");
        ((EditText) a.findViewById(R.id.et_addaccount_pwd)).setText("123");
        // A three-character password is rejected, since the rule shown asks for 6 to 20
        // characters.
        Shop.tap(a.getWindow().getDecorView(), "保存");
        assertEquals("请输入密码6~20位", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_addaccount_pwd)).setText("abc123");
        Shop.tap(a.getWindow().getDecorView(), "保存");
        Shop.await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject sub = store.find("users", "userName", "cg138000000012");
        // The new user is tied to parent id 1 and gets exactly the single role Buyer.
        assertEquals("1", sub.getString("parentId"));
        assertEquals("[\"Buyer\"]", sub.getJSONArray("roles").toJSONString());

        // Pausing and resuming the list makes it reload, which raises the count from 2 to 3.
        list.pause().resume();
        Shop.await(() -> rows(m) == 3);
        ListView lv = m.findViewById(R.id.lv_accountmanage_company);
        // Builds the row view for position 2 and passes it to performItemClick, so the click
        // handler gets a real view and the position of the new account.
        lv.performItemClick(lv.getAdapter().getView(2, null, lv), 2, 2);
        Intent open = shadowOf(m).getNextStartedActivity();
        assertEquals("cg138000000012", ((Account) open.getSerializableExtra("account")).getUserName());
        AccountDetailActivity d = Robolectric.buildActivity(AccountDetailActivity.class, open).setup().get();
        assertEquals("采购小李", ((TextView) d.findViewById(R.id.tv_accountdetail_name)).getText().toString());
        // sub is the record fetched earlier, so the switch checks below rely on the detail screen
        // updating it in place.
        d.<SwitchButton>findViewById(R.id.sb_accountdetail_switch).setChecked(true);
        Shop.await(() -> "已锁定".equals(((TextView) d.findViewById(R.id.tv_accountdetail_state)).getText().toString()));
        assertTrue(sub.getBooleanValue("isLock"));
        // Turning balance pay off sets forbidQuota to true, the inverse of the switch.
        d.<SwitchButton>findViewById(R.id.switch_balance_pay).setChecked(false);
        Shop.await(() -> sub.getBooleanValue("forbidQuota"));

        Shop.tap(d.getWindow().getDecorView(), "修改密码");
        ModifyPwdActivity p = Robolectric.buildActivity(ModifyPwdActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        ((EditText) p.findViewById(R.id.et_modifypwd_newPwd)).setText("xyz789");
        ((EditText) p.findViewById(R.id.et_modifypwd_surePwd)).setText("xyz788");
        Shop.tap(p.getWindow().getDecorView(), "完成");
        assertEquals("两次输入不同,请重新输入", ShadowToast.getTextOfLatestToast());
        ((EditText) p.findViewById(R.id.et_modifypwd_surePwd)).setText("xyz789");
        Shop.tap(p.getWindow().getDecorView(), "完成");
        Shop.await(() -> "xyz789".equals(sub.getString("password")));

        Shop.tap(d.getWindow().getDecorView(), "删除账号");
        // The delete question is an AppCompat AlertDialog, so its message and positive button are
        // reached through its standard ids.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定删除该账号吗？", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        Shop.click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        Shop.await(d::isFinishing);
        assertNull(store.find("users", "userName", "cg138000000012"));
    }
}
