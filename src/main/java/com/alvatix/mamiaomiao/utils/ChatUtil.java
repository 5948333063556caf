package com.alvatix.mamiaomiao.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;

import com.alvatix.mamiaomiao.activity.LoginActivity;
import com.alvatix.mamiaomiao.activity.MainInterfaceActivity;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.configure.Constant;
import com.netease.nim.uikit.InfoPkg;
import com.netease.nim.uikit.api.NimUIKit;

/**
 * Chat helpers over the NetEase IM: opens a conversation, keeps the chat account (accid, token) and
 * drops the login when the server answers 1323 (not signed in).
 */
public class ChatUtil {

    /** On 1323 clears the stored login and chat session and opens the sign-in. */
    public static void checkAuth(AppResult2<?> result, Context context) {
        if (result == null || context == null || result.getResultID() != 1323) {
            return;
        }
        MySharedPreference.remove("token", context);
        MySharedPreference.remove("roles", context);
        MySharedPreference.remove(Constant.USERID, context);
        MySharedPreference.remove(Constant.VIDEOID, context);
        MySharedPreference.remove(Constant.VIDEOTOKEN, context);
        logOut();
        MainInterfaceActivity.mLoginState++;
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startChat(Context context, String account) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        NimUIKit.startP2PSession(context, account, null);
    }

    /** Opens the conversation with a card (InfoPkg) handed to it. */
    public static void startChatWithData(Context context, String account, InfoPkg data) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        NimUIKit.startP2PSession(context, account, data);
    }

    /** True when this user has no chat account stored yet. */
    public static boolean accidNull(Context context) {
        return TextUtils.isEmpty(MySharedPreference.get(Constant.VIDEOID, "", context));
    }

    public static void saveAccidToken(Context context, String accid, String token) {
        MySharedPreference.save(Constant.VIDEOID, accid, context);
        MySharedPreference.save(Constant.VIDEOTOKEN, token, context);
    }

    /** Whether the device shows a navigation bar. */
    public static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    public static void logOut() {
        NimUIKit.logout();
    }
}
