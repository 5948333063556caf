// Stand-in for NIMClient of the NetEase IM SDK (com.netease.nimlib.sdk), which no registry serves; nobody is on the other side.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;

/**
 * The IM client: keeps the logged-in account (set by NimUIKit.login) and the notification settings.
 * No messages arrive, so nothing is ever unread.
 */
public class NIMClient {

    private static LoginInfo loginInfo;
    private static StatusBarNotificationConfig notificationConfig;
    private static final MsgService MSG_SERVICE = () -> 0;

    /** Keeps the account that logged in; used by NimUIKit.login. */
    public static void setLoginInfo(LoginInfo info) {
        loginInfo = info;
    }

    public static StatusCode getStatus() {
        return loginInfo == null ? StatusCode.UNLOGIN : StatusCode.LOGINED;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (clazz == MsgService.class) return (T) MSG_SERVICE;
        throw new IllegalArgumentException("no service " + clazz.getName());
    }
}
