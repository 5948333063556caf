/*
 * Gates codeSanceListener on camera access, running it immediately when the permission is held. If
 * it is not held, the system is asked under code 3. The activity's forwarded result then either
 * runs it or calls showToastPermission on refusal.
 */
package com.alvatix.mamiaomiao.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PhoneMaintain_repair_to_ship_ActivityPermissionsDispatcher {
  private static final int REQUEST_CODESANCELISTENER = 3;

  private static final String[] PERMISSION_CODESANCELISTENER = new String[] {"android.permission.CAMERA"};

  private PhoneMaintain_repair_to_ship_ActivityPermissionsDispatcher() {
  }

  static void codeSanceListenerWithCheck(PhoneMaintain_repair_to_ship_Activity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CODESANCELISTENER)) {
      target.codeSanceListener();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CODESANCELISTENER, REQUEST_CODESANCELISTENER);
    }
  }

  /**
   * Results for other request codes are ignored, so the activity can forward every result here
   * without filtering first.
   */
  static void onRequestPermissionsResult(PhoneMaintain_repair_to_ship_Activity target,
      int requestCode, int[] grantResults) {
    if (requestCode == REQUEST_CODESANCELISTENER) {
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.codeSanceListener();
      } else {
        target.showToastPermission();
      }
    }
  }
}
