/*
 * Supplies the concrete PortPassEntity class and a Gson TypeAdapter that turns a JSON object with
 * email, password and token members into an entity and back again. Reading fills local variables
 * by member name and then calls the constructor once. Writing emits the three members in a fixed
 * order.
 */
package com.mirovel.tv.users.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PortPassEntity extends $AutoValue_PortPassEntity {

  AutoValue_PortPassEntity(
      String email,
      String password,
      String token) {
    super(email, password, token);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PortPassEntity> {
    private final TypeAdapter<String> string_adapter;

    /**
     * Fetches the String adapter once and reuses it for all three members.
     */
    public GsonTypeAdapter(Gson gson) {
      this.string_adapter = gson.getAdapter(String.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public PortPassEntity read(JsonReader in) throws IOException {
      // A JSON null for the whole value gives a null entity rather than an empty one.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String email = null;
      String password = null;
      String token = null;
      while (in.hasNext()) {
        String _name = in.nextName();
        // A null member is consumed and skipped, leaving its variable null, which is the same
        // result as when the member is absent.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        // Names match exactly and are case-sensitive. Unknown names have their values skipped, and
        // if a name repeats, its last value wins.
        switch (_name) {
          case "email": {
            email = string_adapter.read(in);
            break;
          }
          case "password": {
            password = string_adapter.read(in);
            break;
          }
          case "token": {
            token = string_adapter.read(in);
            break;
          }
          default: {
            in.skipValue();
            break;
          }
        }
      }
      in.endObject();
      return new AutoValue_PortPassEntity(email, password, token);
    }

    @Override
    public void write(JsonWriter out, PortPassEntity object) throws IOException {
      if (object == null) {
        out.nullValue();
        return;
      }
      // Always writes all three names in this order. Whether a null value appears in the output
      // depends on the JsonWriter's serializeNulls setting.
      out.beginObject();
      out.name("email");
      string_adapter.write(out, object.email());
      out.name("password");
      string_adapter.write(out, object.password());
      out.name("token");
      string_adapter.write(out, object.token());
      out.endObject();
    }
  }

}
