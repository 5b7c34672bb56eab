package com.mirovel.tv.appframework;

import android.content.Context;

import com.ixrenex.commons.helpers.BundleWrapper;
import com.ixrenex.commons.helpers.KeyValuePairs;
import com.mirovel.tv.exception.ErrorMessageFactory;

/**
 * The contracts between the screens (activities and fragments) and their presenters.
 */
public interface AppMvp {

    /**
     * What every presenter may ask of the screen it is attached to.
     */
    interface View {

        Context getContext();

        /**
         * @return the arguments of the screen, the source of its ids and tokens
         */
        BundleWrapper getArgumentBundle();

        /**
         * @return the parameters of the next API request; presenters fill them in place
         */
        KeyValuePairs<String, Object> getApiParams();

        /**
         * Called once the models the screen waited for are in place.
         */
        void onModelReady();

        void showError(ErrorMessageFactory.Error error);
    }

    /**
     * A screen whose data arrives through long running tasks. Each {@link #onUpdateStarted()} is
     * followed by one {@link #onUpdateFinished(Throwable...)}, empty when the update succeeded.
     */
    interface LongTaskBaseView extends View {

        void onUpdateStarted();

        void onUpdateFinished(Throwable... errors);
    }

    /**
     * Presenter lifecycle: {@link #setView} once the view exists, then resume and pause with the
     * screen, and destroy when the screen goes away for good.
     */
    interface Presenter {

        /**
         * Attaches the view and initializes the presenter for it.
         */
        void setView(LongTaskBaseView view);

        void initialize();

        void resume();

        void pause();

        /**
         * Releases the view and everything the presenter keeps; the presenter is not used again.
         */
        void destroy();
    }
}
