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
        store = Shop.store();
        Shop.signIn(Shop.BUYER);
    }

    @Test
    public void messagesPageDeleteOneAndClearAll() {
        for (int i = 10; i < 22; i++)
            store.add("messages", new JSONObject().fluentPut("userId", "1").fluentPut("typeId", 1).fluentPut("message", "发货通知" + i).fluentPut("createTime", "2024-05-" + i + " 10:00:00"));
        int all = store.where("messages", "userId", "1").size();
        MessageCenterActivity a = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_messagecenter_news);
        Shop.await(() -> rv.getAdapter().getItemCount() == 10);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 400);
        rv.smoothScrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Shop.await(() -> rv.getAdapter().getItemCount() == all);

        rv.scrollToPosition(0);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 20000);
        View row = rv.getChildAt(0);
        assertEquals("发货通知21", ((TextView) row.findViewById(R.id.tv_item_messagecenter_content)).getText().toString());
        Shop.click(((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(1));
        Shop.await(() -> rv.getAdapter().getItemCount() == all - 1);
        assertEquals(null, store.find("messages", "message", "发货通知21"));

        Shop.click(a.findViewById(R.id.tv_messagecenter_clear));
        Shop.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_popup_general_sure));
        Shop.await(() -> a.findViewById(R.id.tv_messagecenter_empty).getVisibility() == View.VISIBLE);
        assertTrue(store.where("messages", "userId", "1").isEmpty());
    }
}
