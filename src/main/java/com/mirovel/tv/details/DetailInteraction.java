/*
 * Contract for loading a detail data sheet as an observable item view model from key-value request
 * parameters, and for a later pass that expands an async-loading model.
 */
package com.mirovel.tv.details;

import com.ixrenex.commons.helpers.KeyValuePairs;
import com.ixrenex.repository.interactor.RepositoryInteraction;
import com.mirovel.tv.details.datasheet.AsyncLoadingViewModel;
import com.mirovel.tv.lists.ItemViewModel;

import rx.Observable;

public interface DetailInteraction extends RepositoryInteraction {

    Observable<? extends ItemViewModel> dataSheet(KeyValuePairs<String, Object> params);

    Observable<? extends AsyncLoadingViewModel> processDataSheetAsync(AsyncLoadingViewModel model);
}
