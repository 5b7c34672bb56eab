/*
 * Supplies the concrete AdEntity class and a Gson streaming adapter for it. Writing emits the five
 * fields under their accessor names. Reading accepts fields in any order and ignores unknown names
 * and explicit nulls. It then builds the object through the constructor, which throws
 * NullPointerException if displayTag or position was absent.
 */
package com.mirovel.tv.goads;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_AdEntity extends $AutoValue_AdEntity {

  AutoValue_AdEntity(
      String displayTag,
      String position,
      Integer width,
      Integer height,
      String html) {
    super(displayTag, position, width, height, html);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<AdEntity> {

    private final TypeAdapter<String> string_adapter;
    private final TypeAdapter<Integer> integer_adapter;

    public GsonTypeAdapter(Gson gson) {
      // Each adapter is fetched once per GsonTypeAdapter and reused for every field of that type.
      this.string_adapter = gson.getAdapter(String.class);
      this.integer_adapter = gson.getAdapter(Integer.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, AdEntity object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("displayTag");
      string_adapter.write(jsonWriter, object.displayTag());
      jsonWriter.name("position");
      string_adapter.write(jsonWriter, object.position());
      jsonWriter.name("width");
      integer_adapter.write(jsonWriter, object.width());
      jsonWriter.name("height");
      integer_adapter.write(jsonWriter, object.height());
      jsonWriter.name("html");
      string_adapter.write(jsonWriter, object.html());
      jsonWriter.endObject();
    }

    @Override
    public AdEntity read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object yields a null AdEntity instead of an exception.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String displayTag = null;
      String position = null;
      Integer width = null;
      Integer height = null;
      String html = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null leaves the field at its null default, so {"width": null} reads the same
        // as having no width key at all.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "displayTag": {
            displayTag = string_adapter.read(jsonReader);
            break;
          }
          case "position": {
            position = string_adapter.read(jsonReader);
            break;
          }
          case "width": {
            width = integer_adapter.read(jsonReader);
            break;
          }
          case "height": {
            height = integer_adapter.read(jsonReader);
            break;
          }
          case "html": {
            html = string_adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown names are skipped whole, nested objects included, so extra fields in the
            // JSON don't break parsing.
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      // A missing displayTag or position surfaces here as NullPointerException from the superclass
      // constructor, unlike the IllegalStateException the builder throws.
      return new AutoValue_AdEntity(
          displayTag,
          position,
          width,
          height,
          html);
    }
  }

}
