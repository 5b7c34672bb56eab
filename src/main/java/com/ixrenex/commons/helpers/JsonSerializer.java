package com.ixrenex.commons.helpers;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Converts between JSON text, Gson trees and objects with one configured Gson instance, and reads
 * typed fields from JSON objects without throwing.
 */
public class JsonSerializer {

    /**
     * Plain Gson that getAsChecked reads primitive members with, through its built-in String,
     * Boolean and number adapters.
     */
    private static final Gson PRIMITIVE_READER = new Gson();

    private final Gson mGson;

    public JsonSerializer(Gson gson) {
        mGson = gson;
    }

    public Gson getGson() {
        return mGson;
    }

    /**
     * Writes object as JSON with the adapter for type; pass the declared type of abstract
     * (AutoValue) entities, since the runtime class is the generated subclass.
     */
    public String serialize(Object object, Class<?> type) {
        return mGson.toJson(object, type);
    }

    /**
     * Writes object (e.g. a JsonObject) as JSON with the adapter for its runtime class.
     */
    public String serialize(Object object) {
        return mGson.toJson(object);
    }

    /**
     * Writes list as a JSON array whose items use the adapter for itemType.
     */
    public String serializeAll(List<?> list, Class<?> itemType) {
        return mGson.toJson(list, TypeToken.getParameterized(List.class, itemType).getType());
    }

    /**
     * Reads json into a type; null json gives null. Malformed json throws JsonParseException.
     */
    public <T> T deserialize(String json, Class<T> type) {
        return mGson.fromJson(json, type);
    }

    /**
     * Reads json with adapter; null json gives null. Malformed json throws JsonParseException.
     */
    public <T> T deserialize(String json, TypeAdapter<T> adapter) {
        if (json == null) {
            return null;
        }
        return adapter.fromJsonTree(JsonParser.parseString(json));
    }

    /**
     * Reads json that holds a JSON object; null json gives null. Malformed json throws
     * JsonParseException and any other JSON value throws ClassCastException.
     */
    public JsonObject deserialize(String json) {
        return mGson.fromJson(json, JsonObject.class);
    }

    /**
     * Parses JSON text into a tree. Malformed text throws JsonParseException.
     */
    public static JsonElement parse(String json) {
        return JsonParser.parseString(json);
    }

    /**
     * Reads the member key of json as type, and gives null instead of failing: when json is null,
     * the member is absent or JSON null, or its value does not fit type. JsonElement types match
     * by class (asking for JsonElement also returns a JSON null as JsonNull); String, Boolean and
     * the number types are read from JSON primitives the way Gson reads them, so 12 gives "12"
     * as a String and "12" gives 12 as an Integer.
     */
    public static <T> T getAsChecked(String key, JsonObject json, Class<T> type) {
        if (json == null || !json.has(key)) {
            return null;
        }
        JsonElement element = json.get(key);
        if (JsonElement.class.isAssignableFrom(type)) {
            return type.isInstance(element) ? type.cast(element) : null;
        }
        if (!element.isJsonPrimitive()) {
            return null;
        }
        try {
            return PRIMITIVE_READER.fromJson(element, type);
        } catch (JsonParseException | NumberFormatException | IllegalStateException e) {
            return null;
        }
    }
}
