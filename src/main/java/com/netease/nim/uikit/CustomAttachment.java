package com.netease.nim.uikit;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * The app's card message (case, transfer, product, page): title, content, type, desc (the id it
 * opens) and icon. CustomAttachParser builds it; toJson packs it the way the parser reads it.
 */
public class CustomAttachment implements MsgAttachment {

    private String title;
    private String content;
    private String type;
    private String desc;
    private String icon;

    public void fromJson(String title, String content, String type, String desc, String icon) {
        this.title = title;
        this.content = content;
        this.type = type;
        this.desc = desc;
        this.icon = icon;
    }

    public String toJson(boolean send) {
        return CustomAttachParser.packData(type, content, desc, icon, title);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
