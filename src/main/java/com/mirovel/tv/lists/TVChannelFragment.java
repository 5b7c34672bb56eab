/*
 * Shows the TV channel list under a strip of 28 hourly time-slot buttons, starting at midnight of
 * the filter date, and keeps the selected slot, the arguments' item date and each channel row's
 * programme window in step. A slot click or a previous/next stepper click runs toggleInterval,
 * which marks the slot whose uid matches and unmarks the rest. It then stores that slot's parsed
 * time in the arguments and calls refreshPrograms to point the channel rows at that time. The
 * arguments' data-set entry acts as a running channel count: subscribeToModelListStream clears it,
 * doOnGroupResultAction increments it once per cached channel, and detail events carry it.
 */
package com.mirovel.tv.lists;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.fernandocejas.arrow.collections.Lists;
import com.ixrenex.commons.helpers.BundleWrapper;
import com.ixrenex.commons.helpers.DateTimeHelper;
import com.ixrenex.commons.helpers.KeyValuePairs;
import com.ixrenex.widgets.forms.EditFieldWidget;
import com.mirovel.tv.R;
import com.mirovel.tv.appframework.helpers.epoxy.BaseEpoxyModelAdapter;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyRecyclerView;
import com.mirovel.tv.eventbus.EventBuilder;
import com.mirovel.tv.eventbus.EventParam;
import com.mirovel.tv.exception.RxLogger;
import com.mirovel.tv.factorysettings.InputField;
import com.mirovel.tv.factorysettings.PrefKey;
import com.mirovel.tv.lists.data.entity.LikeableEntity;
import com.mirovel.tv.lists.expandable.ExpandableGroupViewModel;
import com.mirovel.tv.widgets.ParametricSmoothScroller;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

import trikita.log.Log;

public class TVChannelFragment extends ListFragment
{
    @BindView(R.id.recycler) EpoxyRecyclerView mFilterRecyclerView;

    /**
     * Adapter for the time-slot buttons; it is built only while null and set back to null in
     * onDestroy.
     */
    BaseEpoxyModelAdapter<IconTextViewModel> mFilterButtonsAdapter;

    private ParametricSmoothScroller mSmoothScroller;

    /**
     * With a bundle, the fragment's arguments come from a copy of that bundle passed through clear
     * with the keys from argumentsToRetain; without one, the arguments start as an empty Bundle.
     */
    public static TVChannelFragment newInstance(BundleWrapper bundle) {
        TVChannelFragment fragment = new TVChannelFragment();
        if (bundle != null)
            fragment.setArguments(bundle.copy()
                                        .clear(fragment.argumentsToRetain())
                                        .getBundle());
        else
            fragment.setArguments(new Bundle());

        Log.w("newInstance ", fragment.getFragmentTag());
        Log.d(fragment.getArgumentBundle());
        return fragment;
    }

    @Override protected String[] argumentsToRetain() {
        return new String[] {
                "TOKEN",
                EventParam.itemType().name,
                EventParam.itemId().name,
                EventParam.itemDate().name,
                InputField.searchTerm().name,
        };
    }

    @Override protected int getContentLayout() {
        return R.layout.fragment_tv_channels;
    }

    @Override
    protected void onInflateLayout(View mainView, Bundle savedInstanceState) {
        super.onInflateLayout(mainView, savedInstanceState);

        // Built once per fragment instance, so a re-inflated view reuses the existing slot models
        // and their toggled state.
        if (mFilterButtonsAdapter == null) {
            mFilterButtonsAdapter = new BaseEpoxyModelAdapter<IconTextViewModel>() {
                @Override
                protected void onModelBound(EpoxyViewHolder holder, EpoxyModel<?> boundModel, int position) {
                    super.onModelBound(holder, boundModel, position);
                    TVChannelFragment.this.onModelBound(holder, boundModel, position);
                }
            };

            // populate adapter
            DateTime baseDate = getFilterDate().withTime(0, 0, 0, 0);
            // Offsets 0 to 27 give hourly slots from midnight of the filter day through 03:00 of
            // the next day. For a filter date of 14:30, offset 14 gives 14:00, and that slot is
            // toggled because 14:30 is at or after 14:00 and before 15:00.
            Observable.range(0, 28)
                      .flatMap(new Func1<Integer, Observable<IconTextViewModel>>() {
                          @Override
                          public Observable<IconTextViewModel> call(Integer hourSlotOffset) {
                              DateTime slotTime = baseDate.plusHours(hourSlotOffset);
                              // The uid is written with the same pattern that toggleInterval uses
                              // to parse it back, so the two patterns must stay identical.
                              String slotDate = DateTimeHelper.toStoreableDateString(slotTime, "yyyy-MM-dd HH:mm:ss");
                              String slotDisplayTime = DateTimeHelper.formatLocalTime(slotTime, "HH:mm");

                              DateTime filterDate = getFilterDate();
                              // The interval is half-open, so a time exactly on the hour selects
                              // only the slot that starts at that hour.
                              boolean selectedSlotInterval = filterDate.compareTo(slotTime) >= 0 && filterDate.compareTo(slotTime.plusHours(1)) < 0;

                              return Observable.just(new IconTextViewModel_()
                                      .id(hourSlotOffset)
                                      .uid(slotDate)
                                      .title(slotDisplayTime)
                                      .iconRes(R.drawable.ic_chevron_right)
                                      .layoutRes(R.layout.layout_view_image_text)
                                      .toggled(selectedSlotInterval)
                                      .callbacks(TVChannelFragment.this));
                          }
                      }).subscribe(model -> mFilterButtonsAdapter.add(model));
        }

        mFilterRecyclerView.setHasFixedSize(true);
        mFilterRecyclerView.swapAdapter(mFilterButtonsAdapter, true);

        mSmoothScroller = new ParametricSmoothScroller(getContext())
                                .attachTo(mFilterRecyclerView);

        // The listener finds itself through the recycler's tag and removes itself, so it runs only
        // after the first layout pass. It then finds the toggled slot and scrolls to it after 200
        // ms.
        ViewTreeObserver.OnGlobalLayoutListener onLayoutListener = () -> {
            mFilterRecyclerView.getViewTreeObserver()
                               .removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) mFilterRecyclerView.getTag());
            mFilterButtonsAdapter.findPositionOfModel(model -> model.toggled)
                                 .delay(200, TimeUnit.MILLISECONDS, mLongTaskScheduler.notifyMeOn())
                                 .subscribe(index -> mSmoothScroller.scrollTo(index, 2));
        };
        // The tag must be set before the listener is registered, because the lambda cannot refer
        // to itself and looks itself up in the tag when it fires.
        mFilterRecyclerView.setTag(onLayoutListener);
        mFilterRecyclerView.getViewTreeObserver()
                           .addOnGlobalLayoutListener(onLayoutListener);
    }

    /**
     * Detaches callbacks from models, empties the adapter and drops it, so the next instance
     * rebuilds the slots from its own filter date.
     */
    @Override public void onDestroy() {
        if (mFilterButtonsAdapter != null) {
            mFilterButtonsAdapter.findModel(model -> model instanceof ItemViewModel)
                                 .subscribe(model -> ((ItemViewModel)model).callbacks(null));
            mFilterButtonsAdapter.clearModels();
            mFilterButtonsAdapter.setCallbacks(null);
            mFilterButtonsAdapter = null;
        }
        super.onDestroy();
    }

    /**
     * Reads the arguments' item date and falls back to the current local time. With no stored
     * date, the slot for the current hour is the toggled one.
     */
    public DateTime getFilterDate() {
        return (DateTime) getArgumentBundle()
                .getAs(EventParam.itemDate().name, Serializable.class, DateTimeHelper.nowLocal());
    }

    /**
     * Slot buttons switch the selected interval by matching uid; every other model is handled by
     * the superclass.
     */
    @Override public void onModelClicked(View view, EpoxyModel<?> model) {
        Log.d(getFragmentTag(), "onModelClicked", model.getClass().getSimpleName(), "id", model.id());
        Log.d("on view", view.getClass().getSimpleName(), "with id", view.getId());
        Log.v(model);

        if (model instanceof IconTextViewModel) {
            IconTextViewModel_ clickedModel = (IconTextViewModel_) model;
            Log.d("onModelClicked", clickedModel.id(), clickedModel.title);
            Log.v(model);

            hideSoftKeyboard(view);
            toggleInterval(it -> it != null && ((IconTextViewModel) it).uid.equals(clickedModel.uid));
        } else {
            super.onModelClicked(view, model);
        }
    }

    /**
     * Builds the detail event from a copy of the arguments plus a clone of the clicked channel
     * row. The current channel count is written to the developer settings store and to the event
     * before it is returned.
     */
    @Override
    protected EventBuilder detailEventFromModel(EpoxyModel<?> item) {
        EventBuilder eventBuilder = EventBuilder.copyWithItemAndType(2131820547, 2131820561, EventBuilder.create(getArguments()));
        TVChannelItemViewModel_ channelModel = (TVChannelItemViewModel_) item;
        eventBuilder.put(EventParam.value().name, channelModel
                        .clone() // avoid passing by reference
        );

        PrefKey.tvChannelsCacheSize().storeIn(developerSettings.settingsStore(), getChannelCount());
        eventBuilder.put(EventParam.dataSet().name, getChannelCount());

        return eventBuilder;
    }

    /**
     * Checks every slot against toggleCondition and flips only the slots whose state differs,
     * notifying the adapter for each one. A newly toggled slot becomes the filter date and
     * refreshes the programmes. Only the first snap mode given is used, for a scroll 50 ms later;
     * with none, as from onModelClicked, take(1) emits nothing and no scroll happens.
     */
    @SuppressWarnings("unchecked")
    private void toggleInterval(Func1<IconTextViewModel, Boolean> toggleCondition,
                                Integer ...scrollSnapModes) {
        Observable.range(0, mFilterButtonsAdapter.getItemCount())
                  .subscribe(index -> {
                      IconTextViewModel_ currentModel = (IconTextViewModel_) mFilterButtonsAdapter.getModelAt(index);
                      boolean toggled = currentModel.toggled();
                      boolean shouldBeToggled = toggleCondition.call(currentModel);

                      if (toggled != shouldBeToggled) {
                          currentModel.toggled(shouldBeToggled);

                          Log.w("toggleInterval", "at", index, currentModel.uid, shouldBeToggled);
                          mFilterButtonsAdapter.notifyItemChanged(index);

                          if (currentModel.toggled()) {
                              DateTime date = DateTimeHelper.parseDate(currentModel.uid(), "yyyy-MM-dd HH:mm:ss", DateTimeZone.getDefault());
                              getArgumentBundle().put(EventParam.itemDate().name, date);
                              refreshPrograms(date);

                              // scroll to the newly toggled position with the first given snap mode, if any
                              Observable.from(Lists.newArrayList(scrollSnapModes))
                                        .take(1)
                                        .delay(50, TimeUnit.MILLISECONDS, mLongTaskScheduler.notifyMeOn())
                                        .subscribe(target -> mSmoothScroller.scrollTo(index, target));
                          }
                      }
                  });
    }

    /**
     * Stores the date in the API params, then moves each channel child to programmes from newDate
     * and marks it not ready. Only the children collected here are refreshed in the grouped
     * adapter.
     */
    private void refreshPrograms(DateTime newDate) {
        Log.w("refreshPrograms", newDate);
        getApiParams().put(EventParam.itemDate().name, newDate);

        groupedListAdapter.findGroupChildren(model -> model instanceof TVChannelItemViewModel_)
                          .doOnError(e -> RxLogger.logRxError().call(e))
                          .subscribeOn(mLongTaskScheduler.performMeOn())
                          .observeOn(mLongTaskScheduler.notifyMeOn())
                          .flatMap(channelModel -> Observable.just(((TVChannelItemViewModel_) channelModel).showProgramsFrom(newDate).modelReady(false)))
                          .toList()
                          .subscribe(programTimeModels -> {
                              groupedListAdapter.refreshGroupChild(model -> programTimeModels.indexOf(model) >= 0);
                          });
    }

    @Override
    public void onUpdateFinished(Throwable... error) {
        super.onUpdateFinished(error);
    }

    /**
     * Skipped while a model update is pending or the list view is gone.
     */
    @Override
    public void onRefresh() {
        if (mWaitingForModelUpdate || mRecyclerView == null)
            return;

        mListPresenter.syncUserTVChannels(() -> {
            // Checked again because the sync completes later, possibly after the view has been
            // torn down.
            if (mRecyclerView == null)
                return;

            // Resets layout readiness and registers for the next layout pass before the model
            // stream restarts.
            mLayoutReady = false;
            mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            subscribeToModelListStream();
        });
    }

    @Override public void onModelReady() {
        super.onModelReady();
    }

    /**
     * Moves the selection one slot back or forward, clamped to 0 through itemCount - 1. For a
     * toggled slot at 0, "previous" gives max(0, -1) = 0, so toggleInterval finds nothing to
     * change and nothing happens. A snap mode of 0 is passed, so a real move also scrolls.
     */
    @OnClick({R.id.previousDate, R.id.nextDate})
    public void onIntervalStepperClicked(View view) {
        final int offsetFactor = view.getId() == R.id.previousDate ? -1 : 1;
        mFilterButtonsAdapter.findPositionOfModel(model -> model.toggled)
                             .take(1)
                             .doOnError(e -> RxLogger.logRxError().call(e))
                             .subscribe(index -> {
            int nextToggledPosition = Math.max(0, Math.min(mFilterButtonsAdapter.getItemCount() - 1, index + offsetFactor));
            // Despite its name, oldToggledModel is the model at the target position, and that is
            // the slot that becomes toggled.
            IconTextViewModel_ oldToggledModel = (IconTextViewModel_) mFilterButtonsAdapter.getModelAt(nextToggledPosition);
            Log.w("onIntervalStepperClicked", "old selected at", index, oldToggledModel.uid, "at", nextToggledPosition);

            toggleInterval(it -> it != null && ((IconTextViewModel) it).uid.equals(oldToggledModel.uid),
                           0);
        });
    }

    @Override public void onInputTextChanged(final String filterText, EditFieldWidget inputWidget) {
        Log.d("onInputTextChanged %d, '%s'", inputWidget.getId(), filterText);
        // An empty filter keeps everything, and models other than channels always pass. A channel
        // passes when its lower-cased name contains the lower-cased text.
        Func1<ItemViewModel, Boolean> modelTypedFilter = model -> {
            return TextUtils.isEmpty(filterText) || !(model instanceof TVChannelItemViewModel) ||
                   ((TVChannelItemViewModel) model).channelName.toLowerCase().contains(filterText.toLowerCase());
        };

        mListPresenter.getCachedModels(modelTypedFilter).toList()
                      .onBackpressureBuffer(100000L)
                      .subscribeOn(mLongTaskScheduler.performMeOn())
                      .observeOn(mLongTaskScheduler.notifyMeOn())
                      .subscribe(new ModelStreamSubscriber() {
                          @Override public void onCompleted() {
                              super.onCompleted();
                              // After the filter is cleared, the current filter date is applied to
                              // the channel rows again.
                              if (TextUtils.isEmpty(filterText)) {
                                  refreshPrograms(getFilterDate());
                              }
                          }
                      });
    }

    @Override
    protected Subscription subscribeToModelListStream() {
        // The cache, the count entry and the stored preference are reset together, so the count
        // starts from zero and doOnGroupResultAction rebuilds it as groups arrive.
        TVChannelCache.getInstance().clear(); // clear data cache

        getArgumentBundle().remove(EventParam.dataSet().name);
        PrefKey.tvChannelsCacheSize().clearFrom(developerSettings.settingsStore());

        return super.subscribeToModelListStream();
    }

    @Override protected Action1<ExpandableGroupViewModel> doOnGroupResultAction() {
        // Every TVChannelItemViewModel child of a group is cached and adds one to the channel
        // count; other children are ignored.
        return it -> {
            Log.w("doOnGroupResultAction", "saving dataset for group", it.title, it.childCount());
            it.childItemStream()
              .subscribe(itemModel -> {
                  if (itemModel instanceof TVChannelItemViewModel) {
                      TVChannelCache.getInstance().put((TVChannelItemViewModel) itemModel);
                      incrementAndGetChannelCount(1);
                  }
              });
        };
    }

    /**
     * Read-modify-write on the arguments with a default of 0. When the entry is absent,
     * incrementBy 1 stores and returns 1.
     */
    public int incrementAndGetChannelCount(int incrementBy) {
        Integer count = getArgumentBundle().getAs(EventParam.dataSet().name, Integer.class, 0) + incrementBy;
        getArgumentBundle().put(EventParam.dataSet().name, count);
        return count;
    }
    public int getChannelCount() {
        return getArgumentBundle().getAs(EventParam.dataSet().name, Integer.class, 0);
    }

    @Override public void onLikeChanged(CompoundButton buttonView, LikeableItemViewModel item, boolean state) {
        Log.d("onLikeChanged", buttonView.getId(), state);
        // The button state is only logged; toggleFavoriteTV always receives the item cast to
        // TVChannelItemViewModel and false.
        mListPresenter.toggleFavoriteTV((TVChannelItemViewModel) item, false);
    }
    /**
     * save order for dragged likes
     */
    @Override
    public void onDragFinished(int oldPosition, int position)
    {
        Log.d("onDragFinished", oldPosition, position);
        super.onDragFinished(oldPosition, position);

        // The map is filled while streaming the likeable children, keyed by entity uid, and handed
        // to the presenter only once the list completes.
        KeyValuePairs<String, LikeableEntity> likeables = new KeyValuePairs<>(2);
        // The group at adapter position 0 is taken to be the likes group.
        ExpandableGroupViewModel likes = (ExpandableGroupViewModel) groupedListAdapter.getModelAt(0);
        ensureSubs().add(likes.childItemStream()
                             .filter(it->it instanceof LikeableItemViewModel)
                             .flatMap(it -> Observable.just(((LikeableItemViewModel) it).toEntity()))
                             .doOnNext(it -> likeables.put(it.uid(), it))
                             .toList()
                             .onBackpressureBuffer(100000L)
                             .subscribeOn(mLongTaskScheduler.performMeOn())
                             .observeOn(mLongTaskScheduler.notifyMeOn())
                             .subscribe(loadedLikes -> {
                                 mListPresenter.storeLikeables(likeables);
                                 mListPresenter.syncLikeablesInCache().subscribe();
                             }));
    }

}
