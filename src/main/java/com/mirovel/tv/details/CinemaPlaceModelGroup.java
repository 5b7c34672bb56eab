/*
 * Epoxy model group that shows a list of models inside one group layout. It copies the list it is
 * given and offers typed access to its first model.
 */
package com.mirovel.tv.details;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelGroup;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class CinemaPlaceModelGroup extends EpoxyModelGroup {
  /**
   * Lets Epoxy save and restore the group's view state when views are recycled.
   */
  @Override public boolean shouldSaveViewState() {
    return true;
  }
  public CinemaPlaceModelGroup(List<EpoxyModel<?>> viewModels, EpoxyControllerCallbacks callbacks) {
    super(2131492910, buildModels(callbacks,viewModels));
  }

  private static List<EpoxyModel<?>> buildModels(
      EpoxyControllerCallbacks callbacks, List<EpoxyModel<?>> viewModels) {
    ArrayList<EpoxyModel<?>> arrayList = new ArrayList<>();


    // Copies the models synchronously and in order, so later changes to the caller's list do not
    // reach the group.
    Observable.from(viewModels)
        .collect(()-> arrayList,(it, model)-> it.add(model))
        .subscribe();

    return arrayList;
  }

  /**
   * Just some sugar to make it easier for the activity to access the detail model
   */
  public CinemaDetailViewModel_ getDetailViewModel() {
    // Assumes the first model is a CinemaDetailViewModel_; any other type throws
    // ClassCastException.
    return (CinemaDetailViewModel_) models.get(0);
  }


}
