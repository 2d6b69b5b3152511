// Stand-in for RxPermissions (not served): the answer for one runtime permission.
package com.tbruyelle.rxpermissions2;

/**
 * No equals or hashCode, unlike RxPermissions: compared by identity.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return name + (granted ? " granted" : " denied");
    }
}
