/*
 * Tests the second-hand transfer and course screens under Robolectric, against an in-process Store
 * that is reseeded before each test while signed in as the default buyer. Each test starts a
 * screen with helpers shared from SocialPeopleTest, types text or taps labelled views, and waits
 * with Shop.await for the asynchronous loads. It then checks the views or the Store rows the
 * screen changed. Screens that would be launched are only recorded by the Robolectric shadow.
 * Multi-screen flows therefore start the next activity themselves from the captured intent, and
 * hand results back with receiveResult.
 */
package com.alvatix.mamiaomiao.activity;

import static com.alvatix.mamiaomiao.activity.SocialPeopleTest.list;
import static com.alvatix.mamiaomiao.activity.SocialPeopleTest.row;
import static com.alvatix.mamiaomiao.activity.SocialPeopleTest.start;
import static com.alvatix.mamiaomiao.activity.SocialPeopleTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.Shop;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.utils.MySharedPreference;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.Store;

/** Second-hand transfers and courses: browse, post, edit, delete, detail, buy (unpaid), records, watch and comment. */
@RunWith(RobolectricTestRunner.class)
public class SocialTransferCourseTest {
    /**
     * Seeded Store for the current test; assertions read records from it directly to confirm what
     * a screen wrote.
     */
    private Store store;

    @Before
    public void setUp() {
        // Reseeding through the feed test's helper means each test starts from the seed data, not
        // from what an earlier test posted, deleted or paid.
        store = com.alvatix.mamiaomiao.fragment.SocialFeedTest.reseed(Shop.store());
        Shop.signIn(Shop.BUYER);
        // Static fields are not reset between tests by setUp on their own, so the click guard's
        // last-click time is forced to a negative value that lies well before any real clock
        // reading.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.alvatix.mamiaomiao.utils.FastClickUtil.class, "lastClickTime", -500L);
    }

    /**
     * Selects entry pos in one wheel of the region dialog. The container with the wheel id must
     * hold a ListView as its first child, or the cast fails. performItemClick with a null view
     * still fires the list's item-click listener at that position.
     */
    private static void pick(Dialog d, int wheel, int pos) {
        ((ListView) ((android.view.ViewGroup) d.findViewById(wheel)).getChildAt(0)).performItemClick(null, pos, 0);
    }

    /**
     * Region and keyword filtering on the transfer list. Province entry 3 leaves one row and sets
     * the label to 徐汇区, the keyword 牙椅 leaves none and shows the empty layout, and province entry
     * 0 brings back one row under 全国.
     */
    @Test
    public void browseTransfersByRegionAndTitle() {
        SocialUnUsedListActivity a = start(SocialUnUsedListActivity.class, new Intent());
        RecyclerView r = list(a, 2);
        assertFalse(a.findViewById(R.id.txt_empty).isShown());
        Shop.tap(a.getWindow().getDecorView(), "我的转让");
        // getNextStartedActivity removes the recorded intent, so a later call sees only screens
        // started after this tap.
        assertEquals(SocialMyUnsUsedActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Shop.tap(a.getWindow().getDecorView(), "全国");
        // The same dialog instance is used again after tapping the 徐汇区 label, so the test expects
        // the screen to reopen its existing region dialog rather than build a new one.
        Dialog d = ShadowDialog.getLatestDialog();
        pick(d, R.id.wheel_province, 3);
        Shop.click(d.findViewById(R.id.txt_confirm));
        Shop.await(() -> r.getAdapter().getItemCount() == 1);
        assertEquals("徐汇区", text(a.getWindow().getDecorView(), R.id.txt_location));
        ((EditText) a.findViewById(R.id.edit)).setText("牙椅");
        Shop.tap(a.getWindow().getDecorView(), "搜索");
        // Waiting for a count of zero, not just reading it, covers the search result arriving
        // after the tap returns.
        Shop.await(() -> r.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_empty).getVisibility());
        Shop.tap(a.getWindow().getDecorView(), "徐汇区");
        pick(d, R.id.wheel_province, 0);
        Shop.click(d.findViewById(R.id.txt_confirm));
        Shop.await(() -> r.getAdapter().getItemCount() == 1);
        assertEquals("全国", text(a.getWindow().getDecorView(), R.id.txt_location));
    }

    /**
     * With isDefault cleared on all of the buyer's addresses, the post screen has no default
     * region to fill in, so the test waits for the 请选择 placeholder before picking one by hand.
     */
    @Test
    public void aCityWithoutCountiesIsTheTransfersLocation() {
        store.where("addresses", "userId", store.userByPhone(Shop.BUYER).getString("id")).forEach(x -> x.put("isDefault", false));
        SocialPostUnUsedActivity a = start(SocialPostUnUsedActivity.class, new Intent());
        TextView location = a.findViewById(R.id.txt_location);
        Shop.await(() -> "请选择".equals(location.getText().toString()));
        Shop.click(location);
        Dialog d = ShadowDialog.getLatestDialog();
        pick(d, R.id.wheel_province, 1);
        pick(d, R.id.wheel_city, 2);
        Shop.click(d.findViewById(R.id.txt_confirm));
        // The label joins the picked names with a space after each, and a city with no county adds
        // nothing more. Province entry 1 and city entry 2 therefore give 广东省 东莞市 with one trailing
        // space.
        assertEquals("广东省 东莞市 ", location.getText().toString());
    }

    /**
     * Covers the two modes of the transfer list. The DRID extra 5 lists that user's transfers,
     * while no extra lists the signed-in buyer's own. Deleting the first own row after confirming
     * removes transfer 742 from the Store and empties the list.
     */
    @Test
    public void myTransfersAUsersTransfersAndDelete() {
        RecyclerView other = list(start(SocialMyUnsUsedActivity.class, new Intent().putExtra(Constant.DRID, "5")), 1);
        assertEquals("九成新光固化灯", text(row(other, 0), R.id.txt_title));
        SocialMyUnsUsedActivity a = start(SocialMyUnsUsedActivity.class, new Intent());
        RecyclerView mine = list(a, 1);
        Shop.tap(row(mine, 0), "删除");
        Shop.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        Shop.await(() -> mine.getAdapter().getItemCount() == 0);
        // Checks the Store as well as the list, so an adapter-only removal would fail here.
        assertNull(store.find("transfers", "id", "742"));
        Shop.tap(a.getWindow().getDecorView(), "发布转让");
        assertEquals(SocialPostUnUsedActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Validation runs in a fixed order. A title alone yields the description toast, and adding the
     * description and price yields the image toast. Only after a photo is supplied does sending
     * finish the screen.
     */
    @Test
    public void postATransferWithPhotoAndHiddenPhoneThenEditIt() throws Exception {
        SocialPostUnUsedActivity a = start(SocialPostUnUsedActivity.class, new Intent());
        ((EditText) a.findViewById(R.id.edit_title)).setText("全新根测仪");
        Shop.click(a.findViewById(R.id.img_send));
        assertEquals("请输入转让描述", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edit_desc)).setText("未拆封");
        ((EditText) a.findViewById(R.id.edit_price)).setText("1200");
        Shop.click(a.findViewById(R.id.img_send));
        assertEquals("至少上传一张图片", ShadowToast.getTextOfLatestToast());
        // takeSuccess is the photo picker's result callback, called directly with a local image
        // file in place of the camera or gallery.
        a.takeSuccess(new TResult(new TImage(SocialPeopleTest.photo())));
        // After a single photo the adapter reports 2 items, so it holds one entry beyond the
        // photos themselves.
        Shop.await(() -> ((RecyclerView) a.findViewById(R.id.recycler)).getAdapter().getItemCount() == 2);
        // The label is clicked only while enabled. Confirming the dialog with its starting
        // selection then supplies a region, which the non-empty province check below depends on.
        if (a.findViewById(R.id.txt_location).isEnabled()) {
            Shop.click(a.findViewById(R.id.txt_location));
            Shop.click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_confirm));
        }
        ((com.kyleduo.switchbutton.SwitchButton) a.findViewById(R.id.switch_btn)).setChecked(true);
        Shop.click(a.findViewById(R.id.img_send));
        Shop.await(a::isFinishing);
        JSONObject t = store.find("transfers", "transferTitle", "全新根测仪");
        assertEquals("", t.getString("phone"));
        assertEquals(1200, t.getIntValue("price"));
        assertFalse(t.getString("province").isEmpty());

        // Passing the new transfer's id under PATIENTID opens the same screen in edit mode, with
        // its fields loaded from the Store.
        SocialPostUnUsedActivity e = start(SocialPostUnUsedActivity.class, new Intent().putExtra(Constant.PATIENTID, t.getString("id")));
        Shop.await(() -> "全新根测仪".equals(((EditText) e.findViewById(R.id.edit_title)).getText().toString()));
        ((EditText) e.findViewById(R.id.edit_price)).setText("999");
        Shop.click(e.findViewById(R.id.img_send));
        Shop.await(e::isFinishing);
        // t was fetched before the edit, so this passes only if the Store changes that same record
        // in place instead of replacing it.
        assertEquals(999, t.getIntValue("price"));
    }

    /**
     * Transfer 741's detail page. The call button opens a dialog, and the chat button ends in the
     * 用户accid为空 toast.
     */
    @Test
    public void transferDetailCallsAndChatsTheSeller() {
        SocialUnUsedDetailActivity a = start(SocialUnUsedDetailActivity.class, new Intent().putExtra(Constant.PATIENTID, "741"));
        Shop.await(() -> "九成新光固化灯".equals(text(a.getWindow().getDecorView(), R.id.txt_title)));
        Shop.tap(a.getWindow().getDecorView(), "电话联系");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Shop.tap(a.getWindow().getDecorView(), "在线聊天");
        assertEquals("用户accid为空", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The course home shows two categories and two lessons. Its search entry asks the list screen
     * to raise the keyboard through SHOWIME. Category row 1 opens a list led by 根管预备入门. An empty
     * TYPELINK lists two courses, which the keyword 种植 narrows to one priced ¥ 99.00.
     */
    @Test
    public void courseHomeListAndSearch() {
        SocialStudyMainActivity m = start(SocialStudyMainActivity.class, new Intent());
        RecyclerView types = m.findViewById(R.id.recycler_type);
        Shop.await(() -> types.getAdapter() != null && types.getAdapter().getItemCount() == 2);
        assertEquals(2, ((RecyclerView) m.findViewById(R.id.recycler_lesson)).getAdapter().getItemCount());
        Shop.tap(m.getWindow().getDecorView(), "搜索课程");
        assertTrue(shadowOf(m).getNextStartedActivity().getBooleanExtra(SocialStudyListActivity.SHOWIME, false));
        Shop.click(row(types, 1));
        // The list is started with the exact intent the category tap recorded, so it receives
        // whatever extras that tap put in.
        SocialStudyListActivity l = start(SocialStudyListActivity.class, shadowOf(m).getNextStartedActivity());
        assertEquals("根管预备入门", text(row(list(l, 1), 0), R.id.txt_title));
        SocialStudyListActivity s = start(SocialStudyListActivity.class, new Intent().putExtra(SocialStudyListActivity.TYPELINK, ""));
        RecyclerView r = list(s, 2);
        ((EditText) s.findViewById(R.id.edit)).setText("种植");
        Shop.tap(s.getWindow().getDecorView(), "搜索");
        Shop.await(() -> r.getAdapter().getItemCount() == 1);
        assertEquals("¥ 99.00", text(row(r, 0), R.id.txt_price));
    }

    /**
     * Paying only sends a request, and nothing is bought until the Store marks the course paid.
     * Signing in as 13700000005 makes the buyer user 5, which is why the pay request's order
     * number is KC801-5 and the purchases are looked up under userId 5.
     */
    @Test
    public void buyACourseEndsUnpaidUntilTheStoreSaysPaid() {
        Shop.signIn("13700000005");
        SocialVideoDetailActivity d = start(SocialVideoDetailActivity.class, new Intent().putExtra(Constant.VIDEOID, "801"));
        Shop.await(() -> "即刻种植临床技巧".equals(text(d.getWindow().getDecorView(), R.id.txt_name)));
        Shop.tap(d.getWindow().getDecorView(), "¥ 99.00 购买");
        Intent buy = shadowOf(d).getNextStartedActivity();
        // The detail screen passes the price on as a double extra; the delta of 0 requires exactly
        // 99.0.
        assertEquals(99.0, buy.getDoubleExtra("orderPrice", 0), 0);
        SocialBuyCourseActivity b = start(SocialBuyCourseActivity.class, buy);
        Shop.tap(b.getWindow().getDecorView(), "微信支付");
        Shop.await(() -> store.find("payRequests", "orderNo", "KC801-5") != null);
        // wxapi is a private field, read by reflection; waiting for it to be set shows the WeChat
        // request was prepared after the server answered.
        Shop.await(() -> org.robolectric.util.ReflectionHelpers.getField(b, "wxapi") != null);
        // Right after the request there is no purchase row and the buy screen stays open, so
        // starting payment alone grants nothing.
        assertTrue(store.where("coursePurchases", "userId", "5").isEmpty());
        assertFalse(b.isFinishing());

        // setCoursePaid records the purchase in the Store. ActionStart with request code 6666 then
        // stands in for the pay callback that would open the success screen.
        Shop.setCoursePaid("13700000005", "801");
        SocialBuyCourseSuccessActivity.ActionStart(b, 6666);
        Intent ok = shadowOf(b).getNextStartedActivity();
        SocialBuyCourseSuccessActivity s = start(SocialBuyCourseSuccessActivity.class, ok);
        Shop.tap(s.getWindow().getDecorView(), "开始学习");
        // Hands the success screen's result code back to the buy screen as the answer to the
        // recorded intent; the buy screen must then finish with RESULT_OK.
        shadowOf(b).receiveResult(ok, shadowOf(s).getResultCode(), null);
        assertTrue(b.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
        // The detail screen's reply to a RESULT_OK from buying is to start the player.
        shadowOf(d).receiveResult(buy, Activity.RESULT_OK, null);
        assertEquals(SocialVideoPlayActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        RecyclerView rec = list(start(SocialCourseRecordActivity.class, new Intent()), 1);
        assertEquals("即刻种植临床技巧", text(row(rec, 0), R.id.txt_title));
    }

    @Test
    public void unqualifiedBuyerIsSentToThePayErrorScreen() {
        Shop.signIn("13800000002");
        SocialBuyCourseActivity b = start(SocialBuyCourseActivity.class, new Intent().putExtra("courseId", "801").putExtra("orderPrice", 99.0));
        Shop.tap(b.getWindow().getDecorView(), "支付宝支付");
        Shop.await(() -> shadowOf(b).peekNextStartedActivity() != null);
        assertEquals(PayErrorActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Course 802 needs no payment, so its detail screen finishes itself after starting the player.
     * The player shows the name and a play-status message. A comment sent from the keyboard's send
     * action adds a row and exactly one stored comment.
     */
    @Test
    public void watchAFreeCourseAndComment() {
        SocialVideoDetailActivity d = start(SocialVideoDetailActivity.class, new Intent().putExtra(Constant.VIDEOID, "802"));
        Shop.await(d::isFinishing);
        SocialVideoPlayActivity p = start(SocialVideoPlayActivity.class, shadowOf(d).getNextStartedActivity());
        Shop.await(() -> "根管预备入门".equals(text(p.getWindow().getDecorView(), R.id.txt_name)));
        assertEquals("视频暂时无法播放", text(p.getWindow().getDecorView(), R.id.txt_play_status));
        RecyclerView r = list(p, 1);
        EditText edit = (EditText) Shop.find(p.getWindow().getDecorView(), "写评论…", true);
        EditorInfo keyboard = new EditorInfo();
        // onCreateInputConnection fills the EditorInfo with the field's IME options, the same way
        // a keyboard would receive them.
        edit.onCreateInputConnection(keyboard);
        // Masking keeps the action bits and the no-enter flag. If the options were SEND with
        // IME_FLAG_NO_ENTER_ACTION set, the masked value would be 0x40000004, not 4. The assert
        // therefore requires the send action with that flag clear.
        assertEquals(EditorInfo.IME_ACTION_SEND, keyboard.imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION));
        edit.setText("收获很多");
        // Calling onEditorAction directly runs the field's editor-action listener, as pressing
        // send would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Shop.await(() -> r.getAdapter().getItemCount() == 2);
        // Exactly one match shows the send was handled once, not once per event.
        assertEquals(1, store.where("courseComments", c -> "收获很多".equals(c.getString("content"))).size());
    }

    /**
     * Opening course 802 starts exactly one player. The test waits until the detail screen has
     * stored the video id in shared preferences, runs any remaining queued work, and then finds
     * one recorded start and nothing after it.
     */
    @Test
    public void oneOpenOfACourseStartsOnePlayer() {
        SocialVideoDetailActivity d = start(SocialVideoDetailActivity.class, new Intent().putExtra(Constant.VIDEOID, "802"));
        Shop.await(() -> !MySharedPreference.get(Constant.VIDEOID, "", d).isEmpty());
        Shop.settle();
        assertEquals(SocialVideoPlayActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(d).getNextStartedActivity());
    }

    /**
     * The task screen's daily list adapter exists as soon as the screen is created and holds no
     * rows.
     */
    @Test
    public void taskScreenOpensWithEmptyLists() {
        SocialTaskActivity t = start(SocialTaskActivity.class, new Intent());
        assertEquals(0, ((RecyclerView) t.findViewById(R.id.recycler_daily)).getAdapter().getItemCount());
    }
}
