/*
 * Shows search results as an expandable grouped list, with an app-bar search field that can rerun
 * the query in place. Loading runs through onGlobalLayout: a layout pass with neither ready nor
 * error flag set wires the adapter callbacks and subscribes to the presenter's search stream. The
 * stream hands its groups to groupedListAdapter, and on completion onModelReady sets mLayoutReady,
 * so the next layout pass expands every group and removes the listener. onRefresh clears the flag
 * and re-adds the listener to start another round. Clicks either expand the search widget or send
 * navigation events built from the clicked model.
 */
package com.mirovel.tv.search;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.fernandocejas.arrow.collections.Lists;
import com.ixrenex.commons.helpers.BundleWrapper;
import com.ixrenex.widgets.R;
import com.ixrenex.widgets.helpers.WidgetUtils;
import com.mirovel.tv.appbar.AppbarLogoViewModel_;
import com.mirovel.tv.appbar.AppbarSearchViewModel_;
import com.mirovel.tv.appbar.AppbarTitleViewModel_;
import com.mirovel.tv.appbar.AppbarViewModelGroup;
import com.mirovel.tv.appframework.TaggedBaseFragment;
import com.mirovel.tv.appframework.helpers.PresentationSubscriber;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.mirovel.tv.data.network.ApiSettings;
import com.mirovel.tv.details.sections.TargetViewModel;
import com.mirovel.tv.eventbus.EventBuilder;
import com.mirovel.tv.eventbus.EventParam;
import com.mirovel.tv.factorysettings.AppSettings;
import com.mirovel.tv.factorysettings.PrefKey;
import com.mirovel.tv.goads.GoaLoader;
import com.mirovel.tv.lists.ItemViewModel;
import com.mirovel.tv.lists.LikeableItemViewModel;
import com.mirovel.tv.lists.LikeableItemViewModel_;
import com.mirovel.tv.lists.ListFragment;
import com.mirovel.tv.lists.ListType;
import com.mirovel.tv.lists.expandable.ExpandableGroupViewModel;
import com.mirovel.tv.widgets.DynamicSizeTextView;

import java.util.List;

import rx.Observable;
import rx.Subscription;

import trikita.log.Log;

public class SearchResultFragment extends ListFragment implements TaggedBaseFragment, EpoxyControllerCallbacks {

    @BindView(R.id.ll_no_empty_message)
    View mEmptyListView;

    /**
     * A null wrapper still gives the fragment an empty Bundle as arguments; otherwise the copy is
     * passed through clear() with the keys from argumentsToRetain() before it is set.
     */
    public static SearchResultFragment newInstance(BundleWrapper bundle) {
        SearchResultFragment fragment = new SearchResultFragment();
        if (bundle != null) {
            fragment.setArguments(bundle.copy().clear(fragment.argumentsToRetain()).getBundle());
        } else {
            fragment.setArguments(new Bundle());
        }

        Log.w("newInstance ", fragment.getFragmentTag());
        Log.d(fragment.getArgumentBundle());
        return fragment;
    }

    /**
     * Keys for the argument bundle: token, search term, favorites flag and the event params, where
     * itemType is read back by getListType().
     */
    @Override
    protected String[] argumentsToRetain() {
        return new String[]{
                "TOKEN",
                "search_term",
                "only_favorite",
                EventParam.itemType().name,
                EventParam.itemId().name,
                EventParam.value().name,
                EventParam.viewModel().name,
        };
    }

    @Override
    protected void onInflateLayout(View rootView, Bundle savedInstance) {
        super.onInflateLayout(rootView, savedInstance);
        setHasOptionsMenu(false);
        // The empty-state view gets its message here but starts hidden; onModelReady decides its
        // visibility from the adapter's item count.
        WidgetUtils.setTextAndVisibilityOf(mEmptyListView, getString(R.string.select_city_msg),
                false);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.rv_collapsable_list_layout;
    }

    @Override
    public void onGlobalLayout() {
        Log.d("onGlobalLayout", "layourReady", mLayoutReady, "initWithError", mInitWithError);
        // Ready or error path. On error the listener is removed at once; on success the groups are
        // expanded and the listener removed only when no model update is pending, so expansion
        // happens on one settled pass. onUpdateFinished runs in both cases.
        if (mLayoutReady || mInitWithError) {
            if (mInitWithError) {
                mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
            if (mLayoutReady && !mWaitingForModelUpdate) {
                groupedListAdapter.expand(model -> true);
                mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
            onUpdateFinished();
        } else {
            // Not ready yet: the pending-update check keeps repeated layout passes from opening a
            // second search subscription while one is in flight.
            if (!mWaitingForModelUpdate) {
                onUpdateStarted();
                listViewAdapter.setCallbacks(getCallbacks());
                groupedListAdapter.setControllerCallbacks(this);
                groupedListAdapter.setOnGroupExpandCollapseListener(this);
                ensureSubs().add(
                        subscribeToSearchResultListStream()
                );
            }
        }
    }

    @Override
    protected void setupSwipeRefreshLayout() {
        //NOOP
    }

    @Override
    public void onModelReady() {
        // The flag is set before the view work, so the next onGlobalLayout takes the ready branch
        // even when mRecyclerView is null.
        mLayoutReady = true;
        Log.d("onModelReady", mLayoutReady);
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
            // The empty view and the list are shown exclusively by item count: with 0 items the
            // message shows and the list hides, and with 3 items the reverse.
            WidgetUtils.setVisibilityOf(mEmptyListView, mRecyclerView.getAdapter().getItemCount() == 0);
            WidgetUtils.setVisibilityOf(mRecyclerView, mRecyclerView.getAdapter().getItemCount() > 0);
            loadHiddenAdds();
        }
    }


    @Override
    public boolean shouldGoBack() {
        return true;
    }

    @Override
    protected void bindProgressView(View rootView) {
        Log.v(getFragmentTag(), "bindProgressView");
        mProgressLayout = rootView.findViewById(R.id.pb_search_progress_box);
        mProgressView = (ProgressBar) rootView.findViewById(R.id.pv_progress);
    }

    @Override
    public void showProgress() {
        Log.v(getFragmentTag(), "showProgress");
        Log.v(getFragmentTag(), "showProgress");
        mProgressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        Log.v(getFragmentTag(), "hideProgress");
        // Visibility is only changed when the layout is not already GONE.
        if (mProgressLayout.getVisibility() != View.GONE)
            mProgressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Ignored while an update is pending; otherwise clearing mLayoutReady and re-adding the
        // layout listener makes the next layout pass resubscribe through onGlobalLayout.
        if (!mWaitingForModelUpdate) {
            mLayoutReady = false;
            mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    private Subscription subscribeToSearchResultListStream() {
        Log.d("subscribeToModelStream");
        String searchTerm = getSearchTerm();

        // Cheat search terms toggle the ad zones instead of reporting a screen view
        if (AppSettings.CHEAT_GIVE_USA_TANK.equals(searchTerm) ||
                AppSettings.CHEAT_NO_USA_TANK.equals(searchTerm)) {
            // The stored value is the inverse of matching CHEAT_GIVE_USA_TANK: that term stores
            // false, the other cheat term stores true, and the same value goes into
            // GoaLoader.sGoaEnabled for the running process.
            PrefKey
                    .addGoaZones()
                    .storeIn(developerSettings.devSettingsStore(),
                            !searchTerm.equals(AppSettings.CHEAT_GIVE_USA_TANK));
            GoaLoader.sGoaEnabled = !searchTerm.equals(AppSettings.CHEAT_GIVE_USA_TANK);
            EventBuilder
                    .withItemAndType(R.string.cheat, R.string.settings)
                    .addParam(R.string.value, searchTerm)
                    .send();
        } else {
            getScreenViewAnalyticsEvent().send();
        }
        // The API params must be filled in before mListPresenter.searchResults() is subscribed
        // below, because the query is built from them.
        getApiParams()
                .put("search_term", searchTerm)
                .put("LIST_TYPE", getListType().paramKey)
                .put("ApiAction", "search");

        // Copy the mandatory API params that are present in the arguments
        Observable.from(ApiSettings.getMandatoryParamNames(getApiParams()))
                .filter(s -> getArgumentBundle().containsKey(s))
                .subscribe(s -> getApiParams().put(s, getArgumentBundle().getAs(s, String.class)));


        // toList() collapses the stream into one list, so onNext fires once with every model. The
        // work runs on the long-task scheduler and the results arrive on its notify scheduler.
        return mListPresenter
                .searchResults()
                .toList()
                .onBackpressureBuffer(100000l)
                .subscribeOn(mLongTaskScheduler.performMeOn())
                .observeOn(mLongTaskScheduler.notifyMeOn())
                .subscribe(new PresentationSubscriber<List<? extends ItemViewModel>>() {
                    @Override
                    public void onCompleted() {
                        // onModelReady runs after onUpdateFinished, so the update is already
                        // finished when the ready flag is set for the next layout pass.
                        super.onCompleted();
                        onUpdateFinished();
                        onModelReady();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The update is closed with the error before the base subscriber handles
                        // it.
                        onUpdateFinished(e);
                        super.onError(e);
                    }

                    @Override
                    public void onNext(List<? extends ItemViewModel> models) {
                        Log.d("Got models", models.size());
                        // Each model must be an ExpandableGroupViewModel, as the cast requires.
                        // addGoaToExpandablegroup gets the index the group is about to take, the
                        // collection size before add, so the first group gets 0 and the third gets
                        // 2.
                        final List<ExpandableGroupViewModel> groups = Lists.newArrayList(new ExpandableGroupViewModel[0]);
                        Observable
                                .from(models)
                                .collect(
                                        () -> groups,
                                        (collection, model) -> {
                                            ExpandableGroupViewModel group = (ExpandableGroupViewModel) model;
                                            addGoaToExpandablegroup(group, collection.size());
                                            collection.add(group);
                                        })
                                .subscribe();
                        groupedListAdapter.setGroups(groups);
                    }
                });

    }

    public EventBuilder getScreenViewAnalyticsEvent() {
        // Builds a value such as "<screen-view label> <list label in lower case>: 'term'"; an
        // empty or null term gives ''.
        StringBuilder sb = new StringBuilder(getString(R.string.analytics_screen_view_search_result)).append(" ")
                .append(getString(R.string.list).toLowerCase()).append(": ").append("'")
                .append(TextUtils.isEmpty(getSearchTerm()) ? "" : getSearchTerm()).append("'");
        return EventBuilder
                .withItemAndType(R.string.action, R.string.screen_show)
                .addParam(R.string.value, sb.toString());
    }


    @Override
    public List<? extends ItemViewModel> getAppbarViewModels() {
        // The expanded state is read once: the title hides while the search view is expanded, and
        // the search view shows whenever the toolbar does.
        boolean expanded = mAppbarSearchView != null && mAppbarSearchView.isExpanded();
        return Lists.newArrayList(
                new AppbarLogoViewModel_()
                        .id(2131493054L)
                        .showLogo(false)
                        .visible(true),
                new AppbarTitleViewModel_()
                        .id(2131493056L)
                        .titleMode(1)
                        .title(getToolbarTitle())
                        .visible(shouldShowToolbar() && !expanded),
                new AppbarSearchViewModel_()
                        .id(2131493055L)
                        .visible(shouldShowToolbar())
                        .expanded(expanded)
                        .callbacks(getCallbacks())
        );
    }

    @Override
    public void onModelBound(EpoxyViewHolder holder, EpoxyModel<?> boundModel, int position) {
        Log.v("onModelBound", boundModel.getClass().getSimpleName(), "with id", boundModel.id(), "at", position);
        Log.v(boundModel);
        // Every DynamicSizeTextView inside the bound item gets the developer text size.
        Observable.from(WidgetUtils.findViewsByClass(holder.itemView, DynamicSizeTextView.class))
                .subscribe(view -> developerSettings
                        .setDynamicTextSizeOf(view, getContext()));
        // When the app-bar group binds, the search view is set up and only the IME search action
        // is routed to quickSearch; other actions return false and keep their default handling.
        if (boundModel instanceof AppbarViewModelGroup) {
            setupAppbarSearchView(holder);
            mAppbarSearchView.getEditText().setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    return quickSearch((EditText) v);
                } else
                    return false;
            });
        }

    }

    private boolean quickSearch(EditText editText) {
        Log.d("runSearch", editText.getText().toString());
        // Empty text sets the error helper and consumes the action without searching; non-empty
        // text clears the helper with null.
        boolean error = TextUtils.isEmpty(editText.getText());
        mAppbarSearchView.setHelper(error ? getString(R.string.error_search_empty) : null, R.color.red);
        if (error) {
            return true;
        }
        // The new term is stored in the arguments before onRefresh, so the reload reads it from
        // the bundle whenever the search view is not expanded.
        getArgumentBundle().put("search_term", editText.getText().toString());
        hideSoftKeyboard(editText);
        onRefresh();
        return true;
    }

    @Override
    public void onModelClicked(View view, EpoxyModel<?> boundModel) {
        Log.d("onModelClicked", view.getId(), boundModel.getClass().getSimpleName());
        Log.v(boundModel);
        // The three search-bar ids only expand the search widget; any other click navigates from
        // the model.
        switch (view.getId()) {
            case R.id.active_search_button:
            case R.id.tv_search_result:
            case R.id.expandable_search_bar:
                expandSearchWidget();
                break;
            default:
                // Models other than SearchResultItemViewModel navigate through their
                // TargetViewModel event and return.
                if (!(boundModel instanceof SearchResultItemViewModel)) {
                    TargetViewModel.from(boundModel).navigationEventFromModel(getArguments()).send();
                    return;
                }
                SearchResultItemViewModel vModel = ((SearchResultItemViewModel) boundModel);
                LikeableItemViewModel likeableItemViewModel = new LikeableItemViewModel_()
                        .id(vModel.targetId)
                        .uid(vModel.targetId)
                        .title(vModel.title);
                EventBuilder event = EventBuilder
                        .withItemAndType(R.string.search, R.string.additional_list)
                        .addParam(R.string.value, boundModel);
                // Attributes are compared with the lowercased resource strings; if both match,
                // cinema wins because both choices below test isCinema first.
                boolean isCinema = vModel.checkAttribute(getString(R.string.cinema).toLowerCase()),
                        isVendor = vModel.checkAttribute(getString(R.string.vendor).toLowerCase());
                // With neither attribute, the search event takes on the model's navigation event;
                // otherwise it carries a likeable item with the matching poster layout and
                // location list type.
                if (!isCinema && !isVendor)
                    event.copyFrom(TargetViewModel.from(boundModel).navigationEventFromModel(getArguments())).send();
                else {
                    int layoutResId = isCinema ? R.layout.card_tv_poster : R.layout.card_tv_pv_poster;
                    ListType listType = isCinema ? ListType.listCinemaByLocation() : ListType.listPlaceByLocation();
                    likeableItemViewModel.detailLayout(layoutResId);
                    event
                            .addParam(R.string.listType, listType)
                            .addParam(R.string.itemLayout, layoutResId)
                            .addParam(R.string.value, likeableItemViewModel);
                    event.send();
                }
        }
    }

    @Override
    public ListType getListType() {
        // With no item type in the arguments, the list type falls back to listSearch().
        return (ListType) getArgumentBundle().getAs(EventParam.itemType().name, Parcelable.class,
                ListType.listSearch());
    }


    @Override
    public String getToolbarTitle() {
        return getString(R.string.search_result_for, getSearchTerm());
    }

    public String getSearchTerm() {
        // An expanded search view supplies its live value; otherwise the term comes from the
        // argument bundle's "search_term".
        return (mAppbarSearchView == null || !mAppbarSearchView.isExpanded()) ? getArgumentBundle().getAs("search_term", String.class) : mAppbarSearchView.getValue();
    }
}
