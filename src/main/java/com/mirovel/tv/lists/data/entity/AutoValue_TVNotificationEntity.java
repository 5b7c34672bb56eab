/*
 * Converts TVNotificationEntity values to and from JSON with Gson, and holds the eight properties
 * in a concrete value class. The nested adapter writes every property under a fixed JSON key. On
 * reading, it gathers the same keys into locals and passes them all at once to the constructor.
 * Several JSON keys differ from the accessor names: uid is "id", programId is "entity_id",
 * programName is "title", channelName is "channel" and startDate is "start_date".
 */
package com.mirovel.tv.lists.data.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The superclass holds all state; the constructor passes it the eight values unchanged and in
 * declaration order.
 */
final class AutoValue_TVNotificationEntity extends $AutoValue_TVNotificationEntity {

	AutoValue_TVNotificationEntity(
                final String uid,
                final String programId,
                final String programName,
                final String movieId,
                final String channelId,
                final String channelName,
                final String startDate,
                final boolean reminder) {
        super(uid, programId, programName, movieId, channelId, channelName, startDate, reminder);
    }

    /**
     * Gson adapter returned by TVNotificationEntity.typeAdapter. It handles all seven string
     * properties through one String adapter and the reminder flag through a Boolean adapter.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<TVNotificationEntity> {
        private final TypeAdapter<String> stringAdapter;
        private final TypeAdapter<Boolean> booleanAdapter;

        /**
         * Both delegate adapters are looked up once, from the supplied Gson instance, and reused
         * for every read and write.
         */
        public GsonTypeAdapter(final Gson gson) {
            this.stringAdapter = gson.getAdapter(String.class);
            this.booleanAdapter = gson.getAdapter(Boolean.class);
        }

        @Override
        public void write(final JsonWriter writer, final TVNotificationEntity object) throws IOException {
            // A null entity is written as JSON null, which read turns back into null.
            if (object == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            writer.name("id");
            stringAdapter.write(writer, object.uid());
            writer.name("entity_id");
            stringAdapter.write(writer, object.programId());
            writer.name("title");
            stringAdapter.write(writer, object.programName());
            writer.name("movieId");
            stringAdapter.write(writer, object.movieId());
            writer.name("channelId");
            stringAdapter.write(writer, object.channelId());
            writer.name("channel");
            stringAdapter.write(writer, object.channelName());
            writer.name("start_date");
            stringAdapter.write(writer, object.startDate());
            writer.name("reminder");
            // The primitive reminder is boxed for the Boolean adapter and is always written as
            // true or false.
            booleanAdapter.write(writer, object.reminder());
            writer.endObject();
        }

        @Override
        public TVNotificationEntity read(final JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            reader.beginObject();
            String uid = null;
            String programId = null;
            String programName = null;
            String movieId = null;
            String channelId = null;
            String channelName = null;
            String startDate = null;
            // These are the defaults for keys that are absent from the input: strings stay null
            // and reminder stays false. For example, {"id":"a"} yields an entity with only uid
            // set.
            boolean reminder = false;
            while (reader.hasNext()) {
                final String _name = reader.nextName();
                // A JSON null under any key is consumed and skipped, leaving that property at its
                // default. This also keeps a null from reaching the unboxing of reminder below.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    continue;
                }
                // A key that appears more than once overwrites its local each time, so the last
                // value wins.
                switch (_name) {
                    case "id":
                        uid = stringAdapter.read(reader);
                        continue;
                    case "entity_id":
                        programId = stringAdapter.read(reader);
                        continue;
                    case "title":
                        programName = stringAdapter.read(reader);
                        continue;
                    case "movieId":
                        movieId = stringAdapter.read(reader);
                        continue;
                    case "channelId":
                        channelId = stringAdapter.read(reader);
                        continue;
                    case "channel":
                        channelName = stringAdapter.read(reader);
                        continue;
                    case "start_date":
                        startDate = stringAdapter.read(reader);
                        continue;
                    case "reminder":
                        reminder = booleanAdapter.read(reader);
                        continue;
                    // For an unrecognised key, the whole value is skipped, including nested
                    // objects, so extra fields do not break parsing.
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            return new AutoValue_TVNotificationEntity(uid, programId, programName, movieId, channelId, channelName, startDate, reminder);
        }
    }
}
