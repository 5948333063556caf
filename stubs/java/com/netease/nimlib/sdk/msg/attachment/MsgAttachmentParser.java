// Stand-in for MsgAttachmentParser of the NetEase IM SDK (com.netease.nimlib.sdk), which no registry serves; nobody is on the other side.
package com.netease.nimlib.sdk.msg.attachment;

/**
 * Turns the JSON of a custom message into its attachment.
 */
public interface MsgAttachmentParser {

    MsgAttachment parse(String attach);
}
