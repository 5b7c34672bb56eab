/*
 * Supplies the concrete UserProfileEntity class and a Gson TypeAdapter that maps it to and from a
 * JSON object. read walks the object's members and routes each known name to a local variable
 * through an Integer or String adapter, then builds one entity. write emits all seven members
 * under the same names. The member names here are the JSON names from the annotations, not the
 * accessor names.
 */
package com.mirovel.tv.users.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_UserProfileEntity extends $AutoValue_UserProfileEntity {

  AutoValue_UserProfileEntity(
      Integer id,
      String nickName,
      String firstName,
      String lastName,
      Integer birthYear,
      String email,
      String gender) {
    super(id, nickName, firstName, lastName, birthYear, email, gender);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<UserProfileEntity> {
    private final TypeAdapter<Integer> integer_adapter;
    private final TypeAdapter<String> string_adapter;

    public GsonTypeAdapter(Gson gson) {
      // Both adapters are looked up once and shared by every read and write. id and birth_year use
      // the Integer adapter, and the rest use the String adapter.
      this.integer_adapter = gson.getAdapter(Integer.class);
      this.string_adapter = gson.getAdapter(String.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public UserProfileEntity read(JsonReader in) throws IOException {
      // A JSON null for the whole value gives a null profile.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      Integer id = null;
      String nickName = null;
      String firstName = null;
      String lastName = null;
      Integer birthYear = null;
      String email = null;
      String gender = null;
      while (in.hasNext()) {
        String _name = in.nextName();
        // A null member is skipped, so its field stays null, the same as when the member is
        // absent.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        // Routes exact names to fields. For example, {"username":"abc","extra":5} yields nickName
        // "abc", skips extra, and leaves the other six fields null. If a name repeats, its last
        // value wins.
        switch (_name) {
          case "id": {
            id = integer_adapter.read(in);
            break;
          }
          case "username": {
            nickName = string_adapter.read(in);
            break;
          }
          case "firstname": {
            firstName = string_adapter.read(in);
            break;
          }
          case "lastname": {
            lastName = string_adapter.read(in);
            break;
          }
          case "birth_year": {
            birthYear = integer_adapter.read(in);
            break;
          }
          case "email": {
            email = string_adapter.read(in);
            break;
          }
          case "gender": {
            gender = string_adapter.read(in);
            break;
          }
          default: {
            in.skipValue();
            break;
          }
        }
      }
      in.endObject();
      // The profile is created only after endObject succeeds, so malformed input throws
      // IOException and no partial profile is returned.
      return new AutoValue_UserProfileEntity(id, nickName, firstName, lastName, birthYear, email, gender);
    }

    @Override
    public void write(JsonWriter out, UserProfileEntity object) throws IOException {
      if (object == null) {
        out.nullValue();
        return;
      }
      // Writes the members in a fixed order that matches the read cases. A null value is output or
      // dropped according to the JsonWriter's serializeNulls setting.
      out.beginObject();
      out.name("id");
      integer_adapter.write(out, object.id());
      out.name("username");
      string_adapter.write(out, object.nickName());
      out.name("firstname");
      string_adapter.write(out, object.firstName());
      out.name("lastname");
      string_adapter.write(out, object.lastName());
      out.name("birth_year");
      integer_adapter.write(out, object.birthYear());
      out.name("email");
      string_adapter.write(out, object.email());
      out.name("gender");
      string_adapter.write(out, object.gender());
      out.endObject();
    }
  }

}
