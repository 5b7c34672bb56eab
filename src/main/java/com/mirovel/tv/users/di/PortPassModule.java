/*
 * Supplies the login screen's Epoxy controller, an anonymous BaseEpoxyController that keeps its
 * own model list. Each setViewModels call replaces that list and asks for a rebuild, and
 * buildModels renders the whole list as one LoginViewModelGroup.
 */
package com.mirovel.tv.users.di;

import android.content.Context;

import com.airbnb.epoxy.EpoxyModel;
import com.mirovel.tv.appframework.helpers.epoxy.BaseEpoxyController;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.users.LoginViewModelGroup;

import dagger.Provides;

import java.util.Arrays;

import rx.Observable;

import trikita.log.Log;

@dagger.Module
public class PortPassModule {
    //region Epoxy
    @Provides
    BaseEpoxyController provideLoginViewController(Context aContext, DeveloperSettings aDeveloperSettings) {
        // Create a controller for loginFragment view.
        // This will use the just created mViewModels
        // in it's call to buildModels()
        final BaseEpoxyController controller = new BaseEpoxyController() {
            @Override
            protected void buildModels() {
                // All stored models, together with mCallbacks, go into a single group model, so
                // the login view is built as one unit.
                add(new LoginViewModelGroup(mViewModels, mCallbacks));
            }

            @Override
            public void setViewModels(EpoxyModel... aViewModels) {
                Log.d("setViewModels");
                Log.v(Arrays.asList(aViewModels));

                // Clearing first makes each call replace the previous models instead of appending
                // to them.
                mViewModels.clear();
                // Collects straight into mViewModels and requests a rebuild once collection
                // completes; an empty array still emits the list and still triggers a rebuild.
                Observable.from(aViewModels).collect(()->mViewModels, (aList, aModel) -> aList.add(aModel)).subscribe(aList -> requestModelBuild());
            }
        };

        controller.setDebugLoggingEnabled(aDeveloperSettings.isEpoxyDebugEnabled());
        return controller;
    }
    //endregion
}
