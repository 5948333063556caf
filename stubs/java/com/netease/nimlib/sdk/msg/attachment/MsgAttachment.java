// Stand-in for MsgAttachment of the NetEase IM SDK (com.netease.nimlib.sdk), which no registry serves; nobody is on the other side.
package com.netease.nimlib.sdk.msg.attachment;

/**
 * The custom content a message carries.
 */
public interface MsgAttachment {
}
