/*
 * Shows a theater's details as an Epoxy-driven RecyclerView list, with a favorite toggle in the
 * toolbar and a hidden web view that loads a Goa model. The argument bundle carries a user token
 * and the selected item model, and that model's uid becomes the detail id used in the fragment tag
 * and the API params. onActivityCreated restores the retained arguments, initialize injects a
 * Dagger component on first use and subscribes to the item model bus, and setupAdapter registers a
 * global layout listener. The first layout pass that finds the layout not yet ready subscribes to
 * the presenter's model stream; its collected list, with at most one Goa model inserted, replaces
 * the adapter contents, and completion marks the layout ready so a later pass removes the
 * listener. Address, phone and website clicks are sent as EventBuilder events instead of starting
 * intents here.
 */
package com.mirovel.tv.details;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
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

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModel;
import com.fernandocejas.arrow.collections.Lists;
import com.fernandocejas.arrow.optional.Optional;
import com.ixrenex.commons.helpers.BundleWrapper;
import com.ixrenex.commons.helpers.Leakable;
import com.ixrenex.commons.helpers.LongTaskOnIOScheduler;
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
import com.mirovel.tv.details.di.DetailComponent;
import com.mirovel.tv.details.di.DetailModule;
import com.mirovel.tv.details.programs.TheaterEventItemViewModel;
import com.mirovel.tv.eventbus.BehaviorRxBus;
import com.mirovel.tv.eventbus.Event;
import com.mirovel.tv.eventbus.EventBuilder;
import com.mirovel.tv.eventbus.EventParam;
import com.mirovel.tv.eventbus.Item;
import com.mirovel.tv.exception.RestApiException;
import com.mirovel.tv.goads.GoaItemViewModel;
import com.mirovel.tv.goads.GoaItemViewModel_;
import com.mirovel.tv.goads.GoaLoader;
import com.mirovel.tv.lists.ItemViewModel;
import com.mirovel.tv.lists.LikeableItemViewModel;
import com.mirovel.tv.lists.ListPresenter;
import com.mirovel.tv.lists.ListType;
import com.mirovel.tv.lists.ListView;
import com.mirovel.tv.users.di.UserModule;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import trikita.log.Log;

/**
 * Acts as the presenter's view through ListView and DetailView, as its own Epoxy click callbacks
 * (getCallbacks returns this) and as the global layout listener that starts model loading.
 */
public class TheaterDetailsFragment
        extends BaseFragment
        implements Leakable, ListView, EpoxyControllerCallbacks, DetailView, ViewTreeObserver.OnGlobalLayoutListener, TaggedBaseFragment {

    @Inject Picasso picassoInstance;
    @BindView(R.id.recycler_view) EpoxyRecyclerView mRecyclerView;
    /**
     * Injected together with the other fields; onDestroy empties it and sets it to null.
     */
    @Inject BaseEpoxyModelAdapter<ItemViewModel> detailViewAdapter;
    @Inject ItemViewModel.ItemModelBus itemModelBus;
    @Inject GoaLoader goaLoader;
    /**
     * Stays null until the first initialize call injects it, and initialize uses that null check
     * to tell first-time setup from a repeated call.
     */
    @Inject ListPresenter listPresenter;

    /**
     * Supplies the subscribe and observe schedulers for both the model stream and the item model
     * bus stream.
     */
    private LongTaskOnIOScheduler mLongTaskScheduler;
    /**
     * Set when the phone row is clicked and unsubscribed in onActivityResult once a result with
     * request code 1 arrives.
     */
    private Subscription mBehaviorRxBusSub;
    /**
     * Null until onCreateOptionsMenu runs, so setFavoriteToolbarMenuItem checks it before changing
     * the icon.
     */
    private MenuItem mLikeMenuItem;
    /**
     * Only created when the layout contains the db_main_goa container; otherwise loadHiddenAdds
     * does nothing.
     */
    private ModelMainGoaBinding mHiddenWebViewBinding;
    /**
     * Looked up by fragment tag on first initialize and loaded into the hidden web view once the
     * models are ready.
     */
    private GoaItemViewModel mMainGoaModel;
    private DetailComponent mComponent;

    public TheaterDetailsFragment() {
        super();
        mLongTaskScheduler = new LongTaskOnIOScheduler();
    }

    /**
     * A null wrapper becomes an empty Bundle. Sending the screen-view event here reads the model
     * from the arguments, so the value key must already hold a model when this is called.
     */
    public static TheaterDetailsFragment newInstance(BundleWrapper arguments) {
        TheaterDetailsFragment fragment = new TheaterDetailsFragment();
        if (arguments != null) {
            fragment.setArguments(arguments.copy().clear(fragment.argumentsToRetain()).getBundle());
        } else {
            fragment.setArguments(new Bundle());
        }
        Log.w("newInstance ", fragment.getFragmentTag());
        Log.v(fragment.getArgumentBundle());
        fragment.getScreenViewAnalyticsEvent().send();
        return fragment;
    }

    /**
     * Builds a screen-view event whose param joins the list type's screeName and the model title
     * with ": ", e.g. a title of Hamlet gives "<screeName>: Hamlet".
     */
    public EventBuilder getScreenViewAnalyticsEvent() {
        return EventBuilder.withItemAndType(2131820544, 2131820568)
                .addParam(2131820614, String.format("%s: %s", getListType().screeName, getModel().title()));
    }

    @Override
    protected String[] argumentsToRetain() {
        // These keys are passed to the argument filtering in newInstance and carried through save
        // and restore; the viewModel key is saved separately as a parcelable list of the adapter's
        // models.
        return new String[] {"TOKEN", EventParam.itemType().name, EventParam.itemId().name, EventParam.value().name, EventParam.viewModel().name};
    }

    /**
     * Also reached from onAppEvent, which unpacks a forwarded result event into these three
     * parameters.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("onActivityResult: requestCode", requestCode, "resultCode", resultCode);
        Log.v(data);
        // Request code 1 is the code attached to the call event sent from the phone row click.
        if (requestCode == 1) {
            // The bus subscription opened for the phone click is dropped as soon as its result
            // arrives, whatever the result code.
            RxUtils.unsubscribeIfNotNull(mBehaviorRxBusSub);
            // A result code of 0 with a phone under the value key resends the call event, e.g.
            // phone 123 gives the URI tel:123.
            if (resultCode == 0 && data != null && data.hasExtra(EventParam.value().name)) {
                String phone = data.getStringExtra(EventParam.value().name);
                EventBuilder.withItemAndType(2131820572, 2131820561)
                        .addParam(2131820593, Intent.ACTION_CALL)
                        .addParam(2131820611, String.format("tel:%s", phone))
                        .send();
            }
        }
    }

    @Override
    protected void onInflateLayout(View root, Bundle savedInstanceState) {
        super.onInflateLayout(root, savedInstanceState);
        setHasOptionsMenu(true);
        ViewGroup mainGoaParent = root.findViewById(R.id.db_main_goa);
        if (mainGoaParent != null) {
            // The binding is attached to the container, which is made INVISIBLE rather than GONE
            // so it still takes part in layout while not shown.
            mHiddenWebViewBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(root.getContext())
                            , R.layout.model_main_goa
                            , mainGoaParent
                            , true);
            mainGoaParent.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fav, menu);
        mLikeMenuItem = menu.findItem(R.id.action_fav);
        // Syncs the icon right after the item is found, since the liked state may have changed
        // before the menu existed.
        setFavoriteToolbarMenuItem((LikeableItemViewModel) getModel());
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Writes the presenter's liked flag into the given model, then picks the icon from the model
     * currently in the arguments; the bus handler stores the same model there just before calling
     * this.
     */
    private void setFavoriteToolbarMenuItem(LikeableItemViewModel model) {
        model.liked = listPresenter.isLiked(model);
        if (mLikeMenuItem != null) {
            boolean liked = ((LikeableItemViewModel)getModel()).liked;
            mLikeMenuItem.setIcon(liked ? R.drawable.details_favorites_1 : R.drawable.details_favorites_2);
        }
    }

    @Override
    public List<Integer> getDisplayableToolbarIcons() {
        return Lists.newArrayList(android.R.id.home, R.id.action_fav);
    }

    /**
     * Returns true for every item id, including ids with no case here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_fav:
                listPresenter.toggleFavorite((LikeableItemViewModel) getModel(), true);
                break;
        }
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Copies each retained key found in the saved state back into the arguments; ArrayList
        // values, such as the saved adapter models, go in as parcelable lists and the rest through
        // the wrapper.
        if (savedInstanceState != null) {
            Observable.from(argumentsToRetain())
                    .filter(key-> savedInstanceState.containsKey(key))
                    .subscribe(key -> {
                        Object o = savedInstanceState.get(key);
                        if (o instanceof ArrayList) {
                            getArguments().putParcelableArrayList(key, (ArrayList<? extends Parcelable>) o);
                        } else {
                            getArgumentBundle().put(key, o);
                        }
                    });
        }
        // Reset before initialize, which sets it back to true when the fields are already
        // injected, so a recreated view does not refetch.
        mLayoutReady = false;
        initialize();
        setupAdapter();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        BundleWrapper bundleWrapper = BundleWrapper.wrap(outState);
        // The Observable chains below run synchronously, so outState is filled before this method
        // returns.
        List<ItemViewModel> cashedModels = Lists.newArrayList();

        // Collects every adapter model, in order, into one list saved under the viewModel key.
        Observable.range(0, detailViewAdapter.getItemCount())
                .flatMap(index -> Observable.just((ItemViewModel) detailViewAdapter.getModelAt(index)))
                .collect(()-> cashedModels, (modelList, model) -> modelList.add(model))
                .subscribe(cached -> {
                    outState.putParcelableArrayList(EventParam.viewModel().name, (ArrayList) cached);
                });
        // Copies the other retained keys from the arguments; viewModel is skipped because it was
        // just written from the adapter.
        Observable.from(argumentsToRetain())
                .filter(key-> getArgumentBundle().containsKey(key) && !EventParam.viewModel().name.equals(key))
                .subscribe(key -> {
                    Object o = getArgumentBundle().getBundle().get(key);
                    bundleWrapper.put(key, o);
                });
    }

    @Override
    protected void initialize() {
        super.initialize();

        // The first call builds the component, injects the fields, binds the presenter to this
        // view and looks up the main Goa model; later calls only mark the layout ready.
        if (listPresenter == null) {
            createComponent().inject(this);
            listPresenter.setView(this);
            mMainGoaModel = goaLoader.lookupMainOrCreate(getFragmentTag());
        } else {
            mLayoutReady = true;
        }
        // Each call adds a new item model bus subscription to the shared subscription set.
        ensureSubs().add(subscribeToItemModelBus());
    }

    @Override
    public void onPause() {
        // The presenter is paused before the base pause and resumed after the base resume,
        // mirroring each other.
        listPresenter.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        listPresenter.resume();
    }

    @Override
    public void onDestroy() {
        // Clears Goa entries under the display tag, which equals the fragment tag used to create
        // them.
        goaLoader.clearAdsOf(getDisplayTag());
        if (listPresenter != null) {
            listPresenter.destroy();
        }
        if (detailViewAdapter != null) {
            detailViewAdapter.clearModels();
            detailViewAdapter = null;
        }
        releaseComponent();
        super.onDestroy();
    }

    @Override
    protected Boolean filterEvent(BundleWrapper event) {
        EventBuilder eventBuilder = EventBuilder.create(event.getBundle());
        Item item = eventBuilder.getItem();
        Event eventType = eventBuilder.getEventType();
        return (item.id == 2131820572 && eventType.id == 2131820566) ||
                (item.id == 2131820619 && eventType.id == 2131820568);
    }

    @Override
    public void onAppEvent(EventBuilder event) {
        Event eventType = event.getEventType();
        Item item = event.getItem();
        event.logMe("onAppEvent", getFragmentTag());
        // The first pair forwards a result to onActivityResult, and the second shows or hides
        // progress according to its boolean param.
        if (item.id == 2131820572 && eventType.id == 2131820566) {
            onActivityResult(
                    event.getCheckedParam(2131820612, Integer.class).get(),
                    event.getCheckedParam(2131820613, Integer.class).get(),
                    (Intent) event.getParamAs(2131820598, Parcelable.class).get());
        } else if (item.id == 2131820619 && eventType.id == 2131820568) {
            final Boolean switchOn = event.getCheckedParam(2131820614, Boolean.class).get();
            if (switchOn) {
                showProgress();
            } else {
                hideProgress();
            }
        }
    }

    @Override
    public String getFragmentTag() {
        // Joins the class name, list type and detail id, e.g. a model uid of 42 gives
        // TheaterDetailsFragment_<list type>_42.
        return String.format("%s_%s_%s", "TheaterDetailsFragment", getListType(), getDetailId());
    }

    @Override
    public String getToolbarTitle() {
        return getModel().title();
    }

    /**
     * Called when the model stream completes, including the 404 case; the scroll and hidden
     * content load happen only while the recycler view is bound.
     */
    @Override
    public void onModelReady() {
        mLayoutReady = true;
        Log.d("onModelReady", mLayoutReady);
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
            loadHiddenAdds();
        }
    }

    private void loadHiddenAdds() {
        if (mHiddenWebViewBinding != null) {
            mHiddenWebViewBinding.dbWebView.setup(mMainGoaModel, mHiddenWebViewBinding).with(goaLoader).loadContent();
        }
    }

    @Override
    public void onGlobalLayout() {
        Log.d("onGlobalLayout", "layoutReady", mLayoutReady, "initWithError", mInitWithError);
        if (mLayoutReady || mInitWithError) {
            mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            onUpdateFinished();
        } else if (!mWaitingForModelUpdate) {
            detailViewAdapter.setCallbacks(getCallbacks());
            // the model stream is subscribed only once the layout is complete
            ensureSubs().add(subscribeToModelStream());
        }
    }

    /**
     * Sets the list type and place_id API params before requesting the stream. collect gathers
     * every emission into one list, so onNext receives the whole list once, after the source
     * completes.
     */
    private Subscription subscribeToModelStream() {
        Log.d("subscribeToModelStream");
        onUpdateStarted();
        final List<ItemViewModel> uiModels = Lists.newArrayList();
        Context ctx = getContext();
        getApiParams().put("LIST_TYPE", "theaterevent-list").put("place_id", getDetailId());
        return listPresenter.getModelStream()
                .collect(() -> uiModels, (modelList, model) -> {
                    Log.d(model);
                    modelList.add(model);
                })
                .onBackpressureBuffer(100000L)
                .subscribeOn(mLongTaskScheduler.performMeOn())
                .observeOn(mLongTaskScheduler.notifyMeOn())
                .flatMap(models -> {
                    // The counters are created per emitted list, so each list gets its own count
                    // and its own single insertion.
                    AtomicInteger modelsCount = new AtomicInteger(0);
                    AtomicBoolean goaAdded = new AtomicBoolean(false);
                    return Observable.from(models)
                            .flatMap(model -> {
                                if (model instanceof TheaterEventItemViewModel) {
                                    modelsCount.incrementAndGet();
                                }
                                // a single goa model is inserted after the third theater event
                                if (modelsCount.get() == 3 && GoaLoader.sGoaEnabled && !goaAdded.get()) {
                                    // Uses the context captured when the subscription was created
                                    // and the display tag, so onDestroy clears this entry too.
                                    GoaItemViewModel_ goaVM =
                                            goaLoader
                                                    .createWithTag("adoceanindexhushqfcjqsgm", getDisplayTag(), 100, ctx)
                                                    .with(goaLoader, null, ctx)
                                                    .order(modelsCount.get());
                                    goaAdded.set(true);
                                    return Observable.<ItemViewModel>just(model, goaVM);
                                }
                                return Observable.just(model);
                            })
                            .toList();
                })
                .subscribe(new PresentationSubscriber<List<ItemViewModel>>(){
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        onUpdateFinished();
                        onModelReady();
                    }

                    @Override
                    public void onError(Throwable error) {
                        // A 404 REST error is treated as an empty result: an analytics event is
                        // sent and the stream completes normally. Other errors finish the update
                        // with the error.
                        if (error instanceof RestApiException && ((RestApiException)error).getStatusCode() == 404) {
                            EventBuilder.withItemAndType(2131820624, 2131820560)
                                    .addParam(2131820614, R.string.analytics_no_events_at_new_tab)
                                    .send();
                            onCompleted();
                        } else {
                            onUpdateFinished(error);
                            super.onError(error);
                        }
                    }

                    // Replaces all adapter models and swaps the adapter in with existing views
                    // removed and recycled.
                    @Override public void onNext(List<ItemViewModel> items) {
                        detailViewAdapter.clearModels();
                        detailViewAdapter.addAll(items);
                        mRecyclerView.swapAdapter(detailViewAdapter, true);
                    }
                });
    }

    /**
     * Likeable models become the argument model and update the favorite icon and analytics; Goa
     * models copy their body and size into the adapter model with the same uid and refresh it.
     */
    private Subscription subscribeToItemModelBus() {
        Log.d("subscribeToItemModelBus");
        return itemModelBus.toObservable()
                .onBackpressureBuffer(100000L)
                .subscribeOn(mLongTaskScheduler.performMeOn())
                .observeOn(mLongTaskScheduler.notifyMeOn())
                .subscribe(new PresentationSubscriber<ItemViewModel>() {
                    @Override
                    public void onNext(ItemViewModel item) {
                        super.onNext(item);
                        Log.d("Received item model", item.uid(), item.getClass().getSimpleName());
                        Log.v(item);
                        if (item instanceof LikeableItemViewModel) {
                            LikeableItemViewModel likeableModel = (LikeableItemViewModel) item;
                            getArgumentBundle().put(EventParam.value().name, likeableModel);
                            setFavoriteToolbarMenuItem(likeableModel);
                            // The analytics string is chosen by the liked flag that
                            // setFavoriteToolbarMenuItem has just written from the presenter.
                            EventBuilder builder = EventBuilder.withItemAndType(2131820624, 2131820560)
                                    .addParam(2131820614, likeableModel.liked ? R.string.analytics_eventdetail_addtofavorites : R.string.analytics_eventdetail_addtofavorites_1);
                            builder.send();
                        } else if (item instanceof GoaItemViewModel) {
                            GoaItemViewModel goaVM = (GoaItemViewModel) item;
                            // The same uid filter is used both to find the adapter model and to
                            // refresh it.
                            Func1<ItemViewModel, Boolean> uuidFilter = model -> model instanceof GoaItemViewModel && goaVM.uid().equals(model.uid());
                            detailViewAdapter.findModel(uuidFilter)
                                    .flatMap(found -> Observable.just((GoaItemViewModel)found))
                                    .subscribe(goaModel -> {
                                        Log.d(getFragmentTag(), "refresh goa models", goaModel.uid());
                                        goaModel.body = goaVM.body;
                                        goaModel.width = goaVM.width;
                                        goaModel.height = goaVM.height;
                                        detailViewAdapter.refreshModel(uuidFilter);
                                    });
                        }
                    }
                });
    }

    @Override
    public void clearLeakables() {
        // Detaching the adapter lets the recycler view release its reference to it.
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
        }
    }

    @Override
    public List<? extends ItemViewModel> getAppbarViewModels() {
        // The logo is hidden, the title comes from the argument model and the search model is
        // hidden and collapsed.
        return Lists.newArrayList(
                new AppbarLogoViewModel_()
                        .id(R.layout.model_appbar_logo)
                        .visible(true)
                        .showLogo(false),
                new AppbarTitleViewModel_()
                        .id(R.layout.model_appbar_title)
                        .titleMode(1)
                        .title(getModel().title())
                        .visible(true),
                new AppbarSearchViewModel_()
                        .id(R.layout.model_appbar_search)
                        .visible(false)
                        .expanded(false)
        );
    }

    @Override
    public void onModelClicked(View view, EpoxyModel<?> model) {
        super.onModelClicked(view, model);

        // Dispatches on the clicked view's id; the three contact cases cast the model to
        // TheaterDetailViewModel.
        switch (view.getId()) {

            case R.id.community_Address:
                // Builds a geo URI with the encoded address, e.g. Main St 1 gives
                // geo:0,0?q=Main%20St%201.
                EventBuilder.withItemAndType(2131820572, 2131820561)
                        .addParam(2131820593, Intent.ACTION_VIEW)
                        .addParam(2131820611, getIntentUrl("geo:0,0?q=%s", ((TheaterDetailViewModel)model).address))
                        .send();
                break;

            case R.id.community_Phone:
                TheaterDetailViewModel phoneNumberModel = (TheaterDetailViewModel)model;
                // Opens a bus subscription with this fragment's event filter before sending the
                // call event, so the forwarded result can come back; onActivityResult closes it.
                mBehaviorRxBusSub =
                        BehaviorRxBus.getInstance()
                                .toObservable(getEventFilter())
                                .onBackpressureBuffer(100000L)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(mEventSubscriber);
                ensureSubs().add(mBehaviorRxBusSub);
                // Carries request code 1 and a bundle with the phone under the value key, the same
                // key onActivityResult reads back.
                EventBuilder.withItemAndType(2131820572, 2131820561)
                        .addParam(2131820593, Intent.ACTION_CALL)
                        .addParam(2131820611, String.format("tel:%s", phoneNumberModel.phone))
                        .addParam(2131820612, 1)
                        .addParam(2131820600, BundleWrapper.wrap(new Bundle()).put(EventParam.value().name, phoneNumberModel.phone))
                        .send();
                break;

            case R.id.community_Website:
                String url = ((TheaterDetailViewModel)model).web;
                if (!url.contains("http://") && !url.contains("https://")) url = String.format("http://%s", url);
                EventBuilder.withItemAndType(2131820572, 2131820561)
                        .addParam(2131820593, Intent.ACTION_VIEW)
                        .addParam(2131820611, url)
                        .send();
                break;

            default:
                // An event model with an empty detailId sends an analytics event instead of
                // navigating; any other model builds and sends its own navigation event.
                if (model instanceof TheaterEventItemViewModel && TextUtils.isEmpty(((TheaterEventItemViewModel) model).detailId)) {
                    EventBuilder.withItemAndType(2131820624, 2131820560)
                            .addParam(2131820614, R.string.analytics_no_events_at_new_tab)
                            .send();
                } else {
                    ((ItemViewModel) model).navigationEventFromModel(new Bundle()).send();
                }
        }
    }

    /**
     * Encodes each argument with Uri.encode in order and passes them to the template; the collect
     * runs synchronously, so the list is full before formatting.
     */
    private String getIntentUrl(String template, String...args) {
        final List<String> encoded = new ArrayList<>(args.length);
        Observable.from(args).collect(()-> encoded, (list, arg) -> list.add(Uri.encode(arg))).subscribe();
        return String.format(template, (Object[]) encoded.toArray(new String[0]));
    }

    private void setupAdapter() {
        // The global layout listener is registered last; its first pass starts loading the models.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLongClickable(true);
        mRecyclerView.setAdapter(detailViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Needs the host activity to be MainActivity and the token and list type from the arguments;
     * the detail module also gets the fixed string cinema.
     */
    public DetailComponent createComponent() {
        mComponent = ((MainActivity)getActivity())
                .getComponent()
                .plus(new UserModule(getUserToken()))
                .plus(new DetailModule(getUserToken(), getListType().id, "cinema"));
        return mComponent;
    }

    public void releaseComponent() {
        mComponent = null;
    }


    @Override public String getDisplayTag() {
        return getFragmentTag();
    }

    @Override
    public ListType getListType() {
        return ListType.listTheatreEvents();
    }

    @Override
    public String getUserToken() {
        // Read from the TOKEN key, which is one of the retained argument keys.
        return getArgumentBundle().getAs("TOKEN", String.class);
    }

    public ItemViewModel getModel() {
        // The value key is rewritten by the item model bus handler whenever a likeable model
        // arrives, so this can change during the fragment's life.
        return (ItemViewModel) getArgumentBundle().getAs(EventParam.value().name, Parcelable.class);
    }

    public String getDetailId() {
        // The uid feeds both the fragment tag and the place_id API param.
        return getModel().uid();
    }

    @Override
    public void setCustomTransitionAnimations(FragmentTransaction ft, Optional<String> spec) {
        ft.setCustomAnimations(R.anim.enter, R.anim.leave, R.anim.pop_enter, R.anim.pop_leave);
    }

    @Override
    public EpoxyControllerCallbacks getCallbacks() {
        return this;
    }

    @Override
    public boolean shouldGoBack() {
        return true;
    }


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_theater_details_2;
    }


    /**
     * Empty: neither location callback changes this screen.
     */
    @Override
    public void locationNotGranted() {
    }


    @Override
    public void onLocationReady(Location location) {
    }

    @Override
    public String getPlaceType() {
        return "3";
    }

    @Override
    public boolean hasProgressView() {
        return true;
    }
}
