/*
 * Tests for chat: sign-in to the chat SDK from the shell, the conversation list with its
 * system-message header, paged system messages, and chats opened from a profile, a doctor list and
 * a transfer listing. Each test reseeds the Store through SocialFeedTest.reseed, signs in as
 * Shop.BUYER, and reuses the start, list, row and text helpers from SocialPeopleTest. After each
 * tap, NimUIKit is read for the session account, the session data or the message that the screen
 * handed over.
 */
package com.alvatix.mamiaomiao.activity;

import static com.alvatix.mamiaomiao.activity.SocialPeopleTest.list;
import static com.alvatix.mamiaomiao.activity.SocialPeopleTest.row;
import static com.alvatix.mamiaomiao.activity.SocialPeopleTest.start;
import static com.alvatix.mamiaomiao.activity.SocialPeopleTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alvatix.mamiaomiao.MainActivity;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.Shop;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.utils.ChatUtil;
import com.alvatix.mamiaomiao.utils.MySharedPreference;
import com.netease.nim.uikit.CustomAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import shopserver.Store;

/** Chat sign-in, the conversation list with the latest system message, system messages, and chats opened from screens. */
@RunWith(RobolectricTestRunner.class)
public class SocialChatTest {
    private Store store;

    @Before
    public void setUp() {
        // The Store passed through reseed provides the social rows the tests expect, such as
        // listing 741 and the seeded broadcasts.
        store = com.alvatix.mamiaomiao.fragment.SocialFeedTest.reseed(Shop.store());
        Shop.signIn(Shop.BUYER);
    }

    @Test
    public void chatSignInOpensTheConversationListWithTheLatestSystemMessage() {
        MainInterfaceActivity m = Robolectric.buildActivity(MainInterfaceActivity.class).setup().get();
        Shop.tap(m.getWindow().getDecorView(), "社交");
        Shop.tap(m.getWindow().getDecorView(), "消息");
        // Opening messages from the social tab signs in to chat before it starts the list, so the
        // test waits for the started Intent.
        Shop.await(() -> shadowOf(m).peekNextStartedActivity() != null);
        assertEquals("mmm1", NimUIKit.getAccount());
        SocialContactListActivity c = start(SocialContactListActivity.class, shadowOf(m).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The fragment tagged "1" holds the list. Its first child is the system-message header,
        // whose second child shows the latest broadcast.
        ViewGroup sys = (ViewGroup) ((ViewGroup) c.getSupportFragmentManager().findFragmentByTag("1").getView()).getChildAt(0);
        Shop.await(() -> "本周直播：即刻种植临床技巧".equals(((TextView) sys.getChildAt(1)).getText().toString()));
        Shop.click(sys);
        assertEquals(SocialMessageCenterActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
        // After recreate the list screen must hold exactly one RecentContactsFragment, not a
        // restored one next to a new one.
        SocialContactListActivity turned = Robolectric.buildActivity(SocialContactListActivity.class).setup().recreate().get();
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof RecentContactsFragment).count());
    }

    @Test
    public void consentRegistersTheCardParserAndHolderThatATransferChatGoesThrough() throws Exception {
        // Without a token, MainActivity shows the consent dialog; confirming it is what registers
        // the card parser and the item holder used below.
        MySharedPreference.remove("token", RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(MainActivity.class).setup();
        Shop.click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_confirm));
        Shop.signIn(Shop.BUYER);
        ChatUtil.saveAccidToken(RuntimeEnvironment.getApplication(), "mmm1", "im-1");
        SocialUnUsedDetailActivity t = start(SocialUnUsedDetailActivity.class, new Intent().putExtra(Constant.PATIENTID, "741"));
        Shop.await(() -> "九成新光固化灯".equals(text(t.getWindow().getDecorView(), R.id.txt_title)));
        Shop.click(t.findViewById(R.id.rl_chat));
        // The transfer card sent by the chat button is rendered through the registered holder into
        // item_message_big. Its text joins a label line and the title, and a tap on it opens the
        // listing by its PATIENTID.
        IMMessage card = NimUIKit.getSessionMessage();
        View row = LayoutInflater.from(t).inflate(R.layout.item_message_big, null);
        NimUIKit.msgItemViewHolder(null, card).convert(new BaseViewHolder(row), card, 0, false);
        assertEquals("闲置转让\n转让：九成新光固化灯", text(row, R.id.txt));
        Shop.click(row.findViewById(R.id.fl_container));
        assertEquals("741", shadowOf(t).getNextStartedActivity().getStringExtra(Constant.PATIENTID));
    }

    @Test
    public void aStoredTokenCountsAsConsentAndStartsTheChatSdk() {
        // Clearing the parser shows that MainActivity, with a stored token and no consent tap,
        // registers it again.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(null);
        Shop.signIn(Shop.BUYER);
        Robolectric.buildActivity(MainActivity.class).setup();
        ChatUtil.saveAccidToken(RuntimeEnvironment.getApplication(), "mmm1", "im-1");
        SocialUnUsedDetailActivity t = start(SocialUnUsedDetailActivity.class, new Intent().putExtra(Constant.PATIENTID, "741"));
        Shop.await(() -> "九成新光固化灯".equals(text(t.getWindow().getDecorView(), R.id.txt_title)));
        Shop.click(t.findViewById(R.id.rl_chat));
        assertTrue(NimUIKit.getSessionMessage().getAttachment() instanceof CustomAttachment);
    }

    @Test
    public void systemMessagesPageByTheLastId() {
        // 25 broadcasts with ids 9100 to 9124 are added on top of the seeded ones; the first page
        // holds 20, newest first, so row 0 reads 通知24.
        for (int i = 0; i < 25; i++) {
            store.add("broadcasts", new JSONObject().fluentPut("broadcastId", 9100 + i).fluentPut("body", "通知" + i).fluentPut("createTime", "2024-04-01 09:00:00"));
        }
        SocialMessageCenterActivity a = start(SocialMessageCenterActivity.class, new Intent());
        RecyclerView r = list(a, 20);
        assertEquals("通知24", text(row(r, 0), R.id.txt_content));
        // Laying out row 19 and then sending SCROLL_STATE_IDLE to the list loads the next page
        // after the last id. The result has 27 rows: 25 added plus 2 seeded, with the welcome
        // message last.
        row(r, 19);
        ReflectionHelpers.callInstanceMethod(r, "dispatchOnScrollStateChanged", ReflectionHelpers.ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_IDLE));
        list(a, 27);
        assertEquals("欢迎加入苗苗牙医圈", text(row(r, 26), R.id.txt_content));
    }

    @Test
    public void chatsOpenFromAProfileATransferAndACase() {
        // Stores a chat account and token, which the chat buttons below need to open a session.
        ChatUtil.saveAccidToken(RuntimeEnvironment.getApplication(), "mmm1", "im-1");
        SocialDrInfoActivity p = start(SocialDrInfoActivity.class, new Intent().putExtra(Constant.DRID, "5"));
        Shop.await(() -> "陈医生".equals(text(p.getWindow().getDecorView(), R.id.txt_name)));
        Shop.tap(p.getWindow().getDecorView(), "聊天");
        // Doctor 5's chat account is mmm5.
        assertEquals("mmm5", NimUIKit.getSessionAccount());

        SocialDrsListActivity c = start(SocialDrsListActivity.class, new Intent().putExtra(Constant.RECEPTIONID, "731"));
        Shop.tap(row(list(c, 1), 0), "聊天");
        assertNotNull(NimUIKit.getSessionData());

        // Resets the current session with nulls, so the checks below see the transfer's session
        // rather than the earlier one.
        NimUIKit.startP2PSession(null, null, null);
        SocialUnUsedDetailActivity t = start(SocialUnUsedDetailActivity.class, new Intent().putExtra(Constant.PATIENTID, "741"));
        Shop.await(() -> "九成新光固化灯".equals(text(t.getWindow().getDecorView(), R.id.txt_title)));
        Shop.tap(t.getWindow().getDecorView(), "在线聊天");
        assertEquals("mmm5", NimUIKit.getSessionAccount());
        assertNotNull(NimUIKit.getSessionData());
    }
}
