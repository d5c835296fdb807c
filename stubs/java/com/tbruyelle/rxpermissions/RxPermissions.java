// Stand-in for RxPermissions for RxJava 1 (com.tbruyelle.rxpermissions): request(...) emits true
// once when every permission is granted, else false. Missing permissions are asked for through a
// headless fragment when an Activity is at hand; otherwise the current state is answered.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Context context;

    public RxPermissions(Activity activity) {
        context = activity;
    }

    private RxPermissions(Context context) {
        this.context = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    public Observable<Boolean> request(final String... permissions) {
        final List<String> missing = new ArrayList<>();
        for (String p : permissions)
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        if (missing.isEmpty()) return Observable.just(true);
        // Without an Activity this stub answers false at once; the library instead starts its own
        // activity to ask for the missing permissions.
        if (!(context instanceof Activity)) return Observable.just(false);
        Activity activity = (Activity) context;
        RequestFragment fragment = (RequestFragment) activity.getFragmentManager().findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            activity.getFragmentManager().executePendingTransactions();
        }
        PublishSubject<Boolean> result = PublishSubject.create();
        fragment.results.add(result);
        fragment.requestPermissions(missing.toArray(new String[0]), fragment.results.size());
        return result;
    }

    public static class RequestFragment extends Fragment {
        final List<PublishSubject<Boolean>> results = new ArrayList<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode < 1 || requestCode > results.size()) return;
            boolean granted = grantResults.length == permissions.length;
            for (int r : grantResults) granted &= r == PackageManager.PERMISSION_GRANTED;
            PublishSubject<Boolean> subject = results.get(requestCode - 1);
            subject.onNext(granted);
            subject.onCompleted();
        }
    }
}
