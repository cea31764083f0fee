/*
 * Stand-in for the RxPermissions library (RxJava 1 line, 0.9.x API): a small working
 * replacement written from this app's callers. A permission already granted
 * (ContextCompat.checkSelfPermission, or any permission below Android 6) is reported granted at
 * once; the others are asked for with Activity.requestPermissions through a headless fragment,
 * which reports the answers.
 */
package com.tbruyelle.rxpermissions;

/**
 * The answer for one permission.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    /** True when the user denied it but did not tick "don't ask again". */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + "}";
    }
}
