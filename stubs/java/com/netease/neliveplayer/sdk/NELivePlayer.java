// Stand-in for NELivePlayer of the NetEase live player SDK (com.netease.neliveplayer), which no registry serves; nothing plays.
package com.netease.neliveplayer.sdk;

/**
 * The player; only its decode-support listener is used.
 */
public abstract class NELivePlayer {

    public interface OnSupportDecodeListener {
        void onSupportDecode(boolean isSupport);
    }
}
