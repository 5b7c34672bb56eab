/*
 * Shows event search results as expandable groups and loads further pages on demand. The first
 * load starts from onGlobalLayout while mLayoutReady is false. ResultSubscriber puts the groups in
 * the adapter and then calls onModelReady, which sets the flag, so the next layout pass expands
 * every group and removes the listener. Later pages come through onLoadMore, which the adapter can
 * call only between onResume and onPause, and are merged into the groups already shown. Both
 * requests share one API parameter map, which prepareApiParams fills before each call.
 */
package com.mirovel.tv.search;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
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
import com.mirovel.tv.appframework.TaggedBaseFragment;
import com.mirovel.tv.appframework.helpers.PresentationSubscriber;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.mirovel.tv.data.network.ApiSettings;
import com.mirovel.tv.details.sections.TargetViewModel;
import com.mirovel.tv.eventbus.EventParam;
import com.mirovel.tv.lists.ItemViewModel;
import com.mirovel.tv.lists.ListFragment;
import com.mirovel.tv.lists.ListType;
import com.mirovel.tv.lists.SimpleItemViewModel;
import com.mirovel.tv.lists.expandable.ExpandableGroupViewModel;
import com.mirovel.tv.lists.expandable.PageableGroupedListAdapter;
import com.mirovel.tv.widgets.DynamicSizeTextView;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

import trikita.log.Log;

public class SearchEventResultFragment extends ListFragment implements TaggedBaseFragment, EpoxyControllerCallbacks, PageableGroupedListAdapter.OnLoadMoreListener  {

	/**
	 * A null args gives an empty Bundle; otherwise the bundle comes from a copy of args passed
	 * through clear with the keys from argumentsToRetain().
	 */
	public static SearchEventResultFragment newInstance(BundleWrapper args) {
		SearchEventResultFragment fragment = new SearchEventResultFragment();
		if (args != null) {
			BundleWrapper copy = args.copy();
			fragment.setArguments(copy.clear(fragment.argumentsToRetain()).getBundle());
		} else {
			fragment.setArguments(new Bundle());
		}
		Log.w("newInstance ", fragment.getFragmentTag());
		Log.v(fragment.getArgumentBundle());
		return fragment;
	}

	/**
	 * @return      the argument keys this fragment keeps from the bundle it is created with.
	 */
	@Override
	protected String[] argumentsToRetain() {
		return new String[] {
				"TOKEN",
				"search_term",
				"events_from",
				"events_until",
				"only_favorite",
				"area",
				"events_city",
				EventParam.itemType().name,
				EventParam.itemId().name,
				EventParam.value().name,
				EventParam.viewModel().name
		};
	}

	@Override
	protected void onInflateLayout(View root, Bundle bundle) {
		super.onInflateLayout(root, bundle);
		setHasOptionsMenu(false);
		// The empty view gets its text here but starts hidden; onModelReady decides later whether
		// it is shown.
		WidgetUtils.setTextAndVisibilityOf(mEmptyListView, getString(2131820803), false);
		// Setting the pool limit for this view type to Integer.MAX_VALUE means the pool never
		// discards recycled holders of that type.
		mRecyclerView.getRecycledViewPool().setMaxRecycledViews(2131492954, Integer.MAX_VALUE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The null checks cover a lifecycle call before setupAdapter has run, which is when
		// mPageableGroupedAdapter is still null.
		if (mPageableGroupedAdapter != null)
			mPageableGroupedAdapter.setOnLoadMoreListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mPageableGroupedAdapter != null)
			mPageableGroupedAdapter.setOnLoadMoreListener(null);
	}

	@BindView(R.id.empty_list_view)
	View mEmptyListView;

	private PageableGroupedListAdapter mPageableGroupedAdapter;

	@Override
	protected int getContentLayout() {
		return 2131492915;
	}

	@Override
	protected void setupAdapter(Bundle bundle) {
		super.setupAdapter(bundle);
		// The cast expects the adapter built by super.setupAdapter to be a
		// PageableGroupedListAdapter, and throws ClassCastException if it is not.
		mPageableGroupedAdapter = (PageableGroupedListAdapter) groupedListAdapter;
	}

	@Override
	protected void setupSwipeRefreshLayout() {
	}

	@Override
	public void onModelReady() {
		// The flag is read by onGlobalLayout. The item count picks which view shows: with 0 items
		// the empty view is visible and the list is hidden, and with 1 or more it is the other way
		// round.
		mLayoutReady = true;
		Log.d("onModelReady", mLayoutReady);
		if (mRecyclerView != null) {
			mRecyclerView.scrollToPosition(0);
			WidgetUtils.setVisibilityOf(mEmptyListView, mRecyclerView.getAdapter().getItemCount() == 0);
			WidgetUtils.setVisibilityOf(mRecyclerView, mRecyclerView.getAdapter().getItemCount() > 0);

			loadHiddenAdds();
		}
	}


	@Override
	protected void bindProgressView(View root) {
		Log.v(getFragmentTag(), "bindProgressView");
		mProgressLayout = root.findViewById(R.id.progress_list_layout);
		mProgressView = (ProgressBar) root.findViewById(R.id.pv_progress);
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
		// Called only when the progress layout is not already GONE.
		if (mProgressLayout.getVisibility() != View.GONE) {
			mProgressLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onGlobalLayout() {
		Log.d("onGlobalLayout", "layoutReady", mLayoutReady, "initWithError", mInitWithError);
		// If neither flag is set, the first load starts, unless an update is pending. If the
		// layout is ready and nothing is pending, every group is expanded and the listener removes
		// itself. After an init error the listener is only removed. Both of these cases end with
		// onUpdateFinished.
		if (mLayoutReady || mInitWithError) {
			if (mInitWithError) mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			if (mLayoutReady && !mWaitingForModelUpdate) {
				Func1<ExpandableGroupViewModel, Boolean> func = model -> model.getLayout() == 2131492942;
				groupedListAdapter.expand(model -> true);
				mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
			onUpdateFinished();
		} else {
			if (!mWaitingForModelUpdate) {
				onUpdateStarted();
				// The callbacks are attached before the subscription starts, so bind, click and
				// expand events from the groups set by ResultSubscriber reach this fragment.
				listViewAdapter.setCallbacks(getCallbacks());
				groupedListAdapter.setControllerCallbacks(this);
				groupedListAdapter.setOnGroupExpandCollapseListener(this);
				// load the models
				ensureSubs().add(subscribeToSearchResultListStream());
			}


		}
	}


	@Override
	public void onRefresh() {
		if (!mWaitingForModelUpdate) {
			// Clearing mLayoutReady and adding the listener again sends the next layout pass into
			// the loading branch of onGlobalLayout. The refresh is ignored while an update is
			// pending.
			mLayoutReady = false;
			mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this);
		}
	}

	@Override
	public void onLoadMore() {
		// The subscription goes into the same container as the first-page load.
		ensureSubs().add(subscribeToMoreResult());
	}

	private Subscription subscribeToSearchResultListStream() {
		Log.d("subscribeToModelStream");
		// Page is written after prepareApiParams and set back to 1. The map is shared, so a
		// load-more call will have changed it.
		prepareApiParams();
		getApiParams()
				.put("page", 1); //start paging from the first page

		// toList gathers the whole stream into one list, so ResultSubscriber.onNext runs once with
		// all the groups; the work runs on performMeOn and the results are delivered on
		// notifyMeOn.
		return mListPresenter.searchEvents()
				.toList()
				.onBackpressureBuffer(100000L)
				.subscribeOn(mLongTaskScheduler.performMeOn())
				.observeOn(mLongTaskScheduler.notifyMeOn())
				.subscribe(new ResultSubscriber());
	}


	private Subscription subscribeToMoreResult() {
		Log.d("su");
		prepareApiParams();


		// pageCount is only checked for presence, not compared with the page. If either value is
		// missing, "page" keeps its previous value. currentPage already holds the next page
		// (ListPresenterImpl.searchEvents stores the answered page + 1), so it is requested as is.
		Integer pageCount = getArgumentBundle().getAs("pageCount", Integer.class);
		Integer page = getArgumentBundle().getAs("currentPage", Integer.class);
		if (pageCount != null && page != null)
			getApiParams()
					.put("page", page);
		// With currentPage 3 and pageCount 5, this logs "3/5" and page 3 is requested.
		Log.d("subscribeToMoreResult", String.format("%d/%d", page, pageCount));

		return mListPresenter.searchEvents()
				.toList()
				.onBackpressureBuffer(100000L)
				.subscribeOn(mLongTaskScheduler.performMeOn())
				.observeOn(mLongTaskScheduler.notifyMeOn())
				.subscribe(new ResultSubscriber() {

					// This override does not call onModelReady or super.onCompleted, so loading
					// more does not scroll the list back to the top or check the empty view again.
					@Override
					public void onCompleted() {
						groupedListAdapter.setNotifyPaused(false);
						onUpdateFinished();
					}

					@Override
					public void onNext(List<? extends ItemViewModel> models) {
						Log.d("Got more models", models.size());
						// The merge is posted to the RecyclerView so the adapter changes run on
						// its UI thread; setGroups is not used, so the groups already shown stay
						// in place.
						mRecyclerView.post(() -> onLoadMoreGroups(models));
					}
				});
	}

	/**
	 * This expects the adapter to hold at least one group, since it reads the one at index size-1.
	 * SimpleItemViewModel children are removed from that last group even when no new groups
	 * arrive. For example, with adapter groups A and B and new groups B and C, B's children are
	 * appended to the existing B and C is added as a new group.
	 */
	private void onLoadMoreGroups(List<? extends ItemViewModel> newGroups) {
		groupedListAdapter.setNotifyPaused(false);
		final int last = groupedListAdapter.getGroups()
				.size() - 1;
		ExpandableGroupViewModel lastGroup = groupedListAdapter.getGroups()
				.get(last);
		//remove the simple item children from the last group
		if (lastGroup != null)
			groupedListAdapter.removeGroupChild(lastGroup, item -> item instanceof SimpleItemViewModel);

		if (newGroups.isEmpty()) return;

		List<ExpandableGroupViewModel> adapterGroups = Lists.newArrayList();

		ExpandableGroupViewModel adapterFirstGroup = (ExpandableGroupViewModel) newGroups.get(0);
		// Iteration runs over this copy because newGroups has matched groups removed from it
		// inside the subscriber below.
		List<ItemViewModel> groups = Lists.newArrayList();
		groups.addAll(newGroups);
		//merge the children of groups already in the adapter
		Observable.from(groups)
				.flatMap(itemViewModel -> Observable.just((ExpandableGroupViewModel) itemViewModel))
				.subscribe(item -> {
					ExpandableGroupViewModel found = groupedListAdapter.findGroup(model -> model.id() == item.id());
					if (found != null) {
						item.childItemStream()
								.subscribe(itemViewModel -> groupedListAdapter.addGroupChild(found, itemViewModel));
						newGroups.remove(item);
					}
				});
		//adds the remaining new groups to adapter
		Observable.from(newGroups)
				.collect(() -> adapterGroups, (adapterGroup, newGroup) -> adapterGroup.add((ExpandableGroupViewModel) newGroup))
				.subscribe();
		// Groups that had no matching id are added in a single addGroups call after the merge.
		groupedListAdapter.addGroups(adapterGroups);

	}


	/**
	 * Handles the first page: onCompleted finishes the update and then runs onModelReady, and
	 * onError reports the error through onUpdateFinished(e) before the default handling.
	 */
	class ResultSubscriber extends PresentationSubscriber<List<? extends ItemViewModel>> {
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
			Log.d("Got models", models.size());
			//groups stream to expandable List group
			List<ExpandableGroupViewModel> groups = Lists.newArrayList();
			Observable.from(models)
					.collect(() -> groups, (groupsCollector, group) -> {
						ExpandableGroupViewModel groupViewModel = (ExpandableGroupViewModel) group;
						// groups.size() is read before each add, so the index passed is 0 for the
						// first group, 1 for the second, and so on; any model that is not an
						// ExpandableGroupViewModel throws at the cast.
						addGoaToExpandablegroup(groupViewModel, groups.size());
						groupsCollector.add(groupViewModel);
					})
					.subscribe();

			// setGroups replaces all the adapter's groups, which is why the first page uses it and
			// load-more does not.
			groupedListAdapter.setGroups(groups);

		}
	}

	private void prepareApiParams() {
		getApiParams().put("search_term", getSearchTerm())
				.put("LIST_TYPE", getListType().paramKey)
				.put("ApiAction", "event-search");

		//copy the mandatory api params found in the arguments
		Observable.from(ApiSettings.getMandatoryParamNames(getApiParams()))
				.filter(paramName -> {
					return getArgumentBundle().containsKey(paramName);
				})
				.subscribe(paramName -> {
					switch (paramName) {
						case "only_favorite":
							getApiParams().put(paramName, getOnlyFavorite());
							break;
						default:
							getApiParams().put(paramName, getArgumentBundle().getAs(paramName, String.class));
							break;
					}
				});
	}

	private String getOnlyFavorite() {
		// The Boolean is unboxed; prepareApiParams calls this only after checking that the key is
		// present.
		boolean onlyFavorite = getArgumentBundle().getAs("only_favorite", Boolean.class);
		return onlyFavorite ? "1" : "0";
	}

	@Override
	public List<? extends ItemViewModel> getAppbarViewModels() {
		// Returns three appbar models: the logo model is visible but its logo is hidden, the title
		// shows getToolbarTitle() when shouldShowToolbar() is true, and the search bar is hidden
		// and collapsed.
		return Lists.<ItemViewModel>newArrayList(
				new AppbarLogoViewModel_()
						.id(2131493054L)
						.showLogo(false)
						.visible(true),
				new AppbarTitleViewModel_().id(2131493056L)
						.titleMode(1)
						.title(getToolbarTitle())
						.visible(shouldShowToolbar()),
				new AppbarSearchViewModel_().id(2131493055L)
						.visible(false)
						.expanded(false)
						.callbacks(getCallbacks()));
	}

	@Override
	public void onModelBound(EpoxyViewHolder holder, EpoxyModel<?> model, int position) {
		Log.v("onModelBound", model.getClass().getSimpleName(), "with id", model.id(), "at", position);
		Log.v(model);
		// Every DynamicSizeTextView inside the bound item gets the text size from
		// developerSettings.
		Observable.from(WidgetUtils.findViewsByClass(holder.itemView, DynamicSizeTextView.class))
				.subscribe(textView -> developerSettings.setDynamicTextSizeOf(textView, getContext()));
	}

	@Override
	public void onModelClicked(View view, EpoxyModel<?> model) {
		Log.d("onModelClicked", view.getId(), model.getClass().getSimpleName());
		Log.v(model);
		// The click is turned into a navigation event built from the model and this fragment's
		// arguments, and that event is sent.
		TargetViewModel.from(model)
				.navigationEventFromModel(getArguments())
				.send();
	}

	@Override
	public String getDisplayTag() {
		return getFragmentTag();
	}

	@Override
	public ListType getListType() {
		return ListType.listEventSearch();
	}

	@Override
	public String getToolbarTitle() {
		return getString(2131820936);
	}

	public String getSearchTerm() {

		// An EventSearchViewModel_ stored under the value argument takes priority over the plain
		// "search_term" argument.
		EventSearchViewModel_ model = getModel();
		if (model != null) return model.searchTerm();

		return getArgumentBundle().getAs("search_term", String.class);
	}

	public EventSearchViewModel_ getModel() {
		EventSearchViewModel_ eventSearchViewModel = null;
		// Returns null when the value argument is missing or holds another type.
		Parcelable value = getArgumentBundle().getAs(EventParam.value().name, Parcelable.class);
		if (value instanceof EventSearchViewModel_) {
			eventSearchViewModel = (EventSearchViewModel_) value;

		}
		return eventSearchViewModel;
	}

	@Override
	public boolean shouldGoBack() {
		// Returns true in every case.
		return true;
	}
}
