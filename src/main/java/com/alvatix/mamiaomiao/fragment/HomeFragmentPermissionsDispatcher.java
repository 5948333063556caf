/*
 * Dispatcher for two fragment actions: useSophix behind external storage write (code 7) and
 * codeSanceListener behind camera (code 8). The permission check runs against the host activity.
 * Requests go through the fragment's own requestPermissions, so the answer returns to the
 * fragment, which must forward it to onRequestPermissionsResult.
 */
package com.alvatix.mamiaomiao.fragment;

import permissions.dispatcher.PermissionUtils;

final class HomeFragmentPermissionsDispatcher {
  private static final int REQUEST_USESOPHIX = 7;

  private static final String[] PERMISSION_USESOPHIX = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_CODESANCELISTENER = 8;

  private static final String[] PERMISSION_CODESANCELISTENER = new String[] {"android.permission.CAMERA"};

  private HomeFragmentPermissionsDispatcher() {
  }

  static void useSophixWithCheck(HomeFragment target) {
    // getActivity() supplies the Context for the check, so this must be called only while the
    // fragment is attached.
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_USESOPHIX)) {
      target.useSophix();
    } else {
      target.requestPermissions(PERMISSION_USESOPHIX, REQUEST_USESOPHIX);
    }
  }

  static void codeSanceListenerWithCheck(HomeFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_CODESANCELISTENER)) {
      target.codeSanceListener();
    } else {
      target.requestPermissions(PERMISSION_CODESANCELISTENER, REQUEST_CODESANCELISTENER);
    }
  }

  static void onRequestPermissionsResult(HomeFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_USESOPHIX:
      // A refused storage request is dropped without any callback; only the camera case reports
      // denial.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.useSophix();
      }
      break;
      case REQUEST_CODESANCELISTENER:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.codeSanceListener();
      } else {
        target.showToastPermission();
      }
      break;
      default:
      break;
    }
  }
}
