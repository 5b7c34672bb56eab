package com.mirovel.tv.appframework;

import android.view.View;

import com.fernandocejas.arrow.collections.Lists;
import com.fernandocejas.arrow.optional.Optional;
import com.ixrenex.commons.helpers.BundleWrapper;
import com.ixrenex.commons.helpers.KeyValuePairs;
import com.ixrenex.widgets.forms.HasInputField;
import com.ixrenex.widgets.helpers.WidgetUtils;
import com.mirovel.tv.eventbus.EventParam;
import com.mirovel.tv.factorysettings.InputField;

import java.util.List;

import rx.Observable;

import trikita.log.Log;

public abstract class InputFieldBaseFragment extends BaseFragment implements InputField.ValidationCallback {
    protected View mFormContentView;
    /**
     * needed to keep track of the validations that are still in progress
     */
    private List<InputField> mFieldsBeingValidated = Lists.newArrayList(new InputField[0]);
    /**
     * this is a map of input fields and their view ids
     */
    protected KeyValuePairs<InputField, Integer> mInputFieldMap = new KeyValuePairs<>(10);


    /**
     * Only a field that passed is removed from the pending list. A failed field stays there, so
     * onValidated receives the fields that are still running or have failed.
     */
    @Override public void onResult(InputField inputField, Optional<BundleWrapper> errorBundle) {
        // showHelper for the field
        setFieldError(inputField, errorBundle);
        if(!errorBundle.isPresent()){
            // the list of field still in validation is pruned
            mFieldsBeingValidated.remove(inputField);
        }
        // pass control to onValidated
        onValidated(mFieldsBeingValidated);
    }

    /**
     * you can override this method but its really not necessary.
     *
     * @param notValidatedFields the fields that are still being validated
     */
    public void onValidated(List<InputField> notValidatedFields){
        onValidationResult(notValidatedFields);
    }

    /**
     * Returns the widget registered for the field, if the form view is available.
     */
    public Optional<HasInputField> getInputViewOf(InputField inputField) {
        Integer viewId = mInputFieldMap.get(inputField);
        Log.d("getInputViewOf" , inputField.id);
        Log.v(mInputFieldMap);
        // Absent when the form view is not set yet or the field was never registered.
        if (mFormContentView == null || viewId == null) {
            return Optional.absent();
        }
        return Optional.of((HasInputField) mFormContentView.findViewById(viewId));
    }

    public void registerField(InputField inputField, Integer viewId) {
        Log.d("registerField" , inputField, viewId);
        mInputFieldMap.put(inputField, viewId);
    }

    /**
     * The field must be registered and the form view must be set, or the get() on the absent
     * Optional fails.
     */
    protected void setFieldError(InputField inputField, Optional<BundleWrapper> errorBundle) {
        // get the widget
        HasInputField widget = getInputViewOf(inputField).get();
        // hide or show the helper
        widget.showHideHelper(errorBundle.isPresent());
        if (errorBundle.isPresent()) {
            // The error text is read from the bundle under the key EventParam.value().name.
            widget.setHelper(WidgetUtils.getTextData(errorBundle.get().getBundle().get(EventParam.value().name), getContext()), 2131099776);
        }
    }

    protected void validateInputs() {
        Log.d("validateInputs");
        // The whole pending list is rebuilt before any validation starts, so results that arrive
        // at once prune a complete list. fieldsToValidate() is called twice and should return the
        // same fields both times.
        mFieldsBeingValidated.clear();
        mFieldsBeingValidated.addAll(fieldsToValidate());
        Observable.from(fieldsToValidate())
                .filter(inputField -> getInputViewOf(inputField).isPresent())
                .subscribe(inputField -> {
                    inputField.validateInput(getInputViewOf(inputField).get().getValue(), this);
                });
    }


    /**
     * @return list of all InputField object
     */
    public abstract List<InputField> fieldsToValidate();

    /**
     * @param notValidatedFields are the fields still in validation
     */
    public abstract void onValidationResult(List<InputField> notValidatedFields);

    @Override
    public void onModelReady() {

    }

    @Override
    public boolean hasProgressView() {
        return false;
    }

    @Override
    protected int getContentLayout() {
        return 0;
    }

    @Override
    public String getFragmentTag() {
        return null;
    }


}
