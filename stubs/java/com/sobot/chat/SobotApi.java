// Stand-in for SobotApi of the Sobot customer-chat SDK (com.sobot.chat), which no registry serves.
package com.sobot.chat;

import android.content.Context;

import com.sobot.chat.api.model.Information;

/**
 * The customer-chat service; nobody is on the other side, so starting the SDK, opening a chat or
 * closing its channel does nothing.
 */
public class SobotApi {

    public static void initSobotSDK(Context context, String appkey, String partnerid) {
    }

    public static void startSobotChat(Context context, Information info) {
    }

    public static void disSobotChannel(Context context) {
    }
}
