// Stand-in for IPermissionInterceptor of the XXPermissions library (com.hjq.permissions), which no registry serves.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

/**
 * Sees Android's answer before the callback does; by default it hands the answer on unchanged.
 */
public interface IPermissionInterceptor {

    default void grantedPermissions(Activity activity, List<String> allPermissions, List<String> grantedPermissions,
                                    boolean all, OnPermissionCallback callback) {
        if (callback != null) callback.onGranted(grantedPermissions, all);
    }

    default void deniedPermissions(Activity activity, List<String> allPermissions, List<String> deniedPermissions,
                                   boolean never, OnPermissionCallback callback) {
        if (callback != null) callback.onDenied(deniedPermissions, never);
    }
}
