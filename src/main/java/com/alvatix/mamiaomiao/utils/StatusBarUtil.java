/*
 * Lets one activity's window paint its own status bar colour, with the content laid out underneath
 * it.
 */
package com.alvatix.mamiaomiao.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏设置.
 */
public class StatusBarUtil {

    /** 内容延伸到状态栏下, 状态栏为透明度 alpha (0-255) 的黑色 */
    public static void setTranslucentForCoordinatorLayout(Activity activity, int alpha) {
        Window window = activity.getWindow();
        // The translucent flag must be cleared, or the system draws its own scrim and
        // setStatusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN extends the content under the still-visible bar, and LAYOUT_STABLE
        // keeps the insets steady.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
    }
}
