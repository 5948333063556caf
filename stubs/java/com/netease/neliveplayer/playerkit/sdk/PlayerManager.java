// Stand-in for PlayerManager of the NetEase live player SDK (com.netease.neliveplayer), which no registry serves; nothing plays.
package com.netease.neliveplayer.playerkit.sdk;

import android.content.Context;

import com.netease.neliveplayer.playerkit.sdk.model.SDKOptions;

/**
 * Player SDK entry: init keeps the options and answers that hardware decoding is not supported;
 * getSDKInfo says what this stand-in is.
 */
public class PlayerManager {

    private static SDKOptions options;

    public static void init(Context context, SDKOptions config) {
        options = config;
        if (config != null && config.supportDecodeListener != null) config.supportDecodeListener.onSupportDecode(false);
    }

    public static String getSDKInfo(Context context) {
        return "NELivePlayer stand-in, no playback";
    }
}
