// Stand-in for InfoPkg of the NetEase IM UIKit (com.netease.nim.uikit), which no registry serves; nobody is on the other side.
package com.netease.nim.uikit;

/**
 * A card handed to a chat when it opens: title, content, type, description (an id) and icon, and
 * the kind of request that opened the chat.
 */
public class InfoPkg {

    private final String title, content, type, desc, icon;
    private int requestType;

    public InfoPkg(String title, String content, String type, String desc, String icon) {
        this.title = title;
        this.content = content;
        this.type = type;
        this.desc = desc;
        this.icon = icon;
    }

    /** The card as its custom message carries it (the keys CustomAttachParser reads). */
    public String toJson() {
        return CustomAttachParser.packData(type, content, desc, icon, title);
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }
}
