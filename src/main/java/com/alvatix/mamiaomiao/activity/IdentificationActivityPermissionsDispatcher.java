/*
 * Guards downLoadImg behind write access to external storage. The check-first method runs it at
 * once when the permission is held, and otherwise requests it under code 1. The result handler
 * then runs it once the permission is granted.
 */
package com.alvatix.mamiaomiao.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class IdentificationActivityPermissionsDispatcher {
  private static final int REQUEST_DOWNLOADIMG = 1;

  private static final String[] PERMISSION_DOWNLOADIMG = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private IdentificationActivityPermissionsDispatcher() {
  }

  static void downLoadImgWithCheck(IdentificationActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNLOADIMG)) {
      target.downLoadImg();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADIMG, REQUEST_DOWNLOADIMG);
    }
  }

  /**
   * A denial calls nothing back on the activity, and codes other than 1 fall through with no
   * effect.
   */
  static void onRequestPermissionsResult(IdentificationActivity target, int requestCode,
      int[] grantResults) {
    if (requestCode == REQUEST_DOWNLOADIMG) {
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.downLoadImg();
      }
    }
  }
}
