/*
 * Dagger module for screen-level bindings. Its one binding supplies a BaseEpoxyController whose
 * setViewModels casts each incoming model to ItemViewModel, attaches the controller's callbacks,
 * stores it in mViewModels and then requests a model build. Epoxy debug logging follows
 * DeveloperSettings.
 */
package com.mirovel.tv.di;

import com.airbnb.epoxy.EpoxyModel;
import com.mirovel.tv.appframework.helpers.epoxy.BaseEpoxyController;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.lists.ItemViewModel;

import dagger.Provides;

import java.util.List;

import rx.Observable;

import trikita.log.Log;

@dagger.Module
public class ScreenModule {

    private String mScreenTag;

    public ScreenModule(String screenTag) {
        mScreenTag = screenTag;
    }

    @Provides
    public BaseEpoxyController provideBaseEpoxyViewController(DeveloperSettings developerSetting) {

        // subclass to override setViewModels
        BaseEpoxyController controller = new BaseEpoxyController() {
            @Override
            public void setViewModels(EpoxyModel... models) {
                Log.d("setViewModels");
                Log.v(models);
                // The list is cleared first, so each call replaces the earlier models rather than
                // appending; collect below reuses this same list as its container.
                mViewModels.clear();
                Observable.from(models)
                        // cast each model to ItemViewModel
                        .flatMap(model -> Observable.just((ItemViewModel) model))
                        // Set callbacks into each ItemViewModel
                        .flatMap(model -> {
                            ((ItemViewModel) model).callbacks(mCallbacks);
                            return Observable.just(model);
                        })
                        // gather up into a list
                        .collect(() -> mViewModels, (List<ItemViewModel> list, ItemViewModel model) -> list.add(model))
                        // build!
                        .subscribe((list) -> {
                            // Runs once, after every model is collected; with zero models the list
                            // stays empty and a build is still requested.
                            requestModelBuild();
                        });
            }
        };
        // Applied once when the controller is created, so later changes to the setting do not
        // reach this controller.
        controller.setDebugLoggingEnabled(developerSetting.isEpoxyDebugEnabled());
        return controller;
    }

}
