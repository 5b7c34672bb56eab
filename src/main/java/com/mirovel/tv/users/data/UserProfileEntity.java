/*
 * Describes a user profile as an immutable value keyed by its id, read from JSON under the names
 * in the annotations. from maps a request body of key-value pairs onto builder fields and leaves
 * unmatched fields null. copy merges a profile over this one and keeps this one's values wherever
 * the argument has nulls. builder and typeAdapter connect to the concrete class and its Gson
 * adapter.
 */
package com.mirovel.tv.users.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.ixrenex.commons.exception.NullArgumentException;
import com.ixrenex.commons.helpers.KeyValuePairs;
import com.ixrenex.data.entity.AutoGson;
import com.ixrenex.data.entity.Identifiable;
import com.mirovel.tv.data.network.ApiSettings;

import java.util.Arrays;
import java.util.List;

@AutoGson
public abstract class UserProfileEntity implements Identifiable<Integer> {

    public abstract Integer id();

    @SerializedName("username")
    public abstract String nickName();

    @SerializedName("firstname")
    public abstract String firstName();

    @SerializedName("lastname")
    public abstract String lastName();

    @SerializedName("birth_year")
    public abstract Integer birthYear();

    @SerializedName("email")
    public abstract String email();

    @SerializedName("gender")
    public abstract String gender();

    /**
     * The key is the id, which is null for profiles made by from.
     */
    @Override
    public Integer getKey() {
        return id();
    }

    public static TypeAdapter<UserProfileEntity> typeAdapter(Gson gson) {
        return new AutoValue_UserProfileEntity.GsonTypeAdapter(gson);
    }

    public static Builder builder() {
        return new $AutoValue_UserProfileEntity.Builder();
    }

    public static abstract class Builder {
        public abstract Builder id(Integer id);

        public abstract Builder nickName(String nickName);

        public abstract Builder firstName(String firstName);

        public abstract Builder lastName(String lastName);

        public abstract Builder birthYear(Integer birthYear);

        public abstract Builder email(String email);

        public abstract Builder gender(String gender);

        public abstract UserProfileEntity build();
    }

    public static UserProfileEntity from(KeyValuePairs<String, Object> body)
            throws NullArgumentException {
        // Only the names returned here are applied. Any name outside the switch cases is ignored.
        List<String> updatables = Arrays.asList(ApiSettings.getOptionalParamNames(body));
        Builder builder = builder();
        for (String key : updatables) {
            switch (key) {
                case "username":
                    builder.nickName((String) body.get(key));
                    break;
                case "firstname":
                    builder.firstName((String) body.get(key));
                    break;
                case "lastname":
                    builder.lastName((String) body.get(key));
                    break;
                case "email":
                    builder.email((String) body.get(key));
                    break;
                // The request uses yearborn and sex, while the JSON names are birth_year and
                // gender. yearborn must hold an Integer and the other keys Strings, or the cast
                // throws ClassCastException.
                case "yearborn":
                    builder.birthYear((Integer) body.get(key));
                    break;
                case "sex":
                    builder.gender((String) body.get(key));
                    break;
            }
        }

        // id is never set in this method, so the result's id and key are null. Any field whose key
        // was not listed also stays null.
        return builder.build();
    }

    /**
     * For each field, the argument's non-null value wins; otherwise this profile's value is kept.
     * For example, if this has nickName "abc" and profile has a null nickName but email "x@y", the
     * result keeps nickName "abc" and takes email "x@y". Neither profile changes, and a null
     * argument throws NullPointerException.
     */
    public UserProfileEntity copy(UserProfileEntity profile) {
        return builder().id(profile.id() != null ? profile.id() : id())
                .nickName(profile.nickName() != null ? profile.nickName() : nickName())
                .firstName(profile.firstName() != null ? profile.firstName() : firstName())
                .lastName(profile.lastName() != null ? profile.lastName() : lastName())
                .email(profile.email() != null ? profile.email() : email())
                .birthYear(profile.birthYear() != null ? profile.birthYear() : birthYear())
                .gender(profile.gender() != null ? profile.gender() : gender())
                .build();
    }

}
