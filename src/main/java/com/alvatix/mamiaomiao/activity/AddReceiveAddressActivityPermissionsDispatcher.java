/*
 * Runs the activity's locationPermission only when fine location access is held, and otherwise
 * asks the system for it. When the answer arrives, the activity must pass it to
 * onRequestPermissionsResult with request code 0. Only then does the location work continue.
 */
package com.alvatix.mamiaomiao.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AddReceiveAddressActivityPermissionsDispatcher {
  private static final int REQUEST_LOCATIONPERMISSION = 0;

  private static final String[] PERMISSION_LOCATIONPERMISSION = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

  private AddReceiveAddressActivityPermissionsDispatcher() {
  }

  static void locationPermissionWithCheck(AddReceiveAddressActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATIONPERMISSION)) {
      target.locationPermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_LOCATIONPERMISSION, REQUEST_LOCATIONPERMISSION);
    }
  }

  /**
   * A denial goes to locationPermissionRation instead. Any other request code is ignored, so the
   * activity can forward every result here.
   */
  static void onRequestPermissionsResult(AddReceiveAddressActivity target, int requestCode, int[] grantResults) {
    if (requestCode == REQUEST_LOCATIONPERMISSION) {
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.locationPermission();
      } else {
        target.locationPermissionRation();
      }
    }
  }
}
