// Stand-in for Permission of the XXPermissions library (com.hjq.permissions), which no registry serves.
package com.hjq.permissions;

import android.Manifest;

/**
 * Names of the Android permissions the code asks for.
 */
public final class Permission {

    public static final String CAMERA = Manifest.permission.CAMERA;
    public static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
}
