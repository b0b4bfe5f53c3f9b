/*
 * Replacement for XXPermissions' OnPermissionCallback: told which permissions were granted (and whether
 * all were) and which were denied (and whether any is denied for good).
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
