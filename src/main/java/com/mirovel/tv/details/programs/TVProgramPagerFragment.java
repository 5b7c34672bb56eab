/*
 * Shows one TV channel's schedule day by day: a header ViewPager of dates backed by
 * TVProgramHeaderPageAdapter, a vertical list of the chosen day's programs, and a hidden
 * horizontal strip of channels to switch between. The current channel lives in the argument bundle
 * under the value key and is read back through getModel, so most methods, tags and analytics
 * depend on it. onActivityCreated restores retained arguments, injects, then sets up the header
 * pager, program list and channel strip, whose global layout listeners start loading reminders,
 * programs and channels. Page swipes and pager buttons go through showPageAt to updatePageByDate,
 * which fills the program list. Item bus events and model clicks update favorites, reminders and
 * ads, and picking another channel re-runs the header setup.
 */
package com.mirovel.tv.details.programs;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.epoxy.EpoxyModel;
import com.fernandocejas.arrow.collections.Lists;
import com.fernandocejas.arrow.optional.Optional;
import com.ixrenex.commons.helpers.BundleWrapper;
import com.ixrenex.commons.helpers.DateTimeHelper;
import com.ixrenex.commons.helpers.KeyValuePairs;
import com.ixrenex.commons.helpers.LongTaskOnIOScheduler;
import com.ixrenex.commons.helpers.LongTaskScheduler;
import com.ixrenex.widgets.helpers.WidgetUtils;
import com.mirovel.tv.R;
import com.mirovel.tv.activities.MainActivity;
import com.mirovel.tv.appbar.AppbarLogoViewModel_;
import com.mirovel.tv.appbar.AppbarModelBus;
import com.mirovel.tv.appbar.AppbarSearchViewModel_;
import com.mirovel.tv.appbar.AppbarTitleViewModel_;
import com.mirovel.tv.appframework.BaseFragment;
import com.mirovel.tv.appframework.TaggedBaseFragment;
import com.mirovel.tv.appframework.helpers.PresentationSubscriber;
import com.mirovel.tv.appframework.helpers.epoxy.BaseEpoxyModelAdapter;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyRecyclerView;
import com.mirovel.tv.databinding.ModelMainGoaBinding;
import com.mirovel.tv.details.di.DetailComponent;
import com.mirovel.tv.details.di.DetailModule;
import com.mirovel.tv.details.sections.TargetViewModel;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.eventbus.Event;
import com.mirovel.tv.eventbus.EventBuilder;
import com.mirovel.tv.eventbus.EventParam;
import com.mirovel.tv.eventbus.Item;
import com.mirovel.tv.factorysettings.PrefKey;
import com.mirovel.tv.goads.GoaItemViewModel;
import com.mirovel.tv.goads.GoaLoader;
import com.mirovel.tv.lists.ItemViewModel;
import com.mirovel.tv.lists.LikeableItemViewModel;
import com.mirovel.tv.lists.ListInteraction;
import com.mirovel.tv.lists.ListPresenter;
import com.mirovel.tv.lists.ListType;
import com.mirovel.tv.lists.ListView;
import com.mirovel.tv.lists.TVChannelCache;
import com.mirovel.tv.lists.TVChannelItemViewModel;
import com.mirovel.tv.lists.TVChannelItemViewModel_;
import com.mirovel.tv.lists.expandable.ExpandableGroupViewModel;
import com.mirovel.tv.users.di.UserModule;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

import trikita.log.Log;

/**
 * Acts as the global layout listener of the header pager and as its page listener, and serves as
 * the view for ListPresenter and as the Epoxy callbacks for both lists and the app bar.
 */
public class TVProgramPagerFragment extends BaseFragment
        implements ViewTreeObserver.OnGlobalLayoutListener, ViewPager.OnPageChangeListener, TaggedBaseFragment, EpoxyControllerCallbacks,
        ProgramView, ListView {

    @Inject
    AppbarModelBus appbarModelBus;

    /**
     * Channel strip adapter, created on the first setupChannelAdapter call and reused by later
     * ones; its models are replaced as a whole on each channel load.
     */
    BaseEpoxyModelAdapter<TVChannelItemViewModel> mTVChannelAdapter;

    @BindView(R.id.view_pager)
    ViewPager mHeaderViewPager;

    @BindView(R.id.channel_recyclerview)
    EpoxyRecyclerView mChannelRecyclerView;

    @BindView(R.id.program_recyclerview)
    EpoxyRecyclerView mProgramRecyclerView;

    @BindView(R.id.center_progress)
    View mChannelProgressView;

    @BindView(R.id.header_layout)
    View mHeaderView;

    @BindView(R.id.channel_container)
    ViewGroup mChannelContainer;

    @BindView(R.id.nested_scoll_view)
    NestedScrollView mNestedScrollView;

    @Inject
    GoaLoader goaLoader;

    @BindView(R.id.pager_back_view)
    ImageButton mPageBackView;

    @BindView(R.id.pager_forward_view)
    ImageButton mPageForwardView;

    @BindView(R.id.empty_view)
    View mEmptyView;

    @Inject
    ItemViewModel.ItemModelBus itemModelBus;

    @Inject
    ListPresenter listPresenter;

    @Inject
    ListInteraction listInteraction;

    @Inject
    DeveloperSettings developerSettings;

    @Inject
    Picasso picassoInstance;

    /**
     * Program list adapter; updatePageByDate clears it and refills it with the selected day's
     * items on every page change.
     */
    private BaseEpoxyModelAdapter<ItemViewModel> mProgramModelAdapter;

    /**
     * Query parameters shared with the presenter through getApiParams; TOKEN is added in
     * setupHeaderPagerAdapter, and LIST_TYPE and date are added when channels load.
     */
    private KeyValuePairs<String, Object> mApiParams = new KeyValuePairs<>();

    /**
     * Injection component, held from createComponent until releaseComponent in onDestroy.
     */
    private DetailComponent mComponent;

    /**
     * Runs stream work on performMeOn and delivers results on notifyMeOn, so view updates happen
     * in the subscribers.
     */
    private LongTaskScheduler mLongTaskScheduler = new LongTaskOnIOScheduler();

    /**
     * Null until onCreateOptionsMenu runs, which is why setFavoriteToolbarMenuItem checks it
     * before setting the icon.
     */
    private MenuItem mLikeMenuItem;

    /**
     * Set by setupPagerButtons to true only when pages exist on both sides of the current one;
     * read when a drag starts to decide whether to show progress.
     */
    private boolean mShowProgressOnSwipe;

    /**
     * Present only if the layout has the hidden container; kept invisible so the main goa content
     * can load without being shown.
     */
    private ViewGroup mHiddenWebViewContainer;

    /**
     * Binding of the hidden goa layout; loadHiddenAdds sets it up once its view model is still
     * unset.
     */
    private ModelMainGoaBinding mHiddenWebViewBinding;

    /**
     * Main goa model for this fragment's tag, looked up once during the first injection.
     */
    private GoaItemViewModel mMainGoaModel;

    /**
     * Header pager adapter holding programs per date; rebuilt only when the channel changes or the
     * current one has no programs.
     */
    private TVProgramHeaderPageAdapter mProgramPageAdapter;

    /**
     * Becomes true when the channel load completes, after which the channel strip's layout
     * listener removes itself instead of loading again.
     */
    private boolean mChannelStripReady;

    /**
     * The caller's arguments pass through copy() and clear(argumentsToRetain()); null args give an
     * empty bundle. The screen-view event and the tag logging both read the channel model from
     * these arguments, so args must hold a TVChannelItemViewModel under the value key or the cast
     * and uid lookup fail.
     */
    public static TVProgramPagerFragment newInstance(BundleWrapper args) {
        TVProgramPagerFragment fragment = new TVProgramPagerFragment();
        if (args != null) {
            fragment.setArguments(args.copy().clear(fragment.argumentsToRetain()).getBundle());
        } else {
            fragment.setArguments(new Bundle());
        }
        Log.w("newInstance ", fragment.getFragmentTag());
        fragment.getScreenViewAnalyticsEvent().send();
        return fragment;
    }

    /**
     * Item id is formatted as "%s: %s", the list type's screeName followed by the current
     * channel's name.
     */
    public EventBuilder getScreenViewAnalyticsEvent() {
        return EventBuilder.withItemAndType(R.string.screen_name, R.string.event_screen_view)
                .addParam(R.string.item_id, String.format("%s: %s", getListType().screeName,
                        ((TVChannelItemViewModel)getModel()).channelName));
    }

    /**
     * Keys kept when the fragment is created and copied to and from saved state;
     * onSaveInstanceState skips the viewModel key.
     */
    @Override
    protected String[] argumentsToRetain() {
        return new String[]{"TOKEN",
                EventParam.itemType().name,
                EventParam.value().name,
                EventParam.itemDate().name,
                EventParam.viewModel().name,
                EventParam.dataSet().name,
                EventParam.itemPos().name};
    }

    /**
     * Turns on the options menu and lifts the header with a 4f elevation so it draws over the
     * lists.
     */
    @Override
    protected void onInflateLayout(View view, Bundle savedInstanceState) {
        super.onInflateLayout(view, savedInstanceState);
        setHasOptionsMenu(true);
        ViewCompat.setElevation(mHeaderView, 4f);

        mHiddenWebViewContainer = view.findViewById(R.id.hidden_web_view_container);
        if (mHiddenWebViewContainer != null) {
            // Attaching the goa layout to the invisible container gives its web view a real
            // parent, so content can load before anything is shown.
            mHiddenWebViewBinding = DataBindingUtil.inflate(LayoutInflater.from(view.getContext()),
                    R.layout.model_main_goa, mHiddenWebViewContainer, true);
            mHiddenWebViewContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void bindProgressView(View view) {
        super.bindProgressView(view);
        // A transparent background lets the content stay visible behind the progress indicator.
        mProgressLayout.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.tv_detail, menu);
        mLikeMenuItem = menu.findItem(R.id.action_favorite);
        // The icon is set right away from the presenter's liked state, because the menu item did
        // not exist during earlier updates.
        setFavoriteToolbarMenuItem((LikeableItemViewModel) getModel());
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The presenter decides liked, and the result is written into the given model before the icon
     * is chosen: a filled star when liked, an outline otherwise.
     */
    private void setFavoriteToolbarMenuItem(LikeableItemViewModel model) {
        model.liked = listPresenter.isLiked(model);
        if (mLikeMenuItem != null) {
            mLikeMenuItem.setIcon(model.liked ? R.drawable.ic_star_white : R.drawable.ic_black_star_outline);
        }
    }

    /**
     * Only the favorite action does anything, yet true is returned for every item, so no selection
     * falls through to other handlers.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_favorite) {
            listPresenter.toggleFavoriteTV((TVChannelItemViewModel) getModel(), true);
        }
        return true;
    }

    @Override
    public List<Integer> getDisplayableToolbarIcons() {
        return Lists.newArrayList(android.R.id.home, R.id.action_favorite);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Saved state holds the retained keys written by onSaveInstanceState; ArrayList values go
        // back through putParcelableArrayList and all other values through the argument wrapper,
        // so restored arguments match those given at creation.
        if (savedInstanceState != null) {
            Observable.from(argumentsToRetain())
                    .filter(key -> savedInstanceState.containsKey(key))
                    .subscribe(key -> {
                        final Object obj = savedInstanceState.get(key);
                        if (obj instanceof ArrayList) {
                            getArguments().putParcelableArrayList(key, (ArrayList) obj);
                        } else {
                            getArgumentBundle().put(key, obj);
                        }
                    });
        }
        // Cleared before initialize, which sets it back to true when the presenter is already
        // injected, so onGlobalLayout reloads only on a first setup.
        mLayoutReady = false;

        initialize();

        // The order matters: the header adapter needs the injected dependencies, and the channel
        // strip listener needs mTVChannelAdapter and the current model to be ready.
        setupHeaderPagerAdapter(savedInstanceState);
        setupProgramAdapter();
        setupChannelAdapter();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        final BundleWrapper bundleWrapper = BundleWrapper.wrap(outState);
        final List<EpoxyModel<?>> templateModels = Lists.newArrayList();
        final List<String> argsToRetain = Arrays.asList(argumentsToRetain());

        // Only keys present in the arguments are copied, and the viewModel key is never saved.
        Observable.from(argsToRetain)
                .filter(key -> getArgumentBundle().containsKey(key)
                        && !EventParam.viewModel().name.equals(key))
                .subscribe(key -> {
                    bundleWrapper.put(key, getArgumentBundle().getBundle().get(key));
                });
    }

    @Override
    protected void initialize() {
        super.initialize();

        // A null presenter marks the first initialization, which injects and looks up the goa
        // model; when fields are already injected, the layout is treated as ready and
        // onGlobalLayout skips its reload.
        if (listPresenter == null) {
            createComponent().inject(this);
            listPresenter.setView(this);
            mMainGoaModel = goaLoader.lookupMainOrCreate(getFragmentTag());
        } else {
            mLayoutReady = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        listPresenter.resume();
        // The page listener and the item bus subscription exist only while resumed; onPause
        // removes the listener, and the subscription goes into ensureSubs.
        mHeaderViewPager.addOnPageChangeListener(this);
        ensureSubs().add(subscribeToItemModelBus());
    }

    @Override
    public void onPause() {
        super.onPause();
        listPresenter.pause();
        mHeaderViewPager.removeOnPageChangeListener(this);
        ((MainActivity) getActivity()).setOnGestureListener(null);
    }

    @Override
    public void onDestroy() {
        // Ads are cleared by display tag, which needs the channel model, so this runs before the
        // presenter and component are released.
        goaLoader.clearAdsOf(getDisplayTag());
        // The channel count is removed from the arguments so a later instance does not reuse it.
        getArgumentBundle().remove(EventParam.dataSet().name);

        if (mProgramPageAdapter != null) {
            mProgramPageAdapter.freeUpHeap();
        }

        if (listPresenter != null) {
            listPresenter.destroy();
        }
        releaseComponent();
        super.onDestroy();
    }

    /**
     * Matches only timer tick events, meaning the timer tick item together with the ticked event
     * type.
     */
    @Override
    protected Boolean filterEvent(BundleWrapper eventBundle) {
        final EventBuilder eventBuilder = EventBuilder.create(eventBundle.getBundle());
        final Item item = eventBuilder.getItem();
        final Event eventType = eventBuilder.getEventType();
        return item.id == R.string.item_timer_tick && eventType.id == R.string.event_ticked;
    }

    @Override
    public void onAppEvent(EventBuilder eventBuilder) {
        final Event eventType = eventBuilder.getEventType();
        final Item item = eventBuilder.getItem();
        // Every event is logged; for timer ticks the tick parameter is read as an Integer.
        eventBuilder.logMe("onAppEvent", getFragmentTag());
        if (item.id == R.string.item_timer_tick && eventType.id == R.string.event_ticked) {
            final int tick = eventBuilder.getParamAs(R.string.event_param_tick, Integer.class).get();
        }
    }

    @Override
    public String getFragmentTag() {
        // Combines the class name, the list type name and the channel uid, e.g. a uid of 42 ends
        // the tag with "_42", so each channel gets its own tag and its own ads.
        return String.format("%s_%s_%s", "TVProgramPagerFragment", getListType().name, getDetailId());
    }

    protected void setupHeaderPagerAdapter(Bundle savedInstanceState) {
        final DateTime programDateTime = getDateOfProgram();

        mApiParams.put("TOKEN", getUserToken());
        // The adapter gets its own map holding every api param plus KEY_DISPLAY_TAG, so later
        // changes to mApiParams do not reach it.
        final KeyValuePairs<String, Object> kvPairs = new KeyValuePairs<>();
        mApiParams.keysAsStream().subscribe(key -> kvPairs.put(key, mApiParams.get(key)));
        kvPairs.put("KEY_DISPLAY_TAG", getDisplayTag());
        // The existing adapter is kept only when it shows the same channel and already has
        // programs; after a channel switch or an empty load a new adapter is built from a clone of
        // the model.
        if (mProgramPageAdapter == null
                || ! getModel().equals(mProgramPageAdapter.getChannelModel())
                || mProgramPageAdapter.getChannelModel().programItems().size() == 0) {
            // Goa zones come from the developer settings store and are on when the setting is
            // absent.
            final Boolean useGoaZones = developerSettings.devSettingsStore()
                    .getAsOrDefault(PrefKey.addGoaZones().name, Boolean.class, true);
            
            mProgramPageAdapter = new TVProgramHeaderPageAdapter(programDateTime, kvPairs, ((TVChannelItemViewModel) getModel()).clone(),
                    goaLoader, listInteraction,
                    getContext(), developerSettings)
                    .setGoaZonesEnabled(useGoaZones);
        }

        Log.d("setupHeaderPagerAdapter", getDetailId(), ((TVChannelItemViewModel) getModel()).toDebugString());
        Log.d("adapter model", mProgramPageAdapter.getChannelModel());

        mHeaderViewPager.setAdapter(mProgramPageAdapter);
        // One page on each side of the current page stays alive, so neighbouring days are ready to
        // swipe to.
        mHeaderViewPager.setOffscreenPageLimit(1);
        // This fragment's onGlobalLayout does the actual loading, and it removes itself once
        // mLayoutReady or mInitWithError is set.
        mHeaderViewPager.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // itemPos is stored by updatePageByDate, so a repeated setup returns to the last shown
        // page, or page 0 if none was stored.
        int pos = (int) getArgumentBundle().getAs(EventParam.itemPos().name, Integer.class, 0);
        mHeaderViewPager.setCurrentItem(pos);

        renderProgramDate(programDateTime);
        mHeaderViewPager.requestLayout();
    }

    /**
     * The strip starts hidden; tapping the logo model toggles it.
     */
    private void setupChannelAdapter() {
        mChannelRecyclerView.setHasFixedSize(true);
        mChannelRecyclerView.setLongClickable(true);
        WidgetUtils.setVisibilityOf(mChannelRecyclerView, false);
        Log.d("setupChannelAdapter", "ready", mChannelStripReady);
        if (mTVChannelAdapter == null) {
            mTVChannelAdapter = new BaseEpoxyModelAdapter<TVChannelItemViewModel>() {};
        }
        mChannelRecyclerView.setAdapter(mTVChannelAdapter);
        
        // A lambda cannot refer to itself, so the listener is kept in the view tag and removed
        // from there once channels are ready or initialization failed. Until then each layout
        // starts a channel load unless mWaitingForModelUpdate is set.
        ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = () -> {
            if (mChannelStripReady || mInitWithError) {
                if (mChannelRecyclerView == null) {
                    return;
                }
                mChannelRecyclerView.getViewTreeObserver()
                        .removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) mChannelRecyclerView.getTag());
                mChannelRecyclerView.setTag(null);
            } else {
                if (!mWaitingForModelUpdate) {
                    ensureSubs().add(subscribeToChannelModelListStream());
                }
            }
        };
        mChannelRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        mChannelRecyclerView.setTag(globalLayoutListener);
    }

    private void setupProgramAdapter() {
        mProgramRecyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off below because the list sits inside mNestedScrollView,
        // which does the scrolling, as scrollToActualProgram relies on.
        mProgramRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (mProgramModelAdapter == null) {
            mProgramModelAdapter = BaseEpoxyModelAdapter.create();
            mProgramModelAdapter.setCallbacks(getCallbacks());
        }
        mProgramRecyclerView.setAdapter(mProgramModelAdapter);
        mProgramRecyclerView.setItemViewCacheSize(5);
        mProgramRecyclerView.setDrawingCacheEnabled(true);
        mProgramRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mProgramRecyclerView.setHasFixedSize(true);
        mProgramRecyclerView.setNestedScrollingEnabled(false);
        mProgramRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
    }

    @Override
    public void onModelReady() {
        // Called after each page update and after the first program load; setting mLayoutReady
        // lets onGlobalLayout remove itself on the next layout.
        mLayoutReady = true;
        Log.d("onModelReady", mProgramPageAdapter.getCount());
        loadHiddenAdds();
    }

    /**
     * Loads the hidden goa content only when the binding exists and has no view model yet.
     */
    private void loadHiddenAdds() {
        if (mHiddenWebViewBinding != null && mHiddenWebViewBinding.getViewModel() == null) {
            mHiddenWebViewBinding.dbWebView.setup(mMainGoaModel, mHiddenWebViewBinding)
                    .with(goaLoader)
                    .loadContent();
        }
    }

    /**
     * The date from itemDate is stored by renderProgramDate; when it is absent the current local
     * time is used.
     */
    public DateTime getDateOfProgram() {
        return (DateTime) getArgumentBundle().getAs(EventParam.itemDate().name, Serializable.class,
                DateTimeHelper.nowLocal());
    }

    @Override
    public KeyValuePairs<String, Object> getApiParams() {
        return mApiParams;
    }

    /**
     * The back id decrements and the forward id increments the current page; an id matching
     * neither case leaves the page unchanged, and showPageAt then reloads that same page.
     */
    @OnClick({R.id.pager_back_view, R.id.pager_forward_view})
    public void onPagerButtonClicked(View view) {
        int currentPage = mHeaderViewPager.getCurrentItem();
        switch (view.getId()) {
            case R.id.program_page_back:
                currentPage--;
                break;
            case R.id.program_page_forward:
                currentPage++;
                break;
        }

        showPageAt(currentPage);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // On drag, progress shows only when pages exist on both sides; on settle, the page
        // currently set on the pager gets loaded.
        final int currentPage = mHeaderViewPager.getCurrentItem();
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                WidgetUtils.setVisibilityOf(mProgressLayout, mShowProgressOnSwipe);
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                showPageAt(currentPage);
                break;
        }
    }

    /**
     * Negative pages and pages without a date are ignored. With 3 pages (lastPos 2), page 2 first
     * preloads the day after its date and updates in the callback, while page 1 updates at once; a
     * page index past the end also takes the preload path if a date exists for it.
     */
    private void showPageAt(int currentPage) {
        if (currentPage >= 0) {
            final DateTime date = mProgramPageAdapter.dateByPageIndex(currentPage);
            final int lastPos = mProgramPageAdapter.getCount() - 1;
            if (date != null && currentPage >= lastPos) {
                mProgramPageAdapter.preloadProgramsOfDate(date.plusDays(1),
                        v -> updatePageByDate(date));
            } else if (date != null && currentPage <= lastPos) {
                updatePageByDate(date);
            }
        }
    }

    /**
     * The pager can be gone when this runs from an async callback after the view is destroyed, so
     * the null check comes before any view work.
     */
    private void updatePageByDate(final DateTime date) {
        int pos = mProgramPageAdapter.getPosByDate(date);
        Log.d("updatePageByDate", "at page", pos, "with date", date, "pages", mProgramPageAdapter.getCount());
        if (mHeaderViewPager == null) return;
        // A date without a page falls back to the next day's page, e.g. a missing Monday shows
        // Tuesday.
        if (pos < 0) {
            pos = mProgramPageAdapter.getPosByDate(date.plusDays(1));
        }
        mHeaderViewPager.setCurrentItem(pos, true);

        final DailyProgram<ItemViewModel> dailyProgram = mProgramPageAdapter.getPageData(pos);
        // The list is cleared even when no data exists, so an empty day never shows the previous
        // day's programs; the empty view is shown after renderProgramDate, because
        // setupPagerButtons hides it.
        mProgramModelAdapter.clearModels();
        if (dailyProgram == null) {
            renderProgramDate(date);
            hideProgress();
            WidgetUtils.setVisibilityOf(mEmptyView, true);
            return;
        }

        Log.d("dailyProgram", dailyProgram.getDate());
        Log.v(dailyProgram);
        // Saving the position lets setupHeaderPagerAdapter restore this page later.
        getArgumentBundle().put(EventParam.itemPos().name, pos);

        Observable.from(dailyProgram)
                .subscribe(itemViewModel -> {
                    Log.d("add with id", itemViewModel.id(), itemViewModel.uid());
                    mProgramModelAdapter.add(itemViewModel.callbacks(getCallbacks()));
                });
        // Swapping in the same adapter with false refreshes the whole list while keeping existing
        // views for reuse.
        mProgramRecyclerView.swapAdapter(mProgramModelAdapter, false);
        Log.w("updatePageByDate: ", pos, "/", mProgramPageAdapter.getCount(),
                dailyProgram.getDate(), "item count", mProgramModelAdapter.getItemCount());
        // Only today's list scrolls to the program on air; the comparison uses the day of year
        // alone, and the one-shot listener waits for the new items to be laid out.
        if (date.getDayOfYear() == DateTimeHelper.nowLocal().getDayOfYear()) {
            mProgramRecyclerView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            scrollToActualProgram(mProgramRecyclerView, this);
                        }
                    });
        }
        renderProgramDate(date);
        hideProgress();
        onModelReady();
    }

    /**
     * The listener is removed first so each registration scrolls once. The program on air is the
     * model with progressPercent above 0, and its position is used as a child index of the
     * RecyclerView. Two 100 ms delays give layout time to finish, null children are dropped, and
     * the outer NestedScrollView scrolls to the child's top.
     */
    private void scrollToActualProgram(final RecyclerView recyclerView,
                                       final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener) {
        BaseEpoxyModelAdapter<ItemViewModel> adapter;
        final Object tag = recyclerView.getTag();
        Log.d("scrollToActualProgram", tag);
        adapter = (BaseEpoxyModelAdapter<ItemViewModel>) recyclerView.getAdapter();
        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        if (adapter == null) return;

        adapter.findPositionOfModel(model -> model instanceof TVEventItemViewModel
                    && ((TVEventItemViewModel) model).progressPercent > 0)
                .delay(100, TimeUnit.MILLISECONDS)
                .flatMap(pos -> {
                    Log.d("scrollToPos", "page", tag, "pos", pos);
                    return Observable.just(recyclerView.getChildAt(pos));
                })
                .filter(viewToScroll -> viewToScroll != null)
                .delay(100, TimeUnit.MILLISECONDS)
                .onBackpressureBuffer(100000)
                .subscribeOn(mLongTaskScheduler.performMeOn())
                .observeOn(mLongTaskScheduler.notifyMeOn())
                .subscribe(programView -> {
                    if (programView.getParent() != null
                            && mNestedScrollView != null) { /* this method maybe will be called
                        when
                        user already changed the page, so recyclerView will be destroyed */
                        final int vTop = programView.getTop();
                        mNestedScrollView.smoothScrollTo(0, vTop);
                    }
                });
    }

    @Override
    public void onGlobalLayout() {
        Log.d("onGlobalLayout", "layoutReady", mLayoutReady, "initWithError", mInitWithError);
        // Once the model is ready or init failed, the listener removes itself and the progress
        // view is hidden; layouts during a pending update are ignored.
        if (mLayoutReady || mInitWithError) {
            if (mHeaderViewPager != null) {
                mHeaderViewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
            hideProgress();
            return;
        }

        if (mWaitingForModelUpdate) {
            return;
        }

        onUpdateStarted();
        // Reminders load first so the adapter can mark them, then programs start from the
        // beginning of today. The requested date is read before the async work, so a later date
        // change does not redirect it. The update finishes and onModelReady runs when today is
        // loaded, possibly before tomorrow's preload calls updatePageByDate.
        listPresenter.userNotificationEntityStream()
                .toList()
                .onBackpressureBuffer(100000)
                .subscribeOn(mLongTaskScheduler.performMeOn())
                .observeOn(mLongTaskScheduler.notifyMeOn())
                .subscribe(notifiedModels -> {
                    mProgramPageAdapter.setUserReminders(notifiedModels);
                    final DateTime showPageForDate = getDateOfProgram();
                    final DateTime dateToLoad = DateTimeHelper.nowLocal().withTimeAtStartOfDay();
                    mProgramPageAdapter.initProgramsFrom(dateToLoad, 1, date -> {
                        mProgramPageAdapter.preloadProgramsOfDate(dateToLoad.plusDays(1),
                                date1 -> updatePageByDate(showPageForDate));
                        onUpdateFinished();
                        onModelReady();
                    });
                }, e -> onUpdateFinished(e));
    }

    /**
     * Channels come from TVChannelCache when the cached ones for the program's day of year match
     * the stored count; otherwise the presenter's API stream is used. With a stored count of 0 and
     * an empty cache, the sizes are equal but Observable.from of an empty list emits nothing, so
     * switchIfEmpty still falls back to the API. New models get showProgramsFrom set to now, are
     * finalized and cached, and the total is stored as the new cache size and as the dataSet
     * argument.
     */
    private Subscription subscribeToChannelModelListStream() {
        onUpdateStarted();
        final String currentDate = DateTimeHelper.toStoreableDateString(DateTimeHelper.nowLocal(), "yyyy-MM-dd");
        getApiParams().put("LIST_TYPE", getListType().paramKey)
                .put("date", currentDate);

        final LongTaskScheduler longTaskScheduler = new LongTaskOnIOScheduler();

        WidgetUtils.setVisibilityOf(mChannelProgressView, false);

        mTVChannelAdapter.clearModels();

        final int cachedChannelCount = getCachedChannelCount();
        Log.w("subscribeToChannelModelListStream", cachedChannelCount);

        return TVChannelCache.getInstance().findBy(model ->
                        (model instanceof TVChannelItemViewModel)
                                && (((TVChannelItemViewModel) model).showProgramsFrom.getDayOfYear())
                                == getDateOfProgram().getDayOfYear())
                .toList()
                .flatMap(tvChannelItemViewModels -> {
                    Log.d("Found cached model", tvChannelItemViewModels.size(), "/", cachedChannelCount);
                    // A partial cache, e.g. 12 cached channels against a stored count of 15,
                    // yields empty and forces the full API load.
                    if (tvChannelItemViewModels.size() == cachedChannelCount) {
                        return Observable.from(tvChannelItemViewModels);
                    } else {
                        return Observable.empty();
                    }
                })
                .switchIfEmpty(channelItemStreamFromApi())
                .flatMap(itemViewModel -> {
                    final TVChannelItemViewModel channelModel = ((TVChannelItemViewModel) itemViewModel);
                    if (!channelModel.modelReady) {
                        channelModel.showProgramsFrom = DateTimeHelper.nowLocal();
                        channelModel.finalizeTVChannelItemModel()
                                .modelReady = true;
                        TVChannelCache.getInstance().put(channelModel);
                    }
                    return Observable.just(channelModel);
                })
                .toList()
                .flatMap(tvChannelItemViewModels -> {
                    final int storeSize = tvChannelItemViewModels.size();
                    Log.d("Update dataSet size", storeSize);
                    PrefKey.tvChannelsCacheSize().storeIn(developerSettings.settingsStore(), storeSize);
                    getArgumentBundle().put(EventParam.dataSet().name, storeSize);
                    return findAndUpdateCurrentChannels(tvChannelItemViewModels).toList();
                })
                .onBackpressureBuffer(100000)
                .subscribeOn(longTaskScheduler.performMeOn())
                .observeOn(longTaskScheduler.notifyMeOn())
                .subscribe(new PresentationSubscriber<List<? extends TVChannelItemViewModel>>() {

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Setting mChannelStripReady stops the strip's layout listener from
                        // starting another load.
                        onUpdateFinished();
                        WidgetUtils.setVisibilityOf(mChannelProgressView, false);
                        mChannelStripReady = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onUpdateFinished(e);
                        WidgetUtils.setVisibilityOf(mChannelProgressView, false);
                    }

                    @Override
                    public void onNext(List<? extends TVChannelItemViewModel> itemViewModels) {
                        Log.d("Add channel models to adapter", itemViewModels.size());
                        // Each emission replaces all channels; the toolbar star is refreshed
                        // because the current channel may have been updated during sorting.
                        mTVChannelAdapter.clearModels();
                        mTVChannelAdapter.addAll((Collection<TVChannelItemViewModel>) itemViewModels);
                        setFavoriteToolbarMenuItem((LikeableItemViewModel) getModel());
                    }
                });
    }

    /**
     * Each presenter model must be an ExpandableGroupViewModel; its children are flattened, and
     * only TVChannelItemViewModel entries pass through.
     */
    private Observable<TVChannelItemViewModel> channelItemStreamFromApi() {
        Log.w("channelItemStreamFromApi");
        return listPresenter.getModelStream()
                .flatMap(model -> {
                    final ExpandableGroupViewModel groupViewModel = (ExpandableGroupViewModel) model;
                    Log.d("Got group", groupViewModel.title,
                            groupViewModel.displayChildCount, "/", groupViewModel.childCount());
                    return groupViewModel.childItemStream()
                            .flatMap(itemViewModel -> {
                                if (itemViewModel instanceof TVChannelItemViewModel) {
                                    return Observable.just((TVChannelItemViewModel) itemViewModel);
                                }
                                return Observable.empty();
                            });
                });
    }

    public Observable<TVChannelItemViewModel> findAndUpdateCurrentChannels(final List<TVChannelItemViewModel> channelModels) {
        Log.w("findAndUpdateCurrentChannels", channelModels.size());
        // For example a liked channel with id 9 comes before an unliked one with id 2, and among
        // unliked channels id 2 comes before id 5.
        return Observable.from(channelModels)
                .sorted((lhs, rhs) -> {
                    // liked channels first, then by id
                    if (lhs.liked != rhs.liked) {
                        return lhs.liked ? -1 : 1;
                    }
                    return Long.compare(lhs.id(), rhs.id());
                })
                .flatMap(tvChannelItemViewModel -> {
                    // The channel matching the shown uid refreshes the stored current model and
                    // the app bar before its display clone is emitted.
                    if (tvChannelItemViewModel.uid().equals(getDetailId())) {
                        updateCurrentChannel(tvChannelItemViewModel);
                    }
                    // Each emitted model is a clone set up for the strip layout, using this
                    // fragment's callbacks and Picasso for images.
                    return Observable.just(
                            tvChannelItemViewModel
                                    .clone()
                                    .modelReady(true)
                                    .layoutRes(R.layout.model_profile_video_view)
                                    .callbacks(this)
                                    .with(picassoInstance, getContext())
                    );
                });
    }

    private void updateCurrentChannel(final TVChannelItemViewModel tvChannelItemViewModel) {
        Log.d("updateCurrentChannel", tvChannelItemViewModel.id(), tvChannelItemViewModel.uid(),
                tvChannelItemViewModel.channelName, "liked", tvChannelItemViewModel.liked);
        Log.v(tvChannelItemViewModel);
        // A clone is stored under the value key, so getModel and the app bar reflect the channel's
        // latest data.
        getArgumentBundle().put(EventParam.value().name, tvChannelItemViewModel.clone());
        appbarModelBus.send((List) getAppbarViewModels());
    }

    /**
     * Handles models posted on the item bus. Likeable models become the stored value and refresh
     * the star, TV events report reminder changes, and goa models copy body and size into the
     * matching program list entry by uid and refresh it. Analytics for the first two report add or
     * remove from the model's current flag.
     */
    private Subscription subscribeToItemModelBus() {
        Log.d("subscribeToItemModelBus");
        return itemModelBus.toObservable()
                .onBackpressureBuffer(100000)
                .subscribeOn(mLongTaskScheduler.performMeOn())
                .observeOn(mLongTaskScheduler.notifyMeOn())
                .subscribe(new PresentationSubscriber<ItemViewModel>() {
                    @Override
                    public void onNext(final ItemViewModel itemViewModel) {
                        super.onNext(itemViewModel);
                        Log.d("Received item model", itemViewModel.uid(),
                                itemViewModel.getClass().getSimpleName());
                        Log.v(itemViewModel);
                        if (itemViewModel instanceof LikeableItemViewModel) {
                            final LikeableItemViewModel likeableItemViewModel = (LikeableItemViewModel) itemViewModel;
                            getArgumentBundle().put(EventParam.value().name, likeableItemViewModel);
                            setFavoriteToolbarMenuItem(likeableItemViewModel);
                            final EventBuilder eventBuilder = EventBuilder.withItemAndType(R.string.item_update, R.string.event_tap)
                                    .addParam(R.string.item_id, likeableItemViewModel.liked ? R.string.user_favorite_add :
                                            R.string.user_favorite_remove);
                            eventBuilder.send();
                        } else if (itemViewModel instanceof TVEventItemViewModel) {
                            final TVEventItemViewModel tvEventItemViewModel = (TVEventItemViewModel) itemViewModel;
                            final EventBuilder eventBuilder = EventBuilder.withItemAndType(R.string.item_update, R.string.event_tap)
                                    .addParam(R.string.item_id, tvEventItemViewModel.reminder ? R.string.user_reminder_add :
                                            R.string.user_reminder_remove);
                            eventBuilder.send();
                        } else if (itemViewModel instanceof GoaItemViewModel) {
                            final GoaItemViewModel clickedItemViewModel = (GoaItemViewModel) itemViewModel;
                            Func1<ItemViewModel, Boolean> filter = model ->
                                    model instanceof GoaItemViewModel && clickedItemViewModel.uid().equals(model.uid());
                            mProgramModelAdapter.findModel(filter)
                                    .flatMap(goaItemViewModel -> Observable.just((GoaItemViewModel) goaItemViewModel))
                                    .subscribe(goaItemViewModel -> {
                                        Log.d(getFragmentTag(), "refresh goa models", goaItemViewModel.uid());
                                        goaItemViewModel.body = clickedItemViewModel.body;
                                        goaItemViewModel.width = clickedItemViewModel.width;
                                        goaItemViewModel.height = clickedItemViewModel.height;
                                        mProgramModelAdapter.refreshModel(filter);
                                    });
                        }
                    }
                });
    }

    @Override
    public void onModelClicked(View clickedView, EpoxyModel<?> model) {
        super.onModelClicked(clickedView, model);
        switch (clickedView.getId()) {
            // Guests cannot set reminders: the checkbox is unchecked again and a guest-tap event
            // is sent.
            case R.id.reminder_checkbox:
                if (listPresenter.isLoggedIn()) {
                    listPresenter.toggleReminder((TVEventItemViewModel) model);
                } else {
                    ((CheckBox) clickedView).setChecked(false);
                    EventBuilder.withItemAndType(R.string.item_update, R.string.event_tap)
                            .addParam(R.string.item_id, R.string.guest_user_tapped).send();
                }
                break;
            // Switching channel stores the tapped model and today's date, then rebuilds the
            // header; since the model differs the adapter is recreated, and clearing mLayoutReady
            // lets onGlobalLayout load the new programs.
            case R.id.region_label_view:
                getArgumentBundle().put(EventParam.value().name, model);
                getArgumentBundle().put(EventParam.itemDate().name, DateTimeHelper.nowLocal());
                setFavoriteToolbarMenuItem((LikeableItemViewModel) model);
                appbarModelBus.send((List) getAppbarViewModels());
                mLayoutReady = false;
                setupHeaderPagerAdapter(null);
                break;
            case R.id.logo_view:
                final boolean channelListVisible =
                        mChannelRecyclerView.getVisibility() == View.VISIBLE;
                WidgetUtils.setVisibilityOf(mChannelRecyclerView, !channelListVisible);
                break;
            default:
                // Events with a movie id navigate to the target built from the model; any other
                // tap is reported as unassigned.
                if (model instanceof TVEventItemViewModel && !TextUtils.isEmpty(((TVEventItemViewModel) model).movieId)) {
                    TargetViewModel.from(model)
                            .navigationEventFromModel(new Bundle()).send();
                }
                else {
                    EventBuilder.withItemAndType(R.string.item_update, R.string.event_tap)
                            .addParam(R.string.item_id, R.string.tap_unassigned)
                            .send();
                }
                break;
        }
    }

    @Override
    public boolean shouldGoBack() {
        return true;
    }

    /**
     * Storing the date under itemDate makes getDateOfProgram and later setups return the day being
     * shown.
     */
    protected void renderProgramDate(DateTime day) {
        Log.v("renderProgramDate", day);
        setupPagerButtons();
        getArgumentBundle().put(EventParam.itemDate().name, day);
    }

    /**
     * Back shows past page 0 and forward shows when the adapter has a date for the next page;
     * INVISIBLE keeps their space so the header does not shift. On page 0 with a next date, back
     * is hidden, forward is shown and mShowProgressOnSwipe is false.
     */
    private void setupPagerButtons() {
        final int currentPage = mHeaderViewPager.getCurrentItem();
        final DateTime nextDate = mProgramPageAdapter.dateByPageIndex(currentPage + 1);
        WidgetUtils.setVisibilityOf(mPageBackView, currentPage > 0 ? View.VISIBLE : View.INVISIBLE);
        WidgetUtils.setVisibilityOf(mPageForwardView, nextDate != null ? View.VISIBLE : View.INVISIBLE);
        WidgetUtils.setVisibilityOf(mEmptyView, false);
        mShowProgressOnSwipe = currentPage > 0 && nextDate != null;
    }

    /**
     * Needs a MainActivity host; the user token feeds both modules, and the detail module also
     * gets the list type id and "tv".
     */
    public DetailComponent createComponent() {
        mComponent = ((MainActivity) getActivity()).getComponent()
                .plus(new UserModule(getUserToken()))
                .plus(new DetailModule(getUserToken(),
                        getListType().id, "tv"));

        return mComponent;
    }

    public void releaseComponent() {
        mComponent = null;
    }

    /**
     * Returns a clone of the stored channel, or null when the value is not a
     * TVChannelItemViewModel; callers cast or call uid() on the result directly, so the value must
     * hold a channel.
     */
    public ItemViewModel getModel() {
        final Object
                rawModel = getArgumentBundle().getAs(EventParam.value().name, Parcelable.class);
        if (rawModel instanceof TVChannelItemViewModel) {
            return ((TVChannelItemViewModel) rawModel).clone();
        }
        return null;
    }

    /**
     * Channel count stored after the last channel load; 0 when never stored.
     */
    public int getCachedChannelCount() {
        return developerSettings.settingsStore().getAsOrDefault(PrefKey.tvChannelsCacheSize().name, Integer.class, 0);
    }

    @Override
    public String getDisplayTag() {
        return getFragmentTag();
    }

    @Override
    public ListType getListType() {
        // Falls back to the TV events list type when the arguments have none.
        return (ListType) getArgumentBundle().getAs(EventParam.itemType().name, Parcelable.class,
                ListType.listTvEvents());
    }

    @Override
    public String getPlaceType() {
        return null;
    }

    public String getDetailId() {
        return getModel().uid();
    }

    /**
     * Token passed in the TOKEN argument; also copied into mApiParams and both injection modules.
     */
    @Override
    public String getUserToken() {
        return getArgumentBundle().getAs("TOKEN", String.class);
    }

    @Override
    public void setCustomTransitionAnimations(FragmentTransaction transaction, Optional<String> currentFragmentPopAnimation) {
        transaction.setCustomAnimations(R.anim.activity_slide_in_left, R.anim.activity_slide_out_right,
                R.anim.activity_slide_in_right, R.anim.activity_slide_out_left);
    }

    @Override
    public String getToolbarTitle() {
        // Title is the current channel's name, read through channelName() on the model.
        return ((TVChannelItemViewModel_) getModel()).channelName();
    }

    @Override
    public List<? extends ItemViewModel> getAppbarViewModels() {
        // App bar shows the logo slot without the logo, a title built from the channel's logoUrl,
        // and a hidden, collapsed search.
        return Lists.newArrayList(
                new AppbarLogoViewModel_()
                        .id(R.layout.appbar_logo)
                        .visible(true)
                        .showLogo(false),
                new AppbarTitleViewModel_()
                        .id(R.layout.appbar_title)
                        .titleMode(2)
                        .logoUrl(((TVChannelItemViewModel) getModel()).logoUrl)
                        .visible(true)
                        .with(picassoInstance, getContext()),
                new AppbarSearchViewModel_()
                        .id(R.layout.appbar_search)
                        .visible(false)
                        .expanded(false));
    }

    @Override
    public EpoxyControllerCallbacks getAppbarCallbacks() {
        return this;
    }

    @Override
    public EpoxyControllerCallbacks getCallbacks() {
        return this;
    }

    @Override
    public boolean hasProgressView() {
        return true;
    }

    /**
     * A retained instance keeps its injected fields, which initialize detects through the non-null
     * presenter.
     */
    @Override
    protected boolean shouldRetainInstance() {
        return true;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_details_programs_section;
    }

    /**
     * Location updates are not used by this screen.
     */
    @Override
    public void onLocationReady(Location location) {

    }

    @Override
    public void locationNotGranted() {

    }
}
