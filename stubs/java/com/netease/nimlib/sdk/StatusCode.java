// Stand-in for StatusCode of the NetEase IM SDK (com.netease.nimlib.sdk), which no registry serves; nobody is on the other side.
package com.netease.nimlib.sdk;

/**
 * Login state of the IM client.
 */
public enum StatusCode {
    UNLOGIN, LOGINED
}
