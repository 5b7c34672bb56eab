package com.mirovel.tv.appframework.helpers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixrenex.commons.helpers.SharedKeyValueStore;
import com.mirovel.tv.R;
import com.mirovel.tv.eventbus.EventBuilder;
import com.mirovel.tv.eventbus.EventParam;

import java.lang.ref.WeakReference;

import trikita.log.Log;

/**
 * Asks for permissions through the activity it was made for. The activity is held weakly, so the
 * interactor never keeps a finished activity alive; requests made after it is gone are dropped.
 * How an outcome is delivered is left to {@link #sendIntentForPermissionRequest(int, int, Intent)}.
 */
public abstract class PermissionInteractor implements PermissionInteraction {

    /**
     * Request code of a phone call.
     */
    public static final int REQUEST_CODE_CALL = 1;
    /**
     * Request code of the user's location.
     */
    public static final int REQUEST_CODE_LOCATION = 2;

    /**
     * The app's settings, for subclasses that keep permission state.
     */
    protected final SharedKeyValueStore<String, Object> mSettingsStore;

    private final WeakReference<Activity> mActivity;
    /**
     * The intents waiting for the outcome of a request, by request code.
     */
    private final SparseArray<Intent> mPendingIntents = new SparseArray<>();

    public PermissionInteractor(SharedKeyValueStore<String, Object> settingsStore, Activity activity) {
        mSettingsStore = settingsStore;
        mActivity = new WeakReference<>(activity);
    }

    /**
     * @return the permissions a request code stands for, none for an unknown code
     */
    public static String[] getPermissionsByRequestCode(int requestCode) {
        switch (requestCode) {
            case REQUEST_CODE_CALL:
                return new String[]{Manifest.permission.CALL_PHONE};
            case REQUEST_CODE_LOCATION:
                return new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION};
            default:
                return new String[0];
        }
    }

    @Override
    public boolean hasPermission(int requestCode, Context context) {
        return isGranted(context, getPermissionsByRequestCode(requestCode));
    }

    @Override
    public void handlePermissionEvent(EventBuilder event) {
        int requestCode = event.getParamAs(R.string.event_param_request_code, Integer.class, 0).get();
        String action = event.getParamAs(
                R.string.event_param_action, String.class, "action_require_permission").get();
        Intent data = new Intent(action).putExtra(EventParam.requestCode().name, requestCode);
        requestPermissions(data, requestCode, getPermissionsByRequestCode(requestCode));
    }

    @Override
    public void grantPermissionForIntent(Intent intent, int requestCode, String[] permissions) {
        Activity activity = mActivity.get();
        if (activity == null) {
            Log.w("grantPermissionForIntent", "activity is gone", requestCode);
            return;
        }
        if (isGranted(activity, permissions)) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            requestPermissions(intent, requestCode, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("onRequestPermissionsResult", requestCode, permissions, grantResults);
        Intent data = mPendingIntents.get(requestCode);
        mPendingIntents.remove(requestCode);
        if (data == null) {
            data = new Intent("action_require_permission")
                    .putExtra(EventParam.requestCode().name, requestCode);
        }
        // An empty result means the request was interrupted, which counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        sendIntentForPermissionRequest(requestCode,
                granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED, data);
    }

    /**
     * Drops the intents still waiting for a permission; their outcome is then reported without
     * them.
     */
    @Override
    public void clearLeakables() {
        mPendingIntents.clear();
    }

    /**
     * Reports a grant at once when nothing is missing, otherwise keeps the intent and asks.
     */
    private void requestPermissions(Intent data, int requestCode, String[] permissions) {
        Activity activity = mActivity.get();
        if (activity == null) {
            Log.w("requestPermissions", "activity is gone", requestCode);
            return;
        }
        if (isGranted(activity, permissions)) {
            sendIntentForPermissionRequest(requestCode, PackageManager.PERMISSION_GRANTED, data);
            return;
        }
        mPendingIntents.put(requestCode, data);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    private static boolean isGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
