/*
 * Gates grantLocation on both fine and coarse location. The check uses the host activity as
 * Context, and the fragment issues the request under code 9. The forwarded result runs
 * grantLocation on a full grant and denyLocation otherwise.
 */
package com.alvatix.mamiaomiao.fragment;

import permissions.dispatcher.PermissionUtils;

final class SocialFragmentPermissionsDispatcher {
  private static final int REQUEST_GRANTLOCATION = 9;

  private static final String[] PERMISSION_GRANTLOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private SocialFragmentPermissionsDispatcher() {
  }

  static void grantLocationWithCheck(SocialFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GRANTLOCATION)) {
      target.grantLocation();
    } else {
      target.requestPermissions(PERMISSION_GRANTLOCATION, REQUEST_GRANTLOCATION);
    }
  }

  static void onRequestPermissionsResult(SocialFragment target, int requestCode,
      int[] grantResults) {
    // Other codes fall to the empty default and change nothing.
    switch (requestCode) {
      case REQUEST_GRANTLOCATION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.grantLocation();
      } else {
        target.denyLocation();
      }
      break;
      default:
      break;
    }
  }
}
