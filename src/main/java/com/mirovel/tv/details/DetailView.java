/*
 * Supplies the detail screen's display tag, user token and Epoxy callbacks.
 */
package com.mirovel.tv.details;

import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;

public interface DetailView {

    String getDisplayTag();

    String getUserToken();

    EpoxyControllerCallbacks getCallbacks();
}
