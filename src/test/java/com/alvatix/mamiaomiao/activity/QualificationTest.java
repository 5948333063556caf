/*
 * Walks the qualification flow from the certification screen to the identification form. It checks
 * the form's validation, the photo uploads and the under-review state. setUp gives the signed-in
 * user a company name, which the clinic form fills in, and restore puts the record back in place
 * afterward. pick drives one image view's photo dialog through a gallery result. Each picture has
 * a different byte length, so each upload can be matched to the auth field it was saved under.
 */
package com.alvatix.mamiaomiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import shopserver.Store;

/** Qualification: the clinic form's checks, photos uploaded, and the status read back (as 13800000002, restored after). */
@RunWith(RobolectricTestRunner.class)
public class QualificationTest {
    private Store store;
    private JSONObject user, saved;

    @Before
    public void setUp() {
        store = Shop.store();
        user = store.userByPhone("13800000002");
        saved = user.clone();
        user.put("companyName", "新芽口腔门诊部"); // set in the profile first: it fills the form's name
        Shop.signIn("13800000002");
    }

    @After
    public void restore() {
        // Restoring in place removes the company name added in setUp, along with the auth object a
        // submission writes.
        user.clear();
        user.putAll(saved);
    }

    /** Picks a picture from the gallery through the photo dialog the tapped view opens. */
    static void pick(Activity a, int view, byte[] bytes) throws Exception {
        // Granting storage first makes the gallery choice start its pick intent directly.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Shop.click(a.findViewById(view));
        android.app.DialogFragment photo = (android.app.DialogFragment) a.getFragmentManager().findFragmentByTag("dialog");
        Shop.tap(photo.getView(), "从相册选择");
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        File picture = File.createTempFile("photo", ".jpg");
        Files.write(picture.toPath(), bytes);
        // Delivering the picture's file URI as an OK result is what makes the screen take the
        // photo.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void clinicQualificationIsSubmittedAndShownAsUnderReview() throws Exception {
        QualificationCertificationActivity q = Robolectric.buildActivity(QualificationCertificationActivity.class,
                new Intent().putExtra("phone", "400-800-0001")).setup().get();
        Shop.tap(q.getWindow().getDecorView(), "我要认证");
        IdentificationActivity1 kind = Robolectric.buildActivity(IdentificationActivity1.class, shadowOf(q).getNextStartedActivity()).setup().get();
        Shop.tap(kind.getWindow().getDecorView(), "医院和诊所认证");
        Intent form = shadowOf(kind).getNextStartedActivity();
        // The clinic choice opens the form with authType "0".
        assertEquals("0", form.getStringExtra("authType"));
        IdentificationActivity a = Robolectric.buildActivity(IdentificationActivity.class, form).setup().get();
        // The form is ready once its submit button is enabled.
        Shop.await(() -> !a.isFinishing() && a.findViewById(R.id.btn_identification).isEnabled());

        EditText name = a.findViewById(R.id.et_comp_name);
        assertEquals("新芽口腔门诊部", name.getText().toString());
        // An empty company name is checked before the photos are.
        name.setText("");
        SettingsTest.row(a, "提交");
        assertEquals("请填写单位名称", ShadowToast.getTextOfLatestToast());
        name.setText("新芽口腔门诊部");
        SettingsTest.row(a, "提交");
        // With the name filled in, the form still refuses to submit until at least one photo has
        // changed.
        assertEquals("至少修改一张图片", ShadowToast.getTextOfLatestToast());

        pick(a, R.id.img_1, new byte[]{1});
        pick(a, R.id.img_2, new byte[]{2, 2});
        SettingsTest.row(a, "提交");
        // After submission the button reads 审核中 and is disabled, and the notice says the form
        // can't be changed while under review.
        Shop.await(() -> "审核中".equals(((TextView) a.findViewById(R.id.btn_identification)).getText().toString()));
        assertEquals("温馨提示：审核中不能修改", ((TextView) a.findViewById(R.id.tv_failed_info)).getText().toString());
        assertFalse(a.findViewById(R.id.btn_identification).isEnabled());
        JSONObject auth = user.getJSONObject("auth");
        assertEquals(0, auth.getIntValue("status"));
        assertEquals("新芽口腔门诊部", auth.getString("companyName"));
        // The one-byte and two-byte pictures are told apart by length: img_1 was saved as
        // permitLicense and img_2 as businessLicense.
        assertEquals(1, store.files.get(auth.getString("permitLicense")).length);
        assertEquals(2, store.files.get(auth.getString("businessLicense")).length);
    }

    @Test
    public void shopQualificationSendsTheIdCardAndTheLicence() throws Exception {
        IdentificationActivity1 kind = Robolectric.buildActivity(IdentificationActivity1.class).setup().get();
        // The pet-supplies shop choice shows the img_5 slot, which is saved as the ID card.
        Shop.tap(kind.getWindow().getDecorView(), "宠物用品店");
        IdentificationActivity a = Robolectric.buildActivity(IdentificationActivity.class, shadowOf(kind).getNextStartedActivity()).setup().get();
        Shop.await(() -> a.findViewById(R.id.btn_identification).isEnabled() && a.findViewById(R.id.img_5).isShown());
        pick(a, R.id.img_5, new byte[]{5});
        pick(a, R.id.img_2, new byte[]{2, 2});
        SettingsTest.row(a, "提交");
        Shop.await(() -> "审核中".equals(((TextView) a.findViewById(R.id.btn_identification)).getText().toString()));
        JSONObject auth = user.getJSONObject("auth");
        // The shop's auth type is "1", and the one-byte picture from img_5 is stored as idCard.
        assertEquals("1", auth.getString("type"));
        assertEquals(1, store.files.get(auth.getString("idCard")).length);
    }
}
