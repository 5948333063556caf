/*
 * Keeps one static time of the last accepted click, shared by every caller and every button.
 */
package com.alvatix.mamiaomiao.utils;

import android.os.SystemClock;

/**
 * 防止重复点击: 距上次有效点击不到 500 毫秒的点击算作快速点击.
 */
public class FastClickUtil {

    private static final long MIN_DELAY = 500;
    /**
     * Starting at -500 makes the first click always pass, since elapsed time is never negative.
     */
    private static long lastClickTime = -MIN_DELAY;

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // 时钟比上次点击还早 (时钟被重置) 时不算快速点击
        if (now >= lastClickTime && now - lastClickTime < MIN_DELAY) {
            return true;
        }
        // Only accepted clicks move this mark, so rejected taps do not extend the wait.
        lastClickTime = now;
        return false;
    }
}
