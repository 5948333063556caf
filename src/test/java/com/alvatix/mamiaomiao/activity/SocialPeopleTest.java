/*
 * Tests for the people side of the social screens: posting moments with a shared transfer or a
 * camera photo, moment lists, profiles with follow and unfollow, the fans list and its paging,
 * two-step doctor certification, and choosing a case's doctor. Each test reseeds the Store and
 * signs in as Shop.BUYER, and results are checked in the Store's tables and uploaded files. The
 * static helpers start, list, row, text and photo are shared with SocialChatTest, which imports
 * them.
 */
package com.alvatix.mamiaomiao.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.Shop;
import com.alvatix.mamiaomiao.configure.Constant;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;

import shopserver.Store;

/** Moments screens, people, follows and fans, doctor certification and choosing a case's doctor. */
@RunWith(RobolectricTestRunner.class)
public class SocialPeopleTest {
    /**
     * Server-side data; tests add follows, users and broadcasts to it and read back moments, files
     * and certification records.
     */
    private Store store;

    @Before
    public void setUp() {
        store = com.alvatix.mamiaomiao.fragment.SocialFeedTest.reseed(Shop.store());
        Shop.signIn(Shop.BUYER);
    }

    /**
     * Builds the activity with the given Intent, takes it through setup() to a visible, resumed
     * state, and returns it.
     */
    static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Waits until R.id.recycler has an adapter with exactly n items, so each call also checks the
     * item count.
     */
    static RecyclerView list(Activity a, int n) {
        RecyclerView r = a.findViewById(R.id.recycler);
        Shop.await(() -> r.getAdapter() != null && r.getAdapter().getItemCount() == n);
        return r;
    }

    /**
     * Measures the list 1080 px wide with unbounded height and lays it out, so rows past the first
     * screen are bound too. Then it returns row i's view; the paging tests need row 19 to exist
     * before they send the idle scroll state.
     */
    static View row(RecyclerView r, int i) {
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        r.layout(0, 0, 1080, r.getMeasuredHeight());
        return r.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Returns the text of the view with that id under v; the view must be a TextView, or the cast
     * throws.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * A three-byte temporary file ending in .jpg, for screens that only need a file path to
     * upload; its bytes are not an image.
     */
    static String photo() throws Exception {
        File f = File.createTempFile("pic", ".jpg");
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        return f.getPath();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void shareATransferToTheCircleWithTextAndPhoto() throws Exception {
        SocialUnUsedDetailActivity d = start(SocialUnUsedDetailActivity.class, new Intent().putExtra(Constant.PATIENTID, "741"));
        Shop.await(() -> "九成新光固化灯".equals(text(d.getWindow().getDecorView(), R.id.txt_title)));
        // Sharing the transfer to the circle starts the post screen with shareType 3.
        Shop.click(d.findViewById(R.id.img_share));
        Shop.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "牙医圈");
        Intent i = shadowOf(d).getNextStartedActivity();
        assertEquals(3, i.getIntExtra("shareType", 0));
        SocialPostMomentActivity p = start(SocialPostMomentActivity.class, i);
        // picResult holds the picture picker's callback. Calling onResult directly adds the photo
        // without opening the picker.
        Field f = SocialPostMomentActivity.class.getDeclaredField("picResult");
        f.setAccessible(true);
        LocalMedia m = new LocalMedia();
        m.setPath(photo());
        ((OnResultCallbackListener<LocalMedia>) f.get(p)).onResult(Collections.singletonList(m));
        ((EditText) p.findViewById(R.id.edit_content)).setText("出一台光固化灯");
        // Waits until the latest dialog has closed before pressing publish.
        Shop.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        Shop.tap(p.getWindow().getDecorView(), "发布");
        Shop.await(p::isFinishing);
        // The moment is found by its text. composeId and shareTitle carry the shared transfer, and
        // the photo path, prefixed with /upload, must be present in the Store's files.
        JSONObject posted = store.find("moments", "content", "出一台光固化灯");
        assertEquals("741", posted.getString("composeId"));
        assertEquals("转让：九成新光固化灯", posted.getString("shareTitle"));
        assertTrue(store.files.containsKey("/upload" + posted.getString("photos")));
    }

    @Test
    public void emptyMomentIsRefusedAndOneWithAPhotoTakenIsPosted() throws Exception {
        // Shop.camera and these granted permissions let the picker's camera page run inside the
        // test.
        Shop.camera();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SocialPostMomentActivity p = start(SocialPostMomentActivity.class, new Intent().putExtra("shareType", 1));
        // Sending with no text is refused with a toast.
        Shop.click(p.findViewById(R.id.txt_send));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // The + tile opens a chooser whose first item is 拍照. Choosing it starts the camera page,
        // where Shop.shoot takes a picture and returns its JPEG bytes.
        Shop.tap(p.getWindow().getDecorView(), "+");
        ShadowAlertDialog choose = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals("拍照", choose.getItems()[0]);
        choose.clickOnItem(0);
        byte[] jpeg = Shop.shoot(start(PictureSelectorCameraEmptyActivity.class, shadowOf(p).getNextStartedActivity()));
        // The picture grid then holds two items.
        list(p, 2);
        ((EditText) Shop.find(p.getWindow().getDecorView(), "这一刻的想法...", true)).setText("术后第一天");
        Shop.tap(p.getWindow().getDecorView(), "发布");
        Shop.await(p::isFinishing);
        // The uploaded file must hold exactly the bytes the camera returned.
        assertArrayEquals(jpeg, store.files.get("/upload" + store.find("moments", "content", "术后第一天").getString("photos")));
    }

    @Test
    public void myMomentsADoctorsMomentsOneMomentAndAll() {
        // An empty DRID lists the signed-in user's own moment; btn_send stays hidden, and the
        // publish label opens the post screen.
        SocialDrMomentActivity mine = start(SocialDrMomentActivity.class, new Intent().putExtra(Constant.DRID, ""));
        assertEquals("新到一批 3M 树脂，诊所同仁可以交流使用心得", text(row(list(mine, 1), 0), R.id.txt_content));
        assertFalse(mine.findViewById(R.id.btn_send).isShown());
        Shop.tap(mine.getWindow().getDecorView(), "发布");
        assertEquals(SocialPostMomentActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        list(start(SocialDrMomentActivity.class, new Intent().putExtra(Constant.DRID, "5")), 2);
        // With a DYNAMICID given, only that moment is listed, under the title 详情.
        SocialDrMomentActivity one = start(SocialDrMomentActivity.class, new Intent().putExtra(Constant.DRID, "12345").putExtra(Constant.DYNAMICID, "701"));
        assertEquals("今天完成一例即刻种植，分享术后片", text(row(list(one, 1), 0), R.id.txt_content));
        assertEquals("详情", text(one.getWindow().getDecorView(), R.id.txt_title));
        list(start(SocialMomentsActivity.class, new Intent()), 3);
    }

    @Test
    public void profileFollowUnfollowAndLinks() {
        // Removing every follow makes the profile start unfollowed.
        store.remove("follows", x -> true);
        SocialDrInfoActivity a = start(SocialDrInfoActivity.class, new Intent().putExtra(Constant.DRID, "5"));
        TextView follow = a.findViewById(R.id.txt_follow);
        Shop.await(() -> "陈医生".equals(text(a.getWindow().getDecorView(), R.id.txt_name)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.txt_name).getVisibility());
        Shop.tap(a.getWindow().getDecorView(), "关注");
        Shop.await(() -> "取消关注".equals(follow.getText().toString()));
        // Follow adds a row with targetId 5, and unfollow leaves the table empty again.
        assertTrue(store.table("follows").stream().anyMatch(x -> "5".equals(x.getString("targetId"))));
        Shop.tap(a.getWindow().getDecorView(), "取消关注");
        Shop.await(() -> "关注".equals(follow.getText().toString()));
        assertTrue(store.table("follows").isEmpty());
        Shop.tap(a.getWindow().getDecorView(), "TA的转让");
        assertEquals("5", shadowOf(a).getNextStartedActivity().getStringExtra(Constant.DRID));
        Shop.tap(a.getWindow().getDecorView(), "TA的动态");
        assertEquals(SocialDrMomentActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myAccountCountsAndFansListsFollowBack() {
        // User 5 now follows user 1, the buyer, which gives one fan; the count of one follow comes
        // from the reseeded data.
        store.add("follows", new JSONObject().fluentPut("userId", "5").fluentPut("targetId", "1"));
        SocialMyAccountActivity a = start(SocialMyAccountActivity.class, new Intent());
        Shop.await(() -> "粉丝  1".equals(text(a.getWindow().getDecorView(), R.id.txt_fans)));
        assertEquals("关注  1", text(a.getWindow().getDecorView(), R.id.txt_follow));
        assertEquals("未认证", text(a.getWindow().getDecorView(), R.id.txt_auth_status));
        Shop.tap(a.getWindow().getDecorView(), "医生认证");
        // For an uncertified user, certification is opened with STATUS false.
        assertFalse(shadowOf(a).getNextStartedActivity().getBooleanExtra(Constant.STATUS, true));
        Shop.tap(a.getWindow().getDecorView(), "我的动态");
        assertEquals(SocialDrMomentActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The label is tapped with the two spaces it shows.
        Shop.tap(a.getWindow().getDecorView(), "粉丝  1");
        SocialFansActivity f = start(SocialFansActivity.class, shadowOf(a).getNextStartedActivity());
        assertEquals("粉丝", text(f.getWindow().getDecorView(), R.id.txt_title));
        assertEquals("陈医生", text(row(list(f, 1), 0), R.id.txt_name));
        assertFalse(f.findViewById(R.id.txt_empty).isShown());
    }

    @Test
    public void fansListReloadsFromTheFirstPage() {
        for (int i = 0; i < 25; i++) {
            // store.add returns the stored row, and its generated id becomes the follower of user
            // 1.
            JSONObject u = store.add("users", new JSONObject().fluentPut("name", "医生" + i));
            store.add("follows", new JSONObject().fluentPut("userId", u.get("id")).fluentPut("targetId", "1"));
        }
        org.robolectric.android.controller.ActivityController<SocialFansActivity> c = Robolectric.buildActivity(SocialFansActivity.class, new Intent()).setup();
        RecyclerView r = list(c.get(), 20);
        row(r, 19);
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(r, "dispatchOnScrollStateChanged",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_IDLE));
        // Page two brings the count to 25. Pausing and resuming reloads from the first page, so
        // the count drops back to 20 instead of growing.
        list(c.get(), 25);
        c.pause().resume();
        Shop.await(() -> r.getAdapter().getItemCount() != 25);
        assertEquals(20, r.getAdapter().getItemCount());
    }

    @Test
    public void certifyWithTitleCredentialAndPhoto() throws Exception {
        SocialDrAuthActivity a = start(SocialDrAuthActivity.class, new Intent().putExtra(Constant.STATUS, false));
        Shop.tap(a.getWindow().getDecorView(), "下一步");
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edit_name)).setText("王明");
        Shop.await(() -> true);
        Shop.tap(a.getWindow().getDecorView(), "请选择职称");
        // Confirming the title picker keeps its preselected choice, which is read back from
        // txt_request to compare with the Store.
        Shop.click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_confirm));
        String title = text(a.getWindow().getDecorView(), R.id.txt_request);
        Shop.tap(a.getWindow().getDecorView(), "下一步");
        SocialDrUploadPicActivity u = start(SocialDrUploadPicActivity.class, shadowOf(a).getNextStartedActivity());
        Shop.tap(u.getWindow().getDecorView(), "提交");
        assertEquals("请选择材料", ShadowToast.getTextOfLatestToast());
        Shop.tap(u.getWindow().getDecorView(), "请选择材料类型");
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        // Choosing row 1 of the material type list is what later shows in the Store as authType 2.
        Shop.click(row(types, 1));
        // takeSuccess is called as the photo library's callback would call it; pics must hold both
        // photos before submitting.
        u.takeSuccess(new TResult(new TImage(photo())));
        u.takeSuccess(new TResult(new TImage(photo())));
        Shop.await(() -> org.robolectric.util.ReflectionHelpers.<java.util.List<?>>getField(u, "pics").size() == 2);
        Shop.tap(u.getWindow().getDecorView(), "提交");
        Shop.await(() -> shadowOf(u).peekNextStartedActivity() != null);
        // The certification is stored on the buyer's record as drAuth, with the photo paths joined
        // by ';'.
        JSONObject auth = store.userByPhone(Shop.BUYER).getJSONObject("drAuth");
        assertEquals("王明", auth.getString("realName"));
        assertEquals(title, auth.getString("titlePost"));
        assertEquals(2, auth.getIntValue("authType"));
        assertEquals(2, auth.getString("photos").split(";").length);
        SocialDrAuthSuccessActivity s = start(SocialDrAuthSuccessActivity.class, shadowOf(u).getNextStartedActivity());
        Shop.await(() -> "王明".equals(text(s.getWindow().getDecorView(), R.id.txt_name)));
    }

    @Test
    public void certifiedDoctorUpdatesAndIsInReviewAgain() {
        // Signs in as a user whose certification is already stored, so the success screen shows
        // the seeded name.
        Shop.signIn("13700000005");
        SocialDrAuthSuccessActivity s = start(SocialDrAuthSuccessActivity.class, new Intent());
        Shop.await(() -> "陈静".equals(text(s.getWindow().getDecorView(), R.id.txt_name)));
        Shop.tap(s.getWindow().getDecorView(), "更新信息");
        SocialDrAuthActivity a = start(SocialDrAuthActivity.class, shadowOf(s).getNextStartedActivity());
        Shop.await(() -> "陈静".equals(((EditText) a.findViewById(R.id.edit_name)).getText().toString()));
        Shop.click(a.findViewById(R.id.btn));
        SocialDrUploadPicActivity u = start(SocialDrUploadPicActivity.class, shadowOf(a).getNextStartedActivity());
        Shop.click(u.findViewById(R.id.btn_post));
        Shop.await(() -> shadowOf(u).peekNextStartedActivity() != null);
        // Resubmitting sets the drAuth status to 1, the status the test name calls in review.
        assertEquals(1, store.userByPhone("13700000005").getJSONObject("drAuth").getIntValue("status"));
    }

    @Test
    public void chooseTheDoctorForACase() {
        SocialDrsListActivity a = start(SocialDrsListActivity.class, new Intent().putExtra(Constant.RECEPTIONID, "731"));
        RecyclerView r = list(a, 1);
        assertFalse(a.findViewById(R.id.txt_empty).isShown());
        // Confirming the only listed doctor for case 731, then confirming in the dialog, sets the
        // case's doctorId to 5.
        Shop.tap(row(r, 0), "确认接诊");
        Shop.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        Shop.await(() -> "确认接诊成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5", store.find("cases", "id", "731").getString("doctorId"));
    }
}
