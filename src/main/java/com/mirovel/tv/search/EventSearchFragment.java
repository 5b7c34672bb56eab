/*
 * Runs an event search form that is shown as one Epoxy model inside a recycler view. Once the
 * activity exists, the fragment injects its screen component and attaches a global-layout
 * listener. The first layout pass builds the form model from the argument bundle and hands it to
 * the controller, and a later pass removes the listener and hides progress. When the form model is
 * bound, each field view is registered and set up. From then on, spinner choices and date pickers
 * keep the date bounds in the argument bundle under "events_from" and "events_until". Pressing OK
 * validates the inputs, and a clean result snapshots the field values into a model and sends a
 * navigation event and an analytics screen-view event.
 */
package com.mirovel.tv.search;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.fernandocejas.arrow.collections.Lists;
import com.fernandocejas.arrow.optional.Optional;
import com.ixrenex.commons.helpers.BundleWrapper;
import com.ixrenex.commons.helpers.DateTimeHelper;
import com.ixrenex.commons.helpers.KeyValuePairs;
import com.ixrenex.commons.helpers.Leakable;
import com.ixrenex.commons.helpers.Preconditions;
import com.ixrenex.commons.helpers.RxUtils;
import com.ixrenex.widgets.forms.CompoundButtonFieldWidget;
import com.ixrenex.widgets.forms.EditFieldWidget;
import com.ixrenex.widgets.forms.HasInputField;
import com.ixrenex.widgets.helpers.WidgetUtils;
import com.mirovel.tv.R;
import com.mirovel.tv.activities.MainActivity;
import com.mirovel.tv.appbar.AppbarLogoViewModel_;
import com.mirovel.tv.appbar.AppbarSearchViewModel_;
import com.mirovel.tv.appbar.AppbarTitleViewModel_;
import com.mirovel.tv.appframework.InputFieldBaseFragment;
import com.mirovel.tv.appframework.TaggedBaseFragment;
import com.mirovel.tv.appframework.helpers.epoxy.BaseEpoxyController;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyRecyclerView;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.di.ScreenComponent;
import com.mirovel.tv.di.ScreenModule;
import com.mirovel.tv.eventbus.EventBuilder;
import com.mirovel.tv.eventbus.EventParam;
import com.mirovel.tv.factorysettings.InputField;
import com.mirovel.tv.lists.ItemViewModel;
import com.mirovel.tv.lists.ListType;
import com.mirovel.tv.users.UserProfileView;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

import rx.Observable;
import rx.functions.Action1;

import trikita.log.Log;

/**
 * The fragment is its own layout listener, Epoxy callback target and spinner listener, so the
 * recycler, the controller and the choice widgets all call back into the methods below.
 */
public class EventSearchFragment extends InputFieldBaseFragment
        implements
        ViewTreeObserver.OnGlobalLayoutListener,
        Leakable, TaggedBaseFragment, EpoxyControllerCallbacks, SpinnerChoiceWidget.OnChoiceSelectionListener, UserProfileView {

    /**
     * setupContentAdapter attaches the controller's adapter and the layout listener to this
     * recycler.
     */
    @BindView(R.id.epoxy_recycler_view)
    EpoxyRecyclerView mContentRecyclerView;

    /**
     * Injected by createComponent().inject in initialize, so it is null until onActivityCreated
     * runs; setupContentAdapter must therefore come after the injection.
     */
    @Inject
    BaseEpoxyController formViewController;
    @Inject
    DeveloperSettings developerSettings;

    private ScreenComponent mComponent;

    /**
     * Maps each form view id to its input field. onModelBound walks these keys to find, register
     * and set up the field views, and it holds the same seven fields that fieldsToValidate lists.
     */
    KeyValuePairs<Integer, InputField> sInputList = new KeyValuePairs<Integer, InputField>(10)
            .put(R.id.fld_search_term, InputField.searchTerm())
            .put(R.id.fld_search_what, InputField.searchWhat())
            .put(R.id.fld_search_when, InputField.searchWhen())
            .put(R.id.fld_search_from, InputField.searchFrom())
            .put(R.id.fld_search_until, InputField.searchUntil())
            .put(R.id.fld_search_where, InputField.searchWhere())
            .put(R.id.fld_search_favorite, InputField.searchFavorite())
    ;
    /**
     * Item view of the bound form model, set in onModelBound. The visibility and date-range
     * methods look views up through it, so they only work after binding.
     */
    private View mItemView;
    /**
     * Collects the selection name of each spinner choice under the field's name (see
     * onChoiceSelected); getScreenViewAnalyticsEvent reads the what and where entries back from
     * it.
     */
    private EventBuilder mAnalyticsEvent = EventBuilder.withItemAndType(R.string.ga_cat_events, R.string.ga_act_search);

    /**
     * Sets the arguments from args.copy() after calling clear with the keys from
     * argumentsToRetain. With null args an empty Bundle is set instead, so the fragment always has
     * arguments.
     */
    public static EventSearchFragment newInstance(BundleWrapper args) {
        EventSearchFragment fragment = new EventSearchFragment();

        Log.w("newInstance ");
        Log.d(args);
        if (args != null) {
            fragment.setArguments(args.copy().clear(fragment.argumentsToRetain()).getBundle());
        } else {
            fragment.setArguments(new Bundle());
        }


        return fragment;
    }

    /**
     * Keys handed to clear in newInstance: the search term, the user token read by getUserToken,
     * and the saved form model stored under the value parameter.
     */
    @Override
    protected String[] argumentsToRetain() {
        return new String[]{
                "search_term",
                "TOKEN",
                EventParam.value().name
        };
    }

    @Override
    protected void onInflateLayout(View layout, Bundle savedInstanceState) {
        super.onInflateLayout(layout, savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Reset so that the next global layout pass builds the form model again instead of only
        // hiding progress.
        mLayoutReady = false;
        initialize();
    }

    @Override
    protected void initialize() {
        super.initialize();
        // Injection must come before setupContentAdapter, which uses the injected controller.
        createComponent().inject(this);

        setupContentAdapter();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        releaseComponent();

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The view may be null here, hence the guard before removing the listener.
        if (mContentRecyclerView != null) {
            mContentRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces the next layout pass, while the listener is still attached, to rebuild the form
        // model from the argument bundle.
        mLayoutReady = false;
    }


    @Override
    public String getToolbarTitle() {
        return getString(R.string.app_search);
    }

    /**
     * Same seven fields as sInputList; saveViewModelState also walks this list to read the field
     * values back.
     */
    @Override
    public List<InputField> fieldsToValidate() {
        return Lists.newArrayList(InputField.searchTerm(),
                InputField.searchWhat(),
                InputField.searchWhen(),
                InputField.searchFrom(),
                InputField.searchUntil(),
                InputField.searchWhere(),
                InputField.searchFavorite()
        );
    }

    @Override
    public void onValidationResult(List<InputField> errors) {
        Log.d("onValidationResult");
        Log.v(errors);
        // Only a clean validation navigates; any error leaves the form as it is.
        if (errors.isEmpty()) {
            // The snapshot is stored back in the arguments, so a later getViewModel restores the
            // entered values.
            EventSearchViewModel_ viewModel = saveViewModelState();
            getArgumentBundle().put(EventParam.value().name, viewModel);
            // Navigation event to the event-search list. For the "tvevent" what choice,
            // only_favorite is always false, which matches the favorite field being hidden in
            // onChoiceSelected.
            EventBuilder.copyWithItemAndType(R.string.item_list_item, R.string.event_action_type_navigate,
                    EventBuilder.create().copyFrom(getArgumentBundle()))
                    .put("search_term", viewModel.searchTerm())
                    .put("area", viewModel.searchWhat())
                    .put("events_city", viewModel.searchWhere())
                    .put("only_favorite", !viewModel.searchWhat().equals("tvevent") ? viewModel.onlyFavorite() : false)
                    .put(EventParam.itemType().name, ListType.listEventSearch())
                    .put(EventParam.value().name, viewModel)
                    .send()
            ;

            // add final search field values to the tracking event
            getScreenViewAnalyticsEvent(viewModel)
                    .send();

        }
    }

    /**
     * Builds the screen-view text from the saved model and the choice names in mAnalyticsEvent.
     * For the term jazz the text starts with the search label, the lowercased state label and ":
     * 'jazz'", while an empty term gives "''". The what, from and until values follow. Where and
     * the favorite flag are added only when the what name differs, ignoring case, from the
     * sel_states string.
     */
    private EventBuilder getScreenViewAnalyticsEvent(EventSearchViewModel_ viewModel) {

        StringBuilder formValue = new StringBuilder(getString(R.string.app_search));
        formValue.append(" ").append(getString(R.string.sel_state).toLowerCase())
                .append(": ").append("'")
                .append(TextUtils.isEmpty(viewModel.searchTerm()) ? "" : viewModel.searchTerm())
                .append("'");


        // These are the selection names recorded by onChoiceSelected, not the stored values; a
        // field that was never chosen gives an empty string.
        String what = mAnalyticsEvent.getAs(InputField.searchWhat().name, String.class, "");
        String where = mAnalyticsEvent.getAs(InputField.searchWhere().name, String.class, "");
        formValue.append(", ")
                .append(getString(R.string.event_filters_what)).append(":").append(what.toLowerCase())
                .append(", ").append(getString(R.string.wyp_set_search_from).toLowerCase())
                .append(": ").append(viewModel.searchFromValue())
                .append(", ").append(getString(R.string.wyp_set_search_until).toLowerCase())
                .append(": ").append(viewModel.searchUntilValue());


        if (!what.toLowerCase().equals(getString(R.string.sel_states).toLowerCase())) {
            formValue.append(", ").append(getString(R.string.event_filters_where)).append(": ")
                    .append(where);
            if (viewModel.onlyFavorite()) {
                formValue.append(", ").append(getString(R.string.cat_favorite).toLowerCase());
            }
        }

        // Returns a new event rather than mAnalyticsEvent itself; the caller sends it.
        return EventBuilder.withItemAndType(R.string.ga_cat_events, R.string.ga_act_search)
                .addParam(R.string.ga_param_screen_view, formValue.toString());
    }

    @Override
    public void onModelReady() {
        // Makes the next onGlobalLayout remove the listener and hide progress.
        mLayoutReady = true;
        Log.d("onModelReady", mLayoutReady);
    }

    /**
     * Requires the hosting activity to be MainActivity. The subcomponent is keyed by this
     * fragment's tag and kept until onDestroy releases it.
     */
    public ScreenComponent createComponent() {
        mComponent = ((MainActivity) getActivity()).getComponent().plus(new ScreenModule(getFragmentTag()));
        return mComponent;
    }

    public void releaseComponent() {
        mComponent = null;
    }

    @Override
    public String getUserToken() {
        return getArgumentBundle().getAs("TOKEN", String.class);
    }

    /**
     * Runs on each layout pass until it is removed. While the model is not ready and no model
     * update is pending, a pass builds and sets the form model. Once the model is ready, or after
     * an init error, the next pass stops listening and hides the progress view.
     */
    @Override
    public void onGlobalLayout() {
        Log.d("onGlobalLayout", "layoutReady", mLayoutReady, "initWithError", mInitWithError);
        if (mLayoutReady || mInitWithError) {
            mContentRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            hideProgress();
        } else {
            if (!mWaitingForModelUpdate) {
                setupViewController();
            }
        }
    }

    private void setupViewController() {
        // The model is put in the arguments before the controller receives it, so later
        // getViewModel calls start from this state.
        EventSearchViewModel_ viewModel = getViewModel();
        getArgumentBundle().put(EventParam.value().name, viewModel);
        formViewController.setViewModels(viewModel);

        onModelReady();
    }

    /**
     * Returns a clone of the model saved in the arguments. If nothing of the right type is saved,
     * it clones a new model with id 0, the toolbar title as uid and this fragment as callbacks.
     * Every call clones again.
     */
    private EventSearchViewModel_ getViewModel() {
        DateTimeHelper.toStoreableDateString(DateTimeHelper.nowLocal(), "yyyy.MM.dd.");

        Parcelable viewModel = getArgumentBundle().getAs(EventParam.value().name, Parcelable.class);
        EventSearchViewModel_ model = null;
        if (viewModel != null) {
            // A stored value of another Parcelable type is ignored, and a new model is built.
            if (viewModel instanceof EventSearchViewModel_) {
                model = (EventSearchViewModel_) viewModel;
            }
        }
        if (model == null) {
            model = new EventSearchViewModel_()
                    .id(0L)
                    .uid(getToolbarTitle())
                    .callbacks(this);
        }
        Log.d("getViewModel", model);
        return model.clone();
    }

    @Override
    public void onModelBound(EpoxyViewHolder holder, EpoxyModel<?> boundModel, int position) {
        super.onModelBound(holder, boundModel, position);
        // Field setup runs only when the form model is bound.
        if (boundModel instanceof EventSearchViewModel) {
            this.mItemView = holder.itemView;
            // Field views are looked up inside the clear_view container of the bound item.
            mFormContentView = mItemView.findViewById(R.id.clear_view);
            sInputList.keysAsStream().subscribe(viewId -> {
                        View view = mFormContentView.findViewById(viewId);
                        // A missing view, or one that does not implement HasInputField, passes
                        // null to find. Only views whose key names a known field are registered
                        // and set up.
                        Optional<InputField> field = InputField.find(
                                view != null && view instanceof HasInputField
                                        ? (String) ((HasInputField) view).getKey()
                                        : null
                        );
                        if (field.isPresent()) {
                            registerField(field.get(), viewId);
                            setupField(field.get(), mFormContentView.findViewById(viewId));
                        }
                    }
            );
            // The date pickers start hidden and appear only when the when spinner selects the
            // date-range choice.
            showDatePickers(false);
        }
    }

    private void setupField(InputField field, View fieldView) {
        // Fails at once, with the field in the message, if the layout lacks the view.
        Preconditions.checkNotNull(fieldView, String.format("Cannot find view for field%s", field));

        String imeActionLabel = getString(R.string.action_search);
        // The spinner preselection and the date bounds come from the stored model.
        EventSearchViewModel_ viewModel = getViewModel();

        // The favorite field has no case, so it gets no setup here.
        switch (field.id) {
            case R.string.fieldKeySearchTerm: // search-term
                EditFieldWidget editText = (EditFieldWidget) fieldView;
                // The IME action is labelled as search but sends NEXT. The editor listener only
                // hides the keyboard and consumes the action, and the search itself starts from
                // the OK button.
                editText.setFocusBehavior(null, View.FOCUS_FORWARD);
                editText.getEditText().setSingleLine(true);
                editText.getEditText().setImeActionLabel(imeActionLabel, EditorInfo.IME_ACTION_NEXT);
                editText.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
                editText.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
                editText.getEditText().requestFocus();
                editText.getEditText().setOnEditorActionListener(
                        (v, actionId, event) -> {
                            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                                Log.d("runSearch", v.getText());
                                hideSoftKeyboard(v);
                                return true;
                            }
                            return false;
                        });
                break;
            case R.string.fieldKeySearchFrom: // search-from
                // Writes the model's from date into both date widgets and into the argument bundle
                // through setWhenRange.
                setWhenRange(SearchWhen.searchFrom(), viewModel.searchFromDateTime());
                break;
            case R.string.fieldKeySearchUntil: // search-until
                setWhenRange(SearchWhen.searchUntil(), viewModel.searchUntilDateTime());
                break;

            case R.string.fieldKeySearchWhat: // what
                SpinnerChoiceWidget what = (SpinnerChoiceWidget) fieldView;
                what.setOnChoiceSelectionListener(this);
                what.setCallbacks(this);
                // Restores the stored choice; with no stored value, the first entry is selected.
                what.setSelectedIndex(viewModel.searchWhat() != null ? what.indexByValue(viewModel.searchWhat()) : 0);
                break;

            case R.string.fieldKeySearchWhen: // search-when
                SpinnerChoiceWidget when = (SpinnerChoiceWidget) fieldView;
                when.setValue(viewModel.searchWhen());
                when.setOnChoiceSelectionListener(this);
                when.setCallbacks(this);
                when.setSelectedIndex(viewModel.searchWhen() != null ? when.indexByValue(viewModel.searchWhen()) : 0);
                break;
            case R.string.fieldKeySearchWhere: // where
                // With no stored value, index 1 is selected here, while what and when fall back to
                // index 0.
                SpinnerChoiceWidget where = (SpinnerChoiceWidget) fieldView;
                where.setValue(viewModel.searchWhere());
                where.setOnChoiceSelectionListener(this);
                where.setCallbacks(this);
                where.setSelectedIndex(viewModel.searchWhere() != null ? where.indexByValue(viewModel.searchWhere()) : 1);
        }
    }

    @Override
    public void onModelClicked(View view, EpoxyModel<?> boundModel) {
        super.onModelClicked(view, boundModel);
        // Only these ids are forwarded. onAction acts on OK and the two date fields, and the
        // spinner ids reach it without effect.
        switch (view.getId()) {
            case R.id.btn_ok:
            case R.id.fld_search_from:
            case R.id.fld_search_until:
            case R.id.fld_search_what:
            case R.id.fld_search_when:
            case R.id.fld_search_where:
                onActionClick(view);
                break;
        }
    }

    @Override
    public void onActionClick(View actionView, Object... actionData) {
        Log.w("onActionClick", "viewId", actionView.getId());
        onAction(actionView);
    }

    @Override
    public void onChoiceSelected(SpinnerChoiceWidget source, SpinnerChoiceWidget.Selection selection) {
        // Selections from a widget whose key names no known field are ignored entirely, including
        // the value update at the end.
        Optional<InputField> field = InputField.find(source.getKey());
        if (!field.isPresent()) return;

        mAnalyticsEvent.put(field.get().name, selection.name); // add field value to the tracking event


        switch (field.get().id) {
            case R.string.fieldKeySearchWhat: // what
                switch (selection.value) {
                    case "tvevent":
                        // hide where and only-favorite options
                        WidgetUtils.setVisibilityOf(mItemView.findViewById(R.id.fld_search_where), false);
                        WidgetUtils.setVisibilityOf(mItemView.findViewById(R.id.fld_search_favorite), false);
                        break;
                    default:
                        // show where and only-favorite options
                        WidgetUtils.setVisibilityOf(mItemView.findViewById(R.id.fld_search_where), true);
                        WidgetUtils.setVisibilityOf(mItemView.findViewById(R.id.fld_search_favorite), true);
                }
                break;

            case R.string.fieldKeySearchWhen: // search-when
                // get is called without a presence check, so the selection name must match a
                // SearchWhen.
                SearchWhen when = SearchWhen.find(selection.name).get();
                // The date-range choice closes the spinner dialog and shows the two pickers, which
                // then set the bounds. Every other choice hides the pickers and computes fixed
                // bounds.
                if (when.id == R.string.evt_search_when_range) { // date-range
                    source.closeDialog();
                    showDatePickers(true);
                } else {
                    showDatePickers(false);
                    setWhenRange(when, null);
                }
                break;

            case R.string.fieldKeySearchWhere: // where
                // The where value is set again after the switch as well.
                source.setValue(selection.value);
                break;
        }
        // Each known field stores the chosen value in its widget.
        source.setValue(selection.value);
    }

    /**
     * Needs mItemView, so it only works after onModelBound.
     */
    private void showDatePickers(boolean show) {
        WidgetUtils.setVisibilityOf(mItemView.findViewById(R.id.fld_search_from), show);
        WidgetUtils.setVisibilityOf(mItemView.findViewById(R.id.fld_search_until), show);
    }

    /**
     * Computes the from and until bounds for a when choice and stores them in the arguments as
     * yyyy-MM-dd strings under events_from and events_until. A choice not matched below keeps the
     * defaults: now, and now plus one day. dateTime is read only by the from and until cases.
     */
    private void setWhenRange(SearchWhen when, DateTime dateTime) {
        DateTime dFrom = DateTimeHelper.nowLocal();
        LocalDate dNow = new LocalDate(dFrom);
        DateTime dUntil = dFrom.plusDays(1);

        switch (when.id) {
            case R.string.evt_search_when_next_weekend: // next-weekend
                // Joda's withDayOfWeek stays in the current Monday-to-Sunday week. On Wednesday at
                // 10:00 this gives from Friday 00:00 and until Sunday 00:00. On Saturday at 14:00,
                // now is after Friday's start, so from stays Saturday 14:00.
                DateTime weekendStart = dNow.withDayOfWeek(DateTimeConstants.FRIDAY).toDateTimeAtStartOfDay();
                dUntil = dNow.withDayOfWeek(DateTimeConstants.SUNDAY).toDateTimeAtStartOfDay();

                if (!dFrom.isAfter(weekendStart)) {
                    dFrom = weekendStart;
                }
                break;
            case R.string.evt_search_when_today: // today
                // Both bounds are today's midnight, so from and until are the same day.
                dFrom = dUntil = DateTimeHelper.nowLocal().withTimeAtStartOfDay();
                break;
            case R.string.evt_search_when_tomorrow: // tomorrow
                dFrom = dUntil = DateTimeHelper.nowLocal().withTimeAtStartOfDay().plusDays(1);
                break;
            case R.string.evt_search_when_this_week: // this-week
                // Until is Sunday midnight, six days after Monday. From stays now unless now is
                // not after Monday midnight, which within the current week happens only at that
                // instant.
                DateTime weekStart = dNow.withDayOfWeek(DateTimeConstants.MONDAY).toDateTimeAtStartOfDay();
                dUntil = weekStart.plusDays(6);

                if (!dFrom.isAfter(weekStart)) {
                    dFrom = weekStart;
                }
                break;
            case R.string.evt_search_when_from: { // search-from
                // dateTime must be non-null here. Until is raised to from when it would fall
                // earlier: from on the 12th with until tagged the 10th gives until the 12th, and
                // an untagged until becomes from.
                dFrom = dateTime.withTimeAtStartOfDay();
                CompoundButtonFieldWidget fromView = (CompoundButtonFieldWidget) mItemView.findViewById(R.id.fld_search_from);
                CompoundButtonFieldWidget untilView = (CompoundButtonFieldWidget) mItemView.findViewById(R.id.fld_search_until);
                DateTime until = (DateTime) untilView.getTag();
                if (until == null) until = dFrom;
                dUntil = dFrom.withMillis(Math.max(until.getMillis(), dFrom.getMillis()));

                // The tags hold the DateTime bounds that the pickers and their limits read back,
                // while setValue and the label hold the dotted display form.
                fromView.setTag(dFrom);
                untilView.setTag(dUntil);
                String fromValue = DateTimeHelper.toStoreableDateString(dFrom, "yyyy.MM.dd.");
                fromView.setValue(fromValue);
                WidgetUtils.setTextOf(fromView.findViewById(R.id.lb_date_value), fromValue);
                fromValue = DateTimeHelper.toStoreableDateString(dUntil, "yyyy.MM.dd.");
                untilView.setValue(fromValue);
                WidgetUtils.setTextOf(untilView.findViewById(R.id.lb_date_value), fromValue);
                break;
            }
            case R.string.evt_search_when_until: // search-until
                // Mirrors the from case: from is lowered to until when it is later, and an
                // untagged from starts at now. A from tagged the 20th with until picked on the
                // 18th gives from the 18th.
                dUntil = dateTime.withTimeAtStartOfDay();
                CompoundButtonFieldWidget fromWidget = (CompoundButtonFieldWidget) mItemView.findViewById(R.id.fld_search_from);
                CompoundButtonFieldWidget untilWidget = (CompoundButtonFieldWidget) mItemView.findViewById(R.id.fld_search_until);
                DateTime from = (DateTime) fromWidget.getTag();
                if (from == null) from = DateTimeHelper.nowLocal();
                dFrom = dUntil.withMillis(Math.min(from.getMillis(), dUntil.getMillis()));

                fromWidget.setTag(dFrom);
                untilWidget.setTag(dUntil);
                String value = DateTimeHelper.toStoreableDateString(dFrom, "yyyy.MM.dd.");
                fromWidget.setValue(value);
                WidgetUtils.setTextOf(fromWidget.findViewById(R.id.lb_date_value), value);
                value = DateTimeHelper.toStoreableDateString(dUntil, "yyyy.MM.dd.");
                untilWidget.setValue(value);
                WidgetUtils.setTextOf(untilWidget.findViewById(R.id.lb_date_value), value);
                break;
        }

        // Each branch above assigns both bounds, so both keys are written every time.
        if (dFrom != null) {
            getArgumentBundle().put("events_from", DateTimeHelper.toStoreableDateString(dFrom, "yyyy-MM-dd"));
        }

        // set with bounds if defined
        if (dUntil != null) {
            getArgumentBundle().put("events_until", DateTimeHelper.toStoreableDateString(dUntil, "yyyy-MM-dd"));
        }

        Log.d("setEventWhenRange", when, "with", dateTime, String.format("[%s-%s]", dFrom, dUntil));
        Log.v(getArgumentBundle());
    }

    /**
     * For the two date fields, opens a picker seeded from the widget's tag, or from now when
     * untagged. For the OK button, hides the keyboard and starts input validation.
     */
    private void onAction(View forView) {
        switch (forView.getId()) {
            case R.id.fld_search_from:
                CompoundButtonFieldWidget fromWidget = (CompoundButtonFieldWidget) forView;
                // The old bound is dropped before the dialog opens. It is written again when a
                // date is set, through setWhenRange, or restored when the dialog is cancelled.
                String oldFrom = getArgumentBundle().getAs("events_from", String.class);
                getArgumentBundle().remove("events_from");
                DateTime from = (DateTime) fromWidget.getTag();
                if (from == null) from = DateTimeHelper.nowLocal();
                // On a pick, the widget's text and tag change first; setWhenRange then adjusts the
                // other bound and rewrites both stored bounds.
                DatePickerDialog fromDlg = pickDate(from, (date) -> {
                    fromWidget.setValue(DateTimeHelper.toStoreableDateString(date, "yyyy.MM.dd."));
                    fromWidget.setTag(date);
                    setWhenRange(SearchWhen.searchFrom(), date);
                });
                // Limits are set before show, so the picker opens already bounded.
                setDatePickerLimits(fromWidget, fromDlg.getDatePicker());
                fromDlg.setOnCancelListener(d -> {
                    if (oldFrom != null) getArgumentBundle().put("events_from", oldFrom);
                });
                fromDlg.show();
                break;
            case R.id.fld_search_until:
                CompoundButtonFieldWidget untilWidget = (CompoundButtonFieldWidget) forView;
                // Same drop-and-restore handling of the stored bound as the from branch, here for
                // events_until.
                String oldUntil = getArgumentBundle().getAs("events_until", String.class);
                getArgumentBundle().remove("events_until");
                DateTime until = (DateTime) untilWidget.getTag();
                if (until == null) until = DateTimeHelper.nowLocal();
                DatePickerDialog untilDlg = pickDate(until, (date) -> {
                    untilWidget.setValue(DateTimeHelper.toStoreableDateString(date, "yyyy.MM.dd."));
                    untilWidget.setTag(date);
                    setWhenRange(SearchWhen.searchUntil(), date);
                });
                setDatePickerLimits(untilWidget, untilDlg.getDatePicker());
                untilDlg.setOnCancelListener(d -> {
                    if (oldUntil != null) getArgumentBundle().put("events_until", oldUntil);
                });
                untilDlg.show();
                break;
            case R.id.btn_ok:
                hideSoftKeyboard(forView);
                validateInputs();
                break;
        }
    }

    /**
     * Attaches the controller's adapter and registers this fragment as a global-layout listener.
     * That listener builds and sets the form model, so no model exists before the first layout
     * pass.
     */
    private void setupContentAdapter() {
        mContentRecyclerView.setHasFixedSize(true);
        formViewController.setCallbacks(this);
        mContentRecyclerView.setAdapter(formViewController.getAdapter());
        mContentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mContentRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this);

    }

    /**
     * Reads the current value of each field that has a present input view and writes it into a
     * clone of the stored model. A field without a view keeps its stored value. The caller, not
     * this method, stores the result.
     */
    private EventSearchViewModel_ saveViewModelState() {
        EventSearchViewModel_ viewModel = getViewModel().clone();
        Observable.from(fieldsToValidate())
                .map(inputField -> getInputViewOf(inputField))
                .filter(view -> view.isPresent())
                .flatMap(view -> Observable.just(view.get()))
                .doOnError(RxUtils.logRxError())
                .subscribe(fieldView -> {
                    // The field is looked up again from the view's key; get has no presence check.
                    Optional<InputField> inputField = InputField.find(fieldView.getKey());
                    switch (inputField.get().id) {
                        case R.string.fieldKeySearchTerm: // search-term :: String
                            viewModel.searchTerm(fieldView.getValue());
                            break;
                        case R.string.fieldKeySearchWhat: // what :: String
                            viewModel.searchWhat(fieldView.getValue());
                            break;
                        case R.string.fieldKeySearchWhen: // when :: String
                            viewModel.searchWhen(fieldView.getValue());
                            break;
                        case R.string.fieldKeySearchFrom: // search-from :: String {dateTime}
                            viewModel.searchFrom(fieldView.getValue());
                            break;
                        case R.string.fieldKeySearchUntil: // search-until :: String {dateTime}
                            viewModel.searchUntil(fieldView.getValue());
                            break;
                        case R.string.fieldKeySearchWhere: // where :: String
                            viewModel.searchWhere(fieldView.getValue());
                            break;
                        case R.string.fieldKeySearchFavorite: // only-favorite :: Boolean
                            viewModel.onlyFavorite(fieldView.getValue());
                            break;
                    }
                });
        return viewModel;
    }

    private DatePickerDialog pickDate(DateTime date, Action1<DateTime> onSet) {
        // DatePicker months run 0 to 11 while Joda's run 1 to 12, hence the -1 when seeding and
        // the +1 in the callback. Because the month is set before the day, a chosen 15 April built
        // on 31 January passes through 30 April and then becomes 15 April.
        DatePickerDialog dialog = new DatePickerDialog(getContext(), R.style.ThemeOverlay_AppCompat_Dialog,
                (view, year, month, day) -> onSet.call(new DateTime(DateTimeZone.getDefault())
                        .withYear(year)
                        .withMonthOfYear(month + 1)
                        .withDayOfMonth(day)
                        .withTimeAtStartOfDay()),
                date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());

        // A back press or a touch outside cancels the dialog, which runs the cancel listener set
        // in onAction to restore the old bound.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        DisplayMetrics metrics = new DisplayMetrics();
        dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int width = metrics.widthPixels;

        return dialog;
    }

    /**
     * The from picker cannot go earlier than now, or than its own current date when that is
     * already past. The until picker cannot go earlier than the later of now and the from date:
     * with from tagged the 20th and now the 15th, its minimum is the 20th.
     */
    private void setDatePickerLimits(CompoundButtonFieldWidget viewDate, DatePicker datePicker) {
        DateTime timeNow = DateTimeHelper.nowLocal();
        switch (viewDate.getId()) {
            case R.id.fld_search_from:
                CompoundButtonFieldWidget untilWidget = (CompoundButtonFieldWidget) mItemView.findViewById(R.id.fld_search_until);
                DateTime until = (DateTime) untilWidget.getTag();
                DateTime selected = (DateTime) viewDate.getTag();
                if (selected == null) selected = DateTimeHelper.nowLocal();
                datePicker.setMinDate(Math.min(
                        timeNow.getMillis(),
                        selected.getMillis()
                ));
                break;
            case R.id.fld_search_until:
                CompoundButtonFieldWidget fromWidget = (CompoundButtonFieldWidget) mItemView.findViewById(R.id.fld_search_from);
                DateTime from = (DateTime) fromWidget.getTag();
                if (from == null) from = timeNow;
                datePicker.setMinDate(Math.max(
                        timeNow.getMillis(),
                        from.getMillis()
                ));
                break;
        }
    }

    /**
     * The logo and title follow the toolbar visibility flags, while the search bar model is always
     * hidden and collapsed on this screen.
     */
    @Override
    public List<? extends ItemViewModel> getAppbarViewModels() {
        return Lists.newArrayList(
                new AppbarLogoViewModel_()
                    .id(R.layout.module_appbar_logo)
                    .showLogo(true)
                    .imageRes(R.drawable.wyp_logo)
                    .visible(shouldShowToolbar())
                    .layoutRes(R.layout.module_appbar_logo)
                    .with(picassoInstance, getContext()),
                new AppbarTitleViewModel_()
                    .id(R.layout.module_appbar_title)
                    .titleMode(1)
                    .title(shouldShowToolbarTitle() ? getToolbarTitle() : null)
                    .visible(shouldShowToolbar())
                    .layoutRes(R.layout.module_appbar_title),
                new AppbarSearchViewModel_()
                        .id(R.layout.module_appbar_search)
                        .visible(false)
                        .expanded(false)
        );
    }


    @Override
    protected int getContentLayout() {
        return R.layout.widget_epoxy_recycler_view;
    }

    @Override
    public boolean hasProgressView() {
        // Progress stays shown until onGlobalLayout hides it after the form model is ready.
        return true;
    }

    @Override
    public String getFragmentTag() {
        // Also the key for the ScreenModule built in createComponent.
        return "EventSearchFragment";
    }

    @Override
    public void clearLeakables() {

    }
}
