/*
 * Wraps one private preferences file, opened again from the passed context on every call. Objects
 * are stored as JSON strings. Writes use apply(), so they show in memory at once and reach disk in
 * the background.
 */
package com.alvatix.mamiaomiao.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alvatix.mamiaomiao.base.MyApp;

import java.util.List;

/**
 * 应用的 SharedPreferences 存取 (与 configure.MySharedPreference 共用同一存储).
 */
public class MySharedPreference {

    /**
     * Every method uses this file name, so renaming it would leave stored values behind in the old
     * file.
     */
    private static final String NAME = "mmm_config";

    /** 搜索页筛选用的分类与品牌 id, 只在内存中保存 */
    public static String LinkId;
    public static String BrandId;

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void save(String key, String value, Context context) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void save(String key, boolean value, Context context) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void save(String key, int value, Context context) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static String get(String key, String defValue, Context context) {
        // A key stored with a different type makes these getters throw ClassCastException.
        return sp(context).getString(key, defValue);
    }

    public static boolean get(String key, boolean defValue, Context context) {
        return sp(context).getBoolean(key, defValue);
    }

    public static int get(String key, int defValue, Context context) {
        return sp(context).getInt(key, defValue);
    }

    public static void remove(String key, Context context) {
        sp(context).edit().remove(key).apply();
    }

    public static void clear(Context context) {
        // Removes every key in the file, including the "token" that Utils.isLogin checks.
        sp(context).edit().clear().apply();
    }

    /** 以 JSON 保存对象 (如搜索记录列表) */
    public static void saveObject(String key, Object value, Context context) {
        save(key, JSON.toJSONString(value), context);
    }

    /** 读出 saveObject 保存的对象, 列表读出为 List; 没有时为 null */
    public static Object getObj(String key, Context context) {
        String json = get(key, "", context);
        // An absent key reads as "" and gives null. JSON.parse rebuilds generic JSON values, not
        // the saved class, so an object comes back as a JSONObject.
        return json.isEmpty() ? null : JSON.parse(json);
    }

    public static <T> void setDataList(String key, List<T> list) {
        // Uses the application context, so it works where no Context is at hand.
        saveObject(key, list, MyApp.getInstance());
    }
}
