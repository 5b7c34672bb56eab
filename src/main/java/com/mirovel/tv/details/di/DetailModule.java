/*
 * Dagger module for the detail screens. It holds the user token, list type and datasheet type
 * given at construction and passes them into the list and details presenters it builds. It also
 * supplies an Epoxy controller and an adapter, each of which attaches the shared callbacks to
 * every ItemViewModel it receives. None of its methods is scoped, so each injection calls the
 * method again.
 */
package com.mirovel.tv.details.di;

import android.util.DisplayMetrics;

import com.airbnb.epoxy.EpoxyModel;
import com.ixrenex.commons.helpers.JsonSerializer;
import com.ixrenex.commons.helpers.SharedKeyValueStore;
import com.mirovel.tv.appbar.AppbarModelBus;
import com.mirovel.tv.appframework.helpers.PermissionInteraction;
import com.mirovel.tv.appframework.helpers.epoxy.BaseEpoxyController;
import com.mirovel.tv.appframework.helpers.epoxy.BaseEpoxyModelAdapter;
import com.mirovel.tv.data.repository.ApiRepository;
import com.mirovel.tv.details.CinemaDetailsViewController;
import com.mirovel.tv.details.DetailInteraction;
import com.mirovel.tv.details.DetailInteractor;
import com.mirovel.tv.details.DetailsPresenter;
import com.mirovel.tv.details.DetailsPresenterImpl;
import com.mirovel.tv.details.datasheet.AsyncLoadingViewModel;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.goads.GoaLoader;
import com.mirovel.tv.lists.ItemViewModel;
import com.mirovel.tv.lists.ListInteraction;
import com.mirovel.tv.lists.ListPresenter;
import com.mirovel.tv.lists.ListPresenterImpl;
import com.squareup.picasso.Picasso;

import dagger.Module;
import dagger.Provides;

import java.util.Collection;

import rx.Observable;

import trikita.log.Log;

@Module
public class DetailModule {

    /**
     * Values captured once per module instance. userToken and listType go only to
     * ListPresenterImpl, and dataSheetType goes only to DetailsPresenterImpl.
     */
    final String userToken;
    final String dataSheetType;
    int listType;

    public DetailModule(String userToken, int listType, String dataSheetType) {
        this.listType = listType;
        this.dataSheetType = dataSheetType;
        this.userToken = userToken;
    }

    @Provides
    public AsyncLoadingViewModel.ModelProcessingBus provideAsyncProcessingBus() {
        // The module creates no bus of its own. Every request returns whatever
        // ModelProcessingBus.getInstance gives.
        return AsyncLoadingViewModel.ModelProcessingBus.getInstance();
    }

    @Provides
    public DetailInteraction provideDetailInteraction(ApiRepository repository, DeveloperSettings settings) {
        // A new DetailInteractor is built for each request.
        return new DetailInteractor(repository, settings);
    }

    @Provides
    public ListPresenter provideListPresenter(ListInteraction listInteractor,
                                              PermissionInteraction permissionInteractor,
                                              SharedKeyValueStore<String, Object> store,
                                              ItemViewModel.ItemModelBus itemBus, GoaLoader goaHelper, Picasso picasso,
                                              DisplayMetrics metrics, JsonSerializer serializer,
                                              DeveloperSettings settings) {
        return new ListPresenterImpl(listType, userToken, listInteractor,
                permissionInteractor, store, itemBus, goaHelper, picasso, metrics, serializer, settings);
    }

    @Provides
    public DetailsPresenter provideDetailPresenter(DetailInteraction interactor,
                                                   ListInteraction listInteractor,
                                                   DeveloperSettings settings,
                                                   AppbarModelBus appbarBus, GoaLoader goaHelper,
                                                   ItemViewModel.ItemModelBus itemBus, AsyncLoadingViewModel.ModelProcessingBus processingBus, Picasso picasso, DisplayMetrics metrics) {
        return new DetailsPresenterImpl(dataSheetType, interactor, listInteractor, settings, appbarBus, itemBus, goaHelper, processingBus, picasso, metrics);
    }

    @Provides
    public BaseEpoxyController provideDetailViewController(DeveloperSettings settings) {
        BaseEpoxyController controller = new BaseEpoxyController() {

            // Replaces the whole model list. Every incoming model must be an ItemViewModel, or the
            // cast throws.
            @Override
            public void setViewModels(EpoxyModel... models) {
                Log.d("setViewModels");
                Log.v(models);

                // Cleared first because the collect below appends into this same list rather than
                // into a fresh one.
                mViewModels.clear();

                // Observable.from over an array emits synchronously, so the list is refilled in
                // order and requestModelBuild runs once, after the last model has been added.
                Observable.from(models)
                        .flatMap(item -> Observable.just((ItemViewModel) item))
                        .flatMap(item -> {
                            // Each model gets the controller's callbacks before it is stored, so
                            // clicks on it reach mCallbacks.
                            item.callbacks(mCallbacks);
                            return Observable.just(item);
                        })
                        .collect(() -> mViewModels, (viewModels, itemViewModel) -> viewModels.add((ItemViewModel) itemViewModel))
                        .subscribe(result -> requestModelBuild());

            }
        };

        // Debug logging follows the developer setting read when the controller is created.
        controller.setDebugLoggingEnabled(settings.isEpoxyDebugEnabled());

        return controller;
    }

    @Provides
    BaseEpoxyModelAdapter<ItemViewModel> provideDetailViewAdapter() {
        return new BaseEpoxyModelAdapter<ItemViewModel>() {

            @Override
            public void addAll(Collection<ItemViewModel> models) {
                // Adds the models one at a time in iteration order, each carrying the adapter's
                // callbacks.
                Observable.from(models).subscribe(model -> add(model.callbacks(mCallbacks)));
            }

            @Override
            public void addModelAt(int index, ItemViewModel model) {
                if (models.contains(model)) { // drop the existing copy so the model is not listed twice
                    removeModel(model);
                }
                // The index counts positions after any removal. With [A,B,C], addModelAt(0, C)
                // gives [C,A,B], while addModelAt(3, C) fails because only two models remain.
                models.add(index, model);
                notifyItemInserted(index);
            }

        };
    }

    @Provides
    public CinemaDetailsViewController provideCinemaDetailViewController() {
        // A new controller is built for each request, and it takes no module state.
        return new CinemaDetailsViewController();
    }

}
