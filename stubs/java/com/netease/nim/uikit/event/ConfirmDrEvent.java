// Stand-in for ConfirmDrEvent of the NetEase IM UIKit (com.netease.nim.uikit), which no registry serves; nobody is on the other side.
package com.netease.nim.uikit.event;

/**
 * EventBus event: a doctor was confirmed from a case chat.
 */
public class ConfirmDrEvent {
}
