/*
 * Wraps a list of Epoxy models in a group that uses the inc_router_splash layout.
 */
package com.mirovel.tv.users;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelGroup;
import com.mirovel.tv.R;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class LoginViewModelGroup extends EpoxyModelGroup {
    public LoginViewModelGroup(List<EpoxyModel<?>> models, EpoxyControllerCallbacks callbacks) {
        // buildModels runs before the superclass constructor, which receives the copied list.
        super(R.layout.inc_router_splash, buildModels(callbacks, models));
    }

    /**
     * Copies the models into a new list, in order, by collecting an rx Observable over them.
     * Observable.from over a list emits on the subscribing thread, so the list is full when it is
     * returned.
     */
    private static List<EpoxyModel<?>> buildModels(EpoxyControllerCallbacks callbacks, List<EpoxyModel<?>> models) {
        List<EpoxyModel<?>> items = new ArrayList<>();
        Observable.from(models).collect(() -> items, (collection, model) -> { collection.add(model); }).subscribe();
        return items;
    }
}
