/*
 * Hosts the app's screens as fragments inside a navigation drawer. It routes navigation events to
 * fragments by item id, nav id, list type or datasheet type, and logs screen views to Firebase
 * Analytics and Gemius. It also turns external intent events into platform Intents. onCreate
 * builds a per-activity Dagger MainComponent and takes its presenters from it, so that component
 * has to exist before any presenter is used. setupNavigationView registers this activity as a
 * global-layout listener, and that listener drives menu initialization together with the
 * presenter's update callbacks. The appbar rows and REST errors arrive through bus subscriptions
 * added in onResume, and the shared metadata bundle and the stored user token feed every fragment
 * that gets created.
 */
package com.mirovel.tv.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fernandocejas.arrow.collections.Lists;
import com.fernandocejas.arrow.optional.Optional;
import com.gemius.sdk.audience.AudienceConfig;
import com.gemius.sdk.audience.AudienceEvent;
import com.gemius.sdk.audience.BaseEvent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.ixrenex.commons.helpers.BundleWrapper;
import com.ixrenex.commons.helpers.KeyValuePairs;
import com.ixrenex.commons.helpers.LongTaskOnIOScheduler;
import com.ixrenex.commons.helpers.LongTaskScheduler;
import com.ixrenex.widgets.R;
import com.ixrenex.widgets.ThemeUtil;
import com.ixrenex.widgets.helpers.WidgetUtils;
import com.mirovel.tv.PortApplication;
import com.mirovel.tv.appbar.AppbarModelBus;
import com.mirovel.tv.appbar.AppbarViewController;
import com.mirovel.tv.appframework.BaseFragment;
import com.mirovel.tv.appframework.MultiFragmentActivity;
import com.mirovel.tv.appframework.TaggedBaseFragment;
import com.mirovel.tv.appframework.WebViewFragment;
import com.mirovel.tv.appframework.helpers.DialogMaker;
import com.mirovel.tv.appframework.helpers.PermissionInteraction;
import com.mirovel.tv.appframework.helpers.PermissionInteractor;
import com.mirovel.tv.appframework.helpers.PresentationSubscriber;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyRecyclerView;
import com.mirovel.tv.data.network.ApiSettings;
import com.mirovel.tv.details.DetailFragment;
import com.mirovel.tv.details.TheaterDetailsFragment;
import com.mirovel.tv.details.datasheet.DirectingDataSheetFragment;
import com.mirovel.tv.details.datasheet.MovieDataSheetFragment;
import com.mirovel.tv.details.datasheet.PersonDataSheetFragment;
import com.mirovel.tv.details.programs.CinemaDetailProgramFragment;
import com.mirovel.tv.details.programs.TVProgramPagerFragment;
import com.mirovel.tv.di.DaggerMainComponent;
import com.mirovel.tv.di.MainComponent;
import com.mirovel.tv.di.MainModule;
import com.mirovel.tv.eventbus.BehaviorRxBus;
import com.mirovel.tv.eventbus.Event;
import com.mirovel.tv.eventbus.EventBuilder;
import com.mirovel.tv.eventbus.EventParam;
import com.mirovel.tv.eventbus.Item;
import com.mirovel.tv.exception.ErrorMessageFactory;
import com.mirovel.tv.exception.RestApiErrorBus;
import com.mirovel.tv.exception.RestApiException;
import com.mirovel.tv.factorysettings.PrefKey;
import com.mirovel.tv.lists.ItemViewModel;
import com.mirovel.tv.lists.ListFragment;
import com.mirovel.tv.lists.ListType;
import com.mirovel.tv.lists.TVChannelCache;
import com.mirovel.tv.lists.TVChannelFragment;
import com.mirovel.tv.navigation.MvpNavigationView;
import com.mirovel.tv.navigation.NavigationMenu;
import com.mirovel.tv.navigation.NavigationMenu$NavigationMenuModel_;
import com.mirovel.tv.navigation.NavigationMenuPresenter;
import com.mirovel.tv.search.EventSearchFragment;
import com.mirovel.tv.search.SearchEventResultFragment;
import com.mirovel.tv.search.SearchResultFragment;
import com.mirovel.tv.users.LoginFragment;
import com.mirovel.tv.users.PortPassPresenter;
import com.mirovel.tv.users.UserFavoritesSettingsFragment;
import com.mirovel.tv.users.UserNotificationsSettingsFragment;
import com.mirovel.tv.users.UserProfileFragment;
import com.mirovel.tv.users.UserSettingsFragment;
import com.mirovel.tv.users.data.PortPassEntity;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

import trikita.log.Log;

/**
 * Acts as its own layout listener so it can wait for the drawer list to lay out. It is the view of
 * the navigation presenter and also receives row clicks from the menu controller.
 */
public class MainActivity extends MultiFragmentActivity
        implements ViewTreeObserver.OnGlobalLayoutListener, MvpNavigationView,
        NavigationMenu.NavigationMenuController.AdapterCallbacks {

    /**
     * These views are bound by ButterKnife in onCreate, so they are null until setContentView and
     * the bind call have both run.
     */
    @BindView(2131296548)
    NavigationView mNavigationView;

    @BindView(2131296546)
    RecyclerView mNavMenuRecyclerView;

    @BindView(2131296421)
    DrawerLayout mDrawerLayout;

    @BindView(2131296599)
    EpoxyRecyclerView mAppbarRecyclerView;

    @BindView(2131296387)
    ViewGroup mMainContentView;

    /**
     * All six injected fields are first filled by the application component's inject call and then
     * reassigned in onCreate from this activity's MainComponent. The MainComponent instances are
     * the ones used after onCreate.
     */
    @Inject
    NavigationMenu.NavigationMenuController mNavMenuController;

    @Inject
    NavigationMenuPresenter mNavigationMenuPresenter;

    @Inject
    protected AppbarViewController appbarViewController;

    @Inject
    protected AppbarModelBus appBarModelBus;

    @Inject
    PortPassPresenter portPassPresenter;

    @Inject
    PermissionInteraction permissionInteraction;

    /**
     * Created on first use by getDefaultTracker.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Set by onModelReady. Once it is true, the next layout pass detaches the layout listener.
     */
    private boolean mLayoutReady;

    /**
     * True from onUpdateStarted until an update finishes without errors. While it is true,
     * onGlobalLayout does not start another menu initialization.
     */
    private boolean mWaitingForModelUpdate;

    /**
     * Set when an update finishes with errors. It ends the layout listener in the same way a ready
     * model does.
     */
    private boolean mInitWithError;

    /**
     * Built by initializeInjector. getComponent returns null before that.
     */
    private MainComponent mainComponent;

    /**
     * Gives the bus subscriptions their threads: work runs on performMeOn and results are
     * delivered on notifyMeOn.
     */
    private LongTaskScheduler mLongTaskScheduler;

    /**
     * When non-null, this detector's result replaces the default dispatch result in
     * dispatchTouchEvent.
     */
    private GestureDetectorCompat mGestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("onCreate", savedInstanceState);
        super.onCreate(savedInstanceState);
        // The orientation is requested before the content view is set, so the first layout already
        // uses portrait when the developer setting forces it.
        if (getApplicationComponent().developerSettings().isPortraitOrientationForced()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        ((PortApplication)getApplication()).getComponent().inject(this);
        setContentView(2131492892);
        // Binding has to follow setContentView, because the bound views only exist after the
        // layout has been inflated.
        mUnbinder = ButterKnife.bind(this);
        // Registers this activity for back-stack changes, which the inherited
        // MultiFragmentActivity code handles.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        // Must run before the getComponent calls below. Without it they would dereference a null
        // component.
        initializeInjector();
        portPassPresenter = getComponent().portPassPresenter();
        permissionInteraction = getComponent().permissionInteraction();
        mNavMenuController = getComponent().navigationMenuItemController();
        mNavigationMenuPresenter = getComponent().navigationMenuPresenter();
        appbarViewController = getComponent().appbarViewController();
        mNavigationMenuPresenter.setView(this);

        portPassPresenter.setView(this);

        // The token arrives asynchronously, and the listener is tied to this activity's lifecycle.
        // The event it sends has the same item and type ids that onAppEvent matches to store the
        // token in preferences.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, instanceIdResult -> {
            String newToken = instanceIdResult.getToken();
            Log.d("newToken", newToken);
            EventBuilder.withItemAndType(2131820620, 2131820567)
                    .addParam(2131820614, newToken)
                    .send();
        });


        // Must exist before onResume, because both bus subscriptions take their schedulers from
        // it.
        mLongTaskScheduler = new LongTaskOnIOScheduler();

        appBarModelBus = getComponent().appbarModelBus();

        setupToolbar();
        // Starts from an empty bundle and copies in any intent extras. This same wrapper is what
        // getArgumentBundle returns.
        mMainBundle = BundleWrapper.wrap(new Bundle());
        Bundle savedBundle = getIntent().getExtras();

        if (savedBundle != null) {
            mMainBundle.putAll(savedBundle);
        }

        setSystemBarsColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        // Runs only on first creation. It sets the default fragment tag, restores from the intent
        // extras rather than from saved state, and starts the pass presenter. On recreation, the
        // saved state restores the fragments instead.
        if (savedInstanceState == null) {
            // Activity created for the first time
            mCurrentFragmentTag = "ListFragment";
            onRestoreInstanceState(mMainBundle.getBundle());
            portPassPresenter.initIndaPass();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The superclass is called first so that fragments get the result, then the permission
        // helper handles the request it started.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionInteraction.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("onActivityResult", "requestCode", requestCode, "resultCode", resultCode);
        Log.v(data);
        // Request code 64 only reports its result code as an event. Every other code goes through
        // the superclass first and is then reported as an event carrying both codes and any
        // returned Intent.
        switch (requestCode) {
            case 64:
                EventBuilder.withItemAndType(2131820620, 2131820566)
                        .addParam(2131820614, resultCode)
                        .send();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                EventBuilder action = EventBuilder.withItemAndType(2131820572, 2131820566)
                        .addParam(2131820612, requestCode)
                        .addParam(2131820613, resultCode);
                if (data != null) {
                    action.addParam(2131820614, data);
                    // A request code stored as an extra in the returned Intent is added again
                    // under the same param, with the received code as fallback. For example,
                    // request 130 with an extra of 7 sends 7.
                    if (data.hasExtra(EventParam.requestCode().name)) {
                        action.addParam(2131820612, data.getIntExtra(EventParam.requestCode().name, requestCode));
                    }
                }
                // Code 128 goes to the BehaviorRxBus instead of being sent the normal way.
                if (requestCode != 128) {
                    action.send();
                } else {
                    BehaviorRxBus.getInstance().send(action);
                }
        }
    }

    private void initializeInjector() {
        // This is created before the component because createComponent hands this same instance to
        // MainModule. Values put into it later are therefore seen by the module's consumers.
        mApiParams = new KeyValuePairs<>(2);
        mainComponent = createComponent();
    }

    @Override
    protected void onResume() {
        Log.d("onResume");
        super.onResume();
        mNavigationMenuPresenter.resume();
        // Both bus subscriptions are added to the inherited subscription set on every resume.
        ensureSubs().add(subscribeToAppparModelBus());
        ensureSubs().add(subscribeToRestApiErrorBus());
    }

    @Override
    protected void onPause() {
        Log.d("onPause");
        super.onPause();
        mNavigationMenuPresenter.pause();
    }

    @Override
    protected void onDestroy() {
        Log.d("onDestroy");
        mNavigationMenuPresenter.destroy();
        // Clears the TV channel cache singleton together with the activity, so a new activity
        // starts with an empty cache.
        TVChannelCache.getInstance().clear();
        // This is guarded against null because the field is filled in onCreate, after several
        // calls that could fail first.
        if (permissionInteraction != null) {
            permissionInteraction.clearLeakables();
        }
        super.onDestroy();
    }

    @Override
    public void onGlobalLayout() {
        Log.d("onGlobalLayout", "layoutReady", mLayoutReady, "mInitWithError", mInitWithError);
        // Runs on every layout pass of the drawer list. Once the model is ready or the update has
        // failed, the listener removes itself and hides progress. If an update is still pending,
        // it does nothing. Otherwise it initializes the presenter, attaches row-click callbacks
        // and pushes menu items, and it repeats this on each pass until onUpdateStarted sets the
        // waiting flag.
        if (mLayoutReady || mInitWithError) {
            mNavMenuRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            hideProgress();
        } else if (!mWaitingForModelUpdate) {
            mNavigationMenuPresenter.initialize();
            mNavMenuController.withCallbacks(this);
            setNavigationMenuItems();
        }
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        // The appbar list takes its adapter from the injected controller. Its rows change only
        // through setViewModels.
        mAppbarRecyclerView.setHasFixedSize(true);
        mAppbarRecyclerView.setAdapter(appbarViewController.getAdapter());
        mAppbarRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void setupAppbar(TaggedBaseFragment taggedBaseFragment) {
        super.setupAppbar(taggedBaseFragment);
        BaseFragment baseFragment = (BaseFragment) taggedBaseFragment;

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mMainContentView.getLayoutParams();
        // The content area is pushed below the appbar by a fixed dimension when the fragment shows
        // a toolbar, and to zero otherwise, so it never sits under a hidden appbar.
        layoutParams.topMargin = baseFragment.shouldShowToolbar() ? ThemeUtil.dimenToPx(this, 2131165261) : 0;

        WidgetUtils.setVisibilityOf(mAppBarLayout, baseFragment.shouldShowToolbar());

        if (baseFragment.shouldShowToolbar()) {
            setToolbarItems(baseFragment);

            appbarViewController.setCallbacks(baseFragment.getAppbarCallbacks());
            // View models are read only from a fragment that is already added. A fragment that is
            // not yet attached gets callbacks but no rows here, and the model bus can supply rows
            // later.
            if (baseFragment.isAdded()) {
                appbarViewController.setViewModels(taggedBaseFragment.getAppbarViewModels().toArray(new ItemViewModel[0]));
            }
        }
    }

    /**
     * Called with no ids, nothing is selected. onMenuItemClicked passes the clicked row's id so
     * that only that row is marked.
     */
    private void setNavigationMenuItems(Long... activeIds) {
        // Each menu model is checked against this list through a boxed long comparison.
        List<Long> selected = Lists.newArrayList(activeIds);
        List<NavigationMenu$NavigationMenuModel_> builtItems =
                Lists.newArrayList(new NavigationMenu$NavigationMenuModel_[]{});
        // Login state is read once and used for the whole stream, so a login change needs another
        // call to update the rows.
        boolean mUserLoggedIn = isLoggedIn();
        Log.d("setNavigationMenuItems", mUserLoggedIn, activeIds);
        mNavigationMenuPresenter.getMenuItemStream()
                .filter(menuModel -> {
                    // One id is shown only when logged out, two are shown only when logged in, and
                    // every other row is always kept.
                    switch ((int) menuModel.id()) {
                        case 2131296319: return !mUserLoggedIn;
                        case 2131296320: return mUserLoggedIn;
                        case 2131296322: return mUserLoggedIn;
                        default: return true;
                    }
                })
                .flatMap(m -> Observable.just(m.selected(selected.contains(m.id()))))
                .collect(() -> builtItems, List::add)
                .subscribe(items -> mNavMenuController.setMenuItems(items));
    }

    public boolean isLoggedIn() {
        // Counts as logged in only when a pass is stored and its password is not empty. A stored
        // pass with an empty password counts as logged out.
        Optional<PortPassEntity> mPort = portPassPresenter.getStoredPortPass();
        return mPort.isPresent() && !TextUtils.isEmpty(mPort.get().password());
    }

    @Override
    public void onMenuItemClicked(NavigationMenu$NavigationMenuModel_ model, NavigationMenu.MenuItemHolder item,
            View view, int pos) {
        // The selection is rebuilt before navigating, so the drawer highlights the clicked row.
        // The nav id is then passed as an int param for handleNavigation's switch.
        setNavigationMenuItems(model.id());
        mNavMenuController.requestModelBuild();
        handleNavigation(EventBuilder.withItemAndType(2131820574, 2131820561)
                .addParam(2131820603, (int)model.id()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button goes back when the top fragment allows it, and otherwise opens the
        // drawer scrolled to its first row. Any other item returns false and is left to the rest
        // of the menu handling.
        if (item.getItemId() == android.R.id.home) {
            hideSoftKeyboard(getCurrentFocus());
            if (shouldGoBack()) {
                super.onBackPressed();
            } else {
                mDrawerLayout.openDrawer(GravityCompat.START);
                mNavMenuRecyclerView.scrollToPosition(0);
            }
            return true;
        }
        return false;
    }

    @Override
    public void showError(ErrorMessageFactory.Error error) {
        // Configures the DialogMaker singleton's message and positive action, then lets
        // makeSnackBar decide from showAsAlert how the error is presented.
        DialogMaker.getInstance()
                .setMessageRes(error.getMessageRes())
                .positiveAction(2131820929);
        makeSnackBar(error.showAsAlert());
    }

    @Override
    public void onUpdateFinished(Throwable... throwables) {
        Log.v("onUpdateFinished");
        // Any error sets mInitWithError, so the next layout pass detaches the listener. In that
        // case the waiting flag stays set. Each throwable is shown separately.
        if (throwables.length > 0) {
            mInitWithError = true;
            for (Throwable t: throwables) {
                showError(ErrorMessageFactory.create(t));
            }
        } else {
            // With no errors the waiting flag is cleared. Unless onModelReady has set the ready
            // flag, the next layout pass starts another initialization.
            mWaitingForModelUpdate = false;
        }
    }

    @Override
    public void onUpdateStarted() {
        Log.v("onUpdateStarted");
        mWaitingForModelUpdate = true;
    }

    @Override
    public void onModelReady() {
        mLayoutReady = true;
    }

    @Override
    public BundleWrapper getArgumentBundle() {
        // Returns the activity's shared wrapper itself, so changes made through it affect this
        // activity's bundle.
        return mMainBundle;
    }

    @Override
    protected void onAppEvent(EventBuilder event) {
        Item mItem = event.getItem();
        Event type = event.getEventType();
        // Events are matched on both item id and type id. One item with three different types
        // leads to three different branches.
        if (mItem.id == 2131820620 && type.id == 2131820567) {
            // Set the FCM token
            event.logMe("onAppEvent");
            Log.v(event);
            // The stored value is read again from FirebaseInstanceId, not from the event's param.
            PrefKey.fcmDeviceId().storeIn(developerSettings.settingsStore(), FirebaseInstanceId.getInstance().getToken());
        } else if (mItem.id == 2131820574 && type.id == 2131820564) {
            event.logMe("onAppEvent");
            Log.v(event);
            setNavigationMenuItems();
        } else if (mItem.id == 2131820574 && type.id == 2131820568) {
            event.logMe("onAppEvent");
            Log.v(event);
            // The drawer is opened or closed only when its state differs from the requested one,
            // and the menu rows are rebuilt in both cases.
            boolean open = event.getCheckedParam(2131820614, Boolean.class).get();
            if (open && !mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                mDrawerLayout.openDrawer(GravityCompat.START);
            } else if (!open && mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                mDrawerLayout.closeDrawer(GravityCompat.START);
            }
            setNavigationMenuItems();
        } else if (mItem.id == 2131820575 && type.id == 2131820571) {
            event.logMe("onAppEvent");
            Log.v(event);
            // Copies the stored user token into the API params shared with MainModule before the
            // session is invalidated.
            getApiParams().putChecked("TOKEN", developerSettings.settingsStore().get(PrefKey.userToken().name));
            portPassPresenter.invalidateSession();
        } else if (mItem.id == 2131820544) {
            // For every type except one, the action, category and label params are sent as a
            // Firebase event named by the action, with the label added only when it is non-empty.
            // The remaining type carries a screen name and logs a screen view.
            if (type.id != 2131820568) {
                String action = event.getCheckedParam(2131820593, String.class).get();
                String category = event.getCheckedParam(2131820610, String.class).get();
                String label = event.getCheckedParam(2131820607, String.class).get();
                Log.i("Analytics send", action, category, label);
                BundleWrapper params = BundleWrapper.wrap(new Bundle())
                        .put("Category", category)
                        .put("Action", action);
                if (!TextUtils.isEmpty(label)) {
                    params.put("Label", label);
                }
                getDefaultTracker().logEvent(action, params.getBundle());
            } else {
                String screenName = event.getCheckedParam(2131820614, String.class).get();
                logScreenView(screenName);
            }
        }
    }

    @Override
    protected void handleNavigation(EventBuilder action) {
        super.handleNavigation(action);
        Item item = action.getItem();
        action.logMe("handleNavigation");
        Log.v(action);
        // The stored token defaults to an empty string, so the metadata always receives a TOKEN
        // entry, even when logged out.
        String token = developerSettings.settingsStore().getAsOrDefault(PrefKey.userToken().name, String.class, "");
        getMetaData().put("TOKEN", token);
        if (item.id == 2131820574) {
            // A missing nav id param becomes 0. Zero matches no case, so only the screen log and
            // the drawer close run.
            int mNavItem = action.getParamAs(2131820603, Integer.class, 0).get();
            ListType listType = ListType.findByNavId(mNavItem);
            // Nav ids without a case add no fragment, but the screen view is still logged and the
            // drawer still closed. The logged-out-only id and the settings rows "log out" and
            // "change user" end the session instead of opening a screen.
            switch (mNavItem) {
                case 2131296311:
                    // The login screen receives the whole action bundle merged into the metadata,
                    // not only the token.
                    getMetaData().putAll(action.getBundle());
                    super.addOrReplaceFragment(null, LoginFragment.newInstance(getMetaData()));
                    break;
                case R.string.logout:
                case R.string.change_user:
                case 2131296319:
                    // As the logout event does: the session to end is the stored token's.
                    getApiParams().putChecked("TOKEN", token);
                    portPassPresenter.invalidateSession();
                    break;
                case 2131296320:
                    super.addOrReplaceFragment(null, UserProfileFragment.newInstance(getMetaData()));
                    break;
                case 2131296322:
                case 2131296328:
                    super.addOrReplaceFragment(null, UserSettingsFragment.newInstance(getMetaData()));
                    break;
                case 2131820672:
                    super.addOrReplaceFragment(null, UserNotificationsSettingsFragment.newInstance(getMetaData()));
                    break;
                case 2131820659:
                    super.addOrReplaceFragment(null, UserFavoritesSettingsFragment.newInstance(getMetaData()));
                    break;
                case 2131296321:
                    super.addOrReplaceFragment(null, EventSearchFragment.newInstance(getMetaData()));
                    break;
                case 2131296317:
                case 2131296318:
                case 2131296323:
                    // List screens get their nav id as item id and the list type looked up from
                    // that id, so each list nav id opens a ListFragment configured for itself.
                    super.addOrReplaceFragment(null, ListFragment.newInstance(getMetaData().put(EventParam.itemId().name, mNavItem).put(EventParam.itemType().name, listType)));
                    break;
                case 2131296324:
                    super.addOrReplaceFragment(null, TVChannelFragment.newInstance(getMetaData().put(EventParam.itemId().name, mNavItem).put(EventParam.itemType().name, listType)));
                    break;
                default:
                    break;
            }
            // Runs for every nav id, including ids that add no fragment.
            logScreenView(mNavItem);
            // The drawer is closed only when the navigation view is bound.
            if (mNavigationView != null) {
                mDrawerLayout.closeDrawer(GravityCompat.START);
            }
        } else if (item.id == 2131820547) {
            // This branch requires a list type param, and the place type is looked up from the nav
            // id param, which defaults to 0.
            ListType listType = (ListType) action.getParamAs(2131820610, Parcelable.class).get();
            String webstarPlaceType = ListType.getPlaceTypeByNavId(
                    action.getParamAs(2131820603, Integer.class, 0).get());
            switch (listType.id) {
                case 2131820825:
                    super.addOrReplaceFragment(null, SearchEventResultFragment.newInstance(getMetaData().putAll(action.getBundle())));
                    logScreenView(listType.name);
                    break;
                case 2131820829:
                    super.addOrReplaceFragment(null, SearchResultFragment.newInstance(getMetaData().putAll(action.getBundle())));
                    logScreenView(listType.name);
                    break;
                case 2131820827:
                case 2131820828:
                    // Place types other than the two matched strings add no fragment.
                    switch (webstarPlaceType) {
                        case "2":
                            super.addOrReplaceFragment(null, CinemaDetailProgramFragment.newInstance(getMetaData().putAll(action.getBundle())));
                            break;
                        case "3":
                            super.addOrReplaceFragment(null, TheaterDetailsFragment.newInstance(getMetaData().putAll(action.getBundle())));
                            break;
                    }
                    break;
                case 2131820831:
                case 2131820832:
                    super.addOrReplaceFragment(null, TVProgramPagerFragment.newInstance(getMetaData().putAll(action.getBundle())));
                    break;
                case 2131820822:
                case 2131820830:
                    super.addOrReplaceFragment(null, CinemaDetailProgramFragment.newInstance(getMetaData().putAll(action.getBundle())));
                    break;
                default:
                    // Detail screens without a datasheet type are treated as "place" when the
                    // screen name is looked up.
                    String screenName = DetailFragment.getDataSheetScreenName(
                            action.getAs("DATASHEET_TYPE", String.class, "place"), this);

                    if (screenName != null) {
                        // The action's own screen name is removed before its bundle is merged.
                        // Otherwise putAll would overwrite the name just computed here.
                        action.remove("AnalyticsScreenName");
                        getMetaData().put("AnalyticsScreenName", screenName);
                    }

                    super.addOrReplaceFragment(null, DetailFragment.newInstance(getMetaData().putAll(action.getBundle())));
            }
        } else if (item.id == 2131820546) {
            // The datasheet branch picks the fragment by datasheet type, defaulting to "place".
            // That default falls through to DetailFragment.
            String dataSheetType = action.getAs("DATASHEET_TYPE", String.class, "place");
            Log.d("handleNavigation", action);
            String screenName = DetailFragment.getDataSheetScreenName(dataSheetType, this);
            if (screenName != null) {
                action.remove("AnalyticsScreenName");
                getMetaData().put("AnalyticsScreenName", screenName);
            }
            switch (dataSheetType) {
                case "movie":
                    super.addOrReplaceFragment(null, MovieDataSheetFragment.newInstance(getMetaData().putAll(action.getBundle())));
                    break;
                case "person":
                    super.addOrReplaceFragment(null, PersonDataSheetFragment.newInstance(getMetaData().putAll(action.getBundle())));
                    break;
                case "directing":
                    super.addOrReplaceFragment(null, DirectingDataSheetFragment.newInstance(getMetaData().putAll(action.getBundle())));
                    break;
                default:
                    super.addOrReplaceFragment(null, DetailFragment.newInstance(getMetaData().putAll(action.getBundle())));
                    break;
            }
        }
    }

    /**
     * Synchronized so that concurrent first calls still produce a single stored instance.
     */
    public synchronized FirebaseAnalytics getDefaultTracker() {
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }
        return mFirebaseAnalytics;
    }

    /**
     * The Firebase screen view is logged only for mapped nav ids. The Gemius lookup runs for every
     * id, and logGemius ignores a null result.
     */
    private void logScreenView(int navId) {
        String screenName = getScreenNameByActionId(navId);
        if (screenName != null) {
            logScreenView(screenName);
        }
        String gemiusId = ApiSettings.getGemiusIdByActionId(navId);
        logGemius(gemiusId);
    }

    /**
     * Sets the script identifier both on the shared AudienceConfig singleton and on the event
     * itself, then sends one full page-view event.
     */
    public void logGemius(String gemiusId) {
        if (gemiusId != null) {
            AudienceConfig.getSingleton().setScriptIdentifier(gemiusId);
            AudienceEvent event = new AudienceEvent(this);
            event.setEventType(BaseEvent.EventType.FULL_PAGEVIEW);
            event.setHitCollectorHost("https://hu.hit.gemius.pl");
            event.setScriptIdentifier(gemiusId);
            event.sendEvent();
        }
    }

    private void logScreenView(String screenName) {
        // Null and empty names are skipped. The screen class argument is passed as null.
        if (!TextUtils.isEmpty(screenName)) {
            Log.i("logScreenView", screenName);
            FirebaseAnalytics tracker = getDefaultTracker();
            tracker.setCurrentScreen(this, screenName, null);
        }
    }

    /**
     * Two nav ids map to the same screen name. Unmapped ids return null, and logScreenView treats
     * null as nothing to log.
     */
    public String getScreenNameByActionId(int navId) {
        switch (navId) {
            case 2131296317:
                return getString(2131820887);
            case 2131296318:
                return getString(2131820888);
            case 2131296323:
                return getString(2131820894);
            case 2131296324:
                return getString(2131820896);
            case 2131296320:
                return getString(2131820898);
            case 2131296321:
                return getString(2131820668);
            case 2131296322: //fallthrough
            case 2131296328:
                return getString(2131820669);
            case 2131296319:
                return getString(2131820663);
            default:
                return null;
        }
    }


    @Override
    protected void handleExternalIntentEvent(EventBuilder event) {
        event.logReceived("handleExternalIntentEvent");
        Log.v(event);
        // Every param is read as an optional. Without an action param, the method does nothing.
        Optional<String> mAction  = event.getParamAs(2131820593, String.class);
        Optional<String> mData    = event.getParamAs(2131820611, String.class);
        Optional<String> mText    = event.getParamAs(2131820607, String.class);
        Optional<String> mType    = event.getParamAs(2131820610, String.class);
        Optional<Parcelable> mExtras  = event.getParamAs(2131820600, Parcelable.class);


        if (mAction.isPresent()) {
            String mActionString = event.getCheckedParam(2131820593, String.class).get();
            if (mAction.get().equals("WebViewFragment")) {
                event.getParamAs(2131820609, String.class);
                // The web view screen gets no TOKEN. Only the title, text and URL keys that are
                // present in the event are copied into the metadata.
                getMetaData().clear("TOKEN");
                Observable.just(EventParam.itemTitle().name, EventParam.itemText().name, EventParam.itemUrl().name)
                        .filter(key -> event.getAs(key, String.class) != null)
                        .subscribe(key -> getMetaData().put(key, event.getAs(key, String.class)));

                addOrReplaceFragment(null, WebViewFragment.newInstance(getMetaData()));
            } else {
                // A ConnectionResult param starts Play services resolution with the given request
                // code. If sending fails, the failure is fed back through onActivityResult as
                // CANCELED with no data, so it is still reported as an event.
                if (mActionString.equals("action_start_resolution_for_result")) {
                    Parcelable parcelable = event.getParamAs(2131820614, Parcelable.class).get();
                    int requestCode = event.getCheckedParam(2131820612, Integer.class).get();
                    if (parcelable instanceof ConnectionResult) {
                        try {
                            ((ConnectionResult)parcelable).startResolutionForResult(this, requestCode);
                        } catch (IntentSender.SendIntentException e) {
                            onActivityResult(requestCode, ConnectionResult.CANCELED, null);
                        }
                    }
                }
                Intent intent = new Intent(mActionString);
                if (mData.isPresent()) {
                    Uri uri = Uri.parse(mData.get());
                    // With a URI, setDataAndType keeps both values. When there is no URI, the type
                    // is set alone in the text branch, because Intent.setType clears any data URI.
                    if (mType.isPresent()) {
                        intent.setDataAndType(uri, mType.get());
                    } else {
                        intent.setData(uri);
                    }
                }
                if (mText.isPresent()) {
                    if (mType.isPresent() && !mData.isPresent()) {
                        intent.setType(mType.get());
                    }
                    intent.putExtra(Intent.EXTRA_TEXT, mText.get());
                }
                if (mExtras.isPresent()) {
                    // The extras param must be a BundleWrapper. Its inner Bundle is what gets
                    // copied into the Intent.
                    intent.putExtras(((BundleWrapper) mExtras.get()).getBundle());
                }
                // An Intent that no installed activity can handle is not started, so nothing is
                // launched.
                if(intent.resolveActivity(getPackageManager()) != null) {
                    Optional<Integer> requestCode = event.getParamAs(2131820612, Integer.class);
                    if (requestCode.isPresent()) {
                        // The request code also selects which permissions are needed. From
                        // Lollipop on, the permission helper performs the launch; on older
                        // versions the Intent is started for result directly.
                        String[] permissions = PermissionInteractor.getPermissionsByRequestCode(requestCode.get());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            permissionInteraction.grantPermissionForIntent(intent, requestCode.get(), permissions);
                        } else {
                            startActivityForResult(intent, requestCode.get());
                        }
                    } else {
                        startActivity(intent);
                    }
                    overridePendingTransition(2130772000, 2130772002);
                }
            }
        }
    }

    @Override
    protected boolean shouldGoBack() {
        // The decision is left to the topmost tagged fragment, and a missing fragment counts as
        // "don't go back". Only an empty stack defers to the superclass.
        Optional<String> lastFragmentTag = getLastXFragmentTagOnStack(1);
        if (lastFragmentTag.isPresent()) {
            TaggedBaseFragment lastFragment = (TaggedBaseFragment) getSupportFragmentManager().findFragmentByTag(lastFragmentTag.get());
            return lastFragment != null && lastFragment.shouldGoBack();
        }
        return super.shouldGoBack();
    }

    @Override
    public void onBackPressed() {

        // An open drawer consumes the back press unless the inherited double-back flag is already
        // set, in which case the superclass handles the press.
        if (!mDoubleBackToExitPressedOnce && mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The developer flag defaults to true when it is unset, so the start screen is cleared
        // unless the flag is explicitly false. The next launch then sees start screen 0 in
        // getDefaultFragmentInstance.
        if (developerSettings.devSettingsStore().getAsOrDefault(PrefKey.addGoaZones().name, Boolean.class, Boolean.TRUE)) {
            // Clear the stored start screen.
            PrefKey.userStartScreen().clearFrom(developerSettings.settingsStore());
        }
    }

    @Override
    protected void setupNavigationView(TaggedBaseFragment fragment) {
        final ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        // A one-shot listener that removes itself on the first layout. It then pads the drawer
        // list by the top of the visible display frame on Lollipop and later, so the first row
        // starts inside the visible area.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    decorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mNavMenuRecyclerView.setPadding(0, r.top, 0, 0);
                }
            }
        });
        // The adapter and a model build are set up before this activity is registered as a layout
        // listener. That listener then drives presenter initialization through onGlobalLayout.
        mNavMenuRecyclerView.setAdapter(mNavMenuController.getAdapter());
        mNavMenuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mNavMenuController.requestModelBuild();
        mNavMenuRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        fragment.setupNavigationLayout(mDrawerLayout);
    }

    public MainComponent getComponent() {
        return mainComponent;
    }

    /**
     * The module gets the shared mApiParams and its own new scheduler, separate from
     * mLongTaskScheduler.
     */
    public MainComponent createComponent() {
        return DaggerMainComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .mainModule(new MainModule(mApiParams, new LongTaskOnIOScheduler()))
                .build();
    }

    @Override
    public <T extends TaggedBaseFragment> Optional<T> getDefaultFragmentInstance(BundleWrapper bundle) {
        T result;
        // With no stored token, the login screen is opened. With a token, the stored start screen
        // decides: 0 opens login with the TV channel nav id as item type, that same id opens
        // TVChannelFragment, and any other id opens a ListFragment. For example, a token plus a
        // list nav id gives a ListFragment with TOKEN, item id and list type.
        String token = developerSettings.settingsStore().getAsOrDefault(PrefKey.userToken().name, String.class, null);
        if (TextUtils.isEmpty(token)) {
            // The unchecked casts rely on the caller's T being compatible with the fragment
            // created. A mismatch would only fail where the result is used.
            result = (T) LoginFragment.newInstance(bundle
                    .put(EventParam.itemType().name, 2131296311));
        } else {
            int navId = developerSettings.settingsStore().getAsOrDefault(PrefKey.userStartScreen().name, Integer.class, 0);
            if (  navId == 0) {
                result =  (T) LoginFragment.newInstance(bundle
                        .put(EventParam.itemType().name, 2131296324));
            } else if (navId == 2131296324) {
                result = (T) TVChannelFragment.newInstance(bundle
                        .put("TOKEN", token)
                        .put(EventParam.itemType().name, ListType.findByNavId(navId)));
            } else {
                result = (T) ListFragment.newInstance(bundle
                        .put("TOKEN", token)
                        .put(EventParam.itemId().name, navId)
                        .put(EventParam.itemType().name, ListType.findByNavId(navId)));
            }
        }
        return Optional.of(result);
    }

    public void setOnGestureListener(GestureDetector.OnGestureListener listener) {
        // Passing null removes the detector, which returns touch handling to the default dispatch
        // result.
        if (listener == null) {
            mGestureDetector = null;
        } else {
            mGestureDetector = new GestureDetectorCompat(this, listener);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The superclass always dispatches first, so views still receive every event. When a
        // detector is set, its result replaces the return value.
        boolean defaultDispatch = super.dispatchTouchEvent(ev);
        if (mGestureDetector != null) {
            return mGestureDetector.onTouchEvent(ev);
        }
        return defaultDispatch;
    }

    private Subscription subscribeToAppparModelBus() {
        Log.d("subscribeToAppbarModelBus");
        // Buffers up to 100000 pending lists, after which RxJava signals a backpressure error.
        // Each list received replaces all rows of the appbar.
        return appBarModelBus.toObservable()
                .onBackpressureBuffer(100000)
                .subscribeOn(mLongTaskScheduler.performMeOn())
                .observeOn(mLongTaskScheduler.notifyMeOn())
                .subscribe(new PresentationSubscriber<List<ItemViewModel>>() {
                    @Override
                    public void onNext(List<ItemViewModel> result) {
                        Log.d("Received item models", result.size());
                        Log.v(result);
                        appbarViewController.setViewModels(result.toArray(new ItemViewModel[0]));
                    }
                });
    }

    private Subscription subscribeToRestApiErrorBus() {
        Log.d("subscribeToRestApiErrorBus");
        return RestApiErrorBus.getInstance().toObservable()
                .onBackpressureBuffer(100000)
                .subscribeOn(mLongTaskScheduler.performMeOn())
                .observeOn(mLongTaskScheduler.notifyMeOn())
                .subscribe(new PresentationSubscriber<RestApiException>() {
                    @Override
                    public void onNext(RestApiException result) {
                        Log.d("Received error", result.getStatusCode(), result.getReason());
                        Log.v(result);
                        RestApiException.TokenRefreshCallback callback = result.getTokenRefreshCallback();
                        // Status 400 starts a token refresh with the callback carried by the
                        // exception. Every other status is shown through showError.
                        if (result.getStatusCode() != 400) {
                            showError(ErrorMessageFactory.create(result));
                        } else {
                            portPassPresenter.refreshToken(callback);
                        }
                    }
                });
    }

    public void hideProgress() {
        // Not in use here.
    }

    @Override
    public Context getContext() {
        // Gives the presenters this activity as their context.
        return this;
    }

    @Override
    public int getMenuResource() {
        // The menu resource id is returned to the inherited toolbar setup.
        return 2131558401;
    }
}
