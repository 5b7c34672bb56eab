package com.mirovel.tv.details.programs;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.fernandocejas.arrow.collections.Lists;
import com.fernandocejas.arrow.optional.Optional;
import com.ixrenex.commons.helpers.BundleWrapper;
import com.ixrenex.commons.helpers.DateTimeHelper;
import com.ixrenex.commons.helpers.KeyValuePairs;
import com.ixrenex.commons.helpers.LongTaskOnIOScheduler;
import com.ixrenex.commons.helpers.LongTaskScheduler;
import com.ixrenex.commons.helpers.RxUtils;
import com.mirovel.tv.R;
import com.mirovel.tv.activities.MainActivity;
import com.mirovel.tv.appbar.AppbarLogoViewModel_;
import com.mirovel.tv.appbar.AppbarSearchViewModel_;
import com.mirovel.tv.appbar.AppbarTitleViewModel_;
import com.mirovel.tv.appframework.BaseFragment;
import com.mirovel.tv.appframework.TaggedBaseFragment;
import com.mirovel.tv.appframework.helpers.PresentationSubscriber;
import com.mirovel.tv.appframework.helpers.epoxy.BaseEpoxyModelAdapter;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyRecyclerView;
import com.mirovel.tv.databinding.ModelMainGoaBinding;
import com.mirovel.tv.details.CinemaDetailViewModel;
import com.mirovel.tv.details.CinemaDetailViewModel_;
import com.mirovel.tv.details.CinemaDetailsViewController;
import com.mirovel.tv.details.CinemaPlaceModelGroup;
import com.mirovel.tv.details.datasheet.MovieScreeningViewModel;
import com.mirovel.tv.details.di.DetailComponent;
import com.mirovel.tv.details.di.DetailModule;
import com.mirovel.tv.details.sections.TargetViewModel;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.eventbus.BehaviorRxBus;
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
import com.mirovel.tv.lists.SimpleItemViewModel;
import com.mirovel.tv.lists.SimpleItemViewModel_;
import com.mirovel.tv.users.di.UserModule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import trikita.log.Log;

import static com.ixrenex.widgets.helpers.WidgetUtils.setVisibilityOf;

/**
 * Registers this one instance as the outer list's layout listener, the pager's page-change
 * listener, the callbacks for every Epoxy adapter here and the list presenter's view, so all of
 * these callbacks come back into this object.
 */
public class CinemaDetailProgramFragment extends BaseFragment implements
        ViewTreeObserver.OnGlobalLayoutListener,
        ViewPager.OnPageChangeListener,
        TaggedBaseFragment,
        EpoxyControllerCallbacks,
        ProgramView,
        ListView
{

    /**
     * Outer list holding the cinema card and the stepper button; its layout manager refuses
     * vertical scrolling.
     */
    @BindView(R.id.epoxy_recycler_view)
    EpoxyRecyclerView mRecyclerView;

    /**
     * Besides being the model source, a null value here tells initialize that injection has not
     * happened yet for this instance.
     */
    @Inject
    ListPresenter listPresenter;

    /**
     * Supplies the outer list's adapter; its models are replaced each time the model stream emits
     * a cinema model.
     */
    @Inject
    CinemaDetailsViewController detailViewController;

    /**
     * Built once in setupContentAdapter and passed to the controller together with every new
     * cinema model.
     */
    private SimpleItemViewModel mButtonStepperModel;

    /**
     * Found inside the bound cinema card in onModelBound, so it is null until that card is first
     * bound; setCurrentPageId, setupPagerButtons and onPagerButtonClicked dereference it without a
     * check.
     */
    private ViewPager mHeaderViewPager;
    View mHeaderView;
    ImageButton mPageBackView;
    ImageButton mPageForwardView;
    EpoxyRecyclerView mProgramRecyclerView;
    /**
     * Inner adapter that is cleared and refilled with the selected day's models in
     * updatePageByDate.
     */
    BaseEpoxyModelAdapter<ItemViewModel> mProgramModelAdapter;

    @Inject
    DeveloperSettings developerSettings;

    /**
     * Created once in setupHeaderPagerAdapter; it maps page indexes to dates, holds each day's
     * program data and is freed in onDestroy.
     */
    private CinemaProgramHeaderPageAdapter mProgramPageAdapter;
    /**
     * Subscribed on every resume; it delivers liked-state changes for the shown item and fresh
     * content for ad models.
     */
    @Inject ItemViewModel.ItemModelBus itemModelBus;
    /**
     * True only when there is both an earlier page and a date for the next page, as set by
     * setupPagerButtons; it decides whether the loader shows while the user drags the pager.
     */
    private boolean mShowProgressOnSwipe;
    private ViewGroup mProgramProgress;
    private View mEmptyView;
    /**
     * Opened when the phone link is clicked so the call's result event can come back, and closed
     * in onActivityResult for request code 1.
     */
    private Subscription mBehaviorRxBusSub;
    /**
     * Request parameters shared through getApiParams: subscribeToModelStream writes the list type
     * and place id, and setupHeaderPagerAdapter adds the token and then copies every entry into
     * the page adapter's parameters.
     */
    private KeyValuePairs<String,Object> mApiParams = new KeyValuePairs<>();
    /**
     * Provides the work scheduler and the notification scheduler for both the item bus and the
     * model stream subscriptions.
     */
    private LongTaskScheduler mLongTaskScheduler = new LongTaskOnIOScheduler();
    @Inject GoaLoader goaLoader;

    /**
     * Looked up or created under the fragment tag at injection time, then loaded into the hidden
     * web view once the model is ready.
     */
    private GoaItemViewModel mMainGoaModel;
    @Inject ListInteraction listInteraction;
    /**
     * Stays null when the layout has no hidden holder, and loadHiddenAdds checks for that.
     */
    private ModelMainGoaBinding mHiddenWebViewBinding;
    private DetailComponent mComponent;
    private MenuItem mLikeMenuItem;
    /**
     * Set once the first days of programs have loaded; after that the pager's layout listener
     * removes itself on its next call.
     */
    private boolean mProgramReady;

    public CinemaDetailProgramFragment() {}

    /**
     * With a null wrapper the arguments become an empty Bundle. The analytics event is built only
     * after the arguments are set, because getScreenViewAnalyticsEvent reads the model title from
     * them.
     */
    public static CinemaDetailProgramFragment newInstance(BundleWrapper bundle) {
        CinemaDetailProgramFragment fragment = new CinemaDetailProgramFragment();
        if (bundle!=null) {
            fragment.setArguments(bundle.copy()
                                      .clear(fragment.argumentsToRetain())
                                      .getBundle());
        } else { fragment.setArguments(new Bundle()); }

        Log.w("newInstance ", fragment.getFragmentTag());
        Log.v(fragment.getArgumentBundle());

        EventBuilder state = fragment.getScreenViewAnalyticsEvent();
        state.send();

        return fragment;
    }



    /**
     * These keys are written to saved state in onSaveInstanceState and read back in
     * onActivityCreated, so a key added here takes part in both steps.
     */
    @Override
    protected String[] argumentsToRetain() {
        return new String[] {
                "TOKEN",
                EventParam.itemType().name,
                EventParam.value().name,
                EventParam.itemDate().name,
                EventParam.viewModel().name
        };
    }

    @Override
    public boolean shouldGoBack() { return true; }

    @Override
    protected int getContentLayout() { return R.layout.fragment_detail_base; }

    @Override
    public boolean hasProgressView() { return true; }

    /**
     * Enables the options menu for the like item. The hidden ad web view is inflated into its
     * holder, which is then made INVISIBLE, so it keeps its layout space without being shown.
     */
    @Override
    protected void onInflateLayout(View rootView, Bundle savedInstanceState) {
        super.onInflateLayout(rootView, savedInstanceState);
        setHasOptionsMenu(true);

        ViewGroup hiddenWebViewParent = (ViewGroup) rootView.findViewById(R.id.hiddenAdWebViewHolder);
        if (hiddenWebViewParent!=null) {
            mHiddenWebViewBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(rootView.getContext()),
                    R.layout.model_main_goa,
                    hiddenWebViewParent,
                    true
            );
            hiddenWebViewParent.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Saved values go back into the arguments before initialize runs, because createComponent
     * needs TOKEN and getFragmentTag needs the value model.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if(savedInstanceState!=null) {
            Observable.from(argumentsToRetain())
                    .filter(el -> savedInstanceState.containsKey(el))
                    .subscribe(el -> {
                        Object savedObject = savedInstanceState.get(el);

                        // ArrayList values are put on the raw Bundle as a parcelable list, and
                        // every other value goes through the wrapper's put.
                        if (savedObject instanceof ArrayList) {
                            ArrayList savedList = (ArrayList) savedObject;
                            getArguments().putParcelableArrayList(el, savedList);
                        } else {
                            getArgumentBundle()
                                    .put(el, savedObject);
                        }
                    });
        }

        initialize();
        setupContentAdapter();
    }

    /**
     * A null presenter means this instance has not been injected yet, so the component is built,
     * the view is attached and the ad model is looked up by tag. Otherwise the layout is marked
     * ready, which makes onGlobalLayout skip reloading, and the appbar models are delivered again.
     */
    @CallSuper
    @Override
    protected void initialize() {
        super.initialize();

        if(listPresenter==null) {
            createComponent().inject(this);
            listPresenter.setView(this);
            mMainGoaModel = goaLoader.lookupMainOrCreate(getFragmentTag());
        } else {
            mLayoutReady=true;
            appbarModelBus.deliver((List) getAppbarViewModels());
        }
    }

    /**
     * The listener is removed before it is added so it is never registered twice, because
     * setupHeaderPagerAdapter adds it too. A new item bus subscription is added to the
     * subscription set on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (mHeaderViewPager!=null) {
            mHeaderViewPager.removeOnPageChangeListener(this);
            mHeaderViewPager.addOnPageChangeListener(this);
        }
        listPresenter.resume();
        ensureSubs().add(subscribeToItemModelBus());
    }

    /**
     * Copies every retained key that is present in the arguments into the outgoing state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        BundleWrapper bundleWrapper = BundleWrapper.wrap(outState);

        detailViewController.getAdapter();

        Observable.from(argumentsToRetain())
                .filter(el -> getArgumentBundle().containsKey(el))
                .subscribe(el -> bundleWrapper.put(el, getArgumentBundle().getBundle().get(el)));
    }

    /**
     * Stops the presenter, detaches the page listener and clears the host activity's gesture
     * listener, which requires the host to be a MainActivity.
     */
    @Override
    public void onPause() {
        super.onPause();
        listPresenter.pause();

        if (mHeaderViewPager!=null) {
            mHeaderViewPager.removeOnPageChangeListener(this);
        }

        ((MainActivity)getActivity()).setOnGestureListener(null);
    }


    /**
     * Removes the outer list's layout listener in case onGlobalLayout never reached the ready
     * state and removed it itself.
     */
    @Override
    public void onDestroyView() {
        if (mRecyclerView!=null) {
            mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        super.onDestroyView();
    }

    /**
     * Clears the ads registered under the display tag, which equals the fragment tag, then frees
     * the page data, destroys the presenter and drops the component.
     */
    @Override
    public void onDestroy() {
        goaLoader.clearAdsOf(getDisplayTag());

        if (mProgramPageAdapter!=null) {
            mProgramPageAdapter.freeUpHeap();
        }

        if (listPresenter!=null) {
            listPresenter.destroy();
        }

        releaseComponent();
        super.onDestroy();
    }

    /**
     * Accepts exactly the two item and event id pairs that onAppEvent handles, and every other
     * event is filtered out.
     */
    @Override
    protected Boolean filterEvent(BundleWrapper b) {
        EventBuilder builder = EventBuilder.create(b.getBundle());
        Item item = builder.getItem();
        Event eventType = builder.getEventType();

        return (item.id==2131820572&&eventType.id==2131820566)
                || (item.id==2131820618&&eventType.id==2131820562);
    }

    /**
     * For the program item, the date parameter defaults to the helper's null date, an optional
     * page id moves the pager, and the date is recorded before one event type also finishes the
     * update. For the other pair, request code, result code and intent are unpacked into
     * onActivityResult.
     */
    @Override
    public void onAppEvent(EventBuilder eventBuilder) {
        Item item = eventBuilder.getItem();
        Event eventType = eventBuilder.getEventType();

        eventBuilder.logMe("onAppEvent", getFragmentTag());
        if (item.id==2131820618) {
            super.onAppEvent(eventBuilder);

            DateTime date = (DateTime) eventBuilder.getParamAs(2131820602, Serializable.class,
                    DateTimeHelper.nullDate()).get();

            if (eventBuilder.hasParamWithType(2131820605, Integer.class)) {
                setCurrentPageId((Integer) eventBuilder.getParamAs(2131820605, Integer.class).get());
            }

            renderProgramDate(date);
            if (eventType.id==2131820562) {
                onUpdateFinished();
            }
        } else if (item.id==2131820572&&eventType.id==2131820566) {
            onActivityResult((Integer) eventBuilder.getCheckedParam(2131820612, Integer.class).get(),
                    (Integer) eventBuilder.getCheckedParam(2131820613, Integer.class).get(),
                    (Intent) eventBuilder.getParamAs(2131820598, Parcelable.class).get());
        }
    }
    /**
     * For example, a list type named X and a model uid of 42 give
     * "CinemaDetailProgramFragment_X_42"; this needs the value model to be in the arguments.
     */
    @Override
    public String getFragmentTag() { return String.format("%s_%s_%s", "CinemaDetailProgramFragment", getListType().name, getDetailId()); }


    @Override
    public String getToolbarTitle() { return getModel().title(); }

    /**
     * Only the home and like icons are offered for the toolbar.
     */
    @Override
    public List<Integer> getDisplayableToolbarIcons() {
        Integer[] icons = {
                android.R.id.home,
                R.id.like
        };
        return Lists.newArrayList(icons);
    }

    /**
     * Only the cinema card group is handled, and its views are looked up again on each bind so a
     * rebind rewires the buttons. The view model and the current local time are stored first,
     * because setupHeaderPagerAdapter reads the date and detail model from the arguments, and
     * setupPagerButtons needs the pager adapter that it creates.
     */
    @Override
    public void onModelBound(EpoxyViewHolder holder, EpoxyModel<?> boundModel, int position) {
        super.onModelBound(holder, boundModel, position);
        if (boundModel instanceof CinemaPlaceModelGroup) {
            CinemaDetailViewModel_ viewModel = ((CinemaPlaceModelGroup) boundModel).getDetailViewModel();

            mHeaderView = holder.itemView.findViewById(R.id.view_segment_header);
            ViewCompat.setElevation(mHeaderView, 4);


            mPageBackView = (ImageButton) holder.itemView.findViewById(R.id.time_scroller_left);
            mPageForwardView = (ImageButton) holder.itemView.findViewById(R.id.time_scroller_right);
            mPageBackView.setOnClickListener(view -> onPagerButtonClicked(mPageBackView));
            mPageForwardView.setOnClickListener(view -> onPagerButtonClicked(mPageForwardView));

            getArgumentBundle()
                    .put(EventParam.viewModel().name, viewModel)
                    .put(EventParam.itemDate().name, DateTimeHelper.nowLocal());

            mProgramProgress = (ViewGroup) holder.itemView.findViewById(R.id.programs_loader);
            mEmptyView = holder.itemView.findViewById(R.id.programs_empty_container);
            // Restores the loader's visibility from the last computed swipe flag.
            setVisibilityOf(mProgramProgress, mShowProgressOnSwipe);

            mProgramRecyclerView = (EpoxyRecyclerView) holder.itemView.findViewById(R.id.program_recycler);
            setupProgramAdapter();

            mHeaderViewPager = (ViewPager) holder.itemView.findViewById(R.id.cinema_detail_header_pager);
            setupHeaderPagerAdapter(null);
            setupPagerButtons();
        }
    }

    /**
     * Link clicks on the card become events that carry an intent action and a URI, while other
     * models send their own navigation event.
     */
    @Override
    public void onModelClicked(View view, EpoxyModel<?> boundModel) {
        Log.d("onModelClicked", "on view", view.getId(), "model", boundModel.getClass().getSimpleName(),  "with id", boundModel.id());
        Log.v(boundModel);
        // The three link ids cast the clicked model to the cinema card model, which is where the
        // address, phone and web fields come from.
        if (boundModel instanceof CinemaDetailViewModel || boundModel instanceof SimpleItemViewModel) {
            switch (view.getId()) {
                case R.id.directions_linker: {
                    // The address is URI-encoded into a map query, so "1 Main St" gives
                    // "geo:0,0?q=1%20Main%20St".
                    EventBuilder.withItemAndType(2131820572, 2131820561)
                            .addParam(2131820593, Intent.ACTION_VIEW)
                            .addParam(2131820611, getIntentUrl("geo:0,0?q=%s", ((CinemaDetailViewModel) boundModel).address))
                            .send();
                    break;
                }
                // The behavior bus subscription is opened before the call event is sent so that
                // the result event can be received. The event carries request code 1 and the phone
                // number in a nested bundle, and onActivityResult reads both back.
                case R.id.phone_linker: {
                    CinemaDetailViewModel vm=(CinemaDetailViewModel)boundModel;
                    mBehaviorRxBusSub = BehaviorRxBus.getInstance()
                                                     .toObservable(getEventFilter())
                                                     .onBackpressureBuffer(100000L)
                                                     .subscribeOn(Schedulers.io())
                                                     .observeOn(AndroidSchedulers.mainThread())
                                                     .subscribe(mEventSubscriber);
                    ensureSubs().add(mBehaviorRxBusSub);

                    EventBuilder.withItemAndType(2131820572, 2131820561)
                            .addParam(2131820593, Intent.ACTION_CALL)
                            .addParam(2131820611, String.format("tel:%s", vm.phone))
                            .addParam(2131820612, 1)
                            .addParam(2131820600, BundleWrapper.wrap(new Bundle())
                                    .put(EventParam.value().name, vm.phone))
                            .send();

                    break;
                }
                case R.id.web_linker: {
                    String web = ((CinemaDetailViewModel) boundModel).web;
                    web = web.contains("http://") || web.contains("https://") ? web : String.format("http://%s", web);
                    EventBuilder.withItemAndType(2131820572, 2131820561)
                            .addParam(2131820593, Intent.ACTION_VIEW)
                            .addParam(2131820611, web)
                            .send();
                    break;
                }
            }
        } else if (boundModel instanceof MovieScreeningViewModel) {
            ((MovieScreeningViewModel)boundModel).navigationEventFromModel(new Bundle()).send();
        } else {
            TargetViewModel.from(boundModel)
                    .navigationEventFromModel(new Bundle())
                    .send();
        }
    }

    @Override
    public void onActionClick(View actionView, Object... args) {
        super.onActionClick(actionView, args);
    }

    /**
     * Returns the live map, so entries put in later are visible to whoever holds it.
     */
    @Override
    public KeyValuePairs<String, Object> getApiParams() { return mApiParams; }

    /**
     * Each argument is passed through Uri.encode into a list, synchronously because no scheduler
     * is given, and then substituted in order into the format string.
     */
    private String getIntentUrl(String composedUrl, @NonNull String  ... args) {
        final List<String> encodedUris = new ArrayList<>(args.length);
        Observable.from(args)
                .collect(() -> encodedUris, (pack, s) -> pack.add(Uri.encode(s)))
                .subscribe();
        return String.format(composedUrl, (Object[])encodedUris.toArray(new String[0]));
    }

    /**
     * Jumps without animation; the pager must already be bound.
     */
    public void setCurrentPageId(int pageId) {
        Log.d("setCurrentPageId", pageId);
        mHeaderViewPager.setCurrentItem(pageId, false);
    }
    /**
     * Refreshes the arrow buttons and stores the date, which getDateOfProgram then returns.
     */
    protected void renderProgramDate(@NonNull DateTime date) {
        Log.v("renderProgramDate", date);
        setupPagerButtons();
        getArgumentBundle()
                .put(EventParam.itemDate().name, date);
    }

    /**
     * Request code 1 matches the phone event, so its bus subscription is closed here. A second
     * call event with the returned number is sent only when resultCode is 0 and the data carries
     * the value extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("onActivityResult: requestCode", requestCode, "resultCode", resultCode);
        Log.v(data);
        switch (requestCode) {
            case 1: {
                RxUtils.unsubscribeIfNotNull(mBehaviorRxBusSub);
                if (resultCode==0&&data!=null&&data.hasExtra(EventParam.value().name)) {
                    String phone = data.getStringExtra(EventParam.value().name);
                    EventBuilder.withItemAndType(2131820572, 2131820561)
                            .addParam(2131820593, Intent.ACTION_CALL)
                            .addParam(2131820611, String.format("tel:%s", phone))
                            .send();
                }

            }
        }
    }

    /**
     * Keeps the like item so setFavoriteToolbarMenuItem can update its icon later, when the item
     * bus reports a change.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.detail_menu, menu);
        mLikeMenuItem = menu.findItem(R.id.like);

        LikeableItemViewModel likeableItemViewModel = getLikeableModel();
        setFavoriteToolbarMenuItem(likeableItemViewModel);

        super.onCreateOptionsMenu(menu, inflater);
    }



    /**
     * Writes the presenter's liked state into the model itself, then updates the icon only if the
     * menu has been created.
     */
    private void setFavoriteToolbarMenuItem(@NonNull LikeableItemViewModel likeableItemViewModel) {
        likeableItemViewModel.liked = listPresenter.isLiked(likeableItemViewModel);
        if (mLikeMenuItem!=null) {
            mLikeMenuItem.setIcon(likeableItemViewModel.liked ? R.drawable.ic_favorite_on : R.drawable.ic_favorite_off);
        }
    }

    /**
     * Reads the same value key as getModel, so a liked model stored from the item bus also changes
     * the title source and the tag.
     */
    public LikeableItemViewModel getLikeableModel() {
        return (LikeableItemViewModel) getArgumentBundle().getAs(EventParam.value().name, Parcelable.class);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.like) {
            listPresenter.toggleFavorite(getLikeableModel(), true);
        }
        return true;
    }
    /**
     * For example, on page 0 with a date for page 1, the back arrow is invisible, the forward
     * arrow is visible, and the swipe flag is false because there is no earlier page. The loader
     * and the empty view are both hidden.
     */
    private void setupPagerButtons() {
        int currentPage = mHeaderViewPager.getCurrentItem();
        int nextPageNum = currentPage + 1;
        DateTime currentForwardDate = mProgramPageAdapter.dateByPageIndex(nextPageNum);


        setVisibilityOf(mPageBackView, currentPage>0 ? View.VISIBLE : View.INVISIBLE);
        setVisibilityOf(mPageForwardView, currentForwardDate!=null ? View.VISIBLE : View.INVISIBLE);
        mShowProgressOnSwipe = currentPage>0 && currentForwardDate!=null;
        setVisibilityOf(mProgramProgress, false);
        setVisibilityOf(mEmptyView, false);
    }



    /**
     * A likeable model replaces the stored value, refreshes the icon and sends an analytics event
     * whose parameter id depends on the liked state. An ad model's content and size are copied
     * into the inner adapter's model with the same uid, and only that model is refreshed.
     */
    private Subscription subscribeToItemModelBus() {
        Log.d(getFragmentTag(), "subscribeToItemModelBus");

        return itemModelBus.toObservable()
                           .onBackpressureBuffer(100000L)
                           .subscribeOn(mLongTaskScheduler.performMeOn())
                           .observeOn(mLongTaskScheduler.notifyMeOn())
                           .subscribe(new PresentationSubscriber<ItemViewModel>() {
                               @Override
                               public void onNext(ItemViewModel itemViewModel) {
                                   super.onNext(itemViewModel);
                                   Log.d("Received item model", itemViewModel.uid(), itemViewModel.getClass().getSimpleName());
                                   Log.v(itemViewModel);
                                   if (itemViewModel instanceof LikeableItemViewModel) {
                                       LikeableItemViewModel itemViewModelLiked = (LikeableItemViewModel) itemViewModel;
                                       getArgumentBundle().put(EventParam.value().name, itemViewModelLiked);

                                       setFavoriteToolbarMenuItem(itemViewModelLiked);
                                       EventBuilder.withItemAndType(2131820624, 2131820560)
                                               .addParam(2131820614, itemViewModelLiked.liked ? 2131820882 : 2131820881)
                                               .send();
                                   } else if (itemViewModel instanceof GoaItemViewModel) {
                                       GoaItemViewModel model = (GoaItemViewModel) itemViewModel;
                                       Func1<ItemViewModel, Boolean> predicate = itm -> (itm instanceof GoaItemViewModel && model.uid().equals(itm.uid()));

                                       mProgramModelAdapter.findModel(predicate)
                                                           .flatMap(t1 -> Observable.just((GoaItemViewModel)t1))
                                                           .subscribe(goaAppModel -> {
                                                               Log.d(getFragmentTag(), "refresh goa models", goaAppModel.uid());
                                                               goaAppModel.body = model.body;
                                                               goaAppModel.width = model.width;
                                                               goaAppModel.height = model.height;
                                                               mProgramModelAdapter.refreshModel(predicate);
                                                           });
                                   }
                               }
                           });
    }
    /**
     * The stepper model is created once and survives view recreation. The outer list cannot scroll
     * vertically, and its layout listener is what starts the model loading.
     */
    private void setupContentAdapter() {
        if (mButtonStepperModel==null) {
            mButtonStepperModel = new SimpleItemViewModel_()
                    .id(R.layout.model_simple)
                    .title(getString(R.string.msg_show_program_cinema))
                    .layoutRes(R.layout.model_simple)
                    .callbacks(this);
        }

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLongClickable(true);

        mRecyclerView.setAdapter(detailViewController.getAdapter());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * The logo is visible without its image, the title shows the model title, and search is hidden
     * and collapsed.
     */
    @Override
    public List<? extends ItemViewModel> getAppbarViewModels() {
            ItemViewModel[] viewModels = {
                    new AppbarLogoViewModel_().id(R.layout.appbar_logo).visible(true).showLogo(false),
                    new AppbarTitleViewModel_().id(R.layout.appbar_title).titleMode(1).title(getModel().title()).visible(true),
                    new AppbarSearchViewModel_().id(R.layout.appbar_search).visible(false).expanded(false)
            };

            return Lists.newArrayList(viewModels);
    }

    public ItemViewModel getModel() {
        return (ItemViewModel) getArgumentBundle().getAs(EventParam.value().name, Parcelable.class);
    }

    @Override
    public ListType getListType() { return ListType.listCinemaEvents(); }

    /**
     * This uid is also sent as place_id in subscribeToModelStream.
     */
    public String getDetailId() { return getModel().uid(); }

    @Override
    public String getUserToken() {  return getArgumentBundle().getAs("TOKEN", String.class); }



    @NonNull
    @Override
    public String getDisplayTag() { return getFragmentTag(); }

    @Override
    public void setCustomTransitionAnimations(@NonNull FragmentTransaction transaction, Optional<String> action) {
    }

    /**
     * The screen name is the list type's name followed by the model title, separated by ": ".
     */
    public EventBuilder getScreenViewAnalyticsEvent() {
        return EventBuilder.withItemAndType(2131820544, 2131820568)
                .addParam(2131820614, String.format("%s: %s", getListType().screeName, getModel().title()));
    }

    /**
     * Falls back to the current local time when no date is stored.
     */
    public DateTime getDateOfProgram() {
        return (DateTime) getArgumentBundle().getAs(
                EventParam.itemDate().name,
                Serializable.class,
                DateTimeHelper.nowLocal()
        );
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) { }

    /**
     * Dragging shows or hides the loader according to the swipe flag, settling loads the pager's
     * current item, and the idle state does nothing.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        int page = mHeaderViewPager.getCurrentItem();
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE: {
                break;
            }
            case ViewPager.SCROLL_STATE_DRAGGING: {
                setVisibilityOf(mProgramProgress, mShowProgressOnSwipe);
                setVisibilityOf(mProgramProgress.findViewById(com.ixrenex.widgets.R.id.pv_progress), mShowProgressOnSwipe);
                break;
            }
            case ViewPager.SCROLL_STATE_SETTLING: {
                showPageAt(page);
                break;
            }
        }
    }


    /**
     * Negative positions are ignored, as is a position without a date. On the last page, for
     * example position 6 of 7 pages, the following day is preloaded first and the page is shown in
     * the callback; any other page is shown at once.
     */
    private void showPageAt(int position) {
        if (position<0) { return; }

        DateTime targetPageDate = mProgramPageAdapter.dateByPageIndex(position);

        int lastPage = mProgramPageAdapter.getCount() - 1;
        boolean isLastPage = position>=lastPage;
        if (targetPageDate !=null && isLastPage) {
            // Load the following day before showing the last page
            mProgramPageAdapter.preloadProgramsOfDate(targetPageDate.plusDays(1), date -> {
                updatePageByDate(targetPageDate);
                hideProgress();
            });
        } else if (targetPageDate!=null && !isLastPage) {
            updatePageByDate(targetPageDate);
        }
    }

    /**
     * If no page matches the date, the page for the next day is used instead. The inner adapter is
     * cleared before either branch. With no program data, the empty view and the loader container
     * show but its spinner stays hidden; otherwise each model gets these callbacks and the adapter
     * is swapped in.
     */
    private void updatePageByDate(DateTime targetDate) {
        int targetPage = mProgramPageAdapter.getPosByDate(targetDate);
        Log.d("updatePageByDate", "at page", targetPage, "with date", targetDate, "pages", mProgramPageAdapter.getCount());
        if (targetPage<0) {
            targetPage = mProgramPageAdapter.getPosByDate(targetDate.plusDays(1));
        }
        mHeaderViewPager.setCurrentItem(targetPage, true);

        DailyProgram program = mProgramPageAdapter.getPageData(targetPage);

        mProgramModelAdapter.clearModels();

        if (program==null) {
            renderProgramDate(targetDate);
            setVisibilityOf(mEmptyView, true);
            setVisibilityOf(mProgramProgress, true);
            setVisibilityOf(mProgramProgress.findViewById(com.ixrenex.widgets.R.id.pv_progress), false);
            return;
        }

        Observable.from(program).subscribe(el -> mProgramModelAdapter.add(((ItemViewModel) el).callbacks(getCallbacks())));
        mProgramRecyclerView.swapAdapter(mProgramModelAdapter, true);

        Log.w("updatePageByDate: ", targetPage, "/", mProgramPageAdapter.getCount(), program.getDate(), "item count", mProgramModelAdapter.getItemCount());

        renderProgramDate(targetDate);
        setVisibilityOf(mProgramProgress, false);
    }

    @Override
    public EpoxyControllerCallbacks getCallbacks() { return this; }


    /**
     * Runs on every layout pass of the outer list until the layout is ready or initialization has
     * failed, and then removes itself. The waiting flag keeps repeated layout passes from opening
     * more model stream subscriptions.
     */
    @Override
    public void onGlobalLayout() {
        Log.d("onGlobalLayout", "layoutReady", mLayoutReady, "initWithError", mInitWithError);
        if (mLayoutReady||mInitWithError) {
            mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            hideProgress();

            return;
        }
        if (!mWaitingForModelUpdate) {
            onUpdateStarted();
            detailViewController.setCallbacks(getCallbacks());
            ensureSubs().add(subscribeToModelStream());
        }

    }

    /**
     * The list type and place id are written into the shared parameters before the stream is
     * requested. collect gathers every emitted model into one list, which onNext receives once
     * when the stream completes.
     */
    private Subscription subscribeToModelStream() {
        Log.d("subscribeToModelStream");
        onUpdateStarted();
        List<ItemViewModel> models =Lists.newArrayList();
        getApiParams().put("LIST_TYPE", "cinemaevent-list");
        getApiParams().put("place_id", getDetailId());

        return listPresenter.getModelStream()
                .collect(() -> models, List::add)
                .onBackpressureBuffer(100000L)
                .subscribeOn(mLongTaskScheduler.performMeOn())
                .observeOn(mLongTaskScheduler.notifyMeOn())
                .subscribe(new PresentationSubscriber<List<? extends ItemViewModel>>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        onModelReady();
                        onUpdateFinished();
                    }

                    @Override
                    public void onError(Throwable e) {
                        onUpdateFinished(e);
                        super.onError(e);
                    }

                    @Override
                    public void onNext(List<? extends ItemViewModel> items) {
                        Log.d("Got models", items.size());
                        Log.v(items);
                        Observable
                                .from(items)
                                .subscribe(el -> {
                        // Each item is cast to the generated cinema model, cloned and given the
                        // image loader and context before it becomes the stored view model.
                        CinemaDetailViewModel_ viewModel=((CinemaDetailViewModel_) el)
                                                           .clone()
                                                           .with(picassoInstance, getContext());
                            getArgumentBundle().put(EventParam.viewModel().name, viewModel)
                                               .put(EventParam.itemDate().name, DateTimeHelper.nowLocal());
                        // The controller gets the new cinema model plus the stepper button, and
                        // the outer adapter is swapped so the list rebinds them.
                        detailViewController.setViewModels(viewModel, mButtonStepperModel);
                            mRecyclerView.swapAdapter(detailViewController.getAdapter(), true);
                        });
                    }
                });
    }

    /**
     * Marks the layout ready so the next onGlobalLayout call detaches, and starts the hidden ad
     * load.
     */
    @Override
    public void onModelReady() {
        mLayoutReady=true;
        Log.d("onModelReady");
        loadHiddenAdds();
    }

    /**
     * Loads only once: it is skipped when there is no binding or when the binding already has a
     * view model.
     */
    private void loadHiddenAdds() {
        if (mHiddenWebViewBinding!=null&&mHiddenWebViewBinding.getViewModel()==null) {
            mHiddenWebViewBinding.dbWebView.setup(mMainGoaModel, mHiddenWebViewBinding)
                    .with(goaLoader)
                    .loadContent();
        }
    }

    @Override
    public void locationNotGranted() {

    }

    @Override
    public void onLocationReady(Location userLocation) {

    }

    /**
     * Extends the activity's component with user and detail modules keyed by the token and the
     * list type id, so the TOKEN argument must already be in place.
     */
    public DetailComponent createComponent() {
        mComponent = ((MainActivity)getActivity()).getComponent()
                .plus(new UserModule(getUserToken()))
                .plus(new DetailModule(getUserToken(), getListType().id, "cinema"));
        return mComponent;
    }
    public void releaseComponent() {
        mComponent = null;
    }

    /**
     * Moves one page back or forward from the current item; showPageAt then ignores a negative
     * result.
     */
    public void onPagerButtonClicked(View view) {
        int currentPosition = mHeaderViewPager.getCurrentItem();

        switch(view.getId()) {
            case R.id.time_scroller_left: {
                currentPosition -= 1;
                break;
            }
            case R.id.time_scroller_right: {
                currentPosition += 1;

                break;
            }
        }
        showPageAt(currentPosition);
    }


    /**
     * The token is put into the shared parameters, and then a snapshot of them plus the display
     * tag is passed to the page adapter. Because the adapter is created only once, later calls
     * keep its original date and parameters; ad items follow the developer setting, which defaults
     * to true.
     */
    protected void setupHeaderPagerAdapter(Bundle savedInstanceState) {
        DateTime programDate = getDateOfProgram();
        mApiParams.put("TOKEN", getUserToken());

        KeyValuePairs<String,Object> namedParams = new KeyValuePairs<>();
        mApiParams.keysAsStream().subscribe(keyName -> namedParams.put(keyName, mApiParams.get(keyName)));
        namedParams.put("KEY_DISPLAY_TAG", getDisplayTag());

        if (mProgramPageAdapter==null) {
            mProgramPageAdapter = new CinemaProgramHeaderPageAdapter(programDate, namedParams, (CinemaDetailViewModel_) getDetailModel(), goaLoader, listInteraction, getContext(), developerSettings) {
                @Override
                public boolean isGoaItemsEnabled() { return developerSettings.devSettingsStore().getAsOrDefault(PrefKey.addGoaZones().name, Boolean.class, true); }
            };
        }
        mProgramPageAdapter.setCallbacks(getCallbacks());

        mHeaderViewPager.setAdapter(mProgramPageAdapter);

        // Loads the programs once the pager is laid out, then detaches itself
        ViewTreeObserver.OnGlobalLayoutListener modelReadyListener = () -> {
            if (mProgramReady ||mInitWithError) {
                mHeaderViewPager.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) mHeaderViewPager.getTag());
                mHeaderViewPager.setTag(null);
                return;
            }
            // The program loading uses the detail model's program item count as the number of
            // pages, and on completion it marks the programs ready and shows the page for the
            // initial date.
            if (!mWaitingForModelUpdate) {
                onUpdateStarted();
                DateTime initialPageDate = getDateOfProgram();
                int pageNum = getDetailModel().programItems().size();
                showProgress();
                mProgramPageAdapter.initProgramsFrom(initialPageDate, pageNum, day -> {
                    hideProgress();
                    mProgramReady = true;
                    updatePageByDate(initialPageDate);
                });
            }
        };


        // The current listener is kept in the pager's tag so that a later call removes the
        // previous listener before adding a new one.
        if (mHeaderViewPager.getTag() instanceof ViewTreeObserver.OnGlobalLayoutListener) {
            mHeaderViewPager.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) mHeaderViewPager.getTag());
        }
        mHeaderViewPager.getViewTreeObserver().addOnGlobalLayoutListener(modelReadyListener);
        mHeaderViewPager.setTag(modelReadyListener);
        mHeaderViewPager.setOffscreenPageLimit(1);
        mHeaderViewPager.removeOnPageChangeListener(this);
        mHeaderViewPager.addOnPageChangeListener(this);
    }
    /**
     * Attaches the inner adapter with this fragment's callbacks and a cache of five item views;
     * the list does not nest-scroll, and focus goes to the list before its children.
     */
    private void setupProgramAdapter() {
        mProgramRecyclerView.setHasFixedSize(true);
        mProgramRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        if (mProgramPageAdapter==null) {
            mProgramModelAdapter = BaseEpoxyModelAdapter.create();
        }

        mProgramModelAdapter.setCallbacks(getCallbacks());
        mProgramRecyclerView.setAdapter(mProgramModelAdapter);

        mProgramRecyclerView.setItemViewCacheSize(5);
        mProgramRecyclerView.setDrawingCacheEnabled(true);
        mProgramRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mProgramRecyclerView.setHasFixedSize(true);
        mProgramRecyclerView.setNestedScrollingEnabled(false);
        mProgramRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
    }

    @Override
    public String getPlaceType() { return "2"; }

    /**
     * Returns the cinema model stored by onModelBound or by the model stream, read from the
     * argument bundle as a Parcelable.
     */
    public CinemaDetailViewModel getDetailModel() {
        return (CinemaDetailViewModel) getArgumentBundle().getAs(
                EventParam.viewModel().name,
                Parcelable.class
        );
    }


}
