// Stand-in for MsgService of the NetEase IM SDK (com.netease.nimlib.sdk), which no registry serves; nobody is on the other side.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * The message service: its unread count, and the parser of custom message attachments.
 */
public interface MsgService {

    int getTotalUnreadCount();

    void registerCustomAttachmentParser(MsgAttachmentParser parser);
}
