// Stand-in for NIMClient of the NetEase IM SDK (com.netease.nimlib.sdk), which no registry serves; nobody is on the other side.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * The IM client: keeps the logged-in account (set by NimUIKit.login), the notification settings and
 * the registered parser of custom attachments, through which custom messages are read. No messages
 * arrive, so nothing is ever unread.
 */
public class NIMClient {

    private static LoginInfo loginInfo;
    private static StatusBarNotificationConfig notificationConfig;
    private static MsgAttachmentParser attachmentParser;
    private static final MsgService MSG_SERVICE = new MsgService() {
        @Override
        public int getTotalUnreadCount() {
            return 0;
        }

        @Override
        public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
            attachmentParser = parser;
        }
    };

    /** Starts the SDK; with nobody on the other side there is nothing to connect to. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
    }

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

    /** A custom message as the SDK reads it: its attachment is what the registered parser makes of the JSON it carries. */
    public static IMMessage customMessage(String attach) {
        MsgAttachment attachment = attachmentParser == null ? null : attachmentParser.parse(attach);
        return () -> attachment;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (clazz == MsgService.class) return (T) MSG_SERVICE;
        throw new IllegalArgumentException("no service " + clazz.getName());
    }
}
