// Stand-in for MessageCenterEvent of the NetEase IM UIKit (com.netease.nim.uikit), which no registry serves; nobody is on the other side.
package com.netease.nim.uikit.event;

/**
 * EventBus event: the system message of the conversation list was tapped.
 */
public class MessageCenterEvent {
}
