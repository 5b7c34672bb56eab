/*
 * Keeps a list of Epoxy models, which buildModels adds to the controller in list order after
 * setViewModels requests a build. Bind and unbind events are forwarded to an optional callbacks
 * object, and the list can be saved to a Bundle or searched by predicate.
 */
package com.mirovel.tv.appframework.helpers.epoxy;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.fernandocejas.arrow.collections.Lists;
import com.mirovel.tv.lists.ItemViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public abstract class BaseEpoxyController<T extends EpoxyModel<?>> extends EpoxyController {

    protected  List<T> mViewModels = Lists.newArrayList();
    protected EpoxyControllerCallbacks mCallbacks;

    /**
     * Each incoming model is cast to ItemViewModel, so any other type throws, and the value
     * returned by callbacks(mCallbacks) is what gets stored. mCallbacks is read at this point, so
     * setCallbacks must come before setViewModels for the models to receive it.
     */
    public static BaseEpoxyController create() {
        return new BaseEpoxyController() {
            @Override
            public void setViewModels(EpoxyModel[] itemsViewModels) {
                mViewModels.clear();
                Observable.from(itemsViewModels)
                        .collect(
                                () -> mViewModels,
                                (list, model) -> list.add(((ItemViewModel)model).callbacks(mCallbacks)))
                        .subscribe(list -> requestModelBuild());
            }
        };
    }

    public abstract void setViewModels(T ... viewModels);

    @Override
    protected void buildModels() {
        Observable.from(mViewModels)
                .subscribe(model -> model.addTo(this));
    }

    public BaseEpoxyController setCallbacks(final EpoxyControllerCallbacks callbacks) {
        this.mCallbacks = callbacks;
        return this;
    }

    @Override
    protected void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Lets child views go back to the recycled view pool when the RecyclerView detaches; other
        // layout managers are left unchanged.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager())
                    .setRecycleChildrenOnDetach(true);
        } else if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) recyclerView.getLayoutManager())
                    .setRecycleChildrenOnDetach(true);
        }
    }

    @Override
    protected void onModelBound(EpoxyViewHolder holder, EpoxyModel<?> model, int position, @Nullable EpoxyModel<?> previouslyBoundModel) {
        super.onModelBound(holder, model, position, previouslyBoundModel);
        // Runs after Epoxy's own binding, so the holder is already bound when the callback sees
        // it.
        if(mCallbacks != null) mCallbacks.onModelBound(holder, model, position);
    }

    @Override
    protected void onModelUnbound(EpoxyViewHolder holder, EpoxyModel<?> model) {
        super.onModelUnbound(holder, model);
        if(mCallbacks != null) mCallbacks.onModelUnbound(holder, model);
    }

    public void saveInstanceState (String key, Bundle outState) {
        outState.putParcelableArrayList(key, (ArrayList) mViewModels);
    }

    /**
     * Only returns the stored list; it does not refill mViewModels.
     */
    public ArrayList<Parcelable> loadInstanceState(String key, Bundle inState) {
        return inState.getParcelableArrayList(key);
    }

    public Observable<T> findModel(Func1<T, Boolean> filterFunc) {
        return Observable.from(mViewModels).filter(filterFunc);
    }

    /**
     * The item count is read when this method is called, while each model is looked up on
     * subscription, and null models are skipped. For three items where positions 0 and 2 match the
     * filter, it emits 0 then 2.
     */
    public Observable<Integer> findPositionOfModel(Func1<T, Boolean> filterFunc) {
        return  Observable.range(0, getAdapter().getItemCount())
                .flatMap(i -> Observable.just(new Pair(i, getAdapter().getModelAtPosition(i))))
                .filter(pair -> pair.second != null)
                .filter(pair -> filterFunc.call((T)pair.second))
                .flatMap(pair -> Observable.just((Integer) pair.first));

    }

}
