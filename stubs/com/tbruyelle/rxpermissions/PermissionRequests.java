/*
 * Stand-in for the RxPermissions library (RxJava 1 line, 0.9.x API): a small working
 * replacement written from this app's callers. A permission already granted
 * (ContextCompat.checkSelfPermission, or any permission below Android 6) is reported granted at
 * once; the others are asked for with Activity.requestPermissions through a headless fragment,
 * which reports the answers.
 */
package com.tbruyelle.rxpermissions;

import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

import rx.subjects.AsyncSubject;

/**
 * The permissions asked for and not yet answered, each with the subject its answer goes to.
 * Held by the headless fragment of an activity; used on the main thread.
 */
class PermissionRequests {
    /** Request code of the permission dialog. */
    static final int REQUEST_CODE = 42;

    interface Rationale {
        boolean shouldShow(String permission);
    }

    private final Map<String, AsyncSubject<Permission>> mSubjects = new HashMap<>();

    AsyncSubject<Permission> get(String permission) {
        return mSubjects.get(permission);
    }

    void put(String permission, AsyncSubject<Permission> subject) {
        mSubjects.put(permission, subject);
    }

    /** Hands each answer to its subject, which then completes. */
    void deliver(String[] permissions, int[] grantResults, Rationale rationale) {
        for (int i = 0; i < permissions.length; i++) {
            AsyncSubject<Permission> subject = mSubjects.remove(permissions[i]);
            if (subject == null) {
                continue;
            }
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new Permission(permissions[i], granted, rationale.shouldShow(permissions[i])));
            subject.onCompleted();
        }
    }
}
