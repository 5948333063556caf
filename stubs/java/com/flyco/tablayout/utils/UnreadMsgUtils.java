// Stand-in for UnreadMsgUtils of the FlycoTabLayout library (com.flyco.tablayout), which no registry serves.
package com.flyco.tablayout.utils;

import android.view.ViewGroup;

import com.flyco.tablayout.widget.MsgView;

/**
 * Sizes unread badges.
 */
public class UnreadMsgUtils {

    /** Makes the badge a dot of the given size in px. */
    public static void setSize(MsgView msgView, int size) {
        if (msgView == null) return;
        ViewGroup.LayoutParams lp = msgView.getLayoutParams();
        lp.width = size;
        lp.height = size;
        msgView.setLayoutParams(lp);
    }
}
