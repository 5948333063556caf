// Stand-in for StatusBarNotificationConfig of the NetEase IM SDK (com.netease.nimlib.sdk), which no registry serves; nobody is on the other side.
package com.netease.nimlib.sdk;

import android.app.Activity;

/**
 * Settings of IM notifications: the screen a tap on one opens.
 */
public class StatusBarNotificationConfig {

    public Class<? extends Activity> notificationEntrance;
}
