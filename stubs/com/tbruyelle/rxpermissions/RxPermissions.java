/*
 * Stand-in for the RxPermissions library (RxJava 1 line, 0.9.x API): a small working
 * replacement written from this app's callers. A permission already granted
 * (ContextCompat.checkSelfPermission, or any permission below Android 6) is reported granted at
 * once; the others are asked for with Activity.requestPermissions through a headless fragment,
 * which reports the answers.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.subjects.AsyncSubject;

public class RxPermissions {
    private static final String FRAGMENT_TAG = "RxPermissions";

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /**
     * Asks for the permissions; emits one value: true when all of them are granted.
     */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList()
                .filter(new Func1<List<Permission>, Boolean>() {
                    @Override
                    public Boolean call(List<Permission> answers) {
                        return !answers.isEmpty();
                    }
                })
                .map(new Func1<List<Permission>, Boolean>() {
                    @Override
                    public Boolean call(List<Permission> answers) {
                        for (Permission p : answers) {
                            if (!p.granted) {
                                return false;
                            }
                        }
                        return true;
                    }
                });
    }

    /**
     * Asks for the permissions; emits one Permission per permission, in the order given. The
     * asking runs on the main thread: at once when subscribed there, else posted to it.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
        }
        final Func0<Observable<Permission>> ask = new Func0<Observable<Permission>>() {
            @Override
            public Observable<Permission> call() {
                return ask(permissions);
            }
        };
        return Observable.defer(new Func0<Observable<Permission>>() {
            @Override
            public Observable<Permission> call() {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    return ask.call();
                }
                return Observable.defer(ask).subscribeOn(AndroidSchedulers.mainThread());
            }
        });
    }

    /**
     * True when the permission is granted (always below Android 6, where the install grants it).
     */
    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < 23
                || ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private Observable<Permission> ask(String[] permissions) {
        List<Observable<Permission>> answers = new ArrayList<>();
        List<String> toAsk = new ArrayList<>();
        RxPermissionsFragment fragment = null;
        PermissionRequests requests = null;
        for (String permission : permissions) {
            if (isGranted(permission)) {
                answers.add(Observable.just(new Permission(permission, true, false)));
                continue;
            }
            if (fragment == null) {
                fragment = fragment();
                requests = fragment.mRequests;
            }
            // A permission already being asked for shares that request's answer.
            AsyncSubject<Permission> subject = requests.get(permission);
            if (subject == null) {
                subject = AsyncSubject.create();
                requests.put(permission, subject);
                toAsk.add(permission);
            }
            answers.add(subject);
        }
        if (!toAsk.isEmpty()) {
            fragment.request(toAsk);
        }
        return Observable.concat(Observable.from(answers));
    }

    /**
     * The activity's headless fragment, added (without waiting for it to attach) when missing.
     */
    private RxPermissionsFragment fragment() {
        android.app.FragmentManager manager = mActivity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        }
        return fragment;
    }
}
