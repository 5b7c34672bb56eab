package com.mirovel.tv.appframework;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.fernandocejas.arrow.collections.Lists;
import com.fernandocejas.arrow.optional.Optional;
import com.ixrenex.commons.helpers.BundleWrapper;
import com.ixrenex.commons.helpers.KeyValuePairs;
import com.ixrenex.commons.helpers.Leakable;
import com.ixrenex.commons.helpers.RxUtils;
import com.mirovel.tv.R;
import com.mirovel.tv.appbar.AppbarModelBus;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.eventbus.EventBuilder;
import com.mirovel.tv.eventbus.RxBus;
import com.mirovel.tv.exception.ErrorMessageFactory;
import com.mirovel.tv.lists.ItemViewModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

import trikita.log.Log;

/**
 * Base of the screens that {@link MultiFragmentActivity} stacks.
 * <p>
 * The view is inflated from {@link #getContentLayout()}, bound with ButterKnife, then handed to
 * {@link #bindProgressView(View)} (when the screen has a progress view) and
 * {@link #onInflateLayout(View, Bundle)}. While resumed, the screen receives the app events that
 * pass {@link #filterEvent(BundleWrapper)} in {@link #onAppEvent(EventBuilder)}; the subscriptions
 * it collects in {@link #ensureSubs()} end when it pauses.
 * <p>
 * Instances are retained over configuration changes unless {@link #shouldRetainInstance()} says
 * otherwise, so injected presenters survive their views.
 */
public abstract class BaseFragment extends Fragment
        implements TaggedBaseFragment, AppMvp.LongTaskBaseView, EpoxyControllerCallbacks, Leakable {

    private static final String STATE_ARGUMENTS = "BaseFragment.stateArguments";

    @Inject protected Picasso picassoInstance;
    @Inject protected AppbarModelBus appbarModelBus = AppbarModelBus.getInstance();
    @Inject protected DeveloperSettings developerSettings;

    /**
     * Set once the models of the screen are in place.
     */
    protected boolean mLayoutReady;
    /**
     * Set while an update runs, between {@link #onUpdateStarted()} and
     * {@link #onUpdateFinished(Throwable...)}.
     */
    protected boolean mWaitingForModelUpdate;
    /**
     * Set when the last update failed; a new update clears it.
     */
    protected boolean mInitWithError;

    protected View mProgressLayout;
    protected ProgressBar mProgressView;

    /**
     * Hands the app events that pass {@link #getEventFilter()} to {@link #onAppEvent(EventBuilder)}.
     * It is an Observer, so it can be subscribed to more than one bus and again after an
     * unsubscribe.
     */
    protected final Observer<EventBuilder> mEventSubscriber = new Observer<EventBuilder>() {
        @Override
        public void onCompleted() {
            Log.v(getFragmentTag(), "event stream completed");
        }

        @Override
        public void onError(Throwable e) {
            Log.w(getFragmentTag(), "event stream failed", e);
        }

        @Override
        public void onNext(EventBuilder event) {
            onAppEvent(event);
        }
    };

    private Unbinder mUnbinder;
    private KeyValuePairs<String, Object> mOwnApiParams;
    private CompositeSubscription mSubscriptions;
    private Subscription mAppEventSubscription;
    /**
     * The retained arguments as {@link #saveStateArguments()} last copied them.
     */
    private Bundle mStateArguments = new Bundle();

    //=====================================
    // Lifecycle
    //=====================================

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(shouldRetainInstance());
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_ARGUMENTS)) {
            mStateArguments = savedInstanceState.getBundle(STATE_ARGUMENTS);
        }
    }

    /**
     * Returns no view when the screen has no content layout.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        if (getContentLayout() == 0) {
            return null;
        }
        View rootView = inflater.inflate(getContentLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        if (hasProgressView()) {
            bindProgressView(rootView);
        }
        onInflateLayout(rootView, savedInstanceState);
        return rootView;
    }

    /**
     * Called once the content view is inflated and bound, before it is attached.
     */
    protected void onInflateLayout(View rootView, @Nullable Bundle savedInstanceState) {
        Log.v(getFragmentTag(), "onInflateLayout");
    }

    /**
     * Prepares the screen for a new round of loading. It may run more than once for one view.
     */
    protected void initialize() {
        Log.d(getFragmentTag(), "initialize");
        mInitWithError = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        mAppEventSubscription = RxBus.getInstance().toObservable()
                .filter(getEventFilter())
                .onBackpressureBuffer(100_000)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mEventSubscriber);
        // The activity pushes the models of a screen that is already added; a screen that was
        // still being added sends its own here.
        if (shouldShowToolbar() && appbarModelBus != null) {
            appbarModelBus.send(new ArrayList<ItemViewModel>(getAppbarViewModels()));
        }
    }

    /**
     * Ends the app events and the subscriptions of {@link #ensureSubs()}. An update cancelled this
     * way stays marked as waiting, so a screen whose view is made again can tell it was cut short.
     */
    @Override
    public void onPause() {
        RxUtils.unsubscribeIfNotNull(mAppEventSubscription);
        mAppEventSubscription = null;
        RxUtils.unsubscribeIfNotNull(mSubscriptions);
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        saveStateArguments();
        outState.putBundle(STATE_ARGUMENTS, mStateArguments);
    }

    @Override
    public void onDestroyView() {
        clearLeakables();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        RxUtils.unsubscribeIfNotNull(mAppEventSubscription);
        RxUtils.unsubscribeIfNotNull(mSubscriptions);
        super.onDestroy();
    }

    /**
     * Drops the references to views that must not outlive the view of the screen; called before
     * the view is destroyed.
     */
    @Override
    public void clearLeakables() {
        mProgressLayout = null;
        mProgressView = null;
    }

    //=====================================
    // Arguments and state
    //=====================================

    /**
     * @return the keys of the arguments the screen needs; newInstance methods keep only these
     */
    protected String[] argumentsToRetain() {
        return new String[0];
    }

    /**
     * Copies the retained arguments aside, to be written with the saved state.
     */
    protected void saveStateArguments() {
        Bundle stateArguments = new Bundle(getArgumentBundle().getBundle());
        List<String> retained = Arrays.asList(argumentsToRetain());
        for (String key : new ArrayList<>(stateArguments.keySet())) {
            if (!retained.contains(key)) {
                stateArguments.remove(key);
            }
        }
        mStateArguments = stateArguments;
    }

    /**
     * Puts the retained arguments of the last saved state back into the arguments.
     */
    protected void loadStateArguments() {
        getArgumentBundle().getBundle().putAll(mStateArguments);
    }

    /**
     * @return whether the instance outlives a configuration change of its activity
     */
    protected boolean shouldRetainInstance() {
        return true;
    }

    /**
     * The arguments, empty when the screen was made without any.
     */
    @Override
    public BundleWrapper getArgumentBundle() {
        Bundle arguments = getArguments();
        return BundleWrapper.wrap(arguments != null ? arguments : new Bundle());
    }

    /**
     * @return the API parameters that the screens of the activity share, also after the screen
     * left it (a presenter the activity shares may still have it as its view); a screen that never
     * had such an activity has its own
     */
    @Override
    public KeyValuePairs<String, Object> getApiParams() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MultiFragmentActivity) {
            mOwnApiParams = ((MultiFragmentActivity) activity).getApiParams();
        }
        if (mOwnApiParams == null) {
            mOwnApiParams = new KeyValuePairs<>();
        }
        return mOwnApiParams;
    }

    /**
     * @return the collection for the subscriptions that end when the screen pauses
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
     * @return the filter of the app events the screen handles, after {@link #filterEvent}
     */
    protected Func1<EventBuilder, Boolean> getEventFilter() {
        return this::filterEvent;
    }

    /**
     * @return whether {@link #onAppEvent(EventBuilder)} should receive the event; none by default
     */
    protected Boolean filterEvent(BundleWrapper event) {
        return false;
    }

    /**
     * Handles an app event that passed {@link #filterEvent(BundleWrapper)}, on the main thread.
     */
    public void onAppEvent(EventBuilder eventBuilder) {
        eventBuilder.logReceived(getFragmentTag(), "onAppEvent");
    }

    //=====================================
    // Progress and updates
    //=====================================

    /**
     * @return whether the layout has a progress view to bind and show during updates
     */
    public abstract boolean hasProgressView();

    @LayoutRes
    protected abstract int getContentLayout();

    /**
     * Finds the progress views of the layout.
     */
    protected void bindProgressView(View rootView) {
        mProgressLayout = rootView.findViewById(R.id.progress_list_layout);
        mProgressView = rootView.findViewById(R.id.pv_progress);
    }

    public void showProgress() {
        if (mProgressLayout != null) {
            mProgressLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        if (mProgressLayout != null) {
            mProgressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUpdateStarted() {
        mWaitingForModelUpdate = true;
        mInitWithError = false;
        if (hasProgressView()) {
            showProgress();
        }
    }

    /**
     * Ends the update; each error is shown and marks the screen as failed.
     */
    @Override
    public void onUpdateFinished(Throwable... errors) {
        mWaitingForModelUpdate = false;
        if (errors.length > 0) {
            mInitWithError = true;
            for (Throwable error : errors) {
                showError(ErrorMessageFactory.create(error));
            }
        }
        if (hasProgressView()) {
            hideProgress();
        }
    }

    /**
     * The activity shows the error, if it can.
     */
    @Override
    public void showError(ErrorMessageFactory.Error error) {
        FragmentActivity activity = getActivity();
        if (activity instanceof AppMvp.View) {
            ((AppMvp.View) activity).showError(error);
        } else {
            Log.w(getFragmentTag(), "showError without a host", error);
        }
    }

    /**
     * Hides the keyboard that serves the view; a null view is ignored.
     */
    public void hideSoftKeyboard(@Nullable View view) {
        if (view == null) {
            return;
        }
        InputMethodManager inputMethodManager =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    //=====================================
    // Toolbar and navigation
    //=====================================

    public boolean shouldShowToolbar() {
        return true;
    }

    /**
     * @return whether the screen has a filter field above its list
     */
    public boolean hasFilter() {
        return false;
    }

    public boolean shouldShowToolbarTitle() {
        return true;
    }

    /**
     * @return the title of the screen, none by default
     */
    public String getToolbarTitle() {
        return null;
    }

    /**
     * @return the ids of the toolbar items the screen shows; the activity hides the others
     */
    public List<Integer> getDisplayableToolbarIcons() {
        return Lists.newArrayList(android.R.id.home);
    }

    /**
     * @return the callbacks of the appbar models
     */
    public EpoxyControllerCallbacks getAppbarCallbacks() {
        return this;
    }

    /**
     * A top level screen, one that does not go back, is reached through the drawer.
     */
    @Override
    public boolean shouldGoBack() {
        return false;
    }

    @Override
    public void setupNavigationLayout(DrawerLayout navigationDrawer) {
        navigationDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * Sets the animations of the transaction that shows the screen.
     *
     * @param enterTransitionName the transition name of the shared element, if any
     */
    public void setCustomTransitionAnimations(FragmentTransaction t, Optional<String> enterTransitionName) {
        t.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    }

    //=====================================
    // Epoxy callbacks
    //=====================================

    @Override
    public void onModelClicked(View modelView, EpoxyModel<?> model) {
        Log.d(getFragmentTag(), "onModelClicked", model.getClass().getSimpleName());
    }

    @Override
    public void onActionClick(View modelView, Object... actionParams) {
        Log.d(getFragmentTag(), "onActionClick", modelView.getId());
    }

    @Override
    public void onModelBound(EpoxyViewHolder viewHolder, EpoxyModel<?> model, int position) {
        Log.v(getFragmentTag(), "onModelBound", position);
    }

    @Override
    public void onModelUnbound(EpoxyViewHolder viewHolder, EpoxyModel<?> model) {
        Log.v(getFragmentTag(), "onModelUnbound");
    }
}
