// Stand-in for SDKOptions of the NetEase live player SDK (com.netease.neliveplayer), which no registry serves; nothing plays.
package com.netease.neliveplayer.playerkit.sdk.model;

import com.netease.neliveplayer.proxy.config.NEPlayerConfig;
import com.netease.neliveplayer.sdk.NELivePlayer;

/**
 * Player SDK options: who is told about hardware decoding, and the private settings.
 */
public class SDKOptions {

    public NELivePlayer.OnSupportDecodeListener supportDecodeListener;
    public NEPlayerConfig privateConfig;
}
