/*
 * Describes a TV program notification: IDs for the notification, program, movie and channel,
 * program and channel names, a start date kept as a string, and a reminder flag. Gson handles it
 * through the adapter from typeAdapter, whose JSON keys follow the SerializedName annotations
 * here. Instances are created through Builder, and toBuilder copies every property so that one can
 * be changed in a copy.
 */
package com.mirovel.tv.lists.data.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.ixrenex.data.entity.AutoGson;
import com.ixrenex.data.entity.Identifiable;

@AutoGson
public abstract class TVNotificationEntity implements Identifiable<String> {

    @SerializedName("id")
    public abstract String uid();

    @SerializedName("entity_id")
    public abstract String programId();

    @SerializedName("title")
    public abstract String programName();

    public abstract String movieId();

    public abstract String channelId();

    @SerializedName("channel")
    public abstract String channelName();

    @SerializedName("start_date")
    public abstract String startDate();

    public abstract boolean reminder();

    /**
     * The uid, serialized as "id", is the Identifiable key.
     */
    @Override
    public String getKey() {
        return uid();
    }

    public static TypeAdapter<TVNotificationEntity> typeAdapter(Gson gson) {
        return new AutoValue_TVNotificationEntity.GsonTypeAdapter(gson);
    }

    /**
     * All eight properties are copied, so building the returned builder unchanged gives an equal
     * copy.
     */
    public TVNotificationEntity.Builder toBuilder() {
        return builder().uid(uid()).programId(programId()).
                programName(programName()).movieId(movieId()).
                channelId(channelId()).channelName(channelName()).
                startDate(startDate()).reminder(reminder());
    }

    public static Builder builder() {
        return new $AutoValue_TVNotificationEntity.Builder();
    }

    /**
     * Takes the text after the last hyphen of programId and prefixes it with "tvchannel-". For
     * example, "program-42" has its last hyphen at index 7, leaves "42", and gives "tvchannel-42".
     * With no hyphen, lastIndexOf returns -1 and the whole programId is kept. The stored channelId
     * is not read here, and a null programId throws NullPointerException.
     */
    public String createChannelId() {
        final int startIndex = programId().lastIndexOf('-');
        final String parsedId = programId().substring(startIndex + 1);
        return String.format("tvchannel-%s", parsedId);
    }

    public static abstract class Builder {
        public abstract TVNotificationEntity.Builder uid(String value);

        public abstract TVNotificationEntity.Builder programId(String value);

        public abstract TVNotificationEntity.Builder programName(String value);

        public abstract TVNotificationEntity.Builder movieId(String value);

        public abstract TVNotificationEntity.Builder channelId(String value);

        public abstract TVNotificationEntity.Builder channelName(String value);

        public abstract TVNotificationEntity.Builder startDate(String startDate);

        public abstract TVNotificationEntity.Builder reminder(boolean reminder);

        public abstract TVNotificationEntity build();
    }
}
