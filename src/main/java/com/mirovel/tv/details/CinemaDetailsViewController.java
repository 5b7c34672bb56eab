/*
 * Epoxy controller that shows all of its collected item models inside one CinemaPlaceModelGroup.
 * setViewModels gives each ItemViewModel the controller's callbacks, appends it to the list and
 * requests a rebuild, which wraps the whole list in the group.
 */
package com.mirovel.tv.details;

import com.airbnb.epoxy.EpoxyModel;
import com.fernandocejas.arrow.collections.Lists;
import com.mirovel.tv.appframework.helpers.epoxy.BaseEpoxyController;
import com.mirovel.tv.lists.ItemViewModel;

import java.util.List;

import rx.Observable;

public class CinemaDetailsViewController extends BaseEpoxyController {

  /**
   * Calls to setViewModels append to this list. buildModels passes the whole list to the group.
   */
  List<EpoxyModel<?>> mViewModels = Lists.newArrayList();

  public CinemaDetailsViewController() {
  }

  @Override protected void buildModels() {
    new CinemaPlaceModelGroup(mViewModels, mCallbacks).addTo(this);

  }

  @Override public void setViewModels(EpoxyModel... items) {
    // Drops items that are not ItemViewModels. collect fills the list in place, and the rebuild is
    // requested once, after all the items have been added.
    Observable.from(items)
        .filter(it -> it instanceof ItemViewModel)
        .collect(()->mViewModels,(l,it) ->l.add(((ItemViewModel) it).callbacks(mCallbacks)) )
        .subscribe( it -> requestModelBuild());
  }

  /**
   * Rethrows, so a problem Epoxy reports stops the app instead of being logged.
   */
  @Override protected void onExceptionSwallowed(RuntimeException exception) {
    // Rethrow so that issues noticed by Epoxy are not silently swallowed
    throw exception;
  }
}
