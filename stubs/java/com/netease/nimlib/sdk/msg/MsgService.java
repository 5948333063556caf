// Stand-in for MsgService of the NetEase IM SDK (com.netease.nimlib.sdk), which no registry serves; nobody is on the other side.
package com.netease.nimlib.sdk.msg;

/**
 * The message service: its unread count.
 */
public interface MsgService {

    int getTotalUnreadCount();
}
