/*
 * Tests five account screens that each edit one value: the login password, profile text and clinic
 * name, a purchase request, a sub-account's name and the pay password. Each test builds the
 * screen, types into its fields and taps or clicks. It then waits for a toast or for the screen to
 * finish and reads the change straight from the server's store. Checks for input the screen
 * rejects assert at once, without waiting, since no request is expected.
 */
package com.alvatix.mamiaomiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.Shop;
import com.alvatix.mamiaomiao.configure.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.Store;

/** Account screens that edit one thing each: password, profile text, apply to buy, sub-account name, pay password. */
@RunWith(RobolectricTestRunner.class)
public class AccountEditTest {
    private Store store;
    /**
     * The buyer's record in the store; the tests read it after requests, so they expect the store
     * to change this same object.
     */
    private JSONObject buyer;

    @Before
    public void setUp() {
        store = Shop.store();
        Shop.signIn(Shop.BUYER);
        buyer = store.userByPhone(Shop.BUYER);
    }

    /**
     * Sets a field's text directly, as typing would leave it.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void changePasswordRefusesWrongOldOneThenChangesIt() {
        ModifyPwdSettingActivity a = Robolectric.buildActivity(ModifyPwdSettingActivity.class).setup().get();
        type(a, R.id.et_modifypwdsetting_oldpwd, "999999");
        type(a, R.id.et_modifypwdsetting_newpwd, "654321");
        type(a, R.id.et_modifypwdsetting_surepwd, "654321");
        // The refusal of a wrong old password arrives as an answer, so the toast is awaited, and
        // the screen stays open.
        Shop.tap(a.getWindow().getDecorView(), "确定");
        Shop.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        // Only the old password is retyped; it matches the password Shop.signIn uses, and the new
        // fields keep their matching values.
        type(a, R.id.et_modifypwdsetting_oldpwd, "123456");
        Shop.tap(a.getWindow().getDecorView(), "确定");
        Shop.await(a::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", buyer.getString("password"));
    }

    @Test
    public void mismatchedNewPasswordsSendNothing() {
        ModifyPwdSettingActivity a = Robolectric.buildActivity(ModifyPwdSettingActivity.class).setup().get();
        type(a, R.id.et_modifypwdsetting_oldpwd, "123456");
        type(a, R.id.et_modifypwdsetting_newpwd, "654321");
        type(a, R.id.et_modifypwdsetting_surepwd, "654322");
        // Mismatched new passwords are caught before any request: the toast is there at once and
        // the stored password is unchanged.
        Shop.tap(a.getWindow().getDecorView(), "确定");
        assertEquals("两次新密码不同", ShadowToast.getTextOfLatestToast());
        assertEquals("123456", buyer.getString("password"));
    }

    @Test
    public void editProfileTextAndClinicName() {
        // PHONE_TYPE 2 selects which profile field is edited; the check below shows that it writes
        // titlePost.
        Intent intent = new Intent().putExtra("PHONE_TYPE", 2);
        EditInputActivity e = Robolectric.buildActivity(EditInputActivity.class, intent).setup().get();
        type(e, R.id.edit, "主任医师");
        Shop.tap(e.getWindow().getDecorView(), "提交");
        Shop.await(e::isFinishing);
        assertEquals("主任医师", buyer.getString("titlePost"));

        // The clinic tag makes this screen save companyName.
        ClinicNameActivity c = Robolectric.buildActivity(ClinicNameActivity.class, new Intent().putExtra("tag", "clinic")).setup().get();
        type(c, R.id.et_clinic_name_content, "新月口腔");
        Shop.tap(c.getWindow().getDecorView(), "提交");
        Shop.await(c::isFinishing);
        assertEquals("新月口腔", buyer.getString("companyName"));
    }

    @Test
    public void applyToBuyChecksTheNameThenSends() {
        ApplyBuyActivity a = Robolectric.buildActivity(ApplyBuyActivity.class, new Intent().putExtra("id", "1001")).setup().get();
        type(a, R.id.edit_phone, "13811112222");
        type(a, R.id.edit_num, "3");
        type(a, R.id.edit_address, "北京市朝阳区1号");
        // Without a name, the screen stops at a toast and the applyBuys table stays empty.
        Shop.click(a.findViewById(R.id.btn));
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
        assertTrue(store.table("applyBuys").isEmpty());

        type(a, R.id.edit_name, "王医生");
        Shop.click(a.findViewById(R.id.btn));
        Shop.await(() -> "购买申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        // The saved request carries the product id passed in and the typed amount.
        JSONObject apply = store.table("applyBuys").get(0);
        assertEquals("1001", apply.getString("productId"));
        assertEquals(3, apply.getIntValue("amount"));
    }

    @Test
    public void renameSubAccountReturnsTheName() {
        // The sub-account is looked up by user name to get its id.
        String id = store.find("users", "userName", "cg138000000011").getString("id");
        ModifyAccountNameActivity a = Robolectric.buildActivity(ModifyAccountNameActivity.class,
                new Intent().putExtra(Constant.USERID, id)).setup().get();
        type(a, R.id.edit, "采购小张");
        Shop.tap(a.getWindow().getDecorView(), "确认");
        Shop.await(a::isFinishing);
        // Besides saving the name, the screen returns RESULT_OK with the new name for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("采购小张", shadowOf(a).getResultIntent().getStringExtra(Constant.NAME));
        assertEquals("采购小张", store.user(id).getString("name"));
    }

    @Test
    public void setPayPasswordChecksTheRepeatAndTellsThePaymentScreens() {
        // The store's code for the buyer's phone matches the captcha passed to the screen.
        store.sms.put(Shop.BUYER, "2468");
        SetPayPwd a = Robolectric.buildActivity(SetPayPwd.class,
                new Intent().putExtra("phone", Shop.BUYER).putExtra("phoneCaptcha", "2468")).setup().get();
        // A one-element array lets the anonymous receiver record that SET_PWD was broadcast.
        final boolean[] told = {false};
        LocalBroadcastManager.getInstance(a).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told[0] = true;
            }
        }, new IntentFilter("SET_PWD"));
        type(a, R.id.et_pwd_1, "135790");
        type(a, R.id.et_pwd_2, "135791");
        // Differing entries stop at a toast.
        Shop.click(a.findViewById(R.id.tv_sure));
        assertEquals("两次密码不同", ShadowToast.getTextOfLatestToast());

        type(a, R.id.et_pwd_2, "135790");
        Shop.click(a.findViewById(R.id.tv_sure));
        // Matching entries save the pay password, and the broadcast is awaited before the stored
        // value is checked.
        Shop.await(() -> told[0]);
        assertEquals("135790", buyer.getString("payPwd"));
    }
}
