package com.mirovel.tv.appframework;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.Unbinder;

import com.fernandocejas.arrow.optional.Optional;
import com.google.android.material.appbar.AppBarLayout;
import com.ixrenex.commons.helpers.BundleWrapper;
import com.ixrenex.commons.helpers.KeyValuePairs;
import com.ixrenex.commons.helpers.RxUtils;
import com.ixrenex.widgets.helpers.WidgetUtils;
import com.mirovel.tv.PortApplication;
import com.mirovel.tv.R;
import com.mirovel.tv.appframework.helpers.DialogMaker;
import com.mirovel.tv.di.ActivityModule;
import com.mirovel.tv.di.ApplicationComponent;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.eventbus.EventBuilder;
import com.mirovel.tv.eventbus.RxBus;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import trikita.log.Log;

/**
 * Activity that shows its screens, {@link TaggedBaseFragment}s, one at a time in the main content
 * view, each on the fragment back stack under its tag. A screen that does not go back starts a new
 * stack. The toolbar follows the screen on top of the stack.
 * <p>
 * From start to stop the activity dispatches the app events sent on the {@link RxBus}: navigate
 * and tap events go to {@link #handleNavigation(EventBuilder)}, or, for the go_url item, to
 * {@link #handleExternalIntentEvent(EventBuilder)}; alert and toast messages are shown; all others
 * go to {@link #onAppEvent(EventBuilder)}.
 * <p>
 * Subclasses set the content view, with the ids that {@code MultiFragmentActivity_ViewBinding}
 * binds and a {@code toolbar}, and bind it before calling {@link #setupToolbar()}.
 */
public abstract class MultiFragmentActivity extends AppCompatActivity
        implements AppMvp.LongTaskBaseView, FragmentManager.OnBackStackChangedListener, SnackbarDisplayable {

    /**
     * How long a second back press exits the app.
     */
    private static final long DOUBLE_BACK_TIMEOUT_MILLIS = 2000L;

    private static final String STATE_CURRENT_FRAGMENT_TAG = "MultiFragmentActivity.currentFragmentTag";

    @Inject protected DeveloperSettings developerSettings;
    @Inject protected DialogMaker dialogMaker;

    @BindView(R.id.coordinator) protected CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.appbar) protected AppBarLayout mAppBarLayout;
    @BindView(R.id.main_content) protected View mMainContentView;

    protected Unbinder mUnbinder;
    /**
     * The API parameters that the activity and its screens share.
     */
    protected KeyValuePairs<String, Object> mApiParams = new KeyValuePairs<>();
    /**
     * The arguments of the activity, a copy of its intent extras.
     */
    protected BundleWrapper mMainBundle = BundleWrapper.wrap(new Bundle());
    protected String mCurrentFragmentTag;
    /**
     * Set by a back press that would leave the app; a second one within the timeout exits.
     */
    protected boolean mDoubleBackToExitPressedOnce;

    /**
     * The arguments the next screen is made with; each navigation starts it anew.
     */
    private BundleWrapper mMetaData = BundleWrapper.wrap(new Bundle());
    private CompositeSubscription mSubscriptions;
    private Subscription mAppEventSubscription;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    //=====================================
    // Lifecycle
    //=====================================

    @Override
    protected void onStart() {
        super.onStart();
        mAppEventSubscription = RxBus.getInstance().toObservable()
                .onBackpressureBuffer(100_000)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::dispatchAppEvent,
                        error -> Log.w("app event stream failed", error));
    }

    @Override
    protected void onPause() {
        RxUtils.unsubscribeIfNotNull(mSubscriptions);
        super.onPause();
    }

    @Override
    protected void onStop() {
        RxUtils.unsubscribeIfNotNull(mAppEventSubscription);
        mAppEventSubscription = null;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        getSupportFragmentManager().removeOnBackStackChangedListener(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_CURRENT_FRAGMENT_TAG, mCurrentFragmentTag);
    }

    /**
     * Takes either the state the activity saved, or, on the first start, its launch extras. A
     * saved state only brings back the current tag and the toolbar of the restored screen. On the
     * first start the default screen is shown, and an app event in the extras is dispatched as if
     * it had been sent.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState.containsKey(STATE_CURRENT_FRAGMENT_TAG)) {
            mCurrentFragmentTag = savedInstanceState.getString(STATE_CURRENT_FRAGMENT_TAG);
            onBackStackChanged();
            return;
        }
        Optional<TaggedBaseFragment> defaultFragment =
                getDefaultFragmentInstance(BundleWrapper.wrap(new Bundle(savedInstanceState)));
        if (defaultFragment.isPresent()) {
            addOrReplaceFragment(null, defaultFragment.get());
        }
        EventBuilder launchEvent = EventBuilder.create(new Bundle(savedInstanceState));
        if (isAppEvent(launchEvent)) {
            dispatchAppEvent(launchEvent);
        }
    }

    /**
     * @return the screen to show when the activity starts
     */
    public abstract <T extends TaggedBaseFragment> Optional<T> getDefaultFragmentInstance(
            BundleWrapper bundle);

    public ApplicationComponent getApplicationComponent() {
        return ((PortApplication) getApplication()).getComponent();
    }

    public ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    @Override
    public KeyValuePairs<String, Object> getApiParams() {
        return mApiParams;
    }

    /**
     * @return the arguments of the screen being navigated to
     */
    public BundleWrapper getMetaData() {
        return mMetaData;
    }

    /**
     * @return the collection for the subscriptions that end when the activity pauses
     */
    protected CompositeSubscription ensureSubs() {
        if (mSubscriptions == null || mSubscriptions.isUnsubscribed()) {
            mSubscriptions = new CompositeSubscription();
        }
        return mSubscriptions;
    }

    //=====================================
    // App events
    //=====================================

    /**
     * Events without a known item and type are dropped.
     */
    private void dispatchAppEvent(EventBuilder event) {
        if (!isAppEvent(event)) {
            event.logMe("dropped an event without item or type");
            return;
        }
        int type = event.getEventType().id;
        if (type == R.string.CloseLauchedModule || type == R.string.LoginAction) {
            // The login state changed: the drawer's rows follow it.
            EventBuilder.withItemAndType(R.string.navigate_to, R.string.event_type_refresh).send();
        }
        if (type == R.string.CloseLauchedModule) {
            // The session ended (sign out, failed sign in): the default screen, login without a token.
            addOrReplaceFragment(null, getDefaultFragmentInstance(BundleWrapper.wrap(new Bundle())).get());
        } else if (type == R.string.event_action_type_navigate || type == R.string.event_type_tap) {
            if (event.getItem().id == R.string.go_url) {
                handleExternalIntentEvent(event);
            } else {
                handleNavigation(event);
            }
        } else if (event.getItem().id == R.string.item_toast || event.getItem().id == R.string.item_alert) {
            // A message: value holds its text or string resource id.
            dialogMaker.setMessage(WidgetUtils.getTextData(
                    event.getParamAs(R.string.event_param_value, Object.class).orNull(), this))
                    .positiveAction(R.string.action_ok);
            makeSnackBar(event.getItem().id == R.string.item_alert);
        } else {
            onAppEvent(event);
        }
    }

    /**
     * @return whether the event names an item and an event type
     */
    private static boolean isAppEvent(EventBuilder event) {
        return event.getItem() != null && event.getEventType() != null;
    }

    /**
     * Starts a navigation: the arguments of the next screen start empty and the keyboard closes.
     * Subclasses pick and show the screen.
     */
    protected void handleNavigation(EventBuilder action) {
        mMetaData = BundleWrapper.wrap(new Bundle());
        hideSoftKeyboard(getCurrentFocus());
    }

    /**
     * Handles a tap that leads out of the app, such as opening a link.
     */
    protected abstract void handleExternalIntentEvent(EventBuilder event);

    /**
     * Handles the app events that do not navigate.
     */
    protected abstract void onAppEvent(EventBuilder event);

    //=====================================
    // Fragment stack
    //=====================================

    /**
     * Shows the screen on top of the stack, under its tag. A screen that does not go back first
     * clears the stack. Nothing happens once the activity saved its state.
     *
     * @param sharedElement the view the screen's enter transition shares, or null
     */
    protected void addOrReplaceFragment(@Nullable View sharedElement, TaggedBaseFragment taggedFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.isStateSaved()) {
            Log.w("addOrReplaceFragment after the state was saved", taggedFragment.getFragmentTag());
            return;
        }
        String tag = taggedFragment.getFragmentTag();
        Log.d("addOrReplaceFragment", tag, "onto", getLastXFragmentTagOnStack(1).or("nothing"));
        if (!taggedFragment.shouldGoBack()) {
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Optional<String> transitionName = Optional.fromNullable(
                sharedElement != null ? ViewCompat.getTransitionName(sharedElement) : null);
        if (taggedFragment instanceof BaseFragment) {
            ((BaseFragment) taggedFragment).setCustomTransitionAnimations(transaction, transitionName);
        }
        if (transitionName.isPresent()) {
            transaction.addSharedElement(sharedElement, transitionName.get());
        }
        transaction.replace(R.id.main_content, (Fragment) taggedFragment, tag)
                .addToBackStack(tag)
                .commit();
        mCurrentFragmentTag = tag;
    }

    /**
     * @param x 1 for the top of the stack, 2 for the one below it, and so on
     * @return the tag of the x-th screen from the top, absent when the stack is not that deep
     */
    protected Optional<String> getLastXFragmentTagOnStack(int x) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int count = fragmentManager.getBackStackEntryCount();
        if (x < 1 || count < x) {
            return Optional.absent();
        }
        return Optional.fromNullable(fragmentManager.getBackStackEntryAt(count - x).getName());
    }

    /**
     * Sets up the toolbar and navigation for the screen now on top of the stack.
     */
    @Override
    public void onBackStackChanged() {
        Optional<String> topTag = getLastXFragmentTagOnStack(1);
        if (!topTag.isPresent()) {
            return;
        }
        Fragment top = getSupportFragmentManager().findFragmentByTag(topTag.get());
        if (!(top instanceof TaggedBaseFragment)) {
            return;
        }
        mCurrentFragmentTag = topTag.get();
        setupAppbar((TaggedBaseFragment) top);
        setupNavigationView((TaggedBaseFragment) top);
    }

    /**
     * @return whether the screen on top can go back, true while there is a screen below it
     */
    protected boolean shouldGoBack() {
        return getSupportFragmentManager().getBackStackEntryCount() > 1;
    }

    /**
     * Goes back to the screen below. On the last screen the first press only asks for a second
     * one, which then exits.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else if (mDoubleBackToExitPressedOnce) {
            finish();
        } else {
            mDoubleBackToExitPressedOnce = true;
            dialogMaker.setMessageRes(R.string.framework_press_back_again_to_exit)
                    .makeSnackbar(getSnackbarAnchorView());
            mHandler.postDelayed(() -> mDoubleBackToExitPressedOnce = false, DOUBLE_BACK_TIMEOUT_MILLIS);
        }
    }

    //=====================================
    // Toolbar, navigation and messages
    //=====================================

    /**
     * Makes the toolbar of the layout the action bar; the appbar models show the title.
     */
    protected void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Shows the appbar, expanded, for a new screen.
     */
    protected void setupAppbar(TaggedBaseFragment taggedBaseFragment) {
        mAppBarLayout.setExpanded(true, false);
    }

    /**
     * Shows the home button when the screen lists it (it goes back, or opens the drawer on a
     * screen that does not go back), and the screen's toolbar items.
     */
    protected void setToolbarItems(BaseFragment fragment) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(
                    fragment.getDisplayableToolbarIcons().contains(android.R.id.home));
        }
        invalidateOptionsMenu();
    }

    /**
     * Sets up the navigation drawer for the screen; there is none by default.
     */
    protected void setupNavigationView(TaggedBaseFragment fragment) {
    }

    /**
     * Shows only the items the current screen lists.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        Fragment current = mCurrentFragmentTag != null
                ? getSupportFragmentManager().findFragmentByTag(mCurrentFragmentTag) : null;
        if (current instanceof BaseFragment) {
            List<Integer> icons = ((BaseFragment) current).getDisplayableToolbarIcons();
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                item.setVisible(icons.contains(item.getItemId()));
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Colours the status and navigation bars.
     */
    protected void setSystemBarsColor(@ColorInt int color) {
        getWindow().setStatusBarColor(color);
        getWindow().setNavigationBarColor(color);
    }

    /**
     * Shows the message collected in the dialog maker.
     *
     * @param asAlert true for an alert dialog, false for a snackbar
     */
    protected void makeSnackBar(boolean asAlert) {
        if (asAlert) {
            dialogMaker.makeAlert(this);
        } else {
            dialogMaker.makeSnackbar(getSnackbarAnchorView());
        }
    }

    @Override
    public View getSnackbarAnchorView() {
        return mCoordinatorLayout;
    }

    /**
     * Hides the keyboard that serves the view; a null view is ignored.
     */
    public void hideSoftKeyboard(@Nullable View view) {
        if (view == null) {
            return;
        }
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
