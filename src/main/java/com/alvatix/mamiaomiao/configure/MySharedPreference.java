/*
 * Thin static facade: both methods pass their arguments unchanged to the utils class of the same
 * name and add no logic.
 */
package com.alvatix.mamiaomiao.configure;

import android.content.Context;

/**
 * 读取与删除应用设置, 与 utils.MySharedPreference 使用同一存储.
 */
public class MySharedPreference {

    public static String get(String key, String defValue, Context context) {
        return com.alvatix.mamiaomiao.utils.MySharedPreference.get(key, defValue, context);
    }

    public static void remove(String key, Context context) {
        com.alvatix.mamiaomiao.utils.MySharedPreference.remove(key, context);
    }
}
