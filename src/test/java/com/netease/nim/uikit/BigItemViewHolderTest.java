/*
 * Robolectric test that follows a chat transfer card from start to end. A CustomAttachment is
 * parsed from packed fields, then BigItemViewHolder binds it into an item_message_big row, and the
 * row's text is checked. A click on the row's container must start an activity. That intent,
 * handed to SocialUnUsedDetailActivity, must lead that screen to show the item's title.
 */
package com.netease.nim.uikit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.Shop;
import com.alvatix.mamiaomiao.activity.SocialUnUsedDetailActivity;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A transfer card sent in a chat: parsed, shown, and opening the transfer. */
@RunWith(RobolectricTestRunner.class)
public class BigItemViewHolderTest {

    @Test
    public void transferCardIsParsedShownAndOpensTheTransfer() {
        Shop.store();
        Shop.signIn(Shop.BUYER);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CustomAttachment card = (CustomAttachment) new CustomAttachParser().parse(CustomAttachParser.packData("2", "转让：九成新光固化灯", "741", "", "闲置转让"));
        View row = LayoutInflater.from(host).inflate(R.layout.item_message_big, null);
        // A minimal adapter to build the holder with: it creates no holders, binds nothing and
        // reports a single item.
        BaseMultiItemFetchLoadAdapter adapter = new BaseMultiItemFetchLoadAdapter() {
            public BaseViewHolder onCreateViewHolder(android.view.ViewGroup p, int t) { return null; }
            public void onBindViewHolder(BaseViewHolder h, int i) { }
            public int getItemCount() { return 1; }
        };
        new BigItemViewHolder(adapter).convert(new BaseViewHolder(row), () -> card, 0, false);
        // The expected text is the fifth packed field, a newline, then the second packed field.
        assertEquals("闲置转让\n转让：九成新光固化灯", ((TextView) row.findViewById(R.id.txt)).getText().toString());
        Shop.click(row.findViewById(R.id.fl_container));
        // Robolectric records the intent the click started instead of launching it, so the test
        // can inspect it and start the target itself.
        Intent open = shadowOf(host).getNextStartedActivity();
        SocialUnUsedDetailActivity d = Robolectric.buildActivity(SocialUnUsedDetailActivity.class, open).setup().get();
        // The title is awaited rather than asserted at once, and it omits the prefix the card text
        // shows.
        Shop.await(() -> "九成新光固化灯".equals(((TextView) d.findViewById(R.id.txt_title)).getText().toString()));
    }
}
