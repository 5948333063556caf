/*
 * Uses the application context, so a toast needs no activity. Calls still need a thread with a
 * Looper, as Toast requires.
 */
package com.alvatix.mamiaomiao.utils.common_utils;

import android.widget.Toast;

import com.alvatix.mamiaomiao.base.MyApp;

/**
 * 显示 toast 的工具.
 */
public class TT {

    public static void show(String msg) {
        Toast.makeText(MyApp.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showRes(int resId) {
        Toast.makeText(MyApp.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }
}
