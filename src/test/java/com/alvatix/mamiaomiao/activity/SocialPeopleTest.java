package com.alvatix.mamiaomiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
    private Store store;

    @Before
    public void setUp() {
        store = com.alvatix.mamiaomiao.fragment.SocialFeedTest.reseed(Shop.store());
        Shop.signIn(Shop.BUYER);
    }

    static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static RecyclerView list(Activity a, int n) {
        RecyclerView r = a.findViewById(R.id.recycler);
        Shop.await(() -> r.getAdapter() != null && r.getAdapter().getItemCount() == n);
        return r;
    }

    static View row(RecyclerView r, int i) {
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        r.layout(0, 0, 1080, r.getMeasuredHeight());
        return r.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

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
        Shop.click(d.findViewById(R.id.img_share));
        Shop.click(ShadowDialog.getLatestDialog().findViewById(R.id.dental_circle));
        Intent i = shadowOf(d).getNextStartedActivity();
        assertEquals(3, i.getIntExtra("shareType", 0));
        SocialPostMomentActivity p = start(SocialPostMomentActivity.class, i);
        Field f = SocialPostMomentActivity.class.getDeclaredField("picResult");
        f.setAccessible(true);
        LocalMedia m = new LocalMedia();
        m.setPath(photo());
        ((OnResultCallbackListener<LocalMedia>) f.get(p)).onResult(Collections.singletonList(m));
        ((EditText) p.findViewById(R.id.edit_content)).setText("出一台光固化灯");
        Shop.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        Shop.click(p.findViewById(R.id.txt_send));
        Shop.await(p::isFinishing);
        JSONObject posted = store.find("moments", "content", "出一台光固化灯");
        assertEquals("741", posted.getString("composeId"));
        assertEquals("转让：九成新光固化灯", posted.getString("shareTitle"));
        assertTrue(store.files.containsKey("/upload" + posted.getString("photos")));
    }

    @Test
    public void emptyMomentIsRefused() {
        SocialPostMomentActivity p = start(SocialPostMomentActivity.class, new Intent().putExtra("shareType", 1));
        Shop.click(p.findViewById(R.id.txt_send));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myMomentsADoctorsMomentsOneMomentAndAll() {
        assertEquals("新到一批 3M 树脂，诊所同仁可以交流使用心得", text(row(list(start(SocialDrMomentActivity.class, new Intent().putExtra(Constant.DRID, "")), 1), 0), R.id.txt_content));
        list(start(SocialDrMomentActivity.class, new Intent().putExtra(Constant.DRID, "5")), 2);
        SocialDrMomentActivity one = start(SocialDrMomentActivity.class, new Intent().putExtra(Constant.DRID, "12345").putExtra(Constant.DYNAMICID, "701"));
        assertEquals("今天完成一例即刻种植，分享术后片", text(row(list(one, 1), 0), R.id.txt_content));
        list(start(SocialMomentsActivity.class, new Intent()), 3);
    }

    @Test
    public void profileFollowUnfollowAndLinks() {
        store.remove("follows", x -> true);
        SocialDrInfoActivity a = start(SocialDrInfoActivity.class, new Intent().putExtra(Constant.DRID, "5"));
        TextView follow = a.findViewById(R.id.txt_follow);
        Shop.await(() -> "关注".equals(follow.getText().toString()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.txt_name).getVisibility());
        Shop.click(follow);
        Shop.await(() -> "取消关注".equals(follow.getText().toString()));
        assertTrue(store.table("follows").stream().anyMatch(x -> "5".equals(x.getString("targetId"))));
        Shop.click(follow);
        Shop.await(() -> "关注".equals(follow.getText().toString()));
        assertTrue(store.table("follows").isEmpty());
        Shop.click(a.findViewById(R.id.rl_idle));
        assertEquals("5", shadowOf(a).getNextStartedActivity().getStringExtra(Constant.DRID));
    }

    @Test
    public void myAccountCountsAndFansListsFollowBack() {
        store.add("follows", new JSONObject().fluentPut("userId", "5").fluentPut("targetId", "1"));
        SocialMyAccountActivity a = start(SocialMyAccountActivity.class, new Intent());
        Shop.await(() -> "粉丝  1".equals(text(a.getWindow().getDecorView(), R.id.txt_fans)));
        assertEquals("关注  1", text(a.getWindow().getDecorView(), R.id.txt_follow));
        assertEquals("未认证", text(a.getWindow().getDecorView(), R.id.txt_auth_status));
        Shop.click(a.findViewById(R.id.txt_fans));
        SocialFansActivity f = start(SocialFansActivity.class, shadowOf(a).getNextStartedActivity());
        assertEquals("粉丝", text(f.getWindow().getDecorView(), R.id.txt_title));
        assertEquals("陈医生", text(row(list(f, 1), 0), R.id.txt_name));
    }

    @Test
    public void fansListReloadsFromTheFirstPage() {
        for (int i = 0; i < 25; i++) {
            JSONObject u = store.add("users", new JSONObject().fluentPut("name", "医生" + i));
            store.add("follows", new JSONObject().fluentPut("userId", u.get("id")).fluentPut("targetId", "1"));
        }
        org.robolectric.android.controller.ActivityController<SocialFansActivity> c = Robolectric.buildActivity(SocialFansActivity.class, new Intent()).setup();
        RecyclerView r = list(c.get(), 20);
        row(r, 19);
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(r, "dispatchOnScrollStateChanged",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_IDLE));
        list(c.get(), 25);
        c.pause().resume();
        Shop.await(() -> r.getAdapter().getItemCount() != 25);
        assertEquals(20, r.getAdapter().getItemCount());
    }

    @Test
    public void certifyWithTitleCredentialAndPhoto() throws Exception {
        SocialDrAuthActivity a = start(SocialDrAuthActivity.class, new Intent().putExtra(Constant.STATUS, false));
        Shop.click(a.findViewById(R.id.btn));
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edit_name)).setText("王明");
        Shop.await(() -> true);
        Shop.click(a.findViewById(R.id.txt_request));
        Shop.click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_confirm));
        String title = text(a.getWindow().getDecorView(), R.id.txt_request);
        Shop.click(a.findViewById(R.id.btn));
        SocialDrUploadPicActivity u = start(SocialDrUploadPicActivity.class, shadowOf(a).getNextStartedActivity());
        Shop.click(u.findViewById(R.id.btn_post));
        assertEquals("请选择材料", ShadowToast.getTextOfLatestToast());
        Shop.click(u.findViewById(R.id.txt_material_type));
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        Shop.click(row(types, 1));
        u.takeSuccess(new TResult(new TImage(photo())));
        u.takeSuccess(new TResult(new TImage(photo())));
        Shop.await(() -> org.robolectric.util.ReflectionHelpers.<java.util.List<?>>getField(u, "pics").size() == 2);
        Shop.click(u.findViewById(R.id.btn_post));
        Shop.await(() -> shadowOf(u).peekNextStartedActivity() != null);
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
        assertEquals(1, store.userByPhone("13700000005").getJSONObject("drAuth").getIntValue("status"));
    }

    @Test
    public void chooseTheDoctorForACase() {
        SocialDrsListActivity a = start(SocialDrsListActivity.class, new Intent().putExtra(Constant.RECEPTIONID, "731"));
        Shop.click(row(list(a, 1), 0).findViewById(R.id.txt_confirm));
        Shop.click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_confirm));
        Shop.await(() -> "确认接诊成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5", store.find("cases", "id", "731").getString("doctorId"));
    }
}
