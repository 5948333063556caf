/*
 * Guards saveimage behind external storage write access, running it at once if the permission is
 * held and otherwise requesting it under code 10. The activity forwards the result here, so
 * saveimage runs on grant and denypermission runs on refusal.
 */
package com.alvatix.mamiaomiao.widget.photocheck;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CheckImgActivityPermissionsDispatcher {
  private static final int REQUEST_SAVEIMAGE = 10;

  private static final String[] PERMISSION_SAVEIMAGE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private CheckImgActivityPermissionsDispatcher() {
  }

  static void saveimageWithCheck(CheckImgActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVEIMAGE)) {
      target.saveimage();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SAVEIMAGE, REQUEST_SAVEIMAGE);
    }
  }

  static void onRequestPermissionsResult(CheckImgActivity target, int requestCode,
      int[] grantResults) {
    // Results carrying any other request code are ignored here.
    if (requestCode == REQUEST_SAVEIMAGE) {
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.saveimage();
      } else {
        target.denypermission();
      }
    }
  }
}
