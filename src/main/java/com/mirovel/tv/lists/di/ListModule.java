/*
 * Supplies the list screen's dependencies to ListComponent. The list type and user token are fixed
 * at construction: the list type chooses which grouped adapter is built, and both values go into
 * the presenter. The data source and repository are singleton-scoped, so one component creates
 * each once and shares it. The list view adapter, grouped adapter, presenter and view controller
 * are created anew on each request. The repository is built on the data source, which wraps the
 * REST API and the JSON serializer.
 */
package com.mirovel.tv.lists.di;

import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyModel;
import com.fernandocejas.arrow.collections.Lists;
import com.ixrenex.commons.helpers.JsonSerializer;
import com.ixrenex.commons.helpers.SharedKeyValueStore;
import com.mirovel.tv.appframework.helpers.PermissionInteraction;
import com.mirovel.tv.appframework.helpers.epoxy.BaseEpoxyModelAdapter;
import com.mirovel.tv.data.network.RestApi;
import com.mirovel.tv.data.repository.ApiDataSource;
import com.mirovel.tv.data.repository.ApiRepository;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.goads.GoaLoader;
import com.mirovel.tv.lists.ItemViewModel;
import com.mirovel.tv.lists.ListInteraction;
import com.mirovel.tv.lists.ListPresenter;
import com.mirovel.tv.lists.ListPresenterImpl;
import com.mirovel.tv.lists.ListViewController;
import com.mirovel.tv.lists.SimpleItemViewModel_;
import com.mirovel.tv.lists.expandable.ExpandableGroupViewModel;
import com.mirovel.tv.lists.expandable.GroupedListAdapter;
import com.mirovel.tv.lists.expandable.PageableGroupedListAdapter;
import com.squareup.picasso.Picasso;

import dagger.Provides;

import java.util.Collection;

import javax.inject.Singleton;

import rx.Observable;

import trikita.log.Log;

@dagger.Module
public class ListModule {

    /**
     * Compared against a constant in provideGroupedListAdapter, and passed on to
     * ListPresenterImpl.
     */
    final int listType;
    /**
     * Only passed on to ListPresenterImpl; this module does not read it otherwise.
     */
    final String userToken;

    public ListModule(String userToken,
                      int listType) {
        this.listType = listType;
        this.userToken = userToken;
    }

    @Provides
    @Singleton
    public ApiDataSource provideListApiDataSource(RestApi api, JsonSerializer serializer) {
        return new ApiDataSource(api, serializer);
    }

    @Provides
    @Singleton
    public ApiRepository provideListRepository(ApiDataSource apiDataSource) {
        return new ApiRepository(apiDataSource);
    }

    @Provides
    BaseEpoxyModelAdapter provideListViewAdapter() {
        // Anonymous adapter whose addAll attaches the adapter's current callbacks to each item
        // before adding it.
        return new BaseEpoxyModelAdapter<ItemViewModel>() {
            @Override
            public void addAll(Collection<ItemViewModel> items) {
                // Observable.from with no scheduler emits on the caller's thread. Every item is
                // therefore added in collection order before addAll returns, and an empty
                // collection adds nothing.
                Observable.from(items).subscribe(itemViewModel -> {
                    this.add(itemViewModel.callbacks(mCallbacks));
                });
            }
        };
    }

    @Provides
    GroupedListAdapter provideGroupedListAdapter() {
        // Paged list type (resource id 2131820825) gets a footer page indicator
        if (listType == 2131820825) {
            // Pageable variant that also starts from an empty group list, adding a footer model
            // and a scroll listener.
            return new PageableGroupedListAdapter(Lists.newArrayList(new ExpandableGroupViewModel[0])) {

                @Override
                public int getVisibleItemThreshold() {
                    return 3;
                }

                @Override
                public int getFooterItemViewType() {
                    // The footer view type is a layout constant, and getModelWithViewType uses it
                    // as both the model id and the layout resource.
                    return 2131492953;
                }

                @Override
                public EpoxyModel<?> getModelWithViewType(int viewType) {
                    // Only the footer type is built here; every other view type falls through to
                    // the base class.
                    if (this.getFooterItemViewType() == viewType) {
                        return new SimpleItemViewModel_()
                                .id(viewType)
                                .layoutRes(viewType);
                    } else {
                        return super.getModelWithViewType(viewType);
                    }
                }

                @Override
                public void onAttachedToRecyclerView(RecyclerView recyclerView) {
                    Log.d("onAttachedToRecyclerView");
                    // A scroll listener is added only when the RecyclerView uses a
                    // LinearLayoutManager or one of its subclasses. With any other layout manager,
                    // no listener is attached.
                    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        recyclerView.addOnScrollListener(getOrCreateScrollListener(layoutManager));
                    }
                }
            };
        } else {
            // Every other list type gets the plain grouped adapter over an empty group list.
            return new GroupedListAdapter(Lists.newArrayList(new ExpandableGroupViewModel[0]));
        }
    }

    @Provides
    public ListPresenter provideListPresenter(ListInteraction callbacks,
                                              PermissionInteraction permissionInteraction,
                                              SharedKeyValueStore<String, Object> settingsStore,
                                              ItemViewModel.ItemModelBus bus,
                                              GoaLoader goaLoader,
                                              Picasso picasso,
                                              DisplayMetrics displayMetrics,
                                              JsonSerializer serializer,
                                              DeveloperSettings developerSettings) {
        // The module's list type and user token come first, followed by the injected dependencies
        // in parameter order.
        return new ListPresenterImpl(listType, userToken, callbacks, permissionInteraction, settingsStore, bus,
                goaLoader, picasso, displayMetrics, serializer, developerSettings);
    }

    @Provides
    ListViewController provideListViewController() {
        return new ListViewController();
    }
}
