// Stand-in for RxPermissions (not served): runtime permissions as Observables. Permissions already
// granted answer at once; the others go through the activity's permission request (a headless support
// Fragment asks and receives onRequestPermissionsResult). Subscribe on the main thread; the activity
// must be a FragmentActivity.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.ReplaySubject;

public class RxPermissions {
    private static final String TAG = "RxPermissionsFragment";

    private final FragmentActivity activity;

    public RxPermissions(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalArgumentException("RxPermissions needs a FragmentActivity");
        }
        this.activity = (FragmentActivity) activity;
    }

    /** Emits true once every permission is granted, false if any is refused. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).buffer(permissions.length).map(new Function<List<Permission>, Boolean>() {
            @Override
            public Boolean apply(List<Permission> answers) {
                for (Permission p : answers) {
                    if (!p.granted) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /** Emits one Permission per name, in the order given. */
    public Observable<Permission> requestEach(final String... permissions) {
        // With no permissions, this Observable just completes, whereas RxPermissions fails with an
        // IllegalArgumentException.
        return Observable.defer(new Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                List<Observable<Permission>> answers = new ArrayList<>();
                List<String> ask = new ArrayList<>();
                PermissionFragment fragment = null;
                for (String name : permissions) {
                    // RxPermissions also answers a permission revoked by device policy as denied
                    // without asking; this stub does not check for that and goes through the
                    // request instead.
                    if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                        answers.add(Observable.just(new Permission(name, true, false)));
                        continue;
                    }
                    if (fragment == null) {
                        fragment = fragment();
                    }
                    ReplaySubject<Permission> subject = fragment.pending.get(name);
                    if (subject == null) {
                        subject = ReplaySubject.create();
                        fragment.pending.put(name, subject);
                        ask.add(name);
                    }
                    answers.add(subject);
                }
                if (!ask.isEmpty()) {
                    fragment.requestPermissions(ask.toArray(new String[0]), PermissionFragment.REQUEST_CODE);
                }
                return Observable.concat(answers);
            }
        });
    }

    private PermissionFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        PermissionFragment fragment = (PermissionFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /** Headless fragment that carries the requests and their results. */
    public static class PermissionFragment extends Fragment {
        static final int REQUEST_CODE = 42;
        final Map<String, ReplaySubject<Permission>> pending = new HashMap<>();

        public PermissionFragment() {
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                ReplaySubject<Permission> subject = pending.remove(permissions[i]);
                if (subject == null) {
                    continue;
                }
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(permissions[i], granted,
                        !granted && shouldShowRequestPermissionRationale(permissions[i])));
                subject.onComplete();
            }
        }
    }
}
