// Stand-in for SDKOptions of the NetEase IM SDK (com.netease.nimlib.sdk), which no registry serves; nobody is on the other side.
package com.netease.nimlib.sdk;

/**
 * Start-up options of the IM SDK; the app starts it with the defaults.
 */
public class SDKOptions {
}
