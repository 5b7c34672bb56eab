/*
 * Shows the user's TV notification reminders as a list on a swipe-to-refresh screen, and lets the
 * user remove a reminder after confirming. Dependencies come from a Dagger component that
 * initialize builds for each user token. The list is loaded lazily from onGlobalLayout, which
 * starts loads until onModelReady marks the layout ready, then detaches itself and hides progress.
 * Loaded entities become sorted item view models that replace the adapter contents in
 * ModelStreamSubscriber. Removal events arrive on the item model bus and delete the matching model
 * from the adapter.
 */
package com.mirovel.tv.users;

import android.location.Location;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.fernandocejas.arrow.collections.Lists;
import com.ixrenex.commons.helpers.BundleWrapper;
import com.ixrenex.commons.helpers.DateTimeHelper;
import com.ixrenex.commons.helpers.Leakable;
import com.ixrenex.commons.helpers.LongTaskOnIOScheduler;
import com.ixrenex.widgets.helpers.WidgetUtils;
import com.mirovel.tv.R;
import com.mirovel.tv.activities.MainActivity;
import com.mirovel.tv.appbar.AppbarLogoViewModel_;
import com.mirovel.tv.appbar.AppbarModelBus;
import com.mirovel.tv.appbar.AppbarSearchViewModel_;
import com.mirovel.tv.appbar.AppbarTitleViewModel_;
import com.mirovel.tv.appframework.SwipeRefreshFragment;
import com.mirovel.tv.appframework.TaggedBaseFragment;
import com.mirovel.tv.appframework.helpers.DialogMaker;
import com.mirovel.tv.appframework.helpers.PresentationSubscriber;
import com.mirovel.tv.appframework.helpers.epoxy.BaseEpoxyModelAdapter;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyRecyclerView;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.eventbus.EventBuilder;
import com.mirovel.tv.eventbus.EventParam;
import com.mirovel.tv.lists.ItemViewModel;
import com.mirovel.tv.lists.ListPresenter;
import com.mirovel.tv.lists.ListType;
import com.mirovel.tv.lists.ListView;
import com.mirovel.tv.lists.TVNotificationItemViewModel;
import com.mirovel.tv.lists.TVNotificationItemViewModel_;
import com.mirovel.tv.lists.di.ListComponent;
import com.mirovel.tv.lists.di.ListModule;
import com.mirovel.tv.users.di.UserModule;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

import trikita.log.Log;

public class UserNotificationsSettingsFragment extends SwipeRefreshFragment implements ViewTreeObserver.OnGlobalLayoutListener,
        SwipeRefreshLayout.OnRefreshListener, Leakable, TaggedBaseFragment, EpoxyControllerCallbacks, ListView {
    @Inject
    ItemViewModel.ItemModelBus itemModelBus;
    @Inject
    protected AppbarModelBus appBarModelBus;
    @Inject
    protected DeveloperSettings developerSettings;
    @Inject protected BaseEpoxyModelAdapter listViewAdapter;
    @Inject protected ListPresenter mListPresenter;
    @Inject protected Picasso mPicassoInstance;
    @Inject protected DisplayMetrics mDisplayMetrics;
    private LongTaskOnIOScheduler mLongTaskScheduler = new LongTaskOnIOScheduler();
    private ListComponent mComponent;
    @BindView(R.id.contentRecyclerView) EpoxyRecyclerView mContentRecyclerView;
    @BindView(R.id.emptyView) TextView mEmptyView;
    @BindView(R.id.listFilterView) View mListFilterView;
    public static UserNotificationsSettingsFragment newInstance(final BundleWrapper args) {
        final UserNotificationsSettingsFragment fragment = new UserNotificationsSettingsFragment();
        Log.w("newInstance ");
        Log.d(args);
        if(args != null) {
            // The copy of the wrapper passes through clear with the keys from argumentsToRetain
            // before it becomes the arguments. A null args value still gives the fragment an empty
            // Bundle, so later argument reads find a bundle.
            Bundle b = args.copy().clear(fragment.argumentsToRetain()).getBundle();
            fragment.setArguments(b);
        } else {
            fragment.setArguments(new Bundle());
        }
        return fragment;
    }

    @Override
    protected String[] argumentsToRetain() {
        // getUserToken reads TOKEN back, and initialize compares it with the presenter's token to
        // decide whether the presenter can be reused.
        return new String[]{EventParam.value().name, "TOKEN"};
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
        // Resetting mLayoutReady after initialize overrides the true that initialize sets when it
        // reuses a presenter. As a result, the first layout pass after activity creation always
        // starts a load.
        mLayoutReady = false;
    }

    @Override
    protected void onInflateLayout(View view, Bundle savedInstanceState) {
        super.onInflateLayout(view, savedInstanceState);
        setHasOptionsMenu(false);
        WidgetUtils.setVisibilityOf(mListFilterView, false);
        WidgetUtils.setTextOf(mEmptyView, R.string.no_tv_notifications);
    }

    @Override
    public void onResume() {
        super.onResume();
        mLayoutReady = false;
        // Removing the listener before adding it keeps it registered once, because
        // setupContentAdapter has already added it during initialize.
        mContentRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        mContentRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        ensureSubs().add(subscribeToItemModelBus());
        mListPresenter.resume();
    }

    @Override
    public void onPause() {
        mListPresenter.pause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mContentRecyclerView != null) {
            // A list that arrives after the view is gone must not reach the unbound list.
            mContentRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        super.onDestroyView();
    }

    @Override
    protected void initialize() {
        super.initialize();
        // A presenter whose token equals the current TOKEN argument is reused without reinjection.
        // Otherwise a new component is built for this token and injected, and the presenter is
        // given this view. On first creation mListPresenter is null, so the else branch runs.
        if(mListPresenter != null && mListPresenter.getUserToken().equals(getUserToken())) {
            // If a reused presenter was waiting for an update, the fragment is marked not ready so
            // the next layout pass reloads; otherwise the existing models count as ready.
            if(mWaitingForModelUpdate) {
                mWaitingForModelUpdate = false;
                mLayoutReady = false;
            } else {
                mLayoutReady = true;
            }
        } else {
            createComponent().inject(this);
            mListPresenter.setView(this);
            mWaitingForModelUpdate = false;
        }
        setupContentAdapter();
        loadStateArguments();
    }

    private void setupContentAdapter() {
        mContentRecyclerView.setHasFixedSize(true);
        // The adapter reports bind and click events to this fragment; onGlobalLayout later sets
        // getCallbacks, which also returns this.
        listViewAdapter.setCallbacks(this);
        mContentRecyclerView.setAdapter(listViewAdapter);
        mContentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mContentRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        if(mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
    }

    @Override
    public boolean hasProgressView() {
        return true;
    }

    @Override
    protected int getSwipeLayoutIdRes() {
        return R.id.swipeRefreshLayout;
    }

    @Override
    public void onDestroy() {
        releaseComponent();
        super.onDestroy();
    }

    public ListComponent createComponent() {
        // Requires the hosting activity to be a MainActivity. The component is scoped to the TOKEN
        // argument and to the id of the TV events list type.
        mComponent = ((MainActivity)getActivity()).getComponent()
                .plus(new UserModule(getUserToken()))
                .plus(new ListModule(getUserToken(), getListType().id));
        return mComponent;
    }

    public void releaseComponent() {
        // Only drops the reference that createComponent kept; injected fields keep their values.
        mComponent = null;
    }

    @Override
    protected int getContentLayout() {
        // Reuses the favorites layout; onInflateLayout hides that layout's filter view.
        return R.layout.fragment_user_favorites;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.user_notifications);
    }

    @Override
    public boolean shouldGoBack() {
        return true;
    }

    @Override
    public String getDisplayTag() {
        return getFragmentTag();
    }

    @Override
    public String getFragmentTag() {
        return "UserNotificationsSettingsFragment";
    }

    @Override
    public String getPlaceType() {
        return null;
    }

    @Override
    public ListType getListType() {
        return ListType.listTvEvents();
    }

    @Override
    public String getUserToken() {
        return getArgumentBundle().getAs("TOKEN", String.class);
    }

    @Override
    public void onLocationReady(Location location) {

    }

    @Override
    public void locationNotGranted() {

    }

    @Override
    public void onModelBound(EpoxyViewHolder holder, EpoxyModel<?> boundModel, int position) {
        super.onModelBound(holder, boundModel, position);
        // Only notification models get their start date rendered, using abbreviated month, date
        // and time flags combined with bitwise or.
        if(boundModel instanceof TVNotificationItemViewModel) {
            TVNotificationItemViewModel model = (TVNotificationItemViewModel) boundModel;
            TextView titleView = holder.itemView.findViewById(R.id.startDateTextView);
            WidgetUtils.setTextOf(titleView, DateTimeHelper.formatDate(model.start, DateUtils.FORMAT_ABBREV_MONTH |
                            DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME,
                    getContext()));
        }
    }

    @Override
    public void onModelClicked(View view, EpoxyModel<?> boundModel) {
        super.onModelClicked(view, boundModel);
        // Only clicks on the inactive-reminder checkbox are handled. On confirm, the presenter
        // receives the clicked model, cast to TVNotificationItemViewModel_, with reminder set to
        // false. Declining does nothing.
        if(view.getId() == R.id.reminderInactiveCheckBox) {
            DialogMaker.getInstance().title(R.string.reminder)
                    .setMessageRes(R.string.removeItemFromReminders)
                    .positiveAction(R.string.yes)
                    .negativeAction(R.string.no)
                    .positiveActionClicked(ignored -> {
                        mListPresenter.toggleReminder(((TVNotificationItemViewModel_) boundModel).reminder(false));
                    })
                    .negativeActionClicked(DialogMaker.emptyClickListener)
                    .makeAlert(getContext());
        }
    }

    @Override
    public void onModelReady() {
        // Setting this flag sends the next onGlobalLayout call to its else branch, which detaches
        // the listener and hides progress. The empty view then shows only when the adapter holds
        // zero items.
        mLayoutReady = true;
        Log.d("onModelReady", mLayoutReady);
        // here we know we have the models!
        WidgetUtils.setVisibilityOf(mEmptyView, listViewAdapter.getItemCount() <= 0);
    }

    @Override
    public void onRefresh() {
        // Ignored while a load is in progress or once the view is gone. Otherwise it reattaches
        // the layout listener and starts a fresh subscription directly.
        if(!mWaitingForModelUpdate) {
            if(mContentRecyclerView != null) {
                mLayoutReady = false;
                mContentRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this);
                onUpdateStarted();
                subscribeToModelListStream();
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        // Works as a retry loop. While the layout is not ready and initialization has not failed,
        // each layout pass that finds no update in progress starts a new load. Once the layout is
        // ready or init has failed, the listener removes itself and progress is hidden.
        Log.d("onGlobalLayout", "layoutReady", mLayoutReady, "initWithError", mInitWithError);
        // once everything is stable, keep the list of models to adapter
        if(!mLayoutReady && !mInitWithError) {
            if(!mWaitingForModelUpdate) {
                onUpdateStarted();
                listViewAdapter.setCallbacks(getCallbacks());
                ensureSubs().add(subscribeToModelListStream());
            }
        } else {
            mContentRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            hideProgress();
        }
    }

    @Override
    public List<? extends ItemViewModel> getAppbarViewModels() {
        // Builds three appbar entries. The logo and title entries follow shouldShowToolbar, and
        // the title text is dropped when shouldShowToolbarTitle is false. The search entry is
        // always hidden and collapsed.
        return Lists.newArrayList(new ItemViewModel[]{new AppbarLogoViewModel_()
                .id(2131493054L)
                .showLogo(true)
                .imageRes(R.drawable.header)
                .visible(shouldShowToolbar()),
                new AppbarTitleViewModel_()
                        .id(2131493056L)
                        .titleMode(0)
                        .title(shouldShowToolbarTitle() ? getToolbarTitle() : null)
                        .visible(shouldShowToolbar())
                        .layoutRes(2131493056),
                new AppbarSearchViewModel_()
                        .id(2131493055L)
                        .visible(false)
                        .expanded(false)});
    }

    @Override
    public EpoxyControllerCallbacks getCallbacks() {
        return this;
    }

    private Subscription subscribeToModelListStream() {
        Log.d("subscribeToModelListStream");
        // Each entity becomes one item view model. sorted uses their natural ordering, so the
        // models must be Comparable. toList emits the whole sorted list once, after the presenter
        // stream completes. Work runs on the long-task scheduler's worker, and results arrive on
        // its notify scheduler.
        return mListPresenter.userNotificationEntityStream()
                .flatMap(entity -> {
                    Log.d("Got entity", entity);
                    return Observable.just(TVNotificationItemViewModel.fromEntity(entity));
                })
                .sorted()
                .toList()
                .onBackpressureBuffer(100000)
                .subscribeOn(mLongTaskScheduler.performMeOn())
                .observeOn(mLongTaskScheduler.notifyMeOn())
                .subscribe(new ModelStreamSubscriber());
    }

    private Subscription subscribeToItemModelBus() {
        Log.d("subscribeToItemModelBus");
        // Only notification models are acted on. The model's adapter position is removed,
        // notification models are refreshed, onModelReady recomputes the empty view, and a
        // deletion analytics event is sent.
        return itemModelBus.toObservable()
                .onBackpressureBuffer(100000)
                .subscribeOn(mLongTaskScheduler.performMeOn())
                .observeOn(mLongTaskScheduler.notifyMeOn()).subscribe(new PresentationSubscriber<ItemViewModel>() {
                    @Override
                    public void onNext(ItemViewModel model) {
                        super.onNext(model);
                        Log.d("Received item model", model.uid(), model.getClass().getSimpleName());
                        Log.v(model);
                        if(model instanceof TVNotificationItemViewModel) {
                            final int pos = listViewAdapter.getModelPos(model);
                            listViewAdapter.removeModelAt(pos);
                            listViewAdapter.refreshModel(item -> item instanceof TVNotificationItemViewModel);
                            onModelReady();
                            EventBuilder.withItemAndType(R.string.list_interaction, R.string.deleting_item)
                                    .addParam(R.string.user_interaction_item, R.string.fragment_interaction)
                                    .send();
                        }
                    }
                });
    }

    /**
     * Receives the single sorted list from subscribeToModelListStream. onCompleted ends the update
     * and marks the layout ready. onError ends the update with the error and does not call
     * onModelReady.
     */
    private class ModelStreamSubscriber extends PresentationSubscriber<List<? extends ItemViewModel>> {
        @Override
        public void onCompleted() {
            super.onCompleted();
            onUpdateFinished();
            onModelReady();
        }

        @Override
        public void onError(Throwable e) {
            onUpdateFinished(e);
            super.onError(e);
        }

        @Override
        public void onNext(List<? extends ItemViewModel> models) {
            listViewAdapter.clearModels();
            listViewAdapter.addAll(models);
            // Passing true asks RecyclerView to remove and recycle the existing views, so every
            // row is rebound from the new models.
            mContentRecyclerView.swapAdapter(listViewAdapter, true);
        }
    }
}
