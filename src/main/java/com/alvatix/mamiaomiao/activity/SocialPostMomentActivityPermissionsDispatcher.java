/*
 * Guards three actions of this screen, each behind its own permission set and request code.
 * getLocation needs both fine and coarse location (4), grantSelect needs storage read (5), and
 * grantTake needs camera, audio recording and storage write together (6). Each check-first method
 * either runs its action or requests its set. onRequestPermissionsResult then routes by code,
 * running the action on a full grant or its denial callback otherwise.
 */
package com.alvatix.mamiaomiao.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SocialPostMomentActivityPermissionsDispatcher {
  private static final int REQUEST_GETLOCATION = 4;

  /**
   * Both location entries are asked for in one request, and both must be granted before
   * getLocation runs.
   */
  private static final String[] PERMISSION_GETLOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private static final int REQUEST_GRANTSELECT = 5;

  private static final String[] PERMISSION_GRANTSELECT = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

  private static final int REQUEST_GRANTTAKE = 6;

  /**
   * All three must be granted. Refusing any one, for example audio while camera and storage are
   * allowed, sends the flow to denyTake rather than grantTake.
   */
  private static final String[] PERMISSION_GRANTTAKE = new String[] {"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private SocialPostMomentActivityPermissionsDispatcher() {
  }

  static void getLocationWithCheck(SocialPostMomentActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETLOCATION)) {
      target.getLocation();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETLOCATION, REQUEST_GETLOCATION);
    }
  }

  static void grantSelectWithCheck(SocialPostMomentActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GRANTSELECT)) {
      target.grantSelect();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GRANTSELECT, REQUEST_GRANTSELECT);
    }
  }

  static void grantTakeWithCheck(SocialPostMomentActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GRANTTAKE)) {
      target.grantTake();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GRANTTAKE, REQUEST_GRANTTAKE);
    }
  }

  static void onRequestPermissionsResult(SocialPostMomentActivity target, int requestCode,
      int[] grantResults) {
    // Unknown codes hit the empty default, so results from other requests pass through with no
    // effect.
    switch (requestCode) {
      case REQUEST_GETLOCATION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getLocation();
      } else {
        target.getPermissionFail();
      }
      break;
      case REQUEST_GRANTSELECT:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.grantSelect();
      } else {
        target.denySelect();
      }
      break;
      case REQUEST_GRANTTAKE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.grantTake();
      } else {
        target.denyTake();
      }
      break;
      default:
      break;
    }
  }
}
