/*
 * Converts LikeableEntity objects to JSON objects and back through a nested Gson TypeAdapter. The
 * adapter fetches the String, Boolean and Integer adapters from the Gson instance once, in its
 * constructor, and reuses them for every field. write emits the five properties in a fixed order
 * under the keys uid, name, liked, order and reorderable. read accepts them in any order, skipping
 * unknown keys and null values, and then calls the constructor.
 */
package com.mirovel.tv.lists.data.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_LikeableEntity extends $AutoValue_LikeableEntity {

    AutoValue_LikeableEntity(String uid, String title, Boolean liked, int order, Boolean reorderable) {
        super(uid, title, liked, order, reorderable);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<LikeableEntity> {
        private final TypeAdapter<String> string_adapter;
        private final TypeAdapter<Boolean> boolean_adapter;
        private final TypeAdapter<Integer> integer_adapter;
        public GsonTypeAdapter(Gson gson) {
            string_adapter = gson.getAdapter(String.class);
            boolean_adapter = gson.getAdapter(Boolean.class);
            integer_adapter = gson.getAdapter(Integer.class);
        }
        @Override
        public void write(JsonWriter jsonWriter, LikeableEntity object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("uid");
            string_adapter.write(jsonWriter, object.uid());
            // The title goes out under "name", the same key that read maps back to title.
            jsonWriter.name("name");
            string_adapter.write(jsonWriter, object.title());
            jsonWriter.name("liked");
            boolean_adapter.write(jsonWriter, object.liked());
            jsonWriter.name("order");
            integer_adapter.write(jsonWriter, object.order());
            jsonWriter.name("reorderable");
            boolean_adapter.write(jsonWriter, object.reorderable());
            jsonWriter.endObject();
        }
        @Override
        public LikeableEntity read(JsonReader jsonReader) throws IOException {
            // A JSON null at the top level yields a null entity instead of an object.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String uid = null;
            String title = null;
            Boolean liked = null;
            // order defaults to 0, so a missing or null order key gives 0 rather than the
            // builder's missing-property error.
            int order = 0;
            Boolean reorderable = null;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value leaves the field at its default; for example {"uid":null,"order":3}
                // gives uid null and order 3.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }

                switch (_name) {
                    case "uid": {
                        uid = string_adapter.read(jsonReader);
                        break;
                    }
                    case "name": {
                        title = string_adapter.read(jsonReader);
                        break;
                    }
                    case "liked": {
                        liked = boolean_adapter.read(jsonReader);
                        break;
                    }
                    case "order": {
                        // The Integer result is unboxed into the int.
                        order = integer_adapter.read(jsonReader);
                        break;
                    }
                    case "reorderable": {
                        reorderable = boolean_adapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // Unknown keys are consumed with skipValue, so the reader is positioned at
                        // the next name.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_LikeableEntity(uid, title, liked, order, reorderable);
        }
    }
}
