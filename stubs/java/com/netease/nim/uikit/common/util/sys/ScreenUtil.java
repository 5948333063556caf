// Stand-in for ScreenUtil of the NetEase IM UIKit (com.netease.nim.uikit), which no registry serves; nobody is on the other side.
package com.netease.nim.uikit.common.util.sys;

import android.content.res.Resources;

/**
 * Screen size helpers.
 */
public class ScreenUtil {

    public static int dip2px(float dipValue) {
        return (int) (dipValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
