/*
 * Contract a list screen fulfils: it supplies callbacks, the user token, place type, display tag
 * and list kind, and it receives location results.
 */
package com.mirovel.tv.lists;

import android.location.Location;

import com.mirovel.tv.appframework.AppMvp;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;

public
interface ListView extends AppMvp.LongTaskBaseView {
    EpoxyControllerCallbacks getCallbacks();

    String getUserToken();
    String getPlaceType();

    void onLocationReady(Location location);
    void locationNotGranted();
    String getDisplayTag();

    ListType getListType();

}
