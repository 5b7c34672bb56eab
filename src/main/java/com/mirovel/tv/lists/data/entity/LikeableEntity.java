/*
 * Describes a list entry that can be liked and reordered, keyed by its uid, with a Gson adapter
 * and a builder for creating and copying instances. In JSON, the title is read and written under
 * "name".
 */
package com.mirovel.tv.lists.data.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.ixrenex.data.entity.AutoGson;
import com.ixrenex.data.entity.Identifiable;

@AutoGson
public abstract class LikeableEntity implements Identifiable<String> {
    public abstract String uid();

    public abstract Boolean liked();

    public abstract int order();

    public abstract Boolean reorderable();

    public abstract @SerializedName("name") String title();

    /**
     * The Identifiable key is the uid alone, so two entries with equal uid share a key whatever
     * their other fields.
     */
    @Override
    public String getKey() {
        return uid();
    }

    /**
     * Serialization goes through the concrete class's nested adapter, built on the given Gson
     * instance.
     */
    public static TypeAdapter<LikeableEntity> typeAdapter(Gson gson) {
        return new AutoValue_LikeableEntity.GsonTypeAdapter(gson);
    }

    public static LikeableEntity.Builder builder() {
        return new $AutoValue_LikeableEntity.Builder();
    }

    /**
     * Copies all five properties into a new builder, so a caller can change one and build a
     * modified copy while this instance stays as it is.
     */
    public LikeableEntity.Builder toBuilder() {
        return builder().uid(uid()).title(title()).liked(liked()).reorderable(reorderable()).order(order());
    }

    public static abstract class Builder {
        public abstract LikeableEntity.Builder uid(String value);

        public abstract LikeableEntity.Builder title(String value);

        public abstract LikeableEntity.Builder liked(Boolean value);

        public abstract LikeableEntity.Builder reorderable(Boolean value);

        public abstract LikeableEntity.Builder order(int value);

        public abstract LikeableEntity build();
    }
}
