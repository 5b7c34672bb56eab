/*
 * Drives an Epoxy list for the app bar. setViewModels replaces the stored models, hands each one
 * the controller's callbacks and requests a rebuild, and buildModels then wraps every stored model
 * in one AppbarViewModelGroup. Attaching to a RecyclerView re-applies the callbacks to the models,
 * and detaching clears them.
 */
package com.mirovel.tv.appbar;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyModel;
import com.fernandocejas.arrow.collections.Lists;
import com.mirovel.tv.appframework.helpers.epoxy.BaseEpoxyController;
import com.mirovel.tv.exception.RxLogger;
import com.mirovel.tv.lists.ItemViewModel;

import java.util.List;

import rx.Observable;

import trikita.log.Log;

public class AppbarViewController extends BaseEpoxyController<ItemViewModel> {

    final Context mContext;

    /**
     * Reused across calls: setViewModels clears it and refills it in place, and buildModels reads
     * it on each build.
     */
    List<EpoxyModel<?>> mViewModels = Lists.newArrayList();

    public AppbarViewController(Context context) {
        this.mContext = context;
    }

    @Override
    protected void buildModels() {
        new AppbarViewModelGroup(mViewModels, mCallbacks).addTo(this);
    }

    /**
     * Observable.from on an array emits synchronously, so collect fills mViewModels itself as the
     * accumulator, and the one rebuild is requested after all models are added. An empty array
     * still clears the list and triggers a rebuild.
     */
    @Override
    public void setViewModels(ItemViewModel... models) {
        Log.d("setViewModels", models.length);
        mViewModels.clear();
        Observable.from(models)
                .collect(() -> mViewModels, (epoxyModels, epoxyModel) -> epoxyModels.add(epoxyModel.callbacks(mCallbacks)))
                .subscribe((result) -> this.requestModelBuild());
    }

    /**
     * The exception is logged and then rethrown, so model-building errors stop the build instead
     * of being ignored.
     */
    @Override
    protected void onExceptionSwallowed(RuntimeException exception) {
        RxLogger.logRxError().call(exception);
        throw exception;
    }

    /**
     * setRecycleChildrenOnDetach(true) makes the layout manager recycle its child views when the
     * RecyclerView is detached from its window.
     */
    @Override
    protected void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).setRecycleChildrenOnDetach(true);
        } else if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) recyclerView.getLayoutManager()).setRecycleChildrenOnDetach(true);
        }


        findModel(model -> model instanceof ItemViewModel).subscribe(model -> {
            model.callbacks(mCallbacks);
        });
    }

    /**
     * The model callbacks are cleared before the controller's own callbacks are cleared and before
     * the superclass runs its detach handling.
     */
    @Override
    protected void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        findModel(model -> model instanceof ItemViewModel).subscribe(model -> {
            model.callbacks(null);
        });
        this.setCallbacks(null);
        super.onDetachedFromRecyclerView(recyclerView);
    }

}
