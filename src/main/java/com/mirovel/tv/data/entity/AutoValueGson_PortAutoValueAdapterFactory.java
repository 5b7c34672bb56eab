package com.mirovel.tv.data.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.mirovel.tv.goads.AdEntity;
import com.mirovel.tv.lists.data.entity.LikeableEntity;
import com.mirovel.tv.lists.data.entity.TVNotificationEntity;
import com.mirovel.tv.users.data.PortPassEntity;
import com.mirovel.tv.users.data.UserProfileEntity;

/**
 * Gives Gson the type adapter of every {@link com.ixrenex.data.entity.AutoGson} entity of the app:
 * the one its static typeAdapter(Gson) makes, for the entity type and its AutoValue subclasses.
 * Any other type is left to Gson (null).
 */
public final class AutoValueGson_PortAutoValueAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (AdEntity.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) AdEntity.typeAdapter(gson);
        } else if (LikeableEntity.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) LikeableEntity.typeAdapter(gson);
        } else if (TVNotificationEntity.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) TVNotificationEntity.typeAdapter(gson);
        } else if (PortPassEntity.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) PortPassEntity.typeAdapter(gson);
        } else if (UserProfileEntity.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) UserProfileEntity.typeAdapter(gson);
        }
        return null;
    }
}
