// Stand-in for InvokeListener of the TakePhoto library (com.jph.takephoto), which no registry serves.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

/**
 * Asked before each picture call whether it may run now (usually through
 * PermissionManager.checkPermission).
 */
public interface InvokeListener {

    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
