// Stand-in for IMMessage of the NetEase IM SDK (com.netease.nimlib.sdk), which no registry serves; nobody is on the other side.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * An IM message: its attachment.
 */
public interface IMMessage {

    MsgAttachment getAttachment();
}
