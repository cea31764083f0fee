/*
 * Stand-in for the RxPermissions library (RxJava 1 line, 0.9.x API): a small working
 * replacement written from this app's callers. A permission already granted
 * (ContextCompat.checkSelfPermission, or any permission below Android 6) is reported granted at
 * once; the others are asked for with Activity.requestPermissions through a headless fragment,
 * which reports the answers.
 */
package com.tbruyelle.rxpermissions;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Headless fragment of the activity (a platform fragment, so any Activity can hold it): asks for
 * permissions and receives the answers.
 */
public class RxPermissionsFragment extends Fragment {
    final PermissionRequests mRequests = new PermissionRequests();
    /** Permissions to ask for once this fragment is attached. */
    private final List<String> mPending = new ArrayList<>();

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        askPending();
    }

    /** Asks now when attached, else as soon as the fragment is. */
    void request(List<String> permissions) {
        mPending.addAll(permissions);
        if (isAdded()) {
            askPending();
        }
    }

    private void askPending() {
        if (mPending.isEmpty() || Build.VERSION.SDK_INT < 23) {
            return;
        }
        String[] permissions = mPending.toArray(new String[mPending.size()]);
        mPending.clear();
        requestPermissions(permissions, PermissionRequests.REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PermissionRequests.REQUEST_CODE) {
            return;
        }
        mRequests.deliver(permissions, grantResults, new PermissionRequests.Rationale() {
            @Override
            public boolean shouldShow(String permission) {
                return Build.VERSION.SDK_INT >= 23 && shouldShowRequestPermissionRationale(permission);
            }
        });
    }
}
