package com.mirovel.tv.appframework.helpers;

import android.content.Context;
import android.content.Intent;

import com.ixrenex.commons.helpers.Leakable;
import com.mirovel.tv.eventbus.EventBuilder;

/**
 * Asks the user for runtime permissions on behalf of screens and presenters. Permissions are
 * grouped by request code; the outcome of a request is reported through
 * {@link #sendIntentForPermissionRequest(int, int, Intent)} with the grant result as result code
 * (0 granted, -1 denied).
 */
public interface PermissionInteraction extends Leakable {

    /**
     * @return whether every permission of the request code is granted
     */
    boolean hasPermission(int requestCode, Context context);

    /**
     * Asks for the permissions of the event's request code, unless they are granted already; the
     * outcome is reported either way.
     */
    void handlePermissionEvent(EventBuilder event);

    /**
     * Starts the intent for a result once the permissions are granted. When they have to be asked
     * for first, the outcome is reported with the intent as data instead, so the requester can
     * send the intent again.
     */
    void grantPermissionForIntent(Intent intent, int requestCode, String[] permissions);

    /**
     * To be called from the activity's callback of the same name.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * Reports the outcome of a permission request.
     *
     * @param resultCode the grant result, 0 when granted
     * @param data       the intent that waited for the permission, or one carrying the request code
     */
    void sendIntentForPermissionRequest(int requestCode, int resultCode, Intent data);
}
