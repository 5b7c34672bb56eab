package com.mirovel.tv.appframework;

import android.view.View;

/**
 * Containers should implement methods to determine its anchor view.
 */

public interface SnackbarDisplayable {

    /**
     *
     * @return The view a snackbar is anchored to.
     */
    View getSnackbarAnchorView();

}
