package com.mirovel.tv.users;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import com.mirovel.tv.R;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.mirovel.tv.lists.ItemViewModel;
import com.mirovel.tv.users.data.UserProfileEntity;

/**
 * Epoxy data-binding model of the profile form (layout model_user_profile): nickname, first and
 * last name, email, gender ("f" or "m") and birth year. The layout reads the fields directly;
 * the save button calls clickListener, the gender radio group checkedChangeListener, and the birth
 * year field callbacks.onActionClick. Listeners and callbacks are not parceled.
 */
public class UserProfileViewModel extends ItemViewModel implements Parcelable {

    /**
     * What the host of the profile form must offer: it gets the form's clicks through
     * onActionClick and its bind events.
     */
    public interface Callbacks extends EpoxyControllerCallbacks {
    }

    @Nullable public String nickName;
    @Nullable public String firstName;
    @Nullable public String lastName;
    @Nullable public String email;
    @Nullable public String gender;
    /**
     * 0 when not known.
     */
    public int birthYear;

    @Nullable public View.OnClickListener clickListener;
    @Nullable public RadioGroup.OnCheckedChangeListener checkedChangeListener;

    public UserProfileViewModel() {
        super();
    }

    /**
     * The model of a stored profile, with the profile's id as model id and uid. A missing birth
     * year becomes 0.
     */
    public static UserProfileViewModel_ from(UserProfileEntity profile) {
        final long id = profile.id() == null ? 0L : profile.id();
        return new UserProfileViewModel_()
                .id(id)
                .uid(String.valueOf(id))
                .nickName(profile.nickName())
                .firstName(profile.firstName())
                .lastName(profile.lastName())
                .email(profile.email())
                .gender(profile.gender())
                .birthYear(profile.birthYear() == null ? 0 : profile.birthYear());
    }

    /**
     * Copies every field, listeners and callbacks included, into a new UserProfileViewModel_ with
     * the same id.
     */
    @Override
    public final UserProfileViewModel_ clone() {
        return new UserProfileViewModel_()
                .id(id())
                .uid(uid)
                .nickName(nickName)
                .firstName(firstName)
                .lastName(lastName)
                .email(email)
                .gender(gender)
                .birthYear(birthYear)
                .callbacks(callbacks)
                .clickListener(clickListener)
                .checkedChangeListener(checkedChangeListener);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_user_profile;
    }

    /**
     * The form's widgets keep what the user typed; Epoxy does not save their state on recycling.
     */
    @Override
    public boolean shouldSaveViewState() {
        return false;
    }

    /**
     * Parent fields first, then the profile fields. UserProfileViewModel(Parcel) reads in the
     * same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(nickName);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(email);
        dest.writeString(gender);
        dest.writeInt(birthYear);
    }

    protected UserProfileViewModel(Parcel in) {
        super(in);
        nickName = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        email = in.readString();
        gender = in.readString();
        birthYear = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserProfileViewModel> CREATOR = new Creator<UserProfileViewModel>() {
        @Override
        public UserProfileViewModel createFromParcel(Parcel source) {
            return new UserProfileViewModel(source);
        }

        @Override
        public UserProfileViewModel[] newArray(int size) {
            return new UserProfileViewModel[size];
        }
    };
}
