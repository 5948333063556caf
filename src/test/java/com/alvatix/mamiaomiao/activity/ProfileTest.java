package com.alvatix.mamiaomiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.Shop;
import com.alvatix.mamiaomiao.configure.Constant;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import shopserver.Store;

/** Profile: what it shows, the avatar, the fields it edits, the bound phone (as 13800000002, restored after). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private Store store;
    private JSONObject user, saved;

    @Before
    public void setUp() {
        store = Shop.store();
        user = store.userByPhone("13800000002");
        saved = (JSONObject) user.clone();
        Shop.signIn("13800000002");
    }

    @After
    public void restore() {
        user.clear();
        user.putAll(saved);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static PersonalDataActivity open() {
        PersonalDataActivity a = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        Shop.await(() -> "李医生".equals(text(a, R.id.tv_personaldata_nickname)));
        return a;
    }

    @Test
    public void subAccountProfileShowsThePhoneOfItsAccount() {
        Shop.signIn("cg138000000011");
        PersonalDataActivity a = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        Shop.await(() -> "采购小周".equals(text(a, R.id.tv_personaldata_nickname)));
        assertEquals("138****0001", text(a, R.id.tv_personaldata_phoneBind));
    }

    @Test
    public void profileShowsTheUserAndUploadsTheAvatar() throws Exception {
        PersonalDataActivity a = open();
        assertEquals("xinya02", text(a, R.id.tv_personaldata_useName));
        assertEquals("新芽口腔门诊部", text(a, R.id.tv_personaldata_clinicName));
        assertEquals("138****0002", text(a, R.id.tv_personaldata_phoneBind));
        assertEquals("女", text(a, R.id.txt_gender));
        assertFalse(a.<SwitchButton>findViewById(R.id.switch_btn).isChecked());

        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Shop.click(a.findViewById(R.id.layRL_personaldata_head));
        android.app.DialogFragment photo = (android.app.DialogFragment) a.getFragmentManager().findFragmentByTag("dialog");
        Shop.click(photo.getView().findViewById(R.id.take_photo_gallery));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picture = File.createTempFile("avatar", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Shop.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, store.files.get("/upload" + user.getString("avatar")).length);
    }

    @Test
    public void fieldsGenderAndSwitchesAreSaved() {
        PersonalDataActivity a = open();
        Shop.click(a.findViewById(R.id.layRL_personaldata_nickname));
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(1, edit.getIntExtra("PHONE_TYPE", 0));
        assertEquals("李医生", edit.getStringExtra(Constant.NAME));
        EditInputActivity e = Robolectric.buildActivity(EditInputActivity.class, edit).setup().get();
        ((EditText) e.findViewById(R.id.edit)).setText("李主任");
        Shop.click(e.findViewById(R.id.txt_submit));
        Shop.await(e::isFinishing);
        assertEquals("李主任", user.getString("name"));

        Shop.click(a.findViewById(R.id.rl_gender));
        Shop.click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_male));
        Shop.await(() -> user.getIntValue("gender") == 1);
        a.<SwitchButton>findViewById(R.id.switch_btn).setChecked(true);
        Shop.await(() -> user.getBooleanValue("isShow"));
        a.<SwitchButton>findViewById(R.id.switch_show_chat_btn).setChecked(false);
        Shop.await(() -> !user.getBooleanValue("canChat"));
    }

    @Test
    public void userNameIsSetOnlyWhileEmptyAndMustBeFree() {
        Shop.click(open().findViewById(R.id.layRL_personaldata_useName));
        user.put("userName", "");
        PersonalDataActivity a = open();
        Shop.click(a.findViewById(R.id.layRL_personaldata_useName));
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals("userName", edit.getStringExtra("tag"));
        ClinicNameActivity c = Robolectric.buildActivity(ClinicNameActivity.class, edit).setup().get();
        ((EditText) c.findViewById(R.id.et_clinic_name_content)).setText("weixiao01");
        Shop.click(c.findViewById(R.id.tv_clinic_name_commit));
        Shop.await(() -> "用户名已存在".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) c.findViewById(R.id.et_clinic_name_content)).setText("xinya2024");
        Shop.click(c.findViewById(R.id.tv_clinic_name_commit));
        Shop.await(c::isFinishing);
        assertEquals("xinya2024", user.getString("userName"));
    }

    @Test
    public void boundPhoneChangesWithACodeSentToTheNewOne() {
        PersonalDataActivity p = open();
        Shop.click(p.findViewById(R.id.layRL_personaldata_bindPhone));
        ShadowActivity.IntentForResult request = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(PersonalDataActivity.BIND_NEW_PHONE, request.requestCode);
        ChangeBindPhoneActivity a = Robolectric.buildActivity(ChangeBindPhoneActivity.class, request.intent).setup().get();
        assertEquals("当前绑定手机：138****0002", text(a, R.id.tv_bindphone_old));
        ((EditText) a.findViewById(R.id.et_bindphone_phone)).setText("13811112222");
        Shop.click(a.findViewById(R.id.btn_bindphone_sure));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        Shop.click(a.findViewById(R.id.tv_bindphone_getCode));
        Shop.await(() -> store.smsCode("13811112222") != null);
        ((EditText) a.findViewById(R.id.et_bindphone_code)).setText(store.smsCode("13811112222"));
        Shop.click(a.findViewById(R.id.btn_bindphone_sure));
        Shop.await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("13811112222", user.getString("phone"));
        assertTrue(store.userByPhone("13800000002") == null);
    }
}
