// Stand-in for OnPermissionCallback of the XXPermissions library (com.hjq.permissions), which no registry serves.
package com.hjq.permissions;

import java.util.List;

/**
 * Told which permissions Android granted (all: every one asked for) and which it denied (never:
 * the user chose not to be asked again).
 */
public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
