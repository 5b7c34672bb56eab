/*
 * Epoxy controller that takes a batch of list models, attaches its callbacks to each one, stores
 * them and triggers a rebuild.
 */
package com.mirovel.tv.lists;

import com.airbnb.epoxy.EpoxyModel;
import com.mirovel.tv.appframework.helpers.epoxy.BaseEpoxyController;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;

import rx.Observable;

import trikita.log.Log;

public
class ListViewController extends BaseEpoxyController {
    /**
     * Callbacks are attached only when setViewModels runs, so set them first; models that are
     * already stored keep the earlier callbacks.
     */
    public ListViewController setCallbacks(Callbacks mCallbacks) {
        this.mCallbacks = mCallbacks;
        return this;
    }

    @Override
    public void setViewModels(EpoxyModel... models) {
        Log.d("setViewModels");
        Log.v(models);
        mViewModels.clear();

        // Each model must be an ItemViewModel, or the cast fails. The chain has no scheduler, so
        // it runs synchronously and collects straight into mViewModels; an empty array still
        // completes and requests a build.
        Observable.from(models)
                .flatMap(epoxyModel -> Observable.just((ItemViewModel)epoxyModel))
                .flatMap(itemViewModel -> {
                    itemViewModel.callbacks(mCallbacks);
                    return Observable.just(itemViewModel);
                })
                .collect(() -> mViewModels,
                        (models1, itemViewModel) -> models1.add(itemViewModel))
                .subscribe(list -> requestModelBuild());

    }

    public interface Callbacks extends EpoxyControllerCallbacks {
    }
}
