/*
 * Same pattern for LookRegisterAtivity: downLoadImg runs directly when external storage write
 * access is held. Otherwise a request goes out under code 2, and the activity must pass the
 * system's answer to onRequestPermissionsResult.
 */
package com.alvatix.mamiaomiao.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class LookRegisterAtivityPermissionsDispatcher {
  private static final int REQUEST_DOWNLOADIMG = 2;

  private static final String[] PERMISSION_DOWNLOADIMG = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private LookRegisterAtivityPermissionsDispatcher() {
  }

  static void downLoadImgWithCheck(LookRegisterAtivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNLOADIMG)) {
      target.downLoadImg();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADIMG, REQUEST_DOWNLOADIMG);
    }
  }

  /**
   * Only a full grant runs downLoadImg again, and a denial has no callback.
   */
  static void onRequestPermissionsResult(LookRegisterAtivity target, int requestCode,
      int[] grantResults) {
    if (requestCode == REQUEST_DOWNLOADIMG) {
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.downLoadImg();
      }
    }
  }
}
