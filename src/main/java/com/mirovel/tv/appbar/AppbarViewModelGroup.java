/*
 * Groups the app bar's models into one Epoxy model group laid out with a fixed group layout, after
 * giving each model the supplied callbacks.
 */
package com.mirovel.tv.appbar;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelGroup;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.mirovel.tv.lists.ItemViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import trikita.log.Log;

public class AppbarViewModelGroup extends EpoxyModelGroup {

  public AppbarViewModelGroup(List<EpoxyModel<?>> models, EpoxyControllerCallbacks callbacks) {
    super(2131492931, buildModels(callbacks, models));
  }

  /**
   * Must be static because it runs inside the super() call, before the instance exists. Every
   * entry is cast to ItemViewModel, so any other model type fails with a ClassCastException. The
   * result is a new list, not the one passed in.
   */
  private static List<EpoxyModel<?>> buildModels(EpoxyControllerCallbacks callbacks, List<EpoxyModel<?>> models) {

    Log.d("buildModels");
    Log.v(models);

    final ArrayList<EpoxyModel<?>> modelList = new ArrayList<>();

    Observable.from(models)
        .collect(() -> modelList, (epoxyModels, eModel) -> {
          ItemViewModel mView = (ItemViewModel) eModel;
          epoxyModels.add(mView.callbacks(callbacks));
        })
        .subscribe();

    return modelList;
  }

}
