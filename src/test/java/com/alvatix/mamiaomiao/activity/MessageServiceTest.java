/*
 * Checks the message centre and the service screens for the signed-in buyer against the test
 * store. The message test seeds a dozen rows and pages through them by scrolling the list. It then
 * deletes single rows and finally clears all through a confirmation popup, checking both the
 * adapter count and the store table each time. The service tests check the dial-out popup, the
 * feedback form in its online and complaint kinds, and the chat input that lists what it sends.
 */
package com.alvatix.mamiaomiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import shopserver.Store;

/** Message centre (list, paging, delete, clear) and the service centre with its complaint and online message. */
@RunWith(RobolectricTestRunner.class)
public class MessageServiceTest {
    private Store store;

    @Before
    public void setUp() {
        // Every test here runs as the buyer, signed in with the password set just before.
        store = Shop.store();
        store.userByPhone(Shop.BUYER).put("password", "123456");
        Shop.signIn(Shop.BUYER);
    }

    @Test
    public void messagesPageDeleteOneAndClearAll() {
        // Adds twelve messages numbered 10 to 21 for user 1; a higher number also has the later
        // createTime, so 发货通知21 is the newest.
        for (int i = 10; i < 22; i++)
            store.add("messages", new JSONObject().fluentPut("userId", "1").fluentPut("typeId", "SF" + i).fluentPut("message", "发货通知" + i).fluentPut("createTime", "2025-05-" + i + " 10:00:00"));
        // all also counts any messages the store already held for user 1, so the paging checks
        // below do not assume exactly twelve.
        int all = store.where("messages", "userId", "1").size();
        MessageCenterActivity a = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_messagecenter_news);
        // The first page holds 10 rows.
        Shop.await(() -> rv.getAdapter().getItemCount() == 10);
        // A list 400 px tall shows only part of the page; scrolling to row 9 reaches its end, and
        // after three seconds of simulated time the next page must bring the count up to all.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 400);
        rv.smoothScrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Shop.await(() -> rv.getAdapter().getItemCount() == all);

        rv.scrollToPosition(0);
        // Laid out again with up to 20000 px of height, every row becomes a child, so getChildAt
        // follows adapter order.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 20000);
        View row = rv.getChildAt(0);
        // The newest message comes first.
        assertEquals("发货通知21", ((TextView) row.findViewById(R.id.tv_item_messagecenter_content)).getText().toString());
        // The second child of each row's first child is that row's delete control.
        Shop.click(((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(1));
        Shop.await(() -> rv.getAdapter().getItemCount() == all - 1);
        assertEquals(null, store.find("messages", "message", "发货通知21"));
        ((ViewGroup) ((ViewGroup) rv.getChildAt(0)).getChildAt(0)).getChildAt(1).performClick();
        ((ViewGroup) ((ViewGroup) rv.getChildAt(1)).getChildAt(0)).getChildAt(1).performClick();
        // Both clicks hit the rows left after 21 was removed, 发货通知20 and 19, so three rows are
        // gone in all and after re-layout 发货通知18 leads.
        Shop.await(() -> rv.getAdapter().getItemCount() == all - 3);
        rv.layout(0, 0, 1080, 20000);
        assertEquals("发货通知18", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_item_messagecenter_content)).getText().toString());

        Shop.tap(a.getWindow().getDecorView(), "清空");
        // Clearing asks for confirmation in a popup window; 确定 there must empty both the list and
        // the store's messages for user 1.
        Shop.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "确定");
        Shop.await(() -> a.findViewById(R.id.tv_messagecenter_empty).getVisibility() == View.VISIBLE);
        assertTrue(store.where("messages", "userId", "1").isEmpty());
    }

    @Test
    public void serviceCentreDialsAndSendsAnOnlineMessageOrComplaint() {
        // The number to dial arrives as the phone extra and is shown as the popup's title.
        ServiceCenterActivity c = Robolectric.buildActivity(ServiceCenterActivity.class, new android.content.Intent().putExtra("phone", "400-800-0001")).setup().get();
        Shop.tap(c.getWindow().getDecorView(), "联系客服");
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("400-800-0001", ((TextView) pop.findViewById(R.id.tv_popup_general_title)).getText().toString());
        Shop.tap(pop, "确定");
        // Confirming starts an activity whose data is a tel: URI built from that number.
        assertEquals("tel:400-800-0001", shadowOf(c).getNextStartedActivity().getData().toString());
        Shop.tap(c.getWindow().getDecorView(), "在线留言");
        android.content.Intent online = shadowOf(c).getNextStartedActivity();
        assertEquals("online", online.getStringExtra("stype"));

        // The form is built for each stype from a copy of the intent 在线留言 started; the store
        // records online as type "0" and complaint as type "1".
        for (String stype : new String[]{"online", "complaint"}) {
            ComplaintAndSuggestActivity m = Robolectric.buildActivity(ComplaintAndSuggestActivity.class, new android.content.Intent(online).putExtra("stype", stype)).setup().get();
            // An empty message is refused with a toast before anything is sent.
            Shop.click(m.findViewById(R.id.tv_complaintandsuggest_commit));
            assertEquals("请输入内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            ((android.widget.EditText) m.findViewById(R.id.et_complaintandsuggest_content)).setText("希望增加夜间配送 " + stype);
            Shop.click(m.findViewById(R.id.tv_complaintandsuggest_commit));
            AllResultActivity r = AfterSaleTest.next(m, AllResultActivity.class);
            assertEquals(stype, r.getIntent().getStringExtra("type"));
            JSONObject f = store.find("feedback", "message", "希望增加夜间配送 " + stype);
            assertEquals(stype.equals("online") ? "0" : "1", f.getString("type"));
            assertEquals("1", f.getString("userId"));
        }
    }

    @Test
    public void clientServiceListsWhatIsSent() {
        ClientServiceActivity a = Robolectric.buildActivity(ClientServiceActivity.class).setup().get();
        // Sending with no text shows the same prompt as the feedback form.
        Shop.tap(a.getWindow().getDecorView(), "发送");
        assertEquals("请输入内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) a.findViewById(R.id.et_client_service_input)).setText("订单什么时候发货？");
        Shop.click(a.findViewById(R.id.tv_client_service_send));
        RecyclerView rv = AfterSaleTest.laid(a.getWindow().getDecorView(), R.id.rv_client_service_list);
        // The sent text becomes the list's first row and the input field is emptied.
        assertEquals("订单什么时候发货？", ((TextView) rv.getChildAt(0)).getText().toString());
        assertEquals("", ((TextView) a.findViewById(R.id.et_client_service_input)).getText().toString());
    }
}
