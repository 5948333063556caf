/*
 * Drives the personal data screen, and the screens it opens, against the shared test store. It
 * checks what the screen displays and that edits reach the signed-in user's record. Every test
 * works on the record object that setUp fetches. setUp snapshots that record and restore writes
 * the snapshot back into the same object, so a changed name, phone or avatar does not carry into
 * later tests. Screens are built with Robolectric from the intents the previous screen started.
 * Most checks pass a condition to Shop.await because the data arrives after the activity is set
 * up.
 */
package com.alvatix.mamiaomiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.Shop;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.dialog.DialogGender;
import com.alvatix.mamiaomiao.fragment.PhotoDialogFragment;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
    /**
     * user is the live record the store holds, so assertions on it see what the screens saved;
     * saved is a clone taken before anything changes.
     */
    private JSONObject user, saved;

    @Before
    public void setUp() {
        store = Shop.store();
        user = store.userByPhone("13800000002");
        // The snapshot is taken before signing in, so it holds the record exactly as seeded.
        saved = user.clone();
        Shop.signIn("13800000002");
    }

    @After
    public void restore() {
        // Clearing and then calling putAll restores the record in place rather than replacing it.
        // The store keeps the same object, and keys a test added, such as a user name, are
        // removed.
        user.clear();
        user.putAll(saved);
    }

    /**
     * Reads a text view's text by searching the activity's whole window.
     */
    private static String text(Activity a, int id) {
        return text(screen(a), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static View screen(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Builds the profile and returns only once the nickname shows the seeded value, the sign that
     * the user's data has loaded.
     */
    private static PersonalDataActivity open() {
        PersonalDataActivity a = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        Shop.await(() -> "李医生".equals(text(a, R.id.tv_personaldata_nickname)));
        return a;
    }

    @Test
    public void rowsOpenedFromTheMyTabDoWhatTheirLabelsSay() {
        // Marks the agreement as accepted in the preferences before the main screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("mmmAdv", Context.MODE_PRIVATE).edit().putBoolean("AGREE", true).commit();
        MainInterfaceActivity m = Robolectric.buildActivity(MainInterfaceActivity.class).setup().get();
        Shop.tap(screen(m), "我的");
        Shop.await(() -> Shop.find(screen(m), "李医生", false) != null);
        Shop.tap(screen(m), "李医生");
        // Robolectric records started activities instead of launching them, so the profile is
        // built from the intent the My tab row started.
        PersonalDataActivity a = Robolectric.buildActivity(PersonalDataActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
        Shop.await(() -> "李医生".equals(text(a, R.id.tv_personaldata_nickname)));

        Shop.tap(screen(a), "头像");
        // The avatar row shows the photo dialog under the tag "dialog" instead of starting a
        // screen.
        assertTrue(a.getFragmentManager().findFragmentByTag("dialog") instanceof PhotoDialogFragment);
        Shop.tap(screen(a), "邮箱");
        // The email row starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
        // User name and clinic are both empty for this user, so both rows open the same edit
        // screen; they are told apart only by the tag extra.
        for (String[] empty : new String[][]{{"用户名", "userName"}, {"诊所名称", "clinic"}}) {
            Shop.tap(screen(a), empty[0]);
            Intent edit = shadowOf(a).getNextStartedActivity();
            assertEquals(ClinicNameActivity.class.getName(), edit.getComponent().getClassName());
            assertEquals(empty[1], edit.getStringExtra("tag"));
        }
        // Each entry holds a row label, the PHONE_TYPE code its edit screen gets, and the current
        // value passed under Constant.NAME. The self-introduction is empty, so it passes "".
        String[][] edits = {{"昵称", "1", "李医生"}, {"职称", "2", "医师"}, {"自我介绍", "3", ""}};
        for (String[] e : edits) {
            Shop.tap(screen(a), e[0]);
            Intent edit = shadowOf(a).getNextStartedActivity();
            assertEquals(Integer.parseInt(e[1]), edit.getIntExtra("PHONE_TYPE", 0));
            assertEquals(e[2], edit.getStringExtra(Constant.NAME));
        }
        Shop.tap(screen(a), "绑定手机");
        // The phone change is started for a result and gets the full current number, not the
        // masked one, as the PHONE extra.
        ShadowActivity.IntentForResult phone = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ChangeBindPhoneActivity.class.getName(), phone.intent.getComponent().getClassName());
        assertEquals("13800000002", phone.intent.getStringExtra("PHONE"));
        Shop.tap(screen(a), "性别");
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogGender);
        // The exit row is tapped through SettingsTest.row and opens a popup window asking for
        // confirmation.
        SettingsTest.row(a, "退出登录");
        View exit = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("是否确认退出", text(exit, R.id.tv_popup_general_title));
        // The confirm button is clicked, then the cancel one through Shop.click; the test passes
        // only once the profile is finishing.
        exit.findViewById(R.id.tv_popup_general_sure).performClick();
        Shop.click(exit.findViewById(R.id.tv_popup_general_cancel));
        Shop.await(a::isFinishing);
    }

    @Test
    public void subAccountProfileShowsThePhoneOfItsAccount() {
        // Signs in with a sub-account login in place of the one from setUp.
        Shop.signIn("cg138000000011");
        PersonalDataActivity a = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        Shop.await(() -> "采购小周".equals(text(a, R.id.tv_personaldata_nickname)));
        // The bound-phone row shows the account's phone with its middle four digits masked.
        assertEquals("138****0001", text(a, R.id.tv_personaldata_phoneBind));
    }

    @Test
    public void profileShowsTheUserAndUploadsTheAvatar() throws Exception {
        PersonalDataActivity a = open();
        // The empty user name and clinic show as empty text; for this seeded user, gender reads 女
        // and the switch starts off.
        assertEquals("", text(a, R.id.tv_personaldata_useName));
        assertEquals("", text(a, R.id.tv_personaldata_clinicName));
        assertEquals("138****0002", text(a, R.id.tv_personaldata_phoneBind));
        assertEquals("女", text(a, R.id.txt_gender));
        assertFalse(a.<SwitchButton>findViewById(R.id.switch_btn).isChecked());

        // Storage permissions are granted up front, so the gallery choice starts the pick intent
        // at once instead of asking.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Shop.tap(screen(a), "头像");
        android.app.DialogFragment photo = (android.app.DialogFragment) a.getFragmentManager().findFragmentByTag("dialog");
        Shop.tap(photo.getView(), "从相册选择");
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picture has three bytes, so the upload can be recognised later by its length.
        File picture = File.createTempFile("avatar", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Shop.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The file is stored under "/upload" plus the avatar value the record now holds, so the
        // record keeps the path without that prefix.
        assertEquals(3, store.files.get("/upload" + user.getString("avatar")).length);
    }

    @Test
    public void galleryOpensOnceTheUserAllowsStorage() {
        PersonalDataActivity a = open();
        Shop.tap(screen(a), "头像");
        android.app.DialogFragment photo = (android.app.DialogFragment) a.getFragmentManager().findFragmentByTag("dialog");
        Shop.tap(photo.getView(), "从相册选择");
        // Nothing was granted beforehand, so the gallery choice asks for permissions. The test
        // grants exactly what was asked and answers the request itself.
        ShadowActivity.PermissionsRequest ask = shadowOf(a).getLastRequestedPermission();
        shadowOf(a.getApplication()).grantPermissions(ask.requestedPermissions);
        a.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[ask.requestedPermissions.length]); // all PERMISSION_GRANTED
        // Shop.settle lets the activity act on the permission result before the started intent is
        // read.
        Shop.settle();
        assertEquals(Intent.ACTION_PICK, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void fieldsGenderAndSwitchesAreSaved() {
        PersonalDataActivity a = open();
        Shop.tap(screen(a), "昵称");
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(1, edit.getIntExtra("PHONE_TYPE", 0));
        assertEquals("李医生", edit.getStringExtra(Constant.NAME));
        // The edit screen is built from the nickname row's intent. Submitting a new value finishes
        // it and changes the name in the store record.
        EditInputActivity e = Robolectric.buildActivity(EditInputActivity.class, edit).setup().get();
        ((EditText) e.findViewById(R.id.edit)).setText("李主任");
        Shop.tap(screen(e), "提交");
        Shop.await(e::isFinishing);
        assertEquals("李主任", user.getString("name"));

        Shop.tap(screen(a), "性别");
        // Choosing 男 in the gender dialog is saved as gender 1.
        Shop.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "男");
        Shop.await(() -> user.getIntValue("gender") == 1);
        // Each switch is saved on its own: turning switch_btn on sets isShow, and turning
        // switch_show_chat_btn off clears canChat.
        a.<SwitchButton>findViewById(R.id.switch_btn).setChecked(true);
        Shop.await(() -> user.getBooleanValue("isShow"));
        a.<SwitchButton>findViewById(R.id.switch_show_chat_btn).setChecked(false);
        Shop.await(() -> !user.getBooleanValue("canChat"));
    }

    @Test
    public void userNameIsSetOnlyWhileEmptyAndMustBeFree() {
        PersonalDataActivity a = open();
        Shop.tap(screen(a), "用户名");
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals("userName", edit.getStringExtra("tag"));
        ClinicNameActivity c = Robolectric.buildActivity(ClinicNameActivity.class, edit).setup().get();
        ((EditText) c.findViewById(R.id.et_clinic_name_content)).setText("weixiao01");
        Shop.tap(screen(c), "提交");
        Shop.await(() -> "用户名已存在".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) c.findViewById(R.id.et_clinic_name_content)).setText("xinya2024");
        Shop.tap(screen(c), "提交");
        Shop.await(c::isFinishing);
        assertEquals("xinya2024", user.getString("userName"));
        // A fresh profile that now has a user name starts nothing when the row is tapped, so the
        // name can be set only while it is empty.
        PersonalDataActivity named = open();
        Shop.tap(screen(named), "用户名");
        assertNull(shadowOf(named).getNextStartedActivity());
    }

    @Test
    public void boundPhoneChangesWithACodeSentToTheNewOne() {
        PersonalDataActivity p = open();
        Shop.tap(screen(p), "绑定手机");
        ShadowActivity.IntentForResult request = shadowOf(p).getNextStartedActivityForResult();
        // The request code is how PersonalDataActivity recognises the result of this screen.
        assertEquals(PersonalDataActivity.BIND_NEW_PHONE, request.requestCode);
        ChangeBindPhoneActivity a = Robolectric.buildActivity(ChangeBindPhoneActivity.class, request.intent).setup().get();
        assertEquals("当前绑定手机：138****0002", text(a, R.id.tv_bindphone_old));
        ((EditText) a.findViewById(R.id.et_bindphone_phone)).setText("13811112222");
        // Confirming a new number without a code is refused before anything is sent.
        Shop.tap(screen(a), "确定");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        Shop.tap(screen(a), "获取验证码");
        // The code the store generated for the new number is typed in, as a user would read it
        // from the SMS.
        Shop.await(() -> store.smsCode("13811112222") != null);
        ((EditText) a.findViewById(R.id.et_bindphone_code)).setText(store.smsCode("13811112222"));
        Shop.tap(screen(a), "确定");
        Shop.await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("13811112222", user.getString("phone"));
        // Afterward the user is found only by the new number; restore puts the old number back.
        assertTrue(store.userByPhone("13800000002") == null);
    }
}
