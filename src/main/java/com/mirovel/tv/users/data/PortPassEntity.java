/*
 * Describes a login credential of email, password and token as an immutable value whose key is the
 * email. create and builder make instances, and typeAdapter connects it to Gson.
 */
package com.mirovel.tv.users.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.ixrenex.data.entity.AutoGson;
import com.ixrenex.data.entity.Identifiable;

@AutoGson
public abstract class PortPassEntity implements Identifiable<String> {

    public abstract String email();

    public abstract String password();

    public abstract String token();

    /**
     * The email serves as the key, so entries with the same email share a key whatever their
     * password or token. A null email gives a null key.
     */
    @Override
    public String getKey() {
        return email();
    }

    /**
     * A shortcut through the builder that checks no arguments, so nulls pass straight through.
     */
    public static PortPassEntity create(String email, String password, String token) {
        return builder().email(email)
                .password(password)
                .token(token)
                .build();
    }

    public static TypeAdapter<PortPassEntity> typeAdapter(Gson gson) {
        return new AutoValue_PortPassEntity.GsonTypeAdapter(gson);
    }

    public static Builder builder() {
        return new $AutoValue_PortPassEntity.Builder();
    }

    public static abstract class Builder {
        public abstract Builder email(String email);

        public abstract Builder password(String password);

        public abstract Builder token(String token);

        public abstract PortPassEntity build();
    }

}
