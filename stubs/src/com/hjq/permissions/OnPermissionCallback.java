/* Stand-in for XXPermissions (com.hjq.permissions), which no registry here serves: only the members this app calls. */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** permissions were granted; all tells whether every one asked for was. */
    void onGranted(List<String> permissions, boolean all);

    /** permissions were denied; never tells whether the user said not to ask again. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
