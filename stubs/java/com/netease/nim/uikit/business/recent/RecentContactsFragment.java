// Stand-in for RecentContactsFragment of the NetEase IM UIKit (com.netease.nim.uikit), which no registry serves; nobody is on the other side.
package com.netease.nim.uikit.business.recent;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.event.MessageCenterEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The conversation list. No conversations come in, so it shows the system message it was handed
 * (a tap on it posts MessageCenterEvent) and that there are no chats yet.
 */
public class RecentContactsFragment extends Fragment {

    private String sysMsg, sysTime;
    private LinearLayout sysRow;
    private TextView sysMsgView, sysTimeView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        sysRow = new LinearLayout(inflater.getContext());
        sysRow.setOrientation(LinearLayout.VERTICAL);
        sysRow.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(inflater.getContext());
        title.setText("系统消息");
        title.setTextColor(Color.BLACK);
        sysMsgView = new TextView(inflater.getContext());
        sysTimeView = new TextView(inflater.getContext());
        sysTimeView.setTextColor(Color.GRAY);
        sysRow.addView(title);
        sysRow.addView(sysMsgView);
        sysRow.addView(sysTimeView);
        sysRow.setOnClickListener(v -> EventBus.getDefault().post(new MessageCenterEvent()));
        root.addView(sysRow);
        TextView empty = new TextView(inflater.getContext());
        empty.setText("暂无会话");
        empty.setGravity(Gravity.CENTER);
        empty.setPadding(pad, pad * 4, pad, pad);
        root.addView(empty);
        showSysMsg();
        return root;
    }

    /** Shows the latest system message and its time. */
    public void setSysMsg(String msg, String time) {
        sysMsg = msg;
        sysTime = time;
        showSysMsg();
    }

    private void showSysMsg() {
        if (sysRow == null) return;
        sysRow.setVisibility(sysMsg == null ? View.GONE : View.VISIBLE);
        sysMsgView.setText(sysMsg);
        sysTimeView.setText(sysTime);
    }
}
