// Stand-in for the log class a_2 of the NetEase live player SDK (com.netease.neliveplayer), which no registry serves; used only by the SDK piece com/netease/neliveplayer/k/c/b.java.
package com.netease.neliveplayer.i.e.g.e;

import android.util.Log;

/**
 * The player SDK's log.
 */
public class a_2 {

    public static void c(String tag, String msg) {
        Log.i(tag, msg);
    }
}
