/*
 * Tests the dental-circle feed inside MainInterfaceActivity under Robolectric against the shared
 * store from Shop. Before each test, setUp restores the people and circle tables from a fresh seed
 * store and signs the buyer in, so moments, comments and likes from earlier tests do not leak.
 * open switches to the social tab; tab, list and row select a sub-tab, wait for its data and lay
 * out rows so view holders exist. Tests act on rows and dialogs, then check the store and the
 * adapter counts, polling because requests finish asynchronously.
 */
package com.alvatix.mamiaomiao.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.Shop;
import com.alvatix.mamiaomiao.activity.MainInterfaceActivity;
import com.alvatix.mamiaomiao.activity.SocialMomentsNewsActivity;
import com.alvatix.mamiaomiao.activity.SocialMyAccountActivity;
import com.alvatix.mamiaomiao.activity.SocialUnUsedDetailActivity;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.widget.photocheck.CheckImgActivity;
import com.alvatix.mamiaomiao.widget.videoplay.SimpleVodActivity;
import com.amap.api.location.AMapLocation;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.Store;

/** The dental-circle feed: its five tabs, header and red dot, location, likes, comments, deletes and card links. */
@RunWith(RobolectricTestRunner.class)
public class SocialFeedTest {
    /**
     * Kept so tests can add rows and read back what the feed wrote.
     */
    private Store store;
    private Activity activity;

    @Before
    public void setUp() {
        store = reseed(Shop.store());
        Shop.signIn(Shop.BUYER);
    }

    /** Puts the people and dental-circle tables back to the seed data (the store lives as long as the class loader). */
    public static Store reseed(Store s) {
        // A new Store provides the seed rows; each listed table is cleared and refilled from it,
        // while tables not listed keep their changes.
        Store seed = new Store();
        for (String t : new String[]{"users", "moments", "comments", "momentNews", "follows", "cases", "transfers", "courses", "coursePurchases", "courseComments"}) {
            s.table(t).clear();
            s.table(t).addAll(seed.table(t));
        }
        return s;
    }

    private SocialFragment open() {
        activity = Robolectric.buildActivity(MainInterfaceActivity.class).setup().get();
        // Taps the "社交" label; the social fragment is registered under tag "2".
        Shop.tap(activity.getWindow().getDecorView(), "社交");
        return (SocialFragment) ((MainInterfaceActivity) activity).getSupportFragmentManager().findFragmentByTag("2");
    }

    /**
     * Tab index 0 to 4 maps to the labels in this order and to mType 1 to 5; for example, tab 2
     * taps "附近" and picks the child with mType 3. get() throws if no child matches.
     */
    private static SocialHomeMomentFragment tab(SocialFragment f, int tab) {
        Shop.tap(f.getView(), new String[]{"关注", "推荐", "附近", "精华", "视频"}[tab]);
        return f.getChildFragmentManager().getFragments().stream().map(c -> (SocialHomeMomentFragment) c)
                .filter(c -> c.mType == tab + 1).findFirst().get();
    }

    private static RecyclerView list(SocialFragment f, int tab) {
        RecyclerView r = tab(f, tab).recycler;
        // Waits until the tab's first page has arrived.
        Shop.await(() -> r.getAdapter().getItemCount() > 0);
        return r;
    }

    private static View row(RecyclerView r, int i) {
        // The width is fixed at 1080 and the height unbounded, then the list is laid out at its
        // measured height so a holder exists for every row.
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        r.layout(0, 0, 1080, r.getMeasuredHeight());
        return r.findViewHolderForAdapterPosition(i).itemView;
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Taps "确认" in the most recent dialog, as the delete flows ask for confirmation.
     */
    private void confirm() {
        Shop.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
    }

    @Test
    public void tabsShowTheirOwnMoments() {
        SocialFragment f = open();
        // The recommend tab holds the three seeded moments, and the first tab's red dot is lit.
        assertEquals(3, list(f, 1).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, ((SlidingTabLayout) f.getView().findViewById(R.id.tablayout)).getMsgView(0).getVisibility());
        assertEquals(2, list(f, 0).getAdapter().getItemCount());
        assertEquals(1, list(f, 3).getAdapter().getItemCount());
        assertEquals(1, list(f, 4).getAdapter().getItemCount());
    }

    @Test
    public void socialTabShowsItsEntriesAndPlainCardsShowNoShare() {
        SocialFragment f = open();
        RecyclerView r = list(f, 1);
        // Row 1 is a plain card, so its share text is not shown.
        assertFalse(row(r, 1).findViewById(R.id.txt_share).isShown());
        Shop.tap(activity.getWindow().getDecorView(), "我的主页");
        assertEquals(SocialMyAccountActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void feedPagesByTen() {
        for (int i = 0; i < 12; i++) {
            store.add("moments", new JSONObject().fluentPut("userId", "5").fluentPut("content", "病例" + i).fluentPut("photos", "").fluentPut("shareType", 1)
                    .fluentPut("pubTime", "2024-01-01 00:00:" + (10 + i)).fluentPut("likes", new com.alibaba.fastjson.JSONArray()));
        }
        // 3 seeded plus 12 added moments give 15; the first page holds 10.
        RecyclerView r = list(open(), 1);
        assertEquals(10, r.getAdapter().getItemCount());
        // Laying out row 9 puts the last item in place before the scroll-state callback asks for
        // more.
        row(r, 9);
        // dispatchOnScrollStateChanged is called through reflection to simulate the list coming to
        // rest, which triggers the next page.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(r, "dispatchOnScrollStateChanged",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_IDLE));
        Shop.await(() -> r.getAdapter().getItemCount() == 15);
        // 病例0 has the earliest pubTime, so it lands last, at position 14.
        assertEquals("病例0", ((TextView) row(r, 14).findViewById(R.id.txt_content)).getText().toString());
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() {
        for (int i = 0; i < 12; i++) {
            store.add("moments", new JSONObject().fluentPut("userId", "5").fluentPut("content", "病例" + i).fluentPut("photos", "").fluentPut("shareType", 1)
                    .fluentPut("pubTime", "2024-01-01 00:00:" + (10 + i)).fluentPut("likes", new com.alibaba.fastjson.JSONArray()));
        }
        RecyclerView r = list(open(), 1);
        row(r, 9);
        // Pointing the server at an unreachable port makes the second-page request fail.
        System.setProperty("mmm.server", "http://127.0.0.1:1");
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(r, "dispatchOnScrollStateChanged",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_IDLE));
        Shop.await(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        Shop.store();
        row(r, 9);
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(r, "dispatchOnScrollStateChanged",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_IDLE));
        // Reaching 15 shows the failed page was requested again and not skipped.
        Shop.await(() -> r.getAdapter().getItemCount() == 15);
    }

    @Test
    public void unreadNoticesMakeAHeaderAndTheRedDotStillLights() {
        store.add("momentNews", new JSONObject().fluentPut("userId", "1").fluentPut("fromUserId", "5").fluentPut("dynamicId", "702")
                .fluentPut("content", "赞了你的动态").fluentPut("pubTime", "2024-03-12 10:00:00").fluentPut("isRead", false));
        SocialFragment f = open();
        RecyclerView r = list(f, 1);
        // One unread notice adds a header row above the three moments, giving 4.
        assertEquals(4, r.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, ((SlidingTabLayout) f.getView().findViewById(R.id.tablayout)).getMsgView(0).getVisibility());
        Shop.tap(row(r, 0), "您有1条新动态 >");
        assertEquals(SocialMomentsNewsActivity.class.getName(), next().getComponent().getClassName());
        // The notices screen is built directly, as the started intent is only queued.
        SocialMomentsNewsActivity n = Robolectric.buildActivity(SocialMomentsNewsActivity.class).setup().get();
        RecyclerView nr = n.findViewById(R.id.recycler);
        Shop.await(() -> nr.getAdapter().getItemCount() == 1);
        assertEquals("赞了你的动态", ((TextView) row(nr, 0).findViewById(R.id.txt_content)).getText().toString());
    }

    @Test
    public void nearbyTabSendsTheObtainedLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        SocialFragment f = open();
        // Before any location arrives the nearby tab shows 2 items.
        assertEquals(2, list(f, 2).getAdapter().getItemCount());
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(22.5);
        here.setLongitude(113.9);
        // The location is fed straight to the fragment's listener to trigger the nearby reload.
        f.mLocationListener.onLocationChanged(here);
        RecyclerView r = tab(f, 2).recycler;
        Shop.await(() -> r.getAdapter().getItemCount() == 1);
        // After the location is sent, a single nearby moment remains, with its address shown.
        assertEquals("深圳市南山区", ((TextView) row(r, 0).findViewById(R.id.txt_address)).getText().toString());
    }

    @Test
    public void aNewLocationReloadsNearbyFromTheFirstPage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        for (int i = 0; i < 12; i++) {
            store.add("moments", new JSONObject().fluentPut("userId", "5").fluentPut("content", "附近" + i).fluentPut("photos", "").fluentPut("shareType", 1)
                    .fluentPut("address", "深圳市南山区").fluentPut("latitude", 22.5).fluentPut("longitude", 113.9)
                    .fluentPut("pubTime", "2024-01-01 00:00:" + (10 + i)).fluentPut("likes", new com.alibaba.fastjson.JSONArray()));
        }
        SocialFragment f = open();
        RecyclerView r = list(f, 2);
        row(r, 9);
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(r, "dispatchOnScrollStateChanged",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_IDLE));
        // 2 nearby moments plus 12 added give 14 once the second page is loaded.
        Shop.await(() -> r.getAdapter().getItemCount() == 14);
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(22.5);
        here.setLongitude(113.9);
        f.mLocationListener.onLocationChanged(here);
        // A new location must drop the loaded pages and reload from page 1, giving 10 items.
        Shop.await(() -> r.getAdapter().getItemCount() != 14);
        assertEquals(10, r.getAdapter().getItemCount());
    }

    @Test
    public void likeThenUnlike() {
        RecyclerView r = list(open(), 1);
        // m is the store's own row, so the polls see the server's changes directly.
        JSONObject m = store.find("moments", "id", "702");
        Shop.click(row(r, 1).findViewById(R.id.img_like));
        Shop.await(() -> m.getJSONArray("likes").contains("1"));
        Shop.await(() -> "王医生".equals(((TextView) row(r, 1).findViewById(R.id.txt_like)).getText().toString()));
        Shop.click(row(r, 1).findViewById(R.id.img_like));
        Shop.await(() -> m.getJSONArray("likes").isEmpty());
        // With no likes left, the like names are hidden.
        Shop.await(() -> !row(r, 1).findViewById(R.id.txt_like).isShown());
    }

    @Test
    public void commentAndReply() {
        store.add("comments", new JSONObject().fluentPut("dynamicId", "702").fluentPut("userId", "5").fluentPut("content", "好用吗").fluentPut("createTime", "2024-03-12 10:00:00"));
        RecyclerView r = list(open(), 1);
        // Commenting on a moment sends no toUserId; replying through a comment's text sends that
        // comment's author as toUserId.
        Shop.click(row(r, 0).findViewById(R.id.img_comment));
        Dialog in = ShadowDialog.getLatestDialog();
        ((EditText) in.findViewById(R.id.edit)).setText("学习了");
        Shop.click(in.findViewById(R.id.txt_send));
        Shop.await(() -> store.find("comments", "content", "学习了") != null);
        assertNull(store.find("comments", "content", "学习了").get("toUserId"));
        // Lets the list refresh after the first comment before the rows are read again.
        Shop.settle();

        RecyclerView c = row(r, 1).findViewById(R.id.recycler_comment);
        Shop.click(row(c, 0).findViewById(R.id.txt));
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.edit)).setText("很好用");
        Shop.click(reply.findViewById(R.id.txt_send));
        Shop.await(() -> store.find("comments", "content", "很好用") != null);
        assertEquals("5", store.find("comments", "content", "很好用").getString("toUserId"));
        // Row 1 then shows the seeded comment and the reply.
        Shop.await(() -> ((RecyclerView) row(r, 1).findViewById(R.id.recycler_comment)).getAdapter().getItemCount() == 2);
    }

    @Test
    public void deleteOwnComment() {
        RecyclerView r = list(open(), 1);
        // Tapping one's own comment asks for deletion; once comment 711 is gone, the empty comment
        // list is hidden.
        Shop.tap(row(r, 2), "王医生：效果很好！");
        confirm();
        Shop.await(() -> store.find("comments", "id", "711") == null);
        Shop.await(() -> !row(r, 2).findViewById(R.id.recycler_comment).isShown());
    }

    @Test
    public void deleteOwnMoment() {
        RecyclerView r = list(open(), 1);
        // Row 0 belongs to someone else, so its delete control is invisible.
        assertEquals(View.INVISIBLE, row(r, 0).findViewById(R.id.txt_delete).getVisibility());
        Shop.tap(row(r, 1), "删除");
        confirm();
        Shop.await(() -> store.find("moments", "id", "702") == null);
        // Deleting moment 702 takes the list from 3 to 2.
        Shop.await(() -> r.getAdapter().getItemCount() == 2);
    }

    @Test
    public void cardsOpenProfilePhotoVideoAndShare() {
        // A share-type-3 card with the newest pubTime becomes row 0, so the seeded moments move
        // down one row.
        store.add("moments", new JSONObject().fluentPut("userId", "5").fluentPut("content", "").fluentPut("photos", "").fluentPut("shareType", 3)
                .fluentPut("composeId", "741").fluentPut("shareTitle", "九成新光固化灯").fluentPut("pubTime", "2024-03-13 10:00:00").fluentPut("likes", new com.alibaba.fastjson.JSONArray()));
        RecyclerView r = list(open(), 1);
        Shop.tap(row(r, 0), "九成新光固化灯");
        Intent i = next();
        assertEquals(SocialUnUsedDetailActivity.class.getName(), i.getComponent().getClassName());
        Shop.click(row(r, 1).findViewById(R.id.rl_big_pic));
        // Row 1 is the video moment; its big picture opens the player with its video URL.
        assertEquals("/video/703.mp4", next().getStringExtra(SimpleVodActivity.VIDEO_URL));
        Shop.click(row(r, 3).findViewById(R.id.img_avatar));
        // The avatar passes the author's id in the DRID extra.
        assertEquals("5", next().getStringExtra(Constant.DRID));
        RecyclerView pics = row(r, 3).findViewById(R.id.recycler_pic);
        // The second picture of row 3 opens the image viewer.
        Shop.click(row(pics, 1).findViewById(R.id.img));
        assertEquals(CheckImgActivity.class.getName(), next().getComponent().getClassName());
    }
}
