/*
 * Shows a list of items, either as a flat Epoxy list or as expandable groups, loaded through a
 * presenter and filtered by a search field. onActivityCreated restores retained arguments,
 * initialize injects the dependencies, and setupAdapter picks an adapter and registers a global
 * layout listener. The first layout pass with mLayoutReady false syncs user preferences and then
 * either waits for a location or subscribes to the model stream. ModelStreamSubscriber fills the
 * adapters and calls onModelReady, which sets mLayoutReady so the next layout pass expands the
 * groups and removes the listener. Filter text, item-bus updates and app events re-query cached
 * models or update single models in place.
 */
package com.mirovel.tv.lists;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.method.TextKeyListener;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.fernandocejas.arrow.collections.Lists;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.ixrenex.commons.helpers.BundleWrapper;
import com.ixrenex.commons.helpers.Leakable;
import com.ixrenex.commons.helpers.LongTaskOnIOScheduler;
import com.ixrenex.commons.helpers.RxUtils;
import com.ixrenex.widgets.forms.CompoundButtonFieldWidget;
import com.ixrenex.widgets.forms.EditFieldWidget;
import com.ixrenex.widgets.helpers.WidgetUtils;
import com.mirovel.tv.R;
import com.mirovel.tv.activities.MainActivity;
import com.mirovel.tv.appbar.AppbarLogoViewModel_;
import com.mirovel.tv.appbar.AppbarModelBus;
import com.mirovel.tv.appbar.AppbarSearchViewModel_;
import com.mirovel.tv.appbar.AppbarTitleViewModel_;
import com.mirovel.tv.appbar.AppbarViewModelGroup;
import com.mirovel.tv.appframework.SwipeRefreshFragment;
import com.mirovel.tv.appframework.TaggedBaseFragment;
import com.mirovel.tv.appframework.helpers.PresentationSubscriber;
import com.mirovel.tv.appframework.helpers.epoxy.BaseEpoxyModelAdapter;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyRecyclerView;
import com.mirovel.tv.databinding.ModelMainGoaBinding;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.eventbus.BehaviorRxBus;
import com.mirovel.tv.eventbus.Event;
import com.mirovel.tv.eventbus.EventBuilder;
import com.mirovel.tv.eventbus.EventParam;
import com.mirovel.tv.eventbus.Item;
import com.mirovel.tv.exception.ErrorMessageFactory;
import com.mirovel.tv.exception.RxLogger;
import com.mirovel.tv.factorysettings.InputField;
import com.mirovel.tv.factorysettings.PrefKey;
import com.mirovel.tv.goads.GoaCellPosition;
import com.mirovel.tv.goads.GoaItemViewModel;
import com.mirovel.tv.goads.GoaLoader;
import com.mirovel.tv.lists.di.ListComponent;
import com.mirovel.tv.lists.di.ListModule;
import com.mirovel.tv.lists.expandable.Callbacks;
import com.mirovel.tv.lists.expandable.ExpandableGroupViewModel;
import com.mirovel.tv.lists.expandable.ExpandableGroupViewModel_;
import com.mirovel.tv.lists.expandable.GroupedListAdapter;
import com.mirovel.tv.lists.itemtouch.OnItemDragListener;
import com.mirovel.tv.lists.itemtouch.SimpleItemTouchHelperCallback;
import com.mirovel.tv.users.di.UserModule;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import trikita.log.Log;

/**
 * Serves as the presenter's ListView and as the Epoxy controller callbacks for both adapters,
 * since getCallbacks returns this. It also listens for layout, refresh, filter text, group
 * expansion and drag events. The flags mLayoutReady, mWaitingForModelUpdate and mInitWithError
 * come from the superclass and are shared by onGlobalLayout, initialize, onRefresh and the stream
 * subscriber.
 */
public class ListFragment extends SwipeRefreshFragment implements ViewTreeObserver.OnGlobalLayoutListener,
        SwipeRefreshLayout.OnRefreshListener, TaggedBaseFragment,
        ListView, ListViewController.Callbacks, TextChangeCallbacks, Leakable,
        Callbacks.GroupExpandCollapseListener, OnItemDragListener {
    // DI dependencies
    @Inject
    protected BaseEpoxyModelAdapter listViewAdapter;
    /**
     * Loads, caches and syncs the models. It is re-pointed at this view in initialize whenever it
     * is injected again, and destroyed in onDestroy.
     */
    @Inject
    protected ListPresenter mListPresenter;
    @Inject
    protected AppbarModelBus appBarModelBus;
    /**
     * Used instead of listViewAdapter when getListType().isGrouped() is true. It holds
     * ExpandableGroupViewModel groups whose children are item and ad models.
     */
    @Inject
    protected GroupedListAdapter groupedListAdapter;
    @Inject
    protected DisplayMetrics mDisplayMetrics;
    @Inject
    protected DeveloperSettings developerSettings;
    @Inject
    protected Picasso mPicassoInstance;

    @BindView(R.id.recycler_list_view)
    protected EpoxyRecyclerView mRecyclerView;

    /**
     * Created only for grouped lists in setupAdapter. onDragStarted relies on it, and drag
     * callbacks are wired only in that same grouped branch.
     */
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Subscription to app events, made in onResume only for location-based lists. onActivityResult
     * drops it once the permission result has been handled.
     */
    private Subscription mBehaviorRxBusSub;
    /**
     * Last sync time of the user preference action, read from the presenter after
     * syncUserPreferences completes.
     */
    private DateTime mUserPrefsLastSynced;
    private ListComponent mComponent;

    /**
     * Main ad model for this fragment, looked up or created by fragment tag in initialize.
     * loadHiddenAdds loads it into the hidden web view.
     */
    private GoaItemViewModel mMainGoaModel;
    @Inject
    GoaLoader goaLoader;
    /**
     * Container for the hidden ad web view. It is present only if the layout defines it, and it is
     * kept INVISIBLE.
     */
    private ViewGroup mHiddenWebViewContainer;
    private ModelMainGoaBinding mHiddenWebViewBinding;
    /**
     * Set by onLocationReady and polled each second by the location timeout. It is reset to false
     * before a new location request.
     */
    private boolean mLocationReady;
    /**
     * Kept so the timeout can unsubscribe itself, either once the location arrives or after the
     * fallback has run.
     */
    private Subscription mLocationTimeoutSub;
    protected ViewGroup mListFilterView;
    protected CompoundButtonFieldWidget mListFilterField;
    /**
     * Search field inside the app bar, captured when the app bar model is bound. It stays null
     * until then, so expandSearchWidget returns early.
     */
    protected CompoundButtonFieldWidget mAppbarSearchView;
    protected boolean mAppbarSearchToExpand;

    /**
     * Supplies the scheduler that cache and stream queries run on (performMeOn) and the one they
     * report results on (notifyMeOn).
     */
    protected LongTaskOnIOScheduler mLongTaskScheduler = new LongTaskOnIOScheduler();
    /**
     * Read by the touch listener set in enableSwipeRefresh. While it is false, touches on the
     * swipe layout are consumed so a drag does not start a refresh.
     */
    private boolean mSwipeRefreshEnabled;

    /**
     * Bus of single item models changed elsewhere, such as a liked item or a loaded ad. It is
     * subscribed in onResume.
     */
    @Inject
    ItemViewModel.ItemModelBus itemModelBus;

    public ListFragment() {
    }

    /**
     * Create a new instance of the fragment
     */
    public static ListFragment newInstance(BundleWrapper argumentsBundle) {
        // The fragment always gets an arguments Bundle, even an empty one, so later
        // getArgumentBundle reads have something to work on. A given wrapper is copied and passed
        // through clear with the retained-key list before it is used.
        ListFragment fragment = new ListFragment();
        if (argumentsBundle != null) {
            fragment.setArguments(argumentsBundle.copy().clear(fragment.argumentsToRetain()).getBundle());
        } else {
            Bundle arguments = new Bundle();
            fragment.setArguments(arguments);
        }
        Log.w("newInstance ", fragment.getFragmentTag());
        Log.d(fragment.getArgumentBundle());

        return fragment;
    }

    @Override
    protected String[] argumentsToRetain() {
        // These keys are written in onSaveInstanceState and read back in onActivityCreated. The
        // viewModel key is skipped when arguments are saved, because the group or item models are
        // stored under that key instead.
        return new String[]{
                "TOKEN",
                "lat",
                "lon",
                EventParam.itemType().name,
                EventParam.itemId().name,
                InputField.searchTerm().name,
                EventParam.viewModel().name
        };
    }

    @Override
    protected void onInflateLayout(View rootView, @Nullable Bundle savedInstanceState) {
        super.onInflateLayout(rootView, savedInstanceState);
        // Only the swipe layout set up here handles refresh; this fragment has no options menu.
        setHasOptionsMenu(false);
        setupSwipeRefreshLayout();

        // setup list filter
        mListFilterView = rootView.findViewById(R.id.top_shelf_container);
        // The filter widget is looked up and configured only for list types that have a filter;
        // see hasFilter.
        if (hasFilter()) {
            mListFilterField = rootView.findViewById(R.id.edit_text_search_list);
            setupListFilter(mListFilterField);
        }
        // The filter stays hidden until onModelReady, or initialize on a re-entry, shows it once
        // models exist.
        WidgetUtils.setVisibilityOf(mListFilterView, false);

        // setup ads view
        mHiddenWebViewContainer = rootView.findViewById(R.id.hidden_web_view_container);
        // The ad web view is inflated and attached to the hidden container, then kept invisible so
        // ad content can load off screen.
        if (mHiddenWebViewContainer != null) {
            mHiddenWebViewBinding = DataBindingUtil.inflate(LayoutInflater.from(rootView.getContext()), R.layout.model_main_goa, mHiddenWebViewContainer, true);
            mHiddenWebViewContainer.setVisibility(View.INVISIBLE);
        }
    }

    public void setupListFilter(CompoundButtonFieldWidget textFieldWidget) {
        Log.d("setupListFilter");
        textFieldWidget.textChangeFrequency(50L);
        textFieldWidget.ignoreTextChange(true); // ensure not triggered on first entry

        // The clear icon is shown only while the text has focus. The focus behaviour below keeps
        // it in step.
        WidgetUtils.setVisibilityOf(textFieldWidget.findViewById(R.id.iconClear), textFieldWidget.getEditText().hasFocus());

        // The helper text names the plural place type of the current list, for example the plural
        // of whatever getListType and getPlaceType resolve to.
        textFieldWidget.setHelper(getString(R.string.help_type_to_filter,
                ListType.getPlacePluralText(getListType().id, getPlaceType(), getContext())));
        // The IME action is DONE, so normally the keyboard button falls into the non-search branch
        // of the editor action listener below.
        textFieldWidget.getEditText().setImeActionLabel(getString(R.string.button_done_label), EditorInfo.IME_ACTION_DONE);
        textFieldWidget.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        textFieldWidget.getEditText().setSingleLine(true);
        textFieldWidget.setUnfocusedFieldAlign(Gravity.CENTER);
        textFieldWidget.setFocusedFieldAlign(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        // Any action other than SEARCH clears focus after 200 ms and returns false, so the default
        // handling still runs. SEARCH sends the text to the callbacks, which are this fragment,
        // then hides the keyboard and collapses the widget.
        textFieldWidget.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            Log.d("onEditorAction", actionId);
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                textFieldWidget.postDelayed(() -> textFieldWidget.getEditText().clearFocus(), 200L);
                return false;
            } else {
                ((TextChangeCallbacks) getCallbacks()).onInputTextChanged(((EditText) v).getText().toString(), textFieldWidget);
                textFieldWidget.hideSoftInput();
                textFieldWidget.setExpanded(false);
                return true;
            }
        });
        // ignoreTextChange follows focus. Text set in code while unfocused, such as setValue in
        // initialize, therefore does not re-filter the list.
        textFieldWidget.setFocusBehavior((v, hasFocus) -> {
            Log.d("onFocusChanged", v.getClass().getSimpleName(), hasFocus);
            textFieldWidget.ignoreTextChange(!hasFocus);
            textFieldWidget.getEditText().setGravity(hasFocus ? Gravity.LEFT : Gravity.CENTER);
            WidgetUtils.setVisibilityOf(textFieldWidget.findViewById(R.id.iconClear), hasFocus);
        }, 2);

        // A click clears the text, then fires DONE after 100 ms. That path clears focus, which
        // turns text-change handling off again.
        textFieldWidget.setOnClickListener(v -> {
            Log.d("onClick");
            TextKeyListener.clear(textFieldWidget.getEditText().getText());
            textFieldWidget.postDelayed(() -> textFieldWidget.getEditText().onEditorAction(EditorInfo.IME_ACTION_DONE), 100L);
        });
        // Applies the focus flags once, for the focus state the edit text has right now.
        textFieldWidget.applyFocusFlags(textFieldWidget.getEditText().hasFocus());

        // Text changes reach onInputTextChanged only while the widget is not ignoring them, which
        // means only while it has focus.
        textFieldWidget.ensureWidgetSubs(new EditFieldWidget.TextChangeObserver() {
            @Override
            public void onError(Throwable e) {
                Log.w("TextChangeObserver error:", e);
            }

            @Override
            public void onNext(TextViewTextChangeEvent textViewTextChangeEvent) {
                String currentText = textViewTextChangeEvent.text().toString();

                if (!textFieldWidget.isIgnoreTextChange()) {
                    onInputTextChanged(currentText, textFieldWidget);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("onActivityResult: requestCode", requestCode, "resultCode", resultCode);
        Log.v(data);
        // Only request code 2 is handled. It also arrives through onAppEvent as a bus event, not
        // only as a direct activity result.
        switch (requestCode) {
            case 2:
                // if permission granted,
                RxUtils.unsubscribeIfNotNull(mBehaviorRxBusSub);
                // Result code 0 starts the location request with its timeout. Any other code falls
                // back to the all-places list through locationNotGranted.
                if (resultCode == 0) {
                    acquireLocation();
                } else {
                    ListFragment.this.locationNotGranted();
                }
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // restore retained arguments from the saved state
        if (savedInstanceState != null) {
            // ArrayList values must go in through putParcelableArrayList; other retained values go
            // through the wrapper's generic put.
            Observable.from(argumentsToRetain())
                    .filter(key -> savedInstanceState.containsKey(key))
                    .subscribe(key -> {
                        Object value = savedInstanceState.get(key);
                        if (value instanceof ArrayList) {
                            getArguments().putParcelableArrayList(key, (ArrayList) value);
                        } else {
                            getArgumentBundle().put(key, value);
                        }
                    });
        }

        // Resetting the ready flag makes the first layout pass after creation start a load, not
        // just expand existing groups.
        mLayoutReady = false;
        // initialize has to run before setupAdapter, because it injects the adapters that
        // setupAdapter attaches to the recycler view.
        initialize();
        setupAdapter(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        BundleWrapper bundleWrapper = BundleWrapper.wrap(outState);

        // Every group currently in the grouped adapter is saved under the viewModel key.
        final List<ExpandableGroupViewModel> groupViewModels = Lists.newArrayList();
        // save expandable groups, 
        Observable.from(groupedListAdapter.getGroups())
                .flatMap(viewModel -> Observable.just(viewModel))
                .collect(() -> groupViewModels, (currentResult, nextResult) -> currentResult.add(nextResult))
                .subscribe(result -> outState.putParcelableArrayList(EventParam.viewModel().name, (ArrayList<? extends Parcelable>) result));

        //and list items,

        final List<ItemViewModel> listItems = Lists.newArrayList();
        // Each flat-adapter model is cast to ItemViewModel. Only a non-empty list is written, and
        // it goes under the same viewModel key as the groups, so a flat list with items is what
        // ends up saved there.
        Observable.range(0, listViewAdapter.getItemCount())
                .flatMap(index -> Observable.just((ItemViewModel) listViewAdapter.getModelAt(index)))
                .collect(() -> listItems, (currentResult, nextResult) -> currentResult.add(nextResult))
                .filter(result -> !result.isEmpty())
                .subscribe(result -> outState.putParcelableArrayList(EventParam.viewModel().name, (ArrayList<? extends Parcelable>) result));

        //finally save initialising arguments  to bundle
        Observable.from(argumentsToRetain())
                .filter(key -> getArgumentBundle().containsKey(key) && !EventParam.viewModel().name.equals(key))
                .subscribe(key -> bundleWrapper.put(key, getArgumentBundle().getBundle().get(key)));
    }

    @Override
    protected void initialize() {
        super.initialize();

        // Components are built and injected only when there is no presenter yet, or when the user
        // token has changed. Otherwise the injected objects are kept and only the view state is
        // restored.
        if (mListPresenter == null || !mListPresenter.getUserToken().equals(getUserToken())) {
            super.initialize();

            createComponent().inject(this);
            mListPresenter.setView(this);

            // The main ad model is keyed by the fragment tag, so instances with the same list type
            // share it.
            mMainGoaModel = goaLoader.lookupMainOrCreate(getFragmentTag());
            mWaitingForModelUpdate = false;
        } else {
            // Re-entry with the same user: the filter is shown again and refilled from the saved
            // search term, with text changes ignored so the list is not filtered a second time.
            WidgetUtils.setVisibilityOf(mListFilterView, hasFilter());
            if (mListFilterField != null) {
                mListFilterField.ignoreTextChange(true);
                mListFilterField.setValue(getArgumentBundle().getAs(InputField.searchTerm().name, String.class));
            }
            // If a model update was still pending, the flag is cleared and mLayoutReady is forced
            // false so the next layout pass reloads. Otherwise the next pass only expands the
            // existing groups.
            if (mWaitingForModelUpdate) {
                mWaitingForModelUpdate = false;
                mLayoutReady = false;
            } else {
                mLayoutReady = true;
            }

        }

        // When no item id argument exists, the place id defaults to 0 before it is put into the
        // API params with putChecked.
        Integer placeId = getArgumentBundle().getAs(EventParam.itemId().name, Integer.class, 0);
        getApiParams().putChecked(EventParam.itemId().name, placeId);
    }

    protected void loadHiddenAdds() {
        // The binding exists only when the layout has the hidden container, so lists without it
        // load no hidden ads.
        if (mHiddenWebViewBinding != null) {
            mHiddenWebViewBinding.dbWebView.setup(mMainGoaModel, mHiddenWebViewBinding).with(goaLoader)
                    .loadContent();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only location-based lists listen on the event bus, because permission results arrive as
        // bus events (see filterEvent and onAppEvent).
        if (getListType().isListByLocation()) {
            // manage main bus event
            mBehaviorRxBusSub = BehaviorRxBus.getInstance().toObservable(
                    getEventFilter())
                    .onBackpressureBuffer(100 * 1000)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mEventSubscriber);
            ensureSubs().add(mBehaviorRxBusSub);
        }

        // The item-model bus is subscribed on every resume; both subscriptions go into the
        // fragment's subscription set.
        ensureSubs().add(subscribeToItemModelBus());
        mListPresenter.resume();
        // Pushes this list's logo, title and search models to the app bar each time the fragment
        // becomes visible.
        appBarModelBus.deliver((List) getAppbarViewModels());
    }

    /**
     * Called when the fragment is no longer resumed. It is still active
     * until {Fragment#onStop} is called.
     */
    @Override
    public void onPause() {
        // Swipe refresh is turned back on here, so a pause in the middle of a drag does not leave
        // refresh disabled on return.
        mListPresenter.pause();
        mSwipeRefreshEnabled = true;
        enableSwipeRefresh();
        super.onPause();
    }

    /**
     * Called when the view previously created by onCreateView has
     * been detached from the fragment.  The next time the fragment
     * needs to be displayed, a new view will be created.
     */
    @Override
    public void onDestroyView() {
        // The layout listener is removed here because it is tied to this view tree. setupAdapter
        // adds it again for a new view.
        if (mRecyclerView != null) {
            mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // clear ads for fragment
        goaLoader.clearAds(s -> s.startsWith(getDisplayTag()));
        if (mListPresenter != null) {
            mListPresenter.destroy();
        }
        // Item models lose their callbacks and the adapter loses its listeners before all groups
        // are removed, so no model still refers to this fragment.
        if (groupedListAdapter != null) {
            groupedListAdapter.findGroupChildren(viewModel -> viewModel instanceof ItemViewModel)
                    .subscribe(viewModel -> ((ItemViewModel) viewModel).callbacks(null));
            groupedListAdapter.setControllerCallbacks(null);
            groupedListAdapter.setOnGroupClickListener(null);
            groupedListAdapter.setOnGroupExpandCollapseListener(null);
            groupedListAdapter.setNotifyPaused(false);
            groupedListAdapter.removeGroup(groupViewModel -> true);
        }
        if (listViewAdapter != null) {
            listViewAdapter.findModel(viewModel -> viewModel instanceof ItemViewModel)
                    .subscribe(viewModel -> ((ItemViewModel) viewModel).callbacks(null));
            listViewAdapter.clearModels();
            listViewAdapter.setCallbacks(null);

            // The flat adapter is nulled after being cleared. The null checks above let onDestroy
            // run safely when injection never happened.
            listViewAdapter = null;
        }
        releaseComponent();
        super.onDestroy();
    }

    @Override
    protected Boolean filterEvent(BundleWrapper bundleWrapper) {
        EventBuilder eventBuilder = EventBuilder.create(bundleWrapper.getBundle());
        Item item = eventBuilder.getItem();
        Event event = eventBuilder.getEventType();
        return item.id == 2131820572 && event.id == 2131820566;
    }

    @Override
    public void onAppEvent(EventBuilder eventBuilder) {
        Event event = eventBuilder.getEventType();
        Item item = eventBuilder.getItem();
        eventBuilder.logMe("onAppEvent", getFragmentTag());

        // Unpacks the request code, result code and intent carried by the event, and replays them
        // through onActivityResult.
        if (item.id == 2131820572 && event.id == 2131820566) {
            onActivityResult(
                    (Integer) eventBuilder.getCheckedParam(2131820612, Integer.class).get(),
                    (Integer) eventBuilder.getCheckedParam(2131820613, Integer.class).get(),
                    (Intent) eventBuilder.getParamAs(2131820598, Parcelable.class).get());
        }
    }

    /**
     * Getter for an identifying string to include in tags.
     * Useful to uniquely identify fragments revealed in the
     * current tree view.
     * <p>
     * Performs the same job as FragmentManager tags which we cannot use for sub fragments!
     *
     * @return a unique tag
     */
    @Override
    public String getFragmentTag() {
        // Builds a tag such as ListFragment_ followed by the list type name. Because getListType
        // reads the arguments, the tag changes once changeListAndPlaceType stores a new list type.
        return String.format("%s_%s", "ListFragment", getListType().name);
    }

    @Override
    public String getToolbarTitle() {
        ListType listType = getListType();
        String placeType = getPlaceType();

        // When detached, with no Context, the raw list type name is used, since place text needs
        // resources.
        Context context = getContext();
        if (context != null) {
            Log.d(getFragmentTag(), "getContext", getContext());
            return ListType.getPlaceText(listType.id, placeType, getContext());
        } else {
            return listType.name;
        }
    }

    @Override
    public void onModelReady() {
        mLayoutReady = true;
        // Hidden ad content is loaded only after the list models exist.
        loadHiddenAdds();

        Log.d("onModelReady", mLayoutReady);
        if (mRecyclerView != null) {
            WidgetUtils.setVisibilityOf(mListFilterView, hasFilter());
            // Visible content always starts at the top after a reload.
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onGlobalLayout() {
        Log.w("onGlobalLayout", "layourReady", mLayoutReady, "initWithError", mInitWithError);
        // The preference action is worked out before the async sync, so the callback uses the list
        // type that was current when the sync began.
        String userPrefAction = getListType().userPrefAction(getPlaceType());

        // If ready or failed, finish the update. If neither, start a load unless one is already
        // pending. While a load is pending, the pass does nothing.
        if (mLayoutReady || mInitWithError) {

            if (mInitWithError) {
                // After an initial error the listener is removed without expanding anything, so
                // this pass is the last one handled.
                mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }

            if (mLayoutReady && !mWaitingForModelUpdate) {
                // Every group is expanded once the models are in. The listener is then removed, so
                // later layout passes do not expand groups the user has collapsed.
                groupedListAdapter.expand(model -> true);
                mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Likeables changed while the list was loading are pushed to the API, and the list
                // is rebuilt from cache.
                syncLikeables();
            }
            onUpdateFinished();
        } else {
            // Ensure user prefs are sync'd before proceeding
            if (!mWaitingForModelUpdate) {

                // A new sync is started only while mWaitingForModelUpdate is false. That flag is
                // expected to guard against a second sync starting during the first.
                onUpdateStarted();

                // sync before proceeding
                mListPresenter
                        .syncUserPreferences(() -> {
                            // reload config state from storage
                            mUserPrefsLastSynced = mListPresenter.lastSyncedOf(userPrefAction);

                            // Location lists wait for a location. Their adapter callbacks are
                            // wired later, in onLocationReady or locationNotGranted.
                            if (getListType().isListByLocation()) {
                                mLocationReady = false;
                                acquireLocation();
                            } else {
                                // Callbacks and group listeners are attached before the stream
                                // subscription, so models arriving in the result are already
                                // connected.
                                listViewAdapter.setCallbacks(getCallbacks());
                                groupedListAdapter.setControllerCallbacks(ListFragment.this);
                                groupedListAdapter.setOnGroupExpandCollapseListener(ListFragment.this);
                                ensureSubs().add(subscribeToModelListStream());
                            }
                        });
            }
        }
    }

    private void syncLikeables() {
        // The filter is built from the saved search term. The default empty string lets every item
        // through.
        Func1<? super ItemViewModel, Boolean> filteredListItemFilter =
                getFilteredListItemFilter(getArgumentBundle().getAs(InputField.searchTerm().name, String.class, ""));

        // sync for updated likeables in local cache with rest api
        if (!mListPresenter.likeablesToStore().isEmpty()) {
            Log.d("syncLikeables");
            // The result of the sync is ignored; only errors are logged.
            mListPresenter.syncLikeablesInCache()
                    .subscribe(result -> {
                    }, RxLogger.logRxError());

            // The list is reloaded from the cache with the current filter, so liked states match
            // what was just synced.
            ensureSubs().add(
                    mListPresenter.getCachedModels(filteredListItemFilter)
                            .toList()
                            .onBackpressureBuffer(100000)
                            .subscribeOn(mLongTaskScheduler.performMeOn())
                            .observeOn(mLongTaskScheduler.notifyMeOn())
                            .subscribe(new ModelStreamSubscriber())
            );
        }

    }

    private void acquireLocation() {
        Log.d("Location granted acquire user location");

        // Set up timeout for location permission
        if (mListPresenter.hasLocationPermission()) {
            // The timeout runs only when the permission is held. Without it, the presenter's
            // location request is still made, but no fallback timer starts.
            mLocationTimeoutSub = subscribeToLocationTimeout();
            ensureSubs().add(mLocationTimeoutSub);
        }

        // The result comes back through onLocationReady, or the timeout falls back after about six
        // seconds.
        mListPresenter.acquireUserLocation();
    }

    private Subscription subscribeToLocationTimeout() {
        Log.d("subscribeToLocationTimeout");
        // interval emits 0 after the first second, then 1, 2 and so on, so the check against 5 is
        // met about six seconds after subscribing.
        Observable<Long> seconds = Observable.interval(1, TimeUnit.SECONDS);

        return seconds
                .doOnError(throwable -> {
                    // The timer stops itself on error, so a failed interval does not keep a
                    // dangling subscription.
                    RxUtils.unsubscribeIfNotNull(mLocationTimeoutSub);
                    RxLogger.logRxError().call(throwable);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(secondsElapsed -> {
                    Log.w("Trying location", secondsElapsed, mLocationReady);
                    // Once a location has arrived, the next tick just unsubscribes. The stream
                    // itself was already started by onLocationReady.
                    if (mLocationReady) {
                        RxUtils.unsubscribeIfNotNull(mLocationTimeoutSub);
                    } else if (secondsElapsed >= 5L && !mLocationReady) {
                        EventBuilder.withItemAndType(2131820549, 2131820560)
                                .addParam(2131820614, R.string.msg_location_timeout)
                                .send();
                        locationNotGranted();
                        RxUtils.unsubscribeIfNotNull(mLocationTimeoutSub);
                    }
                });
    }

    @Override
    public void locationNotGranted() {
        Log.d("locationNotGranted");
        // show list by least restrictive (i.e. all) places
        changeListAndPlaceType();
        ensureSubs().add(subscribeToModelListStream());
        groupedListAdapter.setControllerCallbacks(ListFragment.this);
        groupedListAdapter.setOnGroupExpandCollapseListener(ListFragment.this);
    }

    public void changeListAndPlaceType() {
        String placeType = getPlaceType();
        ListType listType = getListType();

        // The target is always the places list. The place type is overridden only for the two list
        // type ids in the switch; for any other id the current place type is kept.
        ListType targetListType = ListType.listPlaces();
        switch (listType.id) {
            case 2131820822:
                placeType = "2";
                break;
            case 2131820827:
                placeType = "3";
                break;
        }

        // LIST_TYPE is written unconditionally, while place_type goes through putChecked.
        getApiParams().put("LIST_TYPE", targetListType.paramKey).putChecked("place_type", placeType);
        // Storing the new type in the arguments changes what getListType returns from now on, and
        // with it the tag, the filter and the search hints.
        getArgumentBundle().put(EventParam.itemType().name, targetListType);
    }

    /**
     * Triggered when a group is expanded
     */
    @Override
    public void onGroupExpanded(ExpandableGroupViewModel expandableViewModel) {
        Log.d("onGroupExpanded", expandableViewModel.title);
        Log.v(expandableViewModel);
    }

    /**
     * Triggered when a group is collapsed
     */
    @Override
    public void onGroupCollapsed(ExpandableGroupViewModel expandableViewModel) {
        Log.d("onGroupCollapsed", expandableViewModel.title);
        Log.v(expandableViewModel);
    }

    /**
     * Respond to a change of the filter text
     */
    @Override
    public void onInputTextChanged(String newText, EditFieldWidget fieldWidget) {
        Log.w("onInputTextChanged %d, '%s'", fieldWidget.getId(), newText);

        Func1<? super ItemViewModel, Boolean> filteredListItemFilter = getFilteredListItemFilter(newText);

        // The term is stored in the arguments so it survives state saves, and so syncLikeables and
        // initialize reuse it.
        getArgumentBundle().put(InputField.searchTerm().name, newText);
        updateListFromCache(filteredListItemFilter);
    }

    private Func1<? super ItemViewModel, Boolean> getFilteredListItemFilter(String newText) {
        // Matching is a case-insensitive substring test. For example, "new" matches a channel
        // named "News 24".
        return itemViewModel -> {
            // With empty text every model passes, including ones that are not likeable.
            if (TextUtils.isEmpty(newText)) {
                return true;
            } else if (!(itemViewModel instanceof LikeableItemViewModel)) {
                return false;
            } else if (itemViewModel instanceof TVChannelItemViewModel) {
                return ((TVChannelItemViewModel) itemViewModel).channelName.toLowerCase().contains(newText.toLowerCase());
            } else {
                return itemViewModel.title().toLowerCase().contains(newText.toLowerCase());
            }
        };
    }

    protected void updateListFromCache(Func1<? super ItemViewModel, Boolean> cachedModelFilter) {
        Log.d("updateListFromCache");

        // The cached models are gathered into one list and delivered to ModelStreamSubscriber,
        // just like a full stream load, so groups or flat items are rebuilt from the filtered
        // result.
        mListPresenter.getCachedModels(cachedModelFilter)
                .toList()
                .onBackpressureBuffer(100000)
                .subscribeOn(mLongTaskScheduler.performMeOn())
                .observeOn(mLongTaskScheduler.notifyMeOn())
                .subscribe(new ModelStreamSubscriber());
    }

    private Subscription subscribeToItemModelBus() {
        Log.d("subscribeToItemModelBus");
        // Bus events are buffered up to 100000 and handled on the long-task notify scheduler.
        return itemModelBus.toObservable()
                .onBackpressureBuffer(100000)
                .subscribeOn(mLongTaskScheduler.performMeOn())
                .observeOn(mLongTaskScheduler.notifyMeOn())
                .subscribe(new PresentationSubscriber<ItemViewModel>() {
                    @Override
                    public void onNext(ItemViewModel itemViewModel) {
                        super.onNext(itemViewModel);
                        Log.d("Received item model", itemViewModel.uid, itemViewModel.getClass().getSimpleName());
                        Log.v(itemViewModel);

                        // A changed likeable is moved between the two groups in place, and a saved
                        // or unsaved toast event is sent based on its liked flag.
                        if (itemViewModel instanceof LikeableItemViewModel) {
                            LikeableItemViewModel likeableViewModel = ((LikeableItemViewModel) itemViewModel);
                            updateExpandableList(likeableViewModel, () -> {
                            });

                            EventBuilder.withItemAndType(2131820624, 2131820560)
                                    .addParam(2131820614, likeableViewModel.liked ? R.string.toast_item_saved : R.string.toast_item_unsaved)
                                    .send();

                        } else if (itemViewModel instanceof GoaItemViewModel) {
                            // An updated ad is matched by uid against the models already shown, in
                            // whichever adapter the list type uses.
                            GoaItemViewModel goaModel = (GoaItemViewModel) itemViewModel;
                            // goaModel is already a GoaItemViewModel, so only viewModel needs the
                            // type check.
                            Func1<? super EpoxyModel, Boolean> goaSearchFilter = viewModel -> (viewModel instanceof GoaItemViewModel) &&
                                    ((GoaItemViewModel) goaModel).uid.equals(((GoaItemViewModel) viewModel).uid);
                            Observable<? extends EpoxyModel> obsoleteGoaStream = Observable.empty();
                            Action0 refreshFunc;
                            // Grouped lists search the group children; flat lists search the flat
                            // adapter's models.
                            if (getListType().isGrouped()) {
                                obsoleteGoaStream = groupedListAdapter.findGroupChildren(goaSearchFilter);
                                refreshFunc = () -> groupedListAdapter.refreshGroupChild(goaSearchFilter);
                            } else {
                                obsoleteGoaStream = listViewAdapter.findModel(goaSearchFilter);
                                refreshFunc = () -> listViewAdapter.refreshModel(goaSearchFilter);
                            }

                            //update goa viewmodel
                            obsoleteGoaStream
                                    .flatMap(viewModel -> Observable.just((GoaItemViewModel) viewModel))
                                    .subscribe(refreshableModel -> {
                                        Log.d("refresh goa models", refreshableModel.uid(), goaModel.width, "x", goaModel.height);
                                        Log.useFormat(false);
                                        Log.v(goaModel.body);
                                        Log.useFormat(true);
                                        // The new body and size are copied onto the existing
                                        // model, and that model is refreshed rather than replaced,
                                        // so it keeps its place in the list.
                                        refreshableModel.body = goaModel.body;
                                        refreshableModel.width = goaModel.width;
                                        refreshableModel.height = goaModel.height;
                                        refreshFunc.call();
                                    });
                        }
                    }
                });
    }

    private void updateExpandableList(LikeableItemViewModel likeableViewModel, Action0 function) {
        Log.d("updateExpandableList");
        Log.v(likeableViewModel);

        // Looks up the two groups by their fixed ids. The item moves between them by liked state;
        // if either group is missing, nothing changes and the callback is not run.
        ExpandableGroupViewModel_ obsoleteGroup = (ExpandableGroupViewModel_) groupedListAdapter.findGroup(groupViewModel -> groupViewModel.id() == 2131820799L);
        ExpandableGroupViewModel_ newGroup = (ExpandableGroupViewModel_) groupedListAdapter.findGroup(groupViewModel -> groupViewModel.id() == 2131820798L);
        if (obsoleteGroup != null && newGroup != null) {
            // Notifications are unpaused before the edits, so the removals and additions below are
            // not held back.
            groupedListAdapter.setNotifyPaused(false);

            // remove goa views on refresh (that remain associated with the group)
            groupedListAdapter.removeGroupChild(newGroup, groupViewModel -> groupViewModel instanceof GoaItemViewModel);
            // Ad cells are removed from both groups first. The presenter adds them back after the
            // item has moved.
            groupedListAdapter.removeGroupChild(obsoleteGroup, groupViewModel -> groupViewModel instanceof GoaItemViewModel);

            // A liked item is removed by id from the second group and added to the first. An
            // unliked item goes the other way.
            if (likeableViewModel.liked) {
                groupedListAdapter.removeGroupChild(obsoleteGroup, model -> model.id() == likeableViewModel.id());
                groupedListAdapter.addGroupChild(newGroup, likeableViewModel);
            } else {
                groupedListAdapter.removeGroupChild(newGroup, model -> model.id() == likeableViewModel.id());
                groupedListAdapter.addGroupChild(obsoleteGroup, likeableViewModel);
            }

            // The first group comes before the second in the list given to the presenter, which
            // adds the ad cells back.
            List<ExpandableGroupViewModel_> groupViewModels = Lists.newArrayList(newGroup, obsoleteGroup);

            // add goas below each group
            mListPresenter.expandableGroupWithGoaCells(groupViewModels)
                    .toList()
                    .subscribe(viewModels -> {
                        // After the ads are back, the whole adapter is refreshed once and the
                        // optional callback runs.
                        groupedListAdapter.notifyDataSetChanged();
                        if (function != null) {
                            function.call();
                        }
                    });
        }
    }

    protected Subscription subscribeToModelListStream() {
        Log.d("subscribeToModelListStream");
        // Each call makes a new accumulator, so every stream subscription builds its own complete
        // list.
        List<ItemViewModel> modelList = Lists.newArrayList();
        // The whole stream is gathered into one list, and the subscriber gets a single onNext. On
        // error, the user is told and the fallback from emptyListStream is used.
        return mListPresenter.getModelStream()
                .doOnError(throwable -> {
                    // The error is logged and turned into a message resource.
                    RxUtils.logRxError().call(throwable);
                    ErrorMessageFactory.getInstance();
                    ErrorMessageFactory.Error error = ErrorMessageFactory.create(throwable);
                    // Errors marked for an alert are sent with one item id, the others with a
                    // different one, both with the same event type.
                    EventBuilder.withItemAndType(error.showAsAlert() ? 2131820549 : 2131820624, 2131820554)
                            .addParam(2131820614, error.getMessageRes())
                            .send();
                })
                .collect(() -> modelList, (resultAccum, viewModel) -> resultAccum.add(viewModel))
                // fall back to empty groups when the stream fails
                .onErrorResumeNext(throwable -> emptyListStream())
                .onBackpressureBuffer(100000)
                .subscribeOn(mLongTaskScheduler.performMeOn())
                .observeOn(mLongTaskScheduler.notifyMeOn())
                .subscribe(new ModelStreamSubscriber());
    }

    private Observable<? extends List<ItemViewModel>> emptyListStream() {
        ListType listType = getListType();
        String placeType = getPlaceType();
        // A grouped list falls back to two empty groups, so the layout keeps its sections. A flat
        // list gets an empty stream, so only onCompleted reaches the subscriber.
        if (listType.isGrouped()) {
            ExpandableGroupViewModel_ firstGroup = new ExpandableGroupViewModel_()
                    .id(2131820798L)
                    .listType(listType.id)
                    .placeType(placeType)
                    .title(getString(2131820798))
                    .layoutRes(2131492951);
            // The second group's title is formatted with the plural place text of the current
            // list.
            String secondGroupTitle = getString(2131820799,
                    ListType.getPlacePluralText(listType.id, placeType, getContext()));
            // The group models are put into an ItemViewModel array, so the subscriber's check for
            // ExpandableGroupViewModel_ picks them out as groups.
            return Observable.just(Lists.newArrayList(new ItemViewModel[]{
                    firstGroup,
                    new ExpandableGroupViewModel_()
                            .id(2131820799L)
                            .listType(listType.id)
                            .placeType(placeType)
                            .title(secondGroupTitle)
                            .layoutRes(2131492951)
            }));
        }
        return Observable.empty();
    }

    @Override
    public void clearLeakables() {
        if (mRecyclerView != null) {
            // Detaching the adapter drops the recycler view's reference to the injected adapter.
            mRecyclerView.setAdapter(null);
        }
    }

    @Override
    public void onRefresh() {
        // Refresh is ignored while a model update is pending.
        if (!mWaitingForModelUpdate) {
            if (mRecyclerView != null) {
                // Clearing the ready flag and adding the layout listener again means the groups
                // are expanded once more when the reloaded models arrive.
                mLayoutReady = false;
                mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this);
                // Location lists fetch a new location, and the stream then restarts from
                // onLocationReady. Other lists resubscribe to the model stream directly.
                if (getListType().isListByLocation()) {
                    mListPresenter.acquireUserLocation();
                } else {
                    subscribeToModelListStream();
                }
            }
        }
    }

    /**
     * Hook called for each group as ModelStreamSubscriber collects it. This default does nothing.
     */
    protected Action1<ExpandableGroupViewModel> doOnGroupResultAction() {
        return expandableGroupViewModel -> {
        };
    }

    /**
     * Adds a goa cell to the group when one is configured for the given position
     *
     * @param result         group view model to add the goa cell to
     * @param positionInList position used to look up the goa zone
     */
    protected void addGoaToExpandablegroup(ExpandableGroupViewModel result, int positionInList) {
        // The ad zone id comes from the list id, the place type and the position in the list. An
        // empty id means no ad at that position.
        String positionId = GoaCellPosition.createByListAndPlace(getListType().id, getPlaceType())
                .zoneIdForPos(positionInList);

        // The developer setting turns ad zones on by default when it has not been stored.
        boolean addGoaFlag = developerSettings.devSettingsStore().getAsOrDefault(PrefKey.addGoaZones().name, Boolean.class, Boolean.TRUE);

        // The ad is created under this fragment's display tag, so onDestroy can clear it by
        // prefix.
        if (addGoaFlag && !TextUtils.isEmpty(positionId)) {
            GoaItemViewModel advert = goaLoader.create(positionId, getDisplayTag(), getContext());
            result.addChild(advert);
        }
    }

    private void addItemGroups(List<ExpandableGroupViewModel> groupViewModels) {
        // Every existing group is removed before the new ones are added, so the adapter holds
        // exactly the latest result.
        groupedListAdapter.removeGroup(group -> true);
        groupedListAdapter.addGroups(groupViewModels);
        updateGroupDisplayChildCount(groupViewModels);
    }

    private void updateGroupDisplayChildCount(List<ExpandableGroupViewModel> groupViewModels) {
        // Only likeable children are counted. For example, a group with three items and one ad
        // cell shows a count of 3.
        Observable.from(groupViewModels)
                .subscribe(group ->
                        group.childItemStream()
                                .filter(child -> child instanceof LikeableItemViewModel)
                                .toList()
                                .subscribe(likeables -> group.displayChildCount = likeables.size()));
    }

    /**
     * Called when a model is bound to its view holder
     */
    @Override
    public void onModelBound(EpoxyViewHolder holder, EpoxyModel<?> boundModel, int position) {
        super.onModelBound(holder, boundModel, position);

        if (boundModel instanceof LikeableItemViewModel) {
            LikeableItemViewModel likeableModel = ((LikeableItemViewModel) boundModel);
            // The distance label shows only for a positive distance, so a distance of 0 hides it.
            WidgetUtils.setVisibilityOf(holder.itemView.findViewById(R.id.text_label_distance), likeableModel.distance > 0);

        } else if (boundModel instanceof AppbarViewModelGroup) {
            // The app bar search view is set up again on each bind, because the bound holder may
            // be a new view.
            setupAppbarSearchView(holder);
            // Only the SEARCH action is handled here. Other actions return false for the default
            // handling.
            mAppbarSearchView.getEditText().setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.d("runSearch", v.getText());

                    // Submitting empty text switches the hint to the cancel text and stops, so no
                    // search event is sent.
                    boolean clearing = TextUtils.isEmpty(v.getText());
                    mAppbarSearchView.getEditText().setHint(getString(clearing ? R.string.hint_cancel_title_hint : R.string.help_search_title_hint));
                    if (clearing) {
                        return true;
                    }
                    hideSoftKeyboard(v);

                    // The search is sent as an event carrying the term, the search list type and
                    // the current item id, which defaults to 0.
                    EventBuilder.withItemAndType(2131820547, 2131820561)
                            .put("search_term", v.getText().toString())
                            .put(EventParam.itemType().name, ListType.listSearch())
                            .put(EventParam.itemId().name, getArgumentBundle().getAs(EventParam.itemId().name, Integer.class, 0))
                            .send(); // send search request
                    return true;
                }
                return false;
            });
        }
    }

    protected void setupAppbarSearchView(EpoxyViewHolder holder) {
        mAppbarSearchView = holder.itemView.findViewById(R.id.appbar_search_view);
        mAppbarSearchView.setFocusBehavior(null, 18);
        mAppbarSearchView.getEditText().setSingleLine(true);
        mAppbarSearchView.getEditText().setImeActionLabel(getString(R.string.help_select_search_button_action), EditorInfo.IME_ACTION_SEARCH);
        mAppbarSearchView.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        // The helper text starts from one resource and the list type can change it. A few ids keep
        // the start value, one pair changes it unless the place type is "2", and any id not listed
        // gets 0.
        int searchBoundaryStringRes = 2131820812;
        switch (getListType().id) {
            case 2131820821:
                searchBoundaryStringRes = 2131820811;
                break;
            case 2131820822:
            case 2131820823:
            case 2131820824:
                break;
            case 2131820827:
            case 2131820828:
                if (!"2".equals(getPlaceType())) {
                    searchBoundaryStringRes = 2131820813;
                }
                break;
            case 2131820831:
            case 2131820832:
                searchBoundaryStringRes = 2131820814;
                break;
            default:
                searchBoundaryStringRes = 0;
                break;
        }
        // A resource of 0 falls back to the generic search hint.
        mAppbarSearchView.setHelper(getString(searchBoundaryStringRes > 0 ? searchBoundaryStringRes : R.string.help_search_title_hint),
                R.color.text_color_secondary);
    }

    /**
     * Called when a model is clicked, allowing the event to be handled by the parent fragment or
     * activity further up the chain.
     *
     * @param boundModel the model that was clicked
     * @param view       the view that was clicked
     */
    @Override
    public void onModelClicked(View view, EpoxyModel<?> boundModel) {
        super.onModelClicked(view, boundModel);

        // The search controls toggle the app bar search; the like checkbox updates the like state;
        // any other view opens a detail event for the model.
        switch (view.getId()) {
            case R.id.iconClear:
            case R.id.appbar_search_view:
            case R.id.appbar_search_button:
                expandSearchWidget();
                break;
            case R.id.button_like_checkbox:
                // The like branch runs only when the clicked view is the checkbox itself.
                if (view instanceof AppCompatCheckBox) {
                    AppCompatCheckBox checkbox = (AppCompatCheckBox) view;
                    onLikeChanged(checkbox, (LikeableItemViewModel) boundModel, checkbox.isChecked());
                }
                break;
            default:
                EventBuilder event = detailEventFromModel(boundModel);

                event.send();
                break;
        }
    }

    @NonNull
    protected EventBuilder detailEventFromModel(EpoxyModel<?> viewModel) {
        // The event starts as a copy of this fragment's arguments, then gets a value field that
        // depends on the list type.
        EventBuilder event = EventBuilder.copyWithItemAndType(2131820547, 2131820561, EventBuilder.create(getArguments()));
        ListType listType = getListType();
        String placeType = getPlaceType();

        // Each branch casts the model to the class expected for that list type: article, channel,
        // or the default likeable.
        switch (listType.id) {
            case 2131820821:
                event.put("DATASHEET_TYPE", "article")
                        .put(EventParam.value().name, ((ArticleItemViewModel) viewModel).clone());
                break;

            case 2131820831:
            case 2131820832:
                event.put(EventParam.value().name, ((TVChannelItemViewModel_) viewModel).clone());
                break;

            default:
                // The default branch stores a copy made by LikeableItemViewModel.copy, not the
                // bound model.
                event.put(EventParam.value().name, LikeableItemViewModel.copy((LikeableItemViewModel_) viewModel));
        }
        return event;
    }

    /**
     * Called when an action related to a Epoxy model is specific to the view and cannot be
     * handled solely by onModelClicked
     *
     * @param view
     * @param args
     */
    @Override
    public void onActionClick(View view, Object... args) {
        super.onActionClick(view, args);
        switch (view.getId()) {
            case R.id.iconClear:
            case R.id.appbar_search_view:
            case R.id.appbar_search_button:
                expandSearchWidget();
                break;
        }
    }

    protected void expandSearchWidget() {
        // Nothing happens until an app bar model has been bound and the search view captured.
        if (mAppbarSearchView == null) return;
        mAppbarSearchView.setExpanded(!mAppbarSearchView.isExpanded());
        // mAppbarSearchToExpand always holds the opposite of the new expanded state.
        mAppbarSearchToExpand = !mAppbarSearchView.isExpanded();
        // Collapsing hides the keyboard and clears both the value and the helper text.
        if (!mAppbarSearchView.isExpanded()) {
            hideSoftKeyboard(mAppbarSearchView);
            mAppbarSearchView.setValue(null);
            mAppbarSearchView.setHelper(null, R.color.text_color_secondary);
        }
        // The app bar models are sent again, so the logo and title hide or show to match the new
        // search state.
        appBarModelBus.send((List) getAppbarViewModels());
    }

    /**
     * Handle the change of like state
     *
     * @param boundModel view model to be handled
     * @param liked      state to record
     */
    public void onLikeChanged(CompoundButton likeView, LikeableItemViewModel boundModel, boolean liked) {
        Log.d("onLikeChanged", likeView.getId(), liked);
        // Only the model is passed to the presenter; the liked argument here is just logged.
        mListPresenter.toggleFavorite(boundModel, false);
    }

    /**
     * Fired if the user starts dragging the item around.
     *
     * @param viewHolder holds the view to drag
     */
    @Override
    public void onDragStarted(RecyclerView.ViewHolder viewHolder) {
        Log.d("onDragStarted", viewHolder.getAdapterPosition());
        // Refresh is blocked two ways: the touch listener consumes touches, and the layout is
        // disabled. Then the drag starts by hand for this holder.
        mSwipeRefreshEnabled = false;
        enableSwipeRefresh();
        mSwipeRefreshLayout.setEnabled(mSwipeRefreshEnabled);
        mItemTouchHelper.startDrag(viewHolder);
    }

    private void enableSwipeRefresh() {
        if (mSwipeRefreshLayout == null) return;
        // Returning true consumes the touch. Touches reach the swipe layout only while
        // mSwipeRefreshEnabled is true.
        mSwipeRefreshLayout.setOnTouchListener((v, event) -> (!mSwipeRefreshEnabled));
    }

    /**
     * Fired when the user stops dragging the item; re-enables swipe refresh.
     */
    @Override
    public void onDragFinished(int fromPos, int toPos) {
        Log.d("onDragFinished", fromPos, toPos);
        // Both the touch listener and the enabled state are restored, undoing onDragStarted.
        mSwipeRefreshEnabled = true;
        enableSwipeRefresh();
        mSwipeRefreshLayout.setEnabled(mSwipeRefreshEnabled);
    }

    protected void setupAdapter(Bundle savedInstanceState) {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLongClickable(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Grouped lists use the grouped adapter with drag-to-reorder; flat lists use the plain
        // Epoxy adapter.
        if (getListType().isGrouped()) {
            mRecyclerView.setAdapter(groupedListAdapter);
            groupedListAdapter.setOnDragStartListener(this);

            // Setup for 'drag to reorder' feature
            SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(groupedListAdapter) {
                @Override
                public boolean isLongPressDragEnabled() {
                    // Long-press drag is enabled for a single list type id only.
                    return getListType().id == 2131820832;
                }

                @Override
                public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                    // Only likeable models can move, and only when they are reorderable. Group
                    // headers and ads get no movement flags.
                    int adapterPosition = viewHolder.getAdapterPosition();
                    EpoxyModel viewModel = groupedListAdapter.getModelAt(adapterPosition);

                    // LikeableItemModel only - include grouped child views
                    if (!(viewModel instanceof LikeableItemViewModel)) {
                        return makeMovementFlags(0, 0);
                    }
                    int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    // Reorderable items move only up or down.
                    return makeMovementFlags((((LikeableItemViewModel) viewModel).reorderable) ? dragFlags : 0, 0);
                }

                @Override
                public boolean isItemViewSwipeEnabled() {
                    // Swiping items away is turned off; only dragging is allowed.
                    return false;
                }
            };
            mItemTouchHelper = new ItemTouchHelper(callback);
            mItemTouchHelper.attachToRecyclerView(mRecyclerView);

        } else {
            mRecyclerView.setAdapter(listViewAdapter);
        }

        // Five off-screen item views are kept cached.
        mRecyclerView.setItemViewCacheSize(5);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRecyclerView.setHasFixedSize(true);
        // Adding the layout listener here is what makes the first layout pass start loading the
        // models.
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
    }

    public ListComponent createComponent() {
        // The host activity must be a MainActivity. The component chain is scoped to the user
        // token and the list type id.
        mComponent = ((MainActivity) getActivity()).getComponent()
                .plus(new UserModule(getUserToken()))
                .plus(new ListModule(getUserToken(), getListType().id));
        return mComponent;
    }

    public void releaseComponent() {
        mComponent = null;
    }

    @Override
    public String getDisplayTag() {
        return getFragmentTag();
    }

    @Override
    public ListType getListType() {
        // Defaults to the TV events list when no type argument exists. changeListAndPlaceType can
        // replace the stored type.
        return (ListType) getArgumentBundle().getAs(EventParam.itemType().name, Parcelable.class, ListType.listTvEvents());
    }

    @Override
    public String getPlaceType() {
        // The place type is derived from the item id used as a nav id, which defaults to 0.
        return ListType.getPlaceTypeByNavId(getArgumentBundle().getAs(EventParam.itemId().name, Integer.class, 0));
    }

    @Override
    public String getUserToken() {
        return getArgumentBundle().getAs("TOKEN", String.class);
    }

    @Override
    public void onLocationReady(Location userLocation) {
        Log.d("onLocationReady", userLocation);
        // update api params with location
        mLocationReady = true;

        Integer navId = getArgumentBundle().getAs(EventParam.itemId().name, Integer.class, 0);
        String placeId = ListType.getPlaceTypeByNavId(navId);
        // LIST_TYPE, lat and lon are put into the API params directly, with coordinates as decimal
        // strings. place_type goes through putChecked.
        getApiParams()
                .put("LIST_TYPE", getListType().paramKey)
                .put("lat", Double.toString(userLocation.getLatitude()))
                .put("lon", Double.toString(userLocation.getLongitude()))
                .putChecked("place_type", placeId);

        // The stream is started with the new location params, and the grouped adapter callbacks
        // are attached.
        ensureSubs().add(subscribeToModelListStream());
        groupedListAdapter.setControllerCallbacks(ListFragment.this);
    }

    @Override
    public boolean hasFilter() {
        // Three list type ids have no filter; every other list type has one.
        switch (getListType().id) {
            case 2131820821:
            case 2131820825:
            case 2131820829:
                return false;
            default:
                return true;
        }
    }

    /**
     * Builds the view models shown in the app bar
     *
     * @return a list of viewmodels to bind to the app bar
     */
    @Override
    public List<? extends ItemViewModel> getAppbarViewModels() {
        // The search counts as expanded only when it exists and is expanded. The expanded state
        // hides the logo image (resource 0) and the title, and shows the search expanded.
        boolean expandedSearchView = (mAppbarSearchView != null && mAppbarSearchView.isExpanded());

        return Lists.newArrayList(
                new AppbarLogoViewModel_()
                        .id(2131493054L)
                        .imageRes(expandedSearchView ? 0 : R.drawable.vector_menu_tuner)
                        .showLogo(!expandedSearchView)
                        .visible(true),
                new AppbarTitleViewModel_()
                        .id(2131493056L)
                        .titleMode(0)
                        .title(shouldShowToolbarTitle() ? getToolbarTitle() : null)
                        .visible(shouldShowToolbar() && !expandedSearchView)
                        .layoutRes(2131493056),
                new AppbarSearchViewModel_()
                        .id(2131493055L)
                        .visible(shouldShowToolbar())
                        .expanded(expandedSearchView)
                        .callbacks(getCallbacks())

        );
    }

    @Override
    public EpoxyControllerCallbacks getCallbacks() {
        return this;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_list_layout;
    }

    /**
     * @return view id of swiperefresh layout
     */
    @Override
    protected int getSwipeLayoutIdRes() {
        return R.id.swipeRefreshLayout;
    }

    /**
     * Applies one complete model list to the adapters. It is shared by full stream loads, cache
     * queries and the error fallback.
     */
    protected class ModelStreamSubscriber extends PresentationSubscriber<List<? extends ItemViewModel>> {

        @Override
        public void onCompleted() {
            super.onCompleted();
            onUpdateFinished();
            // Group notifications are unpaused when the stream ends, before onModelReady marks the
            // layout ready.
            groupedListAdapter.setNotifyPaused(false);
            onModelReady();
        }

        @Override
        public void onError(Throwable e) {
            // The update is finished with the error before the base class handles it.
            onUpdateFinished(e);
            super.onError(e);
        }

        @Override
        public void onNext(List<? extends ItemViewModel> itemViewModels) {
            List<ExpandableGroupViewModel> groupViewModels = Lists.newArrayList();

            // Only ExpandableGroupViewModel_ instances are kept as groups, and each one goes
            // through doOnGroupResultAction as it is collected.
            Observable.from(itemViewModels)
                    .filter(itemViewModel ->
                            itemViewModel instanceof ExpandableGroupViewModel_)
                    .collect(() -> groupViewModels,
                            (resultAccum, groupViewModel) -> {
                                ExpandableGroupViewModel result = (ExpandableGroupViewModel) groupViewModel;
                                resultAccum.add(result);
                                doOnGroupResultAction().call(result);
                            })
                    .subscribe();

            // If any group is present, the groups replace the grouped adapter's contents, and
            // non-group models in the list are not added there.
            if (!groupViewModels.isEmpty()) {
                addItemGroups(groupViewModels);
            } else {
                // With no groups, all models go into the flat adapter. It is then swapped onto the
                // recycler view with existing views recycled, even for a grouped list type.
                listViewAdapter.clearModels();
                listViewAdapter.addAll(itemViewModels);
                mRecyclerView.swapAdapter(listViewAdapter, true);
            }
        }
    }
}
