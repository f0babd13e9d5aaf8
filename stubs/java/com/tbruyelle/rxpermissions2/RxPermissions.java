// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, which can't be had here), written from the app's calls.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

/**
 * Asks for runtime permissions and answers through rxjava2 Observables. Already granted permissions
 * answer at once (checked with ContextCompat.checkSelfPermission); others are asked for through a
 * headless fragment and answer when the system reports the result.
 */
public class RxPermissions {
    static final String TAG = RxPermissions.class.getSimpleName();

    private final Context context;
    private final FragmentManager fragmentManager;
    private RxPermissionsFragment permissionsFragment;

    public RxPermissions(FragmentActivity activity) {
        this.context = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        this.context = fragment.requireContext();
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    private RxPermissionsFragment getFragment() {
        if (permissionsFragment == null) {
            Fragment existing = fragmentManager.findFragmentByTag(TAG);
            if (existing instanceof RxPermissionsFragment) {
                permissionsFragment = (RxPermissionsFragment) existing;
            } else {
                permissionsFragment = new RxPermissionsFragment();
                fragmentManager.beginTransaction().add(permissionsFragment, TAG).commitNowAllowingStateLoss();
            }
        }
        return permissionsFragment;
    }

    /** Emits one Boolean: true only if every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions)
                .buffer(Math.max(permissions.length, 1))
                .map(list -> {
                    if (list.isEmpty()) {
                        return false;
                    }
                    for (Permission p : list) {
                        if (!p.granted) {
                            return false;
                        }
                    }
                    return true;
                });
    }

    /** Emits one Permission per requested permission. */
    public Observable<Permission> requestEach(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            return Observable.error(new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission"));
        }
        return Observable.defer(() -> {
            List<Observable<Permission>> answers = new ArrayList<>(permissions.length);
            List<String> unrequested = new ArrayList<>();
            for (String permission : permissions) {
                if (isGranted(permission)) {
                    answers.add(Observable.just(new Permission(permission, true, false)));
                    continue;
                }
                RxPermissionsFragment fragment = getFragment();
                ReplaySubject<Permission> subject = fragment.getSubjectByPermission(permission);
                if (subject == null) {
                    subject = ReplaySubject.create();
                    fragment.setSubjectForPermission(permission, subject);
                    unrequested.add(permission);
                }
                answers.add(subject);
            }
            if (!unrequested.isEmpty()) {
                getFragment().requestPermissionsFromFragment(unrequested.toArray(new String[0]));
            }
            return Observable.concat(Observable.fromIterable(answers));
        });
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
