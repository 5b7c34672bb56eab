/*
 * Shows the user's favourite TV channels as a list that can be reordered. initialize builds or
 * reuses the injected presenter and attaches the adapter and a global layout listener. While the
 * layout is not ready, a layout pass starts a load: the favourite channel stream is flattened into
 * channel models, sorted, and collected into one list. ModelStreamSubscriber fills the adapter
 * from that list, and onModelReady marks the layout ready so the next pass detaches the listener
 * and hides progress. The up and down buttons swap neighbouring rows and then store the new order
 * through the presenter. Unlike events from the item model bus remove rows.
 */
package com.mirovel.tv.users;

import android.location.Location;
import android.os.Bundle;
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
import com.ixrenex.commons.helpers.KeyValuePairs;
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
import com.mirovel.tv.lists.LikeableItemViewModel;
import com.mirovel.tv.lists.ListPresenter;
import com.mirovel.tv.lists.ListType;
import com.mirovel.tv.lists.ListView;
import com.mirovel.tv.lists.TVChannelItemViewModel;
import com.mirovel.tv.lists.TVChannelItemViewModel_;
import com.mirovel.tv.lists.data.entity.LikeableEntity;
import com.mirovel.tv.lists.di.ListComponent;
import com.mirovel.tv.lists.di.ListModule;
import com.mirovel.tv.lists.expandable.ExpandableGroupViewModel;
import com.mirovel.tv.users.di.UserModule;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

import trikita.log.Log;

public class UserFavoritesSettingsFragment
    extends SwipeRefreshFragment
    implements
      ViewTreeObserver.OnGlobalLayoutListener,
      SwipeRefreshLayout.OnRefreshListener,
      Leakable,
      TaggedBaseFragment,
      EpoxyControllerCallbacks,
      ListView {

  private ListComponent mComponent;

  @BindView(R.id.list_view)
  EpoxyRecyclerView mContentRecyclerView;
  @BindView(R.id.action_filter_settings)
  View mListFilterView;
  @BindView(R.id.empty_state)
  TextView mEmptyView;

  @Inject
  protected ListPresenter mListPresenter;

  @Inject
  protected BaseEpoxyModelAdapter listViewAdapter;

  @Inject
  protected DisplayMetrics mDisplayMetrics;

  @Inject
  protected DeveloperSettings developerSettings;

  @Inject
  ItemViewModel.ItemModelBus itemModelBus;

  @Inject
  protected AppbarModelBus appBarModelBus;

  @Inject
  protected Picasso mPicassoInstance;

  private LongTaskOnIOScheduler mLongTaskScheduler = new LongTaskOnIOScheduler();

  /**
   * When no arguments are given, the fragment still gets an empty Bundle, so reading arguments
   * later has a bundle to work on.
   */
  public static UserFavoritesSettingsFragment newInstance(BundleWrapper arguments) {

    UserFavoritesSettingsFragment fragment = new UserFavoritesSettingsFragment();

    Log.w("newInstance ");
    Log.d(arguments);
    if (arguments != null) {
      fragment.setArguments(arguments
              .copy()
              .clear(fragment.argumentsToRetain())
              .getBundle());
    } else {
      fragment.setArguments(new Bundle());
    }

    return fragment;
  }

  @Override
  protected String[] argumentsToRetain() {
    // This list includes "TOKEN", which getUserToken reads back from the arguments.
    return new String[]{EventParam.value().name,
            "TOKEN"};
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initialize();
    // This overrides any true value that initialize set, so after this call the next global layout
    // pass always starts a load.
    mLayoutReady = false;
  }

  @Override
  protected void onInflateLayout(View inflatedView, Bundle savedInstanceState) {
    super.onInflateLayout(inflatedView, savedInstanceState);

    setHasOptionsMenu(false);
    // This screen has no filter, so the filter view is hidden and the empty-state text is set
    // once.
    WidgetUtils.setVisibilityOf(mListFilterView,false);
    WidgetUtils.setTextOf(mEmptyView, R.string.no_favorite_tv);
  }

  @Override
  public void onResume() {
    super.onResume();

    // Clearing the flag means that if the layout listener is still attached, the next pass loads
    // the list instead of only hiding progress.
    mLayoutReady = false;

    ensureSubs()
            .add(subscribeToItemModelBus());

    mListPresenter.resume();
  }

  @Override
  public void onPause() {
    // The presenter is paused before the parent class pauses, which mirrors onResume, where it
    // resumes after.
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

    // A new component is injected when there is no presenter yet or when the presenter's token
    // differs from this fragment's TOKEN argument.
    if (mListPresenter == null || !mListPresenter.getUserToken().equals(getUserToken())) {
      createComponent().inject(this);
      mListPresenter.setView(this);
      mWaitingForModelUpdate = false;
    } else {
      // The presenter is reused here. If an update was pending, the flag is cleared and the layout
      // is marked not ready so a reload happens. Otherwise the data is treated as already shown.
      WidgetUtils.setVisibilityOf(mListFilterView, hasFilter());

      if (mWaitingForModelUpdate) {
        mWaitingForModelUpdate = false;
        mLayoutReady = false;
      } else {
        mLayoutReady = true;
      }
    }

    // This runs on every initialize, so the adapter, layout manager and layout listener are
    // attached again each time.
    setupContentAdapter();
    loadStateArguments();
  }

  private void setupContentAdapter() {
    mContentRecyclerView.setHasFixedSize(true);
    listViewAdapter.setCallbacks(this);
    mContentRecyclerView.setAdapter(listViewAdapter);
    mContentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    // The listener stays attached until onGlobalLayout finds the layout ready or an error, or
    // until onDestroyView.
    mContentRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    if (mSwipeRefreshLayout != null) {
      mSwipeRefreshLayout.setOnRefreshListener(this);
    }
  }

  @Override
  public void onDestroy() {
    releaseComponent();
    super.onDestroy();
  }

  public ListComponent createComponent() {
    // The cast needs a MainActivity host. Both modules are keyed by the same user token, and the
    // list module also uses the favourite list type id.
    mComponent = ((MainActivity) getActivity())
            .getComponent()
            .plus(new UserModule(getUserToken()))
            .plus(new ListModule(getUserToken(), getListType().id));
    return mComponent;
  }

  public void releaseComponent() {
    mComponent = null;

  }

  @Override
  public String getToolbarTitle() {
    return getString(R.string.my_tv);
  }

  @Override
  public String getDisplayTag() {
    return getFragmentTag();
  }

  @Override
  protected int getContentLayout() {
    return R.layout.base_list_view_fragment;
  }

  @Override
  protected int getSwipeLayoutIdRes() {
    return R.id.swipe_refresh_layout;
  }

  @Override
  public String getFragmentTag() {
    return "UserFavoritesSettingsFragment";
  }

  @Override
  public ListType getListType() {
    return ListType.listFavoriteTVChannels();
  }

  @Override
  public String getPlaceType() {
    return null;
  }

  @Override
  public String getUserToken() {
    // The token comes from the argument bundle, which newInstance set up.
    return getArgumentBundle().getAs("TOKEN", String.class);
  }

  @Override
  public boolean shouldGoBack() {
    return true;
  }


  @Override
  public void onModelBound(EpoxyViewHolder holder, EpoxyModel<?> model, int position) {
    super.onModelBound(holder, model, position);
    if (model instanceof TVChannelItemViewModel) {
      // Only rows with the reorder layout get arrows. With 3 rows, position 0 hides up, position 2
      // hides down, and position 1 shows both. INVISIBLE keeps the row width steady.
      if (((TVChannelItemViewModel) model).layoutRes() == R.layout.model_tv_item_set) {
        WidgetUtils.setVisibilityOf(holder.itemView.findViewById(R.id.btn_up), position > 0, View.VISIBLE, View.INVISIBLE);
        WidgetUtils.setVisibilityOf(holder.itemView.findViewById(R.id.btn_down), position < listViewAdapter.getItemCount() - 1, View.VISIBLE, View.INVISIBLE);
      }
    }

  }

  @Override
  public void onModelClicked(View which, EpoxyModel<?> model) {

    super.onModelClicked(which, model);

    int modelHasId = which.getId();

    switch (modelHasId) {
      case R.id.btn_unlike:
        {
          // Only the positive action calls toggleFavoriteTV. Choosing the negative action leaves
          // the list unchanged.
          DialogMaker.getInstance()
                  .title(R.string.dialog_title_activity_signin)
                  .setMessageRes(R.string.dialog_message_active_user_inactive)
                  .positiveAction(R.string.action_yes)
                  .negativeAction(R.string.action_no)
                  .positiveActionClicked(view -> {
                    mListPresenter.toggleFavoriteTV(
                            (TVChannelItemViewModel) model,
                            true
                    );
                  })
                  .negativeActionClicked(DialogMaker.emptyClickListener)
                  .makeAlert(getContext());
        }
      break;
      case R.id.btn_up:
      case R.id.btn_down:
        {
          // Entities are keyed by uid, so a repeated uid overwrites the earlier entry. The 2 only
          // sets the starting size.
          KeyValuePairs<String, LikeableEntity> toStore = new KeyValuePairs<>(2);

          TVChannelItemViewModel_ targetModel = (TVChannelItemViewModel_) model;
          final int fromPos = listViewAdapter.getModelPos(model);
          final int toPos;
          final boolean upDown = modelHasId == R.id.btn_up;
          final int lastPos = listViewAdapter.getItemCount() - 1;

          // Moves are clamped at the ends. For example, up from row 0 gives toPos 0, and down from
          // row 2 of 5 gives toPos 3.
          if (upDown) {
            toPos = Math.max(0, fromPos - 1);
          } else {
            toPos = Math.min(lastPos, fromPos + 1);
          }

           TVChannelItemViewModel_ swapWithModel = (TVChannelItemViewModel_) listViewAdapter.getModelAt(toPos);

          // The two models swap order values before the list swap, so each order matches the index
          // the model moves to.
          targetModel.order(toPos);
          swapWithModel.order(fromPos);

          // The adapter's model list is swapped in place and one move is reported, so the
          // RecyclerView animates the row instead of rebuilding the list.
          Collections.swap(listViewAdapter.getModels(), fromPos, toPos);
          listViewAdapter.notifyItemMoved(fromPos, toPos);

          List<LikeableItemViewModel> likeableItemViewModels = Lists.newArrayList();

          // After the move, every likeable model is turned into an entity for toStore, and the
          // whole list goes to the presenter on the notify scheduler.
          ensureSubs()
                  .add(
                    listViewAdapter
                    .findModel(epoxyModel -> epoxyModel instanceof LikeableItemViewModel)
                    .flatMap(viewModel -> {
                      LikeableEntity likeableEntity = ((LikeableItemViewModel) viewModel).toEntity();
                      toStore.put(likeableEntity.uid(), likeableEntity);
                      return Observable.just(viewModel);
                    })
                    .toList()
                    .onBackpressureBuffer(100000)
                    .subscribeOn(mLongTaskScheduler.performMeOn())
                    .observeOn(mLongTaskScheduler.notifyMeOn())
                    .subscribe(updatedList -> {
                      // The steps run in a chain: reorder, then sync the user's channels, then
                      // store the entities. Only after that is every model refreshed, since the
                      // predicate always returns TRUE.
                      mListPresenter.reorderLikeables(
                              (List<LikeableItemViewModel>) updatedList,
                              () -> mListPresenter.syncUserTVChannels(() -> {

                                mListPresenter.storeLikeables(toStore);

                                listViewAdapter.refreshModel(itemModel -> Boolean.TRUE);

                              })
                      )
                              .subscribe();
                    })
                  );

        }
      break;
      default:

    }

  }

  @Override
  public void onModelReady() {
    mLayoutReady = true;
    Log.d("onModelReady", mLayoutReady);
    // The empty-state view is shown exactly when the adapter has no items.
    WidgetUtils.setVisibilityOf(mEmptyView, listViewAdapter.getItemCount() <= 0);
  }

  @Override
  public void onRefresh() {
    // A refresh is ignored while an update is pending. It adds the listener again so that the
    // layout pass after the reload can detach it and hide progress.
    if (!mWaitingForModelUpdate && mContentRecyclerView != null) {
      mLayoutReady = false;
      mContentRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this);
      onUpdateStarted();
      subscribeToModelListStream();
    }
  }

  @Override
  public void onGlobalLayout() {

    Log.d("onGlobalLayout", "layoutReady", mLayoutReady, "initWithError", mInitWithError);

    // When the data is ready or the load failed, the listener removes itself and hides progress.
    // This is the exit for every load.
    if (mLayoutReady || mInitWithError) {
      mContentRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      hideProgress();
      return;
    }

    if (!mWaitingForModelUpdate) {
      onUpdateStarted();

      listViewAdapter.setCallbacks(getCallbacks());
      ensureSubs().add(subscribeToModelListStream());
    }
  }

  private Subscription subscribeToModelListStream() {

    Log.d("subscribeToModelListStream");

    // This single list is the collect container, so the subscriber gets one list after the stream
    // finishes, not one item at a time.
    List<ItemViewModel> models = Lists.newArrayList();

    return mListPresenter
            .userFavoriteTvChannelStream()
            .flatMap(channelModelObservable())
            .sorted()
            .collect(
                    () -> models,
                    (models1, itemViewModel) -> models1.add(itemViewModel)
            )
            .onBackpressureBuffer(100000)
            .subscribeOn(mLongTaskScheduler.performMeOn())
            .observeOn(mLongTaskScheduler.notifyMeOn())
            .subscribe(
                    this.new ModelStreamSubscriber()
            );
  }

  private Subscription subscribeToItemModelBus() {
    Log.d("subscribeToItemModelBus");
    // For each likeable model on the bus, the row is removed at its current position and the
    // remaining likeable rows are refreshed. onModelReady then updates the empty view, and an
    // event records whether the model is now liked.
    return itemModelBus.toObservable()
            .onBackpressureBuffer(100000)
            .subscribeOn(mLongTaskScheduler.performMeOn())
            .observeOn(mLongTaskScheduler.notifyMeOn())
            .subscribe( new PresentationSubscriber<ItemViewModel>() {
              @Override
              public void onNext(ItemViewModel itemViewModel) {
                super.onNext(itemViewModel);
                Log.d("Received item model", itemViewModel.uid(), itemViewModel.getClass().getSimpleName());
                Log.v(itemViewModel);
                if (itemViewModel instanceof LikeableItemViewModel) {
                  LikeableItemViewModel likeableModel = (LikeableItemViewModel) itemViewModel;
                  final int modelPos = listViewAdapter.getModelPos(itemViewModel);

                  listViewAdapter.removeModelAt(modelPos);
                  listViewAdapter.refreshModel(
                          currentModel -> currentModel instanceof LikeableItemViewModel);
                  onModelReady();

                  EventBuilder.withItemAndType(
                          R.string.list_view_item_value,
                          R.string.event_type_unfavoreite)
                          .addParam(R.string.event_param_type,
                                  likeableModel.liked ?
                                          R.string.event_param_value_favored :
                                          R.string.event_param_value_unfavored
                          )
                          .send();
                }
              }
            });
  }

  private Func1<ItemViewModel, Observable<TVChannelItemViewModel>> channelModelObservable() {

    // A group with this one id is expanded into its channel children, a standalone channel is
    // passed on, and everything else is dropped.
    return itemViewModel -> {
      if (itemViewModel instanceof ExpandableGroupViewModel &&
              itemViewModel.id() == 2131820798L) {

        return ((ExpandableGroupViewModel) itemViewModel)
               .childItemStream()
               .flatMap(model -> {
                 if (model instanceof TVChannelItemViewModel) {
                   return Observable.just(((TVChannelItemViewModel) model));
                 }
                 return Observable.empty();
               });

      } else if (itemViewModel instanceof TVChannelItemViewModel) {
        // Standalone channels are forced to liked, so the liked filter in ModelStreamSubscriber
        // always keeps them. Group children keep their own liked value.
        return Observable.just(
                ((TVChannelItemViewModel_) itemViewModel)
                        .liked(true)
        );
      }

      return Observable.empty();
    };
  }

  @Override
  public void onLocationReady(Location location) {

  }

  @Override
  public void locationNotGranted() {

  }

  @Override
  public boolean hasProgressView() {
    return true;
  }

  @Override
  public List<? extends ItemViewModel> getAppbarViewModels() {

    // There are three app bar models: a logo and a title, both shown only when the toolbar is
    // shown, and a search model that is hidden and collapsed.
    return Lists.newArrayList(
            new AppbarLogoViewModel_()
                    .id(2131493054L)
                    .showLogo(true)
                    .imageRes(R.drawable.ic_hz_logo)
                    .visible(shouldShowToolbar()),

            new AppbarTitleViewModel_()
                    .id(R.layout.appbar_toolbar_title)
                    .titleMode(0)
                    .title(shouldShowToolbarTitle() ? getToolbarTitle() : null)
                    .visible(shouldShowToolbar())
                    .layoutRes(R.layout.appbar_toolbar_title),

            new AppbarSearchViewModel_()
                    .id(2131493055L)
                    .visible(false)
                    .expanded(false)
    );
  }

  @Override
  public EpoxyControllerCallbacks getCallbacks() {
    return this;
  }

  private class ModelStreamSubscriber extends PresentationSubscriber<List<? extends ItemViewModel>> {

    @Override
    public void onCompleted() {
      super.onCompleted();
      // The update is finished first, and then onModelReady marks the layout ready, so the next
      // layout pass detaches the listener.
      onUpdateFinished();
      onModelReady();
    }

    @Override
    public void onError(Throwable e) {
      onUpdateFinished(e);
      super.onError(e);
    }

    @Override
    public void onNext(List<? extends ItemViewModel> itemViewModels) {
      List<EpoxyModel<?>> modelList = Lists.newArrayList();

      Log.d("Got models", itemViewModels);

      // This runs synchronously, so each model is added before the next is mapped and order equals
      // its index. The first liked channel gets 0 and the second gets 1.
      Observable.from(itemViewModels)
              .filter(viewModel -> viewModel instanceof TVChannelItemViewModel &&
                      ((TVChannelItemViewModel) viewModel).liked)
              .flatMap(epoxyModel ->
              Observable.just( ((TVChannelItemViewModel_) epoxyModel)
                      .with(mPicassoInstance, getContext())
                      .modelReady(true)
                      .order(modelList.size())
                      .layoutRes(R.layout.model_tv_item_set)

              ))
              .collect(() -> modelList, (epoxyModels, epoxyModel) -> {
                epoxyModels.add(epoxyModel);
              })
              .subscribe();


      // The adapter is cleared and refilled. swapAdapter with true drops the views that are
      // already shown, so rows are rebound with the new models.
      listViewAdapter.clearModels();
      listViewAdapter.addAll(modelList);
      mContentRecyclerView.swapAdapter(listViewAdapter, true);
    }
  }

}
