/*
 * Keeps a registry of form input fields built from a resource array and keyed by resource id, and
 * validates a value entered into a given field. init fills the registry and must run before find
 * or any named accessor, which would otherwise hit a null map. validateInput picks its rule by the
 * field's id and reports the outcome through the callback. An absent Optional means the value is
 * valid; otherwise the callback gets a bundle holding the field id under the itemId key and an
 * error message resource id under the value key.
 */
package com.mirovel.tv.factorysettings;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.fernandocejas.arrow.optional.Optional;
import com.ixrenex.commons.helpers.BundleWrapper;
import com.ixrenex.commons.helpers.DateTimeHelper;
import com.mirovel.tv.R;
import com.mirovel.tv.eventbus.EventParam;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;

public class InputField {

    public interface ValidationCallback {
        void onResult(InputField field, Optional<BundleWrapper> reason);
    }

    public int id;
    public String name;

    static TypedArray sFieldKeys;
    /**
     * A static registry shared by all callers; init replaces it wholesale, so calling init again
     * rebuilds every entry.
     */
    private static SparseArray<InputField> values;


    public InputField(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public static void init(Context ctx) {
        sFieldKeys = ctx.getResources().obtainTypedArray(R.array.fieldKeys);
        int size = sFieldKeys.length();
        values = new SparseArray<>(size);
        for (int i = 0; i < size; i++) {
            // Entries that are not resource references get key -1, and a later one with that key
            // replaces the earlier one in the map.
            int key = sFieldKeys.getResourceId(i, -1);
            values.put(key, new InputField(key, sFieldKeys.getString(i)));
        }
    }

    /**
     * Each named accessor throws from get() when its key is not in the fieldKeys array.
     */
    public final static InputField userEmail() {
        return find(R.string.fieldKeyUserEmail).get();
    }

    public final static InputField userPassword() {
        return find(R.string.fieldKeyUserPassword).get();
    }

    public static InputField userNickname() {
        return find(R.string.fieldKeyUserNickname).get();
    }

    public static InputField userFirstname() {
        return find(R.string.fieldKeyUserFirstname).get();
    }

    public static InputField userLastname() {
        return find(R.string.fieldKeyUserLastname).get();
    }

    public static InputField userBirthdate() {
        return find(R.string.fieldKeyUserBirthdate).get();
    }

    public static InputField userGender() {
        return find(R.string.fieldKeyUserGender).get();
    }

    public static InputField searchTerm() {
        return find(R.string.fieldKeySearchTerm).get();
    }

    public static InputField searchWhat() {
        return find(R.string.fieldKeySearchWhat).get();
    }

    public static InputField searchWhen() {
        return find(R.string.fieldKeySearchWhen).get();
    }

    public static InputField searchFrom() {
        return find(R.string.fieldKeySearchFrom).get();
    }

    public static InputField searchUntil() {
        return find(R.string.fieldKeySearchUntil).get();
    }

    public static InputField searchFavorite() {
        return find(R.string.fieldKeySearchFavorite).get();
    }

    public static InputField searchWhere() {
        return find(R.string.fieldKeySearchWhere).get();
    }
    public static InputField signupAcceptTerms() {
        return find(R.string.fieldKeySignupAcceptTerms).get();
    }


    /**
     * SparseArray returns null for an unknown id, which becomes an absent Optional.
     */
    public static Optional<InputField> find(int id) {
        return Optional.fromNullable(values.get(id));
    }

    /**
     * A linear scan over all entries by name that returns the first match in the map's ascending
     * key order; the second lookup through find(key) just wraps the entry.
     */
    public static Optional<InputField> find(String name) {
        int size = values.size();
        for (int i = 0; i < size; i++) {
            int key = values.keyAt(i);
            InputField t = values.get(key);
            if (t.name.equals(name)) {
                return find(key);
            }
        }
        return Optional.absent();
    }

    /**
     * Each branch invokes cb once, synchronously, provided value has the type that branch casts it
     * to.
     */
    public void validateInput(Object value, ValidationCallback cb) {

        boolean invalid;
        // A fresh bundle is made on each call, so error payloads from earlier validations are not
        // shared.
        BundleWrapper data = BundleWrapper.wrap(new Bundle());

        switch (this.id) {
            case R.string.fieldKeyUserEmail:
                // Emptiness is judged after the pattern check to pick the message. "" fails the
                // pattern and is empty, giving validationRequiredErr. "a@b" is non-empty but fails
                // because the domain needs a dot and a two-letter ending, giving
                // validationUserEmailInvalidErr.
                invalid = !isValidEmailAddress((String) value);
                if (!TextUtils.isEmpty((CharSequence) value) && !invalid) {
                    cb.onResult(this, Optional.absent());
                } else {
                    cb.onResult(this,
                            Optional.of(data.put(EventParam.itemId().name, this.id).put(EventParam.value().name,
                                    !TextUtils.isEmpty((CharSequence) value) ? R.string.validationUserEmailInvalidErr :
                                            R.string.validationRequiredErr)));
                }
                break;
            case R.string.fieldKeyUserPassword:
            case R.string.fieldKeyUserPasswordAgain:
                // The password and the repeated password share one rule, a length above zero, so
                // "x" passes and "" gets validationUserPasswordRequiredErr.
                invalid = !isValidPassword((String) value);
                if (!invalid) {
                    cb.onResult(this, Optional.absent());
                }
                else {
                    cb.onResult(this,
                            Optional.of(data.put(EventParam.itemId().name, this.id).put(EventParam.value().name,
                                    TextUtils.isEmpty((CharSequence) value) ? R.string.validationUserPasswordRequiredErr :
                                            R.string.validationUserPasswordPolicyErr)));
                }
                break;
            case R.string.fieldKeyUserNickname:
            case R.string.fieldKeyUserFirstname:
            case R.string.fieldKeyUserLastname:
            case R.string.fieldKeyUserLocation:
                // These text fields only need a non-empty value; null counts as empty.
                if (!TextUtils.isEmpty((CharSequence) value)) {
                    cb.onResult(this, Optional.absent());
                } else {
                    cb.onResult(this,
                            Optional.of(data.put(EventParam.itemId().name, this.id).put(EventParam.value().name,
                                    R.string.validationRequiredErr)));
                }
                break;

            case R.string.fieldKeyUserBirthdate:
                // A DateTime is accepted as is. A String is parsed with the pattern yyyy.MM.dd.,
                // trailing dot included, and fails if parsing throws. Values of any other type
                // pass unchecked.
                if (value instanceof DateTime) {
                    cb.onResult(this, Optional.absent());
                } else {
                    if (value instanceof String) {

                        try {
                            if (!TextUtils.isEmpty((CharSequence) value)) {
                                DateTimeHelper.parseLocalDate((String) value, "yyyy.MM.dd.", null);
                            } else {
                                cb.onResult(this,
                                        Optional.of(data.put(EventParam.itemId().name, this.id).put(EventParam.value().name,
                                                R.string.validationRequiredErr)));
                                // This break, like the one in the catch, leaves the switch and so
                                // skips the success report below.
                                break;
                            }
                        } catch (Exception e) {
                            cb.onResult(this,
                                    Optional.of(data.put(EventParam.itemId().name, this.id).put(EventParam.value().name,
                                            R.string.validationUserBirthDateInvalidErr)));
                            break;
                        }
                    }
                    // Reached after a successful parse and for values that are neither DateTime
                    // nor String.
                    cb.onResult(this, Optional.absent());
                }
                break;

            case R.string.fieldKeyUserGender:
                if (value instanceof Integer) {
                    // A negative Integer such as -1 marks no selection and fails; zero and above
                    // pass, and non-Integer values are not checked.
                    if (((Integer) value).intValue() >= 0) {
                        cb.onResult(this, Optional.absent());
                        break;
                    }
                    else
                        cb.onResult(this,
                                Optional.of(data.put(EventParam.itemId().name, this.id).put(EventParam.value().name,
                                        R.string.validationSelectionRequiredErr)));
                    break;
                } else {
                    cb.onResult(this, Optional.absent());
                }
                break;

            case R.string.fieldKeySignupAcceptTerms:
                // This is a reference comparison: only the Boolean.FALSE instance fails, and
                // autoboxed false and Boolean.valueOf(false) both yield that instance. True and
                // null pass.
                boolean valid = value != Boolean.FALSE;
                if (valid) {
                    cb.onResult(this, Optional.absent());
                } else {
                    cb.onResult(this,
                            Optional.of(data.put(EventParam.itemId().name, this.id).put(EventParam.value().name,
                                    R.string.validationAcceptTermsReq)));
                }
                break;

            case R.string.fieldKeySearchWhat:
            case R.string.fieldKeySearchWhen:
            case R.string.fieldKeySearchWhere:
                // Each search selection must be a non-empty character sequence; null or "" gives
                // validationSelectionRequiredErr.
                if (TextUtils.isEmpty((CharSequence) value)) {
                    cb.onResult(this,
                            Optional.of(data.put(EventParam.itemId().name, this.id).put(EventParam.value().name,
                                    R.string.validationSelectionRequiredErr)));
                } else {
                    // pass if has values
                    cb.onResult(this, Optional.absent());
                }
                break;

            // Fields without a rule, including ids missing from the cases above, always pass.
            default:
                cb.onResult(this, Optional.absent());
                break;
        }
    }

    private static boolean isValidEmailAddress(String text) {
        // The pattern must match the whole text: a local part of allowed letters, digits and
        // symbols, then an @. After that comes either a bracketed four-part dotted number literal,
        // or dot-terminated labels followed by a letters-only ending of at least two characters.
        // The pattern is compiled anew on each call.
        final String urlRegex =
                "^[a-z\u00f3\u00fc\u00f6\u00fa\u0151\u0171\u00e1\u00e9\u00edA-Z\u00d3\u00dc\u00d6\u00da\u0150\u0170\u00c1\u00c9\u00cd00-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-z\u00f3\u00fc\u00f6\u00fa\u0151\u0171\u00e1\u00e9\u00edA-Z\u00d3\u00dc\u00d6\u00da\u0150\u0170\u00c1\u00c9\u00cd0\\-0-9]+\\.)+[a-zA-Z]{2,}))$";
        final Pattern pattern = Pattern.compile(urlRegex);
        final Matcher matchr = pattern.matcher(text);
        return matchr.matches();
    }

    private static boolean isValidPassword(String password) {
        return password.length() > 0;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        // Equality needs the same class, the same id and equal names, with two null names counting
        // as equal; hashCode combines the same two fields so equal fields hash alike.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        InputField that = (InputField) o;

        if (id != that.id) return false;
        return name != null ? name.equals(that.name) : that.name == null;

    }

    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}
