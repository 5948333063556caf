/*
 * Converts between message attachment JSON and CustomAttachment, using five string keys: type,
 * content, desc, icon and title. parse reads all five into a new attachment, and packData writes
 * the same keys, so its output can be read back by parse.
 */
package com.netease.nim.uikit;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_DESC = "desc";
    private static final String KEY_ICON = "icon";
    private static final String KEY_TITLE = "title";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        Log.d("####",json);
        try {
            JSONObject object = JSON.parseObject(json);

            if (object.getString(KEY_TYPE).equals("0")) {
                attachment = new CustomAttachment();
            } else {

                attachment = new CustomAttachment();
            }
            if (attachment != null) {
                attachment.fromJson(object.getString(KEY_TITLE),object.getString(KEY_CONTENT), object.getString(KEY_TYPE),
                        object.getString(KEY_DESC), object.getString(KEY_ICON));
            }
        } catch (Exception e) {
        }
        return attachment;
    }

    /**
     * Argument order differs from the order of fromJson, so callers must pass type first and title
     * last.
     */
    public static String packData(String type, String content, String desc ,String icon,String title) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        object.put(KEY_CONTENT, content);
        object.put(KEY_DESC, desc);
        object.put(KEY_ICON, icon);
        object.put(KEY_TITLE,title);
        return object.toJSONString();
    }
}
