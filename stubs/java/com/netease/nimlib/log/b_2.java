// Stand-in for the log class b_2 of the NetEase IM SDK (com.netease.nimlib), which no registry serves; used only by the SDK piece com/netease/nimlib/b/c.java.
package com.netease.nimlib.log;

import android.util.Log;

/**
 * The SDK's log.
 */
public class b_2 {

    public static void F(String msg) {
        Log.i("NIM", msg);
    }
}
