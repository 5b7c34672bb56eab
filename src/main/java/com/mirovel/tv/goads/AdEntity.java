/*
 * Declares the ad record and its builder, implemented by the AutoValue_AdEntity classes, and
 * exposes it as an Identifiable keyed by its two required fields.
 */
package com.mirovel.tv.goads;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.ixrenex.data.entity.AutoGson;
import com.ixrenex.data.entity.Identifiable;

@AutoGson
public abstract class AdEntity implements Identifiable<String> {

  public abstract String displayTag();

  public abstract String position();

  public abstract Integer width();

  public abstract Integer height();

  public abstract String html();

  @Override
  public String getKey() {
    // Joins the two required fields with an underscore, so displayTag "main" and position "top"
    // give the key "main_top".
    return String.format("%s_%s", displayTag(), position());
  }

  /**
   * Returns the streaming adapter that reads and writes the five fields under their accessor
   * names.
   */
  public static TypeAdapter<AdEntity> typeAdapter(Gson gson) {
    return new AutoValue_AdEntity.GsonTypeAdapter(gson);
  }

  public static Builder builder() {
    return new $AutoValue_AdEntity.Builder();
  }


  public static abstract class Builder {

    public abstract AdEntity.Builder displayTag(String displayTag);

    public abstract AdEntity.Builder position(String position);

    public abstract AdEntity.Builder width(Integer width);

    public abstract AdEntity.Builder height(Integer height);

    public abstract AdEntity.Builder html(String html);

    public abstract AdEntity build();
  }
}
