// Stand-in for NEPlayerConfig of the NetEase live player SDK (com.netease.neliveplayer), which no registry serves; nothing plays.
package com.netease.neliveplayer.proxy.config;

/**
 * The player's private settings (none are set).
 */
public class NEPlayerConfig {
}
