/*
 * Dims or restores an activity's whole window through the alpha of its layout params, and reads
 * the display width in pixels.
 */
package com.alvatix.mamiaomiao.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenDarkenAndLight {

    //屏幕变暗，将屏幕不透明度调整
    public static void screenDarken(Activity activity) {
        WindowManager.LayoutParams windowParams = activity.getWindow().getAttributes();
        // Window alpha 0.5 draws the whole window at half opacity; screenLight sets it back to
        // 1.0.
        windowParams.alpha = 0.5f;
        activity.getWindow().setAttributes(windowParams);
    }
    //屏幕变亮，恢复原状
    public static void screenLight(Activity activity) {
        WindowManager.LayoutParams windowParams = activity.getWindow().getAttributes();
        windowParams.alpha = 1.0f;
        activity.getWindow().setAttributes(windowParams);
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context ) {
        // The context must be an Activity, because it is cast to reach the window manager.
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics.widthPixels;
    }
}
