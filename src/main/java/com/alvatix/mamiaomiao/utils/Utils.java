/*
 * The login check and the chat user id both read MySharedPreference, so they reflect whatever was
 * last saved there.
 */
package com.alvatix.mamiaomiao.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.alvatix.mamiaomiao.configure.Constant;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;

/**
 * 常用工具: 登录判断, 联系客服, 用浏览器打开网页, 运单号检查, 4.4 系统的状态栏颜色.
 */
public class Utils {

    public static boolean isLogin(Context context) {
        // Logged in means a non-empty "token" value, so clearing the preferences logs the user
        // out.
        return !TextUtils.isEmpty(MySharedPreference.get("token", "", context));
    }

    /** 打开在线客服 (智齿) */
    public static void gotoChat(Context context, String content) {
        Information info = new Information();
        // Without a saved user id, the chat starts with an empty uid.
        info.setUid(MySharedPreference.get(Constant.USERID, "", context));
        SobotApi.startSobotChat(context, info);
    }

    public static void invokeWeb(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a non-activity context needs NEW_TASK, or startActivity
        // throws. A url that no app can open throws ActivityNotFoundException.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** 运单号: 6 到 30 位字母或数字 */
    public static boolean isExpressNumber(String number) {
        // matches needs the whole string to fit. For example, "AB12345" passes, while "AB-123"
        // (hyphen) and "AB123" (5 characters) fail.
        return number != null && number.matches("[0-9A-Za-z]{6,30}");
    }

    /** Android 4.4: 状态栏透明, 在其下方放一条指定颜色的视图 */
    public static void setStatusBarColor_4_4(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The bar height comes from the system's status_bar_height dimension, so the coloured view
        // is as tall as the status bar.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        View bar = new View(activity);
        bar.setBackgroundColor(color);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(bar,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, activity.getResources().getDimensionPixelSize(id)));
    }
}
