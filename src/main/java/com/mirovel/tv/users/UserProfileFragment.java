/*
 * Shows and edits a user profile as one Epoxy model in a recycler view, loading and saving it
 * through the injected UserPresenter. initialize injects the component, gives the presenter this
 * view and registers a global layout listener. The first layout pass with no model ready starts a
 * profile fetch whose result goes to the controller, and a later pass then removes the listener
 * and hides progress. onModelBound finds the form widgets, then registers and fills each field
 * from sInputList. The action button runs validation: onResult copies widget values into the API
 * params, and onValidationResult snapshots the form and sends the update.
 */
package com.mirovel.tv.users;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.fernandocejas.arrow.collections.Lists;
import com.fernandocejas.arrow.optional.Optional;
import com.ixrenex.commons.helpers.BundleWrapper;
import com.ixrenex.commons.helpers.DateTimeHelper;
import com.ixrenex.commons.helpers.Leakable;
import com.ixrenex.commons.helpers.LongTaskOnIOScheduler;
import com.ixrenex.commons.helpers.LongTaskScheduler;
import com.ixrenex.commons.helpers.Preconditions;
import com.ixrenex.commons.helpers.RxUtils;
import com.ixrenex.widgets.forms.CompoundButtonFieldWidget;
import com.ixrenex.widgets.forms.EditFieldWidget;
import com.ixrenex.widgets.forms.HasInputField;
import com.ixrenex.widgets.forms.RadioButtonChoiceWidget;
import com.ixrenex.widgets.helpers.WidgetUtils;
import com.mirovel.tv.activities.MainActivity;
import com.mirovel.tv.appbar.AppbarLogoViewModel_;
import com.mirovel.tv.appbar.AppbarSearchViewModel_;
import com.mirovel.tv.appbar.AppbarTitleViewModel_;
import com.mirovel.tv.appframework.InputFieldBaseFragment;
import com.mirovel.tv.appframework.TaggedBaseFragment;
import com.mirovel.tv.appframework.helpers.PresentationSubscriber;
import com.mirovel.tv.appframework.helpers.epoxy.BaseEpoxyController;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyRecyclerView;
import com.mirovel.tv.developer.DeveloperSettings;
import com.mirovel.tv.eventbus.EventBuilder;
import com.mirovel.tv.eventbus.EventParam;
import com.mirovel.tv.exception.ErrorMessageFactory;
import com.mirovel.tv.exception.RestApiException;
import com.mirovel.tv.factorysettings.InputField;
import com.mirovel.tv.lists.ItemViewModel;
import com.mirovel.tv.users.data.UserProfileEntity;
import com.mirovel.tv.users.di.UserComponent;
import com.mirovel.tv.users.di.UserModule;
import com.mirovel.tv.widgets.YearPickerWidget;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import rx.Observable;

import trikita.log.Log;

/**
 * Fragment for managing the User profile.
 */
public class UserProfileFragment
	extends InputFieldBaseFragment
	implements ViewTreeObserver.OnGlobalLayoutListener, Leakable, TaggedBaseFragment,
		UserProfileView, UserProfileViewModel.Callbacks, YearPickerWidget.OnChoiceSelectionListener {
	
	/**
	 * Works on params.copy() rather than on params, and passes argumentsToRetain to clear before
	 * attaching the resulting bundle. A null params still attaches an empty Bundle, so argument
	 * lookups have a bundle to read.
	 */
	public static UserProfileFragment newInstance(BundleWrapper params) {
		final UserProfileFragment fragment = new UserProfileFragment();
		Log.w("newInstance ");
		Log.d(params);
		if (params != null) {
			fragment.setArguments(params.copy().clear(fragment.argumentsToRetain()).getBundle());
		} else {
			fragment.setArguments(new Bundle());
		}
		return fragment;
	}
	
	/**
	 * Owns the recycler view adapter, and setupContentAdapter sets this fragment as its callbacks.
	 * onGlobalLayout gives it the single profile model.
	 */
	@Inject
    BaseEpoxyController profileViewController;
	
	@Inject DeveloperSettings developerSettings;
	
	@Inject UserPresenter userPresenter;
	
	/**
	 * Set by UserProfileFragment_ViewBinding. setupContentAdapter uses it during initialize, so
	 * binding must already have happened.
	 */
	@BindView(2131296601)
    EpoxyRecyclerView mContentRecyclerView;
	
	private UserComponent mComponent;
	
    /**
     * Found in onModelBound. saveViewModelState, setValueOfField and onRadioGroupCheckedChanged
     * read it, so they depend on the profile model having been bound.
     */
    private RadioButtonChoiceWidget mRadioGroupWidget;
	
	/**
	 * Found in onModelBound. saveViewModelState reads the birth year from it rather than from the
	 * field view.
	 */
	private YearPickerWidget mYearPickerWidget;
 
	/**
	 * Supplies the subscribeOn and observeOn schedulers for both profile requests.
	 */
	private LongTaskScheduler mLongTaskScheduler = new LongTaskOnIOScheduler();
	
	@Override
    protected String[] argumentsToRetain() {
        // Keys passed to clear in newInstance: the stored view model under EventParam.value().name
        // and the token read by getUserToken.
        return new String[] { EventParam.value().name, "TOKEN" };
    }
    
    @Override
    protected void onInflateLayout(View rootView, Bundle savedInstanceState) {
        super.onInflateLayout(rootView, savedInstanceState);
        // do we have a menu
        setHasOptionsMenu(false);
    }
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// With the flag false, the next global layout pass loads the profile instead of removing
		// the listener.
		mLayoutReady = false;
		initialize();
	}
	
	@Override
	protected void initialize() {
		super.initialize();
		// Injection must come first, because the presenter and controller used in the next calls
		// are null until the component has set them. createComponent needs the TOKEN argument.
		createComponent().inject(this);
		userPresenter.setView(this);
		// Adds the layout listener that starts the first load, so it must follow injection of
		// profileViewController.
		setupContentAdapter();
		loadStateArguments();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onDestroyView() {
		if (mContentRecyclerView != null) {
			// A profile that arrives after the view is gone must not reach the unbound list.
			mContentRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
		super.onDestroyView();
	}

	@Override
    public void onDestroy() {
        // Drops the component reference before the base teardown. The next initialize rebuilds it
        // through createComponent.
        releaseComponent();
        // we must be last
        super.onDestroy();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // While the layout listener is still registered, clearing the flag makes the next layout
        // pass load the profile again.
        mLayoutReady = false;
    }
    
    /**
     * Builds the three appbar models in the order logo, title, search. Logo and title follow
     * shouldShowToolbar, while search is always hidden and collapsed, with this fragment as its
     * callbacks.
     */
    @Override
	public List<? extends ItemViewModel> getAppbarViewModels() {
		// create our view models
		final AppbarLogoViewModel_ logo = new AppbarLogoViewModel_()
				.id(2131493054L)
				.imageRes(2131230944)
				.showLogo(true)
				.visible(shouldShowToolbar());
		final AppbarTitleViewModel_ title = new AppbarTitleViewModel_()
				.id(2131493056L)
				.titleMode(0)
				.title(getToolbarTitle())
				.visible(shouldShowToolbar())
				.layoutRes(2131493056);
		final AppbarSearchViewModel_ search = new AppbarSearchViewModel_()
				.id(2131493055L)
				.visible(false)
				.expanded(false)
				.callbacks(this);
		// generate list
		return Lists.newArrayList(new ItemViewModel[] { logo, title, search });
	}
	
	@Override
	public String getToolbarTitle() {
		return getString(2131820667);
	}
	
	@Override
	public List<InputField> fieldsToValidate() {
		// return the fields which must
		// be verified NOT NULL before the
		// form can be saved
		return Lists.newArrayList(sInputList.values());
	}
	
	@Override
	public void onResult(InputField field, Optional<BundleWrapper> result) {
		// Only when result is absent is the widget's current value converted by extractFieldValue
		// and stored in the API params under the field name, with null stored as an empty string.
		// The base handling runs in both cases. Example: a birth year widget holding 1990 stores
		// "1990".
		if (!result.isPresent()) {
			final Object value = extractFieldValue(field);
			getApiParams().put(field.name, value == null ? "" : value.toString());
		}
		super.onResult(field, result);
	}
	
	@Override
	public void onValidationResult(List<InputField> failedFields) {
		Log.d("onValidationResult");
		Log.v(failedFields);
		// Only an empty failure list saves; any failed field leaves the form untouched here.
		if (failedFields.isEmpty()) {
			// Reads the widget values into a copy of the view model before the request is sent.
			saveViewModelState();
			userPresenter
					.getOrUpdateUserProfile()
					.onBackpressureBuffer(100 * 1000L)
					.subscribeOn(mLongTaskScheduler.performMeOn())
					.observeOn(mLongTaskScheduler.notifyMeOn())
					.subscribe(new UserPresnterSubscriber() {
						@Override
						public void onError(Throwable e) {
							if (e instanceof RestApiException) {
								// Only a RestApiException whose kind id is 5 is shown directly.
								// The update is ended with the error, and the ErrorMessageFactory
								// message is sent on the event bus as one of two item types,
								// chosen by showAsAlert. Every other error goes to the shared
								// subscriber's onError, which also ends the update.
								if (((RestApiException) e).getKind().id == 5) {
									// report the error to the user via the event bus
									onUpdateFinished(e);
									final ErrorMessageFactory.Error error = ErrorMessageFactory.getInstance().create(e);
									EventBuilder
											.withItemAndType(
													error.showAsAlert() ? 2131820549 : 2131820624,
													2131820554)
											.addParam(2131820614, error.getRawMessage())
											.send();
								} else {
									super.onError(e);
								}
							} else {
								super.onError(e);
							}
						}

						@Override
						public void onNext(UserProfileEntity userProfileEntity) {
							// The shared handler stores the model and ends the update first. Then
							// an event carrying a fixed message resource is sent.
							super.onNext(userProfileEntity);
							EventBuilder
									.withItemAndType(2131820624, 2131820560)
									.addParam(2131820614, 2131820857)
									.send();
						}
					});
		}
	}
	
	@Override
	public void onModelReady() {
		mLayoutReady = true;
		Log.d("onModelReady", mLayoutReady);
	}
	
	// app/library dependency lifecycle
	public UserComponent createComponent() {
		// Extends the hosting MainActivity's component with a UserModule built from this
		// fragment's token. The cast throws if the fragment is hosted by another activity type.
		// The result stays in mComponent until onDestroy.
		mComponent = ((MainActivity) getActivity())
				.getComponent()
				.plus(new UserModule(getUserToken()));
		return mComponent;
	}
	
	public void releaseComponent() {
		mComponent = null;
	}
	
	// mvp view
	@Override
	public String getUserToken() {
		// TOKEN is one of the keys listed in argumentsToRetain.
		return getArgumentBundle().getAs("TOKEN", String.class);
	}
	
	// layout callbacks
	@Override
    public void onGlobalLayout() {
        Log.d("onGlobalLayout", "layourReady", mLayoutReady, "initWithError", mInitWithError);
        // Runs on every layout pass until it is removed. While no model is ready and
        // mInitWithError is unset, a fetch starts unless mWaitingForModelUpdate is set. The API
        // params are emptied first, so the loaded profile starts with no pending edits. Once
        // either flag is true, the next pass detaches the listener and hides progress. Example:
        // pass one fetches, the result sets mLayoutReady, and a later pass detaches.
        if (!mLayoutReady && !mInitWithError) {
        	if (!mWaitingForModelUpdate) {
				onUpdateStarted();
				getApiParams().clear();
				userPresenter
						.getOrUpdateUserProfile()
						.onBackpressureBuffer(100 * 1000L)
						.subscribeOn(mLongTaskScheduler.performMeOn())
						.observeOn(mLongTaskScheduler.notifyMeOn())
						.subscribe(new UserPresnterSubscriber() {
							@Override
							public void onNext(UserProfileEntity userProfileEntity) {
								super.onNext(userProfileEntity);
								// Only this initial load pushes the model into the controller.
								// onModelReady then marks the layout ready for the next pass.
								profileViewController.setViewModels(getViewModel());
								onModelReady();
							}
						});
			}
        } else {
			mContentRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            hideProgress();
        }
    }
    
    /**
     * Show the selected year on the picker widget
     */
    @Override
    public void onChoiceSelected(YearPickerWidget widget, YearPickerWidget.Selection selection) {
        Log.d("onChoiceSelected", selection);
        widget.setValue(selection.value);
    }
	
	// epoxy view adapter callbacks
	private UserProfileViewModel_ getViewModel() {
		// Builds a model from the stored profile, or an empty one with id 0 when none is stored.
		// It then attaches this fragment's callbacks, click handler and radio listener, and
		// returns the clone.
		final Optional<UserProfileEntity> record = userPresenter.getStoredUserProfile();
		UserProfileViewModel_ viewModel = record.isPresent() ? UserProfileViewModel.from(record.get()) : null;
		return (viewModel == null ? new UserProfileViewModel_().id(0L) : viewModel)
				.callbacks(this)
				.clickListener(view -> onActionClick(view))
				.checkedChangeListener((group, checkedId) -> onRadioGroupCheckedChanged(group, checkedId))
				.clone();
	}
	
    @Override
    public void onModelBound(EpoxyViewHolder holder, EpoxyModel<?> boundModel, int layoutPosition) {
        super.onModelBound(holder, boundModel, layoutPosition);
        // Only the profile model is wired here; other bound models get just the base handling.
        if (boundModel instanceof UserProfileViewModel) {   
            final UserProfileViewModel model = (UserProfileViewModel) boundModel;
            // get the content view
            mFormContentView = holder.itemView.findViewById(2131296453);
            // create the special radio group
            mRadioGroupWidget = mFormContentView.findViewById(2131296476);
			if (model.gender != null) {
				// initialise
				final Integer defaultValue = (model.gender.equals("f") ? 1 : 0);
				final Integer value = mRadioGroupWidget.valueByKey(defaultValue);
				mRadioGroupWidget.setValue(value);
			}
            // create the special year picker
            mYearPickerWidget = mFormContentView.findViewById(2131296472);
            mYearPickerWidget.setOnChoiceSelectionListener(this);
            // A birth year of 0 or less counts as unset. Example: 1985 selects whatever index
            // indexByValue reports for 1985.
            if (model.birthYear > 0) {
                final int initialIndex = mYearPickerWidget.indexByValue(model.birthYear);
                mYearPickerWidget.setSelectedIndex(initialIndex);
            } else {
                // no birth year yet, scroll to a default position
                mYearPickerWidget.setInitialScrollIndex(80);
            }
            WidgetUtils.setVisibilityOf(mFormContentView, true);
            // For each view id in sInputList, the view's key selects the InputField. A missing
            // view, or one that is not HasInputField, gives a null key. Only a found field is
            // registered, then configured, then filled from the model.
            sInputList
                    .keysAsStream()
                    .subscribe(id -> {
                        final View view = mFormContentView.findViewById(id);
                        final String key = view != null && view instanceof HasInputField ? (String) ((HasInputField) view).getKey() : null;
                        final Optional<InputField> field = InputField.find(key);
                        if (field.isPresent()) {
                            // register it first
                            registerField(field.get(), id);
                            // configure it
                            final View v = mFormContentView.findViewById(id);
                            setupField(field.get(), v);
                            if (v instanceof HasInputField) {
                               setValueOfField(model, field.get(), (HasInputField) v);
                            }
                        }
                    });
        }
    }

    private void setupField(InputField field, View view) {
        // Throws through Preconditions when the view is missing. The email field (the id
        // setValueOfField fills from model.email) gets email-address input. First, last and nick
        // name get plain text. All four are single-line with the next-action keyboard label. Other
        // ids, such as gender and birth year, are left untouched.
        Preconditions.checkNotNull(view, String.format("Cannot find view for field%s", field));
        final String nextActionLabel = getString(2131820686);
        switch (field.id) {
            case 2131820753:
                // define next action behavior
                EditFieldWidget widget = (EditFieldWidget) view;
                widget.setFocusBehavior(null, 2);
                widget.getEditText().setSingleLine(true);
                widget.getEditText().setImeActionLabel(nextActionLabel, EditorInfo.IME_ACTION_NEXT);
                widget.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
                widget.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                widget.applyFocusFlags(false);
                break;
            case 2131820754:
            case 2131820756:
            case 2131820758:
                // define next action behavior
                widget = (EditFieldWidget) view;
                widget.setFocusBehavior(null, 2);
                widget.getEditText().setSingleLine(true);
                widget.getEditText().setImeActionLabel(nextActionLabel, EditorInfo.IME_ACTION_NEXT);
                widget.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
                widget.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
                widget.applyFocusFlags(false);
                break;

        }
    }
	
    @Override
    public void onModelClicked(View itemView, EpoxyModel<?> boundModel) {
        super.onModelClicked(itemView, boundModel);
    }
    
	private void setValueOfField(UserProfileViewModel model, InputField field, HasInputField view) {
        // Copies one model value into its widget by field id; unknown ids are ignored.
        switch (field.id) {
            case 2131820753:
                view.setValue(model.email);
                break;
			case 2131820755:
                // Gender is written only when the profile has one and the radio widget already
                // holds a value.
                Integer value = mRadioGroupWidget.getValue();
            	if (value != null && model.gender != null) {
					final Integer val = mRadioGroupWidget.valueByKey(model.gender.equals("f") ? 1 : 0);
					view.setValue(val);
				}
                break;
            case 2131820752:
                view.setValue(model.birthYear);
                break;
            case 2131820754:
                view.setValue(model.firstName);
                break;
            case 2131820756:
                view.setValue(model.lastName);
                break;
            case 2131820758:
                view.setValue(model.nickName);
                break;
            default:
                break;
        }
    }
	
	@Override
	public void onActionClick(View view, Object... params) {
		super.onActionClick(view, params);
		// Dispatches by view id after the base handling. One id hides the keyboard and validates,
		// which ends in onValidationResult. The other opens a date picker for its
		// CompoundButtonFieldWidget.
		switch (view.getId()) {
			case 2131296326:
				// hide the keyboard
				hideSoftKeyboard(view);
				// validate the inputs
				validateInputs();
				break;
			case 2131296472:
				final CompoundButtonFieldWidget birthdateButton = (CompoundButtonFieldWidget) view;
				birthdateButton.setExpanded(true);
				final String selectedDate = birthdateButton.getValue();
				DateTime dateTime = DateTimeHelper.nowLocal();
				// An empty value opens the picker at today. A value that does not parse as
				// "yyyy.MM.dd." puts an error on the birthdate field and opens at
				// DateTimeHelper.nullDate(). Example: "1990.04.12." opens on 12 April 1990.
				try {
					dateTime = TextUtils.isEmpty(selectedDate) ? DateTimeHelper.nowLocal() :
							DateTimeHelper.parseDate(selectedDate, "yyyy.MM.dd.");
				} catch (Exception e) {
					// set the error for the field
					final EventBuilder builder = EventBuilder
							.create()
							.put(EventParam.value().name, 2131820846);
					setFieldError(InputField.userBirthdate(), Optional.of(builder));
					dateTime = DateTimeHelper.nullDate();
				}
				final DatePickerDialog birthdatePicker = pickDate(dateTime, birthdateButton);
				birthdatePicker.setTitle(2131820816);
				birthdatePicker.setOwnerActivity(getActivity());
				// Dismissing the dialog collapses the button that was expanded above.
				birthdatePicker.setOnDismissListener(dialog -> ((CompoundButtonFieldWidget) view).setExpanded(false));
				birthdatePicker.show();
			default:
				break;
		}
	}


	@Override
	public void clearLeakables() {

	}

	@Override
	protected int getContentLayout() {
		return 2131492911;
	}
	
	/**
	 * Handle the user selection of male/female
	 */
	public void onRadioGroupCheckedChanged(RadioGroup group, int checkedViewId) {
		// Maps the checked radio view id through valueByKey and stores the result as the widget
		// value. saveViewModelState later turns a value above 0 into "f" and any other into "m".
		final Integer index = mRadioGroupWidget.valueByKey(checkedViewId);
		mRadioGroupWidget.setValue(index);
		Log.d("onRadioGroupCheckedChanged", "checkedId", checkedViewId, "value", index);
	}
	
	/**
	 * Needs the injected controller, so it runs after injection in initialize. The layout listener
	 * added last is what triggers the first profile load.
	 */
	private void setupContentAdapter() {
		// setup content
		mContentRecyclerView.setHasFixedSize(true);
		profileViewController.setCallbacks(this);
		mContentRecyclerView.setAdapter(profileViewController.getAdapter());
		mContentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// register view listener for model insertion
		mContentRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}
	
	/**
	 * Save the current form values to a copy of the model
	 *
	 * @return the model
	 */
	private UserProfileViewModel_ saveViewModelState() {
		// Starts from a clone of getViewModel and overwrites properties from the widget of each
		// field to validate; fields without a view are skipped. Birth year and gender come from
		// the picker and radio widgets. Example: radio value 1 gives "f", 0 gives "m", and null
		// leaves gender as loaded.
		final UserProfileViewModel_ model = getViewModel().clone();
		// now load the model
		Observable.from(fieldsToValidate())
				.map(field -> getInputViewOf(field))
				.filter(view -> view.isPresent())
				.flatMap(view -> Observable.just(view.get()))
				.doOnError(RxUtils.logRxError())
				.subscribe(
						next -> {
							// Each field view's key must resolve through InputField.find, because
							// get() is called without a check.
							switch (InputField.find(next.getKey()).get().id) {
								case 2131820752:
									model.birthYear(mYearPickerWidget.getValue());
									break;
								case 2131820753:
									model.email(next.getValue());
									break;
								case 2131820755:
									final Integer value = mRadioGroupWidget.getValue();
									if (value != null) {
										model.gender((value > 0 ? "f" : "m"));
									}
									break;
								case 2131820754:
									model.firstName(next.getValue());
									break;
								case 2131820756:
									model.lastName(next.getValue());
									break;
								case 2131820758:
									model.nickName(next.getValue());
									break;
								default:
									break;
							}
						}
				);
		return model;
	}
	
	/**
	 * Get the value of the field's view, converted to the form sent to the backend
	 */
	private Object extractFieldValue(InputField field) {
		// Returns null when the field has no view. Birth year becomes its string form, e.g. 1990
		// gives "1990". Gender becomes "f" or "m", and any other field uses toString of its value.
		final Optional<HasInputField> view = getInputViewOf(field);
		if (!view.isPresent()) {
			return null;
		}
		switch (field.id) {
			case 2131820752:
				return String.valueOf(view.get().getValue());
			case 2131820755:
				return view.get().getValue() == Integer.valueOf(1) ? "f" : "m";
			default:
				return view.get().getValue().toString();
		}
	}
	
	private DatePickerDialog pickDate(DateTime dateTime, CompoundButtonFieldWidget birthdayButton) {
		// Joda months run 1 to 12 while DatePickerDialog uses 0 to 11, hence -1 going in and +1
		// coming back: April is 4 in Joda and 3 in the dialog. The picked day, at start of day in
		// the default zone, is written to the button. The last write is a "yyyy.MM.dd." string,
		// the format onActionClick parses.
		final DatePickerDialog datePickerDialog = new DatePickerDialog(
				getContext(),
				(view, year, monthOfYear, dayOfMonth) -> {
					final DateTime picked = new DateTime(DateTimeZone.getDefault())
							.withYear(year)
							.withMonthOfYear(monthOfYear + 1)
							.withDayOfMonth(dayOfMonth)
							.withTimeAtStartOfDay();
					birthdayButton.setValue(DateTimeHelper.formatDate(picked, 131092, getContext()));
					birthdayButton.setValue(DateTimeHelper.toStoreableDateString(picked, "yyyy.MM.dd."));
				},
				dateTime.getYear(),
				dateTime.getMonthOfYear() - 1,
				dateTime.getDayOfMonth()
		);
		datePickerDialog.setCancelable(true);
		datePickerDialog.setCanceledOnTouchOutside(true);
		return datePickerDialog;
	}
	
	/**
	 * Shared handling for both profile requests. An error ends the update with that error. Each
	 * result stores a fresh view model in the argument bundle under EventParam.value().name, then
	 * ends the update. Both anonymous subclasses call super.onNext before their own work.
	 */
	private class UserPresnterSubscriber extends PresentationSubscriber<UserProfileEntity> {
		@Override
		public void onError(Throwable e) {
			super.onError(e);
			onUpdateFinished(e);
		}
		
		@Override
		public void onNext(UserProfileEntity userProfileEntity) {
			// store the current view model in the arguments
			final UserProfileViewModel_ userProfileModel = getViewModel();
			getArgumentBundle().put(EventParam.value().name, userProfileModel);
			onUpdateFinished();
		}
	}

	@Override
	public String getFragmentTag() {
		return "UserProfileFragment";
	}

	@Override
    public boolean hasProgressView() {
        return true;
    }
	
}
