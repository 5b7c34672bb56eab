/*
 * Shows a settings screen as a vertical Epoxy list of five rows (text size, change user, logout,
 * app setting, start screen) and handles taps on them. initialize, run from onActivityCreated,
 * injects dependencies through a Dagger subcomponent built from the TOKEN argument, sets up the
 * adapter and registers the fragment as a global layout listener on the list. The first layout
 * pass builds the rows and marks the layout ready, and a later pass removes the listener and hides
 * the progress view. Row taps send events or open the system app settings, while the font size row
 * changes a stored text size once per tap, or repeatedly while held through RepeatUpdater, which
 * shares the two auto flags and the handler with the touch listeners.
 */
package com.mirovel.tv.users;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.fernandocejas.arrow.collections.Lists;
import com.ixrenex.commons.helpers.BundleWrapper;
import com.ixrenex.commons.helpers.Leakable;
import com.ixrenex.commons.helpers.SharedKeyValueStore;
import com.mirovel.tv.R;
import com.mirovel.tv.activities.MainActivity;
import com.mirovel.tv.appbar.AppbarLogoViewModel_;
import com.mirovel.tv.appbar.AppbarSearchViewModel_;
import com.mirovel.tv.appbar.AppbarTitleViewModel_;
import com.mirovel.tv.appframework.BaseFragment;
import com.mirovel.tv.appframework.TaggedBaseFragment;
import com.mirovel.tv.appframework.helpers.epoxy.BaseEpoxyModelAdapter;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyRecyclerView;
import com.mirovel.tv.eventbus.EventBuilder;
import com.mirovel.tv.eventbus.EventParam;
import com.mirovel.tv.factorysettings.PrefKey;
import com.mirovel.tv.lists.ItemViewModel;
import com.mirovel.tv.lists.SimpleItemViewModel;
import com.mirovel.tv.lists.SimpleItemViewModel_;
import com.mirovel.tv.users.di.UserComponent;
import com.mirovel.tv.users.di.UserModule;
import com.mirovel.tv.widgets.renderer.Spannables;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

import trikita.log.Log;

public class UserSettingsFragment extends BaseFragment implements ViewTreeObserver.OnGlobalLayoutListener,
        Leakable, TaggedBaseFragment, EpoxyControllerCallbacks, UserProfileView {
    /**
     * The fragment's arguments come from arguments.copy() after clear is applied with the
     * argumentsToRetain keys. A null wrapper gives an empty Bundle instead, so the fragment always
     * has an arguments Bundle set.
     */
    public static UserSettingsFragment newInstance(BundleWrapper arguments) {
        UserSettingsFragment fragment = new UserSettingsFragment();

        Log.w("newInstance ");
        Log.d(arguments);

        if (arguments != null) {
            fragment.setArguments(arguments.copy().clear(fragment.argumentsToRetain()).getBundle());
        } else {
            //create empty arguments when none are given.
            fragment.setArguments(new Bundle());
        }

        return fragment;
    }

    //=====================================
    // Views
    //=====================================

    @BindView(R.id.content_view)
    EpoxyRecyclerView mContentRecyclerView;

    /**
     * Set by injectSettingsStore during createComponent().inject(this), and read only in
     * onModelClicked for the stored start screen index; font size reads and writes go through
     * developerSettings.settingsStore() instead.
     */
    @Inject
    SharedKeyValueStore<String, Object> settingsStore;

    /**
     * Created once in setupContentAdapter. onGlobalLayout replaces its data set, and onActionClick
     * refreshes the SimpleItemViewModel rows through it.
     */
    private BaseEpoxyModelAdapter<ItemViewModel> listViewAdapter;

    //=====================================
    // Parameters
    //=====================================
    private AtomicBoolean mAutoIncrease = new AtomicBoolean(false);
    /**
     * These hold-to-repeat flags are true while the matching font size button is held after a long
     * press. getAutoFlag picks one by view id, the touch listener clears it on release or cancel,
     * and RepeatUpdater stops once it reads false.
     */
    private AtomicBoolean mAutoDecrease = new AtomicBoolean(false);
    /**
     * Runs the RepeatUpdater chain, and onDestroy removes every pending callback and message from
     * it.
     */
    private Handler mRepeatFontSizeHandler = new Handler();


    //=====================================
    // Dagger component
    //=====================================
    private UserComponent mComponent;

    //=====================================
    // Lifecycle
    //=====================================

    @Override
    protected String[] argumentsToRetain() {
        // These keys are passed to clear in newInstance. TOKEN is needed later because
        // getUserToken reads it to build the UserModule for the Dagger subcomponent.
        return new String[]{
                EventParam.value().name,
                "TOKEN"
        };
    }

    @Override
    protected void onInflateLayout(View view, Bundle savedInstanceState) {
        super.onInflateLayout(view, savedInstanceState);
        //set menu
        setHasOptionsMenu(false);


    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initialize has to run after the activity exists, because createComponent casts
        // getActivity() to MainActivity.
        initialize();

        //wait until content ready
        mLayoutReady = false;
    }


    @Override
    protected void initialize() {
        super.initialize();

        //dagger created component
        createComponent().inject(this);

        setupContentAdapter();
        loadStateArguments();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Clearing both flags and removing every pending handler message stops a running
        // RepeatUpdater chain, so onActionClick is not called after destroy. The component is
        // dropped before super.onDestroy.
        mAutoIncrease.set(false);
        mAutoDecrease.set(false);
        mRepeatFontSizeHandler.removeCallbacksAndMessages(null);
        releaseComponent();

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Marks the layout as not ready on each resume. This only matters to onGlobalLayout while
        // the fragment is still registered as a listener.
        mLayoutReady = false;
    }

    //=====================================
    // Toolbar
    //=====================================
    @Override
    public String getToolbarTitle() {
        return getString(R.string.settings);
    }

    @Override
    public void onModelReady() {
        // Called by onGlobalLayout right after the rows are handed to the adapter. On the next
        // layout pass, the true flag makes the listener remove itself and hide the progress view.
        mLayoutReady = true;
        Log.d("onModelReady", mLayoutReady);
    }

    //=====================================
    // Dagger methods
    //=====================================

    /**
     * get the dagger component for current view in MainActivity.
     * @return return the component.
     */
    public UserComponent createComponent() {
        // The host activity must be a MainActivity or the cast throws. The subcomponent adds a
        // UserModule built from the TOKEN argument, and it is kept in mComponent until
        // releaseComponent sets it to null.
        mComponent = ((MainActivity) getActivity())
                .getComponent()
                .plus(new UserModule(getUserToken()));
        return mComponent;
    }

    public void releaseComponent() {
        mComponent = null;
    }


    //=====================================
    // Load Arguments
    //=====================================

    @Override
    public String getUserToken() {
        // Reads the TOKEN value from the arguments, which is the key newInstance lists as one to
        // retain.
        return getArgumentBundle().getAs("TOKEN", String.class);
    }

    //=====================================
    // Layout ready callback
    //=====================================
    @Override
    public void onGlobalLayout() {
        Log.d("onGlobalLayout", "layoutReady", mLayoutReady, "initWithError", mInitWithError);
        // Runs on every layout pass until the listener is removed. Once the list is ready, or
        // initialization failed, it unregisters itself and hides the progress view; otherwise it
        // builds the rows unless a model update is pending.
        if (mLayoutReady || mInitWithError){
            //layout ready
            mContentRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            hideProgress();
        } else {
            //layout not ready

            if (!mWaitingForModelUpdate) {
                //if no model update is pending, build the settings list and signal onModelReady
                Observable.just(
                        R.string.text_size,
                        R.string.change_user,
                        R.string.logout,
                        R.string.app_setting,
                        R.string.start_screen
                ).flatMap(messageId -> {

                    // Each string resource id becomes one row. The resolved title doubles as the
                    // row uid, and the id becomes the Epoxy model id that onModelClicked switches
                    // on.
                    String title = getString(messageId);

                    int layoutId;
                    SimpleItemViewModel_ itemModel;

                    // Text size gets the font size layout, which onModelBound wires with increase
                    // and decrease buttons. Start screen gets a section title, and change user,
                    // logout and app setting get the section button layout.
                    switch (messageId) {
                        case R.string.text_size:
                            layoutId = R.layout.adapter_item_fontsize;
                            itemModel = new SimpleItemViewModel_();
                            break;
                        case R.string.start_screen:
                            layoutId = R.layout.adapter_item_section_title;
                            itemModel = new SimpleItemViewModel_();
                            break;
                        default:
                            layoutId = R.layout.adapter_item_section_button;
                            itemModel = new SimpleItemViewModel_();
                            break;
                    }
                    return Observable.just(itemModel
                            .uid(title)
                            .title(title)
                            .layoutRes(layoutId)
                            .callbacks(this)
                            .id(messageId)
                    );
                })
                .flatMap(itemModel -> {
                    return Observable.just(itemModel);
                })
                .toList()
                .subscribe(list -> listViewAdapter.setDataSet(list));

                // No scheduler is given, so the Observable chain runs synchronously. The five
                // models are already set on the adapter when onModelReady marks the layout ready.
                onModelReady();
            }
        }
    }

    //=====================================
    // Epoxy controller callbacks
    //=====================================

    @Override
    public void onModelBound(EpoxyViewHolder holder, EpoxyModel<?> model, int position) {
        super.onModelBound(holder, model, position);

        // Only the font size row gets extra wiring: hold-to-repeat listeners on its increase and
        // decrease views, skipping any view the layout lacks, and clickable text on action_btn.
        if (model instanceof SimpleItemViewModel &&
                ((SimpleItemViewModel) model).layoutRes() == R.layout.adapter_item_fontsize) {
            //fontsize view model

            //add hold to repeat callback
            Observable.just(R.id.title_increase, R.id.title_decrease)
                .map(id -> holder.itemView.<View>findViewById(id))
                .filter(view -> view != null)
                .subscribe(view -> {
                    view.setOnTouchListener((view1, motionEvent) -> {
                       // Releasing or cancelling the touch clears this view's auto flag, which
                       // ends the RepeatUpdater chain. Returning false leaves the normal click and
                       // long click handling in place.
                       if (motionEvent.getAction() == MotionEvent.ACTION_UP ||
                                motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                           if (getAutoFlag(view1).get()) {
                               getAutoFlag(view1).set(false);
                           }
                       }
                       return false;
                    });
                    view.setOnLongClickListener(v -> {
                        // A long press sets the flag and posts the first RepeatUpdater. Returning
                        // false reports the long click as not consumed.
                        getAutoFlag(v).set(true);
                        mRepeatFontSizeHandler.post(new RepeatUpdater(v));
                        return false;
                    });
                });


            // The font size layout must contain action_btn, or titleView is null and the next call
            // throws. LinkMovementMethod is what lets the clickable span below receive taps.
            TextView titleView = (TextView) holder.itemView.findViewById(R.id.action_btn);
            titleView.setMovementMethod(LinkMovementMethod.getInstance());
            Context context = getContext();
            titleView.setTextColor(ContextCompat.getColor(context, R.color.light_blue_primary));

            String actionTitle = titleView.getText().toString();
            // The whole current button text becomes one light blue span. Its click calls
            // onActionClick with the view the span reports.
            CharSequence spannable = Spannables.with(actionTitle, context)
                .subSpan(actionTitle)
                .foregroundRes(actionTitle, R.color.light_blue_primary)
                .clickable(actionTitle, view1 -> onActionClick(view1))
                .build();

            titleView.setText(spannable);


        }

    }


    /**
     * Any view whose id is not title_increase maps to the decrease flag.
     */
    private AtomicBoolean getAutoFlag(View view) {
        if (view.getId() == R.id.title_increase) {
            return mAutoIncrease;
        } else {
            return mAutoDecrease;
        }
    }

    @Override
    public void onModelUnbound(EpoxyViewHolder holder, EpoxyModel<?> model) {
        super.onModelUnbound(holder, model);

        // Removes the listeners that onModelBound set, so a recycled holder does not keep them
        // when it is bound to another row.
        if (model instanceof SimpleItemViewModel &&
                ((SimpleItemViewModel) model).layoutRes() == R.layout.adapter_item_fontsize) {
            //cleanup hold to repeat callback
            Observable.just(R.id.title_increase, R.id.title_decrease)
                    .map(id -> holder.itemView.<View>findViewById(id))
                    .filter(view -> view != null)
                    .subscribe(view -> {
                        view.setOnLongClickListener(null);
                        view.setOnTouchListener(null);
                    });

        }
    }


    @Override
    public void onModelClicked(View view, EpoxyModel<?> model) {
        super.onModelClicked(view, model);

        // Model ids were set from string resource ids in onGlobalLayout, so narrowing the long id
        // back to int recovers them.
        int modelId = (int) model.id();
        switch (modelId) {
            case R.string.logout:
            case R.string.change_user:
                // Logout and change user send the same event, told apart only by the model id
                // added as a parameter.
                EventBuilder.withItemAndType(2131820574, 2131820561)
                        .addParam(2131820603, modelId)
                        .send();
                break;

            case R.string.start_screen:
                EventBuilder.withItemAndType(2131820575, 2131820571)
                        .send();
                break;

            case R.string.startscreen:
                //set start screen

                int screenIndex = settingsStore
                        .getAsOrDefault(PrefKey.userStartScreen().name, Integer.class, 0);

                EventBuilder.withItemAndType(2131820574, 2131820561)
                        .addParam(2131820593, 2131296328)
                        .put("TOKEN", getUserToken())
                        .put(EventParam.itemId().name, 2131296311)
                        .put(EventParam.itemType().name, screenIndex)
                        .send();
                break;

            case R.string.app_setting:
                //start system application setting
                ComponentName componentName = new ComponentName(getActivity(), MainActivity.class);
                // The ComponentName is built for MainActivity in the current activity, so this is
                // the app's own package.
                String packageName = componentName.getPackageName();
                // Tries the app's details page first. If no activity handles that action, it falls
                // back to the general application list.
                try {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.parse("package:" + packageName));
                    getActivity().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.w("Cannot open application settings", packageName, componentName);
                    Intent intent = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
                    getActivity().startActivity(intent);
                }

                break;
        }
    }

    @Override
    public void onActionClick(View view, Object... objects) {
        super.onActionClick(view, objects);

        int viewId = view.getId();

        // A missing text size reads as 0f, which is also the value the reset case stores.
        float currentFontSize = (float) developerSettings.settingsStore()
            .getAsOrDefault(PrefKey.userTextSize().name, Float.class, 0f);

        // Selects every SimpleItemViewModel row for refresh after the size changes.
        Func1 predict = model -> model instanceof SimpleItemViewModel;

        switch (viewId) {
            case R.id.action_btn:
                //reset font size
                PrefKey.userTextSize().storeIn(developerSettings.settingsStore(), 0f);

                listViewAdapter.refreshModel(predict);
                break;
            case R.id.title_increase:
            case R.id.title_decrease:
                //fontsize changed
                float newFontSize = currentFontSize + (viewId == R.id.title_increase ? 1f : -1f);
                PrefKey.userTextSize().storeIn(developerSettings.settingsStore(), newFontSize);

                listViewAdapter.refreshModel(predict);

                break;
            default:
                break;
        }
    }

    //=====================================
    //Content
    //=====================================

    private void setupContentAdapter() {
        // The adapter is created only on the first call. The fragment registers as its callbacks
        // for bound, unbound and clicked events, and as the global layout listener that drives
        // list building in onGlobalLayout.
        if (listViewAdapter == null) {
            listViewAdapter = new BaseEpoxyModelAdapter<ItemViewModel>() {
            };
        }
        mContentRecyclerView.setHasFixedSize(true);
        listViewAdapter.setCallbacks(this);

        mContentRecyclerView.setAdapter(listViewAdapter);
        mContentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        //set global layout event to decide when the layout is ready to work.
        mContentRecyclerView
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(this);
    }

    @Override
    public List<? extends ItemViewModel> getAppbarViewModels() {
        // Builds three app bar models keyed by their layout ids. The logo and title show when
        // shouldShowToolbar is true, with title text only if shouldShowToolbarTitle is also true,
        // and the search bar is hidden and collapsed.
        return Lists.newArrayList(
                 new AppbarLogoViewModel_()
                        .id(R.layout.el_places_app_bar_logo)
                        .showLogo(true)
                        .imageRes(R.drawable.app_bar_logo)
                        .visible(shouldShowToolbar())
                ,new AppbarTitleViewModel_()
                        .id(R.layout.el_places_app_bar_title)
                        .titleMode(0)
                        .title(shouldShowToolbarTitle() ? getToolbarTitle() : null)
                        .visible(shouldShowToolbar())
                        .layoutRes(R.layout.el_places_app_bar_title)
                ,new AppbarSearchViewModel_()
                        .id(R.layout.el_app_bar_search)
                        .visible(false)
                        .expanded(false)

        );
    }

    //=====================================
    //Clear leakables
    //=====================================
    @Override
    public void clearLeakables() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_user_settings;
    }

    //=====================================
    // Interface TaggedBaseFragment
    //=====================================
    @Override
    public String getFragmentTag() {
        return "UserSettingsFragment";
    }

    @Override
    public boolean hasProgressView() {
        return true;
    }

    //repeats the font size action while its button is held down
    class RepeatUpdater implements Runnable {
        final View mView;

        public RepeatUpdater(View view) {
            mView = view;
        }

        @Override
        public void run() {
            // While the flag stays set, each run applies one step through onActionClick and posts
            // a new runner 100 ms later, so holding a button for one second gives about ten steps.
            // Clearing the flag, or onDestroy removing the callbacks, ends the chain.
            if (getAutoFlag(mView).get()) {
                onActionClick(mView);
                mRepeatFontSizeHandler.postDelayed(new RepeatUpdater(mView), 100);
            }
        }
    }

}
