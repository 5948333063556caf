// Stand-in for XXPermissions of the XXPermissions library (com.hjq.permissions), which no registry serves.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks Android for permissions and reports its answer: permissions already held are granted at
 * once, the others are requested through a headless fragment of the (FragmentActivity) screen and
 * reported from its result.
 */
public final class XXPermissions {

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor = new IPermissionInterceptor() {
    };

    private XXPermissions(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        activity = (Activity) context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.getActivity());
    }

    public static XXPermissions with(android.app.Fragment fragment) {
        return new XXPermissions(fragment.getActivity());
    }

    public XXPermissions permission(String permission) {
        if (!permissions.contains(permission)) permissions.add(permission);
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        String[] asked = permissions.toArray(new String[0]);
        int[] results = new int[asked.length];
        boolean allHeld = true;
        for (int i = 0; i < asked.length; i++) {
            results[i] = ContextCompat.checkSelfPermission(activity, asked[i]);
            allHeld &= results[i] == PackageManager.PERMISSION_GRANTED;
        }
        if (allHeld) {
            answer(activity, asked, results, interceptor, callback);
            return;
        }
        // In this stub the request goes through an androidx fragment, so the screen must be a
        // FragmentActivity; XXPermissions itself also works from a plain Activity.
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = asked;
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    /** Opens this app's page in the system settings, where the user can grant permissions by hand. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        // This stub always opens the app's details page and ignores the permissions passed in;
        // XXPermissions picks a settings page that fits those permissions.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void answer(Activity activity, String[] asked, int[] results,
                               IPermissionInterceptor interceptor, OnPermissionCallback callback) {
        List<String> all = new ArrayList<>(), granted = new ArrayList<>(), denied = new ArrayList<>();
        boolean never = false;
        for (int i = 0; i < asked.length; i++) {
            all.add(asked[i]);
            if (i < results.length && results[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(asked[i]);
            } else {
                denied.add(asked[i]);
                never |= !activity.shouldShowRequestPermissionRationale(asked[i]);
            }
        }
        if (!granted.isEmpty()) interceptor.grantedPermissions(activity, all, granted, denied.isEmpty(), callback);
        if (!denied.isEmpty()) interceptor.deniedPermissions(activity, all, denied, never, callback);
    }

    /** Headless fragment that asks Android and passes its answer on, then removes itself. */
    public static final class RequestFragment extends Fragment {

        String[] permissions;
        IPermissionInterceptor interceptor;
        OnPermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
            Activity activity = getActivity();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (activity != null && callback != null) answer(activity, permissions, grantResults, interceptor, callback);
        }
    }
}
