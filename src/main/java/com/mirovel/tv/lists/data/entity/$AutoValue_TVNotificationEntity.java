/*
 * Holds an immutable record of one TV notification: uid, program, movie and channel identifiers
 * and names, a start date kept as a raw string, and a reminder flag. The constructor stores the
 * eight values as given, the accessors return them, and equals, hashCode and toString cover all
 * eight. equals accepts any TVNotificationEntity and reads the other side through its accessors.
 * The nested Builder gathers values through chained setters, and build hands them to
 * AutoValue_TVNotificationEntity, requiring only that reminder was set.
 */
package com.mirovel.tv.lists.data.entity;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_TVNotificationEntity extends TVNotificationEntity {

  private final String uid;
  private final String programId;
  private final String programName;
  private final String movieId;
  private final String channelId;
  private final String channelName;
  /**
   * Kept as text; nothing in this class parses or checks it, so any string or null is stored.
   */
  private final String startDate;
  private final boolean reminder;

  $AutoValue_TVNotificationEntity(
      String uid,
      String programId,
      String programName,
      String movieId,
      String channelId,
      String channelName,
      String startDate,
      boolean reminder) {
    this.uid = uid;
    this.programId = programId;
    this.programName = programName;
    this.movieId = movieId;
    this.channelId = channelId;
    this.channelName = channelName;
    this.startDate = startDate;
    this.reminder = reminder;
  }

  /**
   * The JSON keys on the accessors are id for uid, entity_id for programId, title for programName,
   * channel for channelName and start_date for startDate; movieId, channelId and reminder carry no
   * key.
   */
  @Override
  @SerializedName("id")
  public String uid() {
    return uid;
  }

  @Override
  @SerializedName("entity_id")
  public String programId() {
    return programId;
  }

  @Override
  @SerializedName("title")
  public String programName() {
    return programName;
  }

  @Override
  public String movieId() {
    return movieId;
  }

  @Override
  public String channelId() {
    return channelId;
  }

  @Override
  @SerializedName("channel")
  public String channelName() {
    return channelName;
  }

  @Override
  @SerializedName("start_date")
  public String startDate() {
    return startDate;
  }

  @Override
  public boolean reminder() {
    return reminder;
  }

  @Override
  public String toString() {
    return "TVNotificationEntity{"
        + "uid=" + uid + ", "
        + "programId=" + programId + ", "
        + "programName=" + programName + ", "
        + "movieId=" + movieId + ", "
        + "channelId=" + channelId + ", "
        + "channelName=" + channelName + ", "
        + "startDate=" + startDate + ", "
        + "reminder=" + reminder
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TVNotificationEntity) {
      TVNotificationEntity that = (TVNotificationEntity) o;
      // Object fields match when both are null or both are equal; reminder is compared as a
      // primitive.
      return ((this.uid == null) ? (that.uid() == null) : this.uid.equals(that.uid()))
           && ((this.programId == null) ? (that.programId() == null) : this.programId.equals(that.programId()))
           && ((this.programName == null) ? (that.programName() == null) : this.programName.equals(that.programName()))
           && ((this.movieId == null) ? (that.movieId() == null) : this.movieId.equals(that.movieId()))
           && ((this.channelId == null) ? (that.channelId() == null) : this.channelId.equals(that.channelId()))
           && ((this.channelName == null) ? (that.channelName() == null) : this.channelName.equals(that.channelName()))
           && ((this.startDate == null) ? (that.startDate() == null) : this.startDate.equals(that.startDate()))
           && (this.reminder == that.reminder());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in the same way: multiply by 1000003, then XOR in the field's hash,
    // with 0 for null.
    int h = 1;
    h *= 1000003;
    h ^= (uid == null) ? 0 : uid.hashCode();
    h *= 1000003;
    h ^= (programId == null) ? 0 : programId.hashCode();
    h *= 1000003;
    h ^= (programName == null) ? 0 : programName.hashCode();
    h *= 1000003;
    h ^= (movieId == null) ? 0 : movieId.hashCode();
    h *= 1000003;
    h ^= (channelId == null) ? 0 : channelId.hashCode();
    h *= 1000003;
    h ^= (channelName == null) ? 0 : channelName.hashCode();
    h *= 1000003;
    h ^= (startDate == null) ? 0 : startDate.hashCode();
    h *= 1000003;
    // reminder adds 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
    h ^= reminder ? 1231 : 1237;
    return h;
  }

  static final class Builder extends TVNotificationEntity.Builder {
    private String uid;
    private String programId;
    private String programName;
    private String movieId;
    private String channelId;
    private String channelName;
    private String startDate;
    /**
     * Boxed Boolean so build can tell that reminder was never set, since false is also a valid
     * value.
     */
    private Boolean reminder;
    @Override
    public TVNotificationEntity.Builder uid(String uid) {
      this.uid = uid;
      return this;
    }
    @Override
    public TVNotificationEntity.Builder programId(String programId) {
      this.programId = programId;
      return this;
    }
    @Override
    public TVNotificationEntity.Builder programName(String programName) {
      this.programName = programName;
      return this;
    }
    @Override
    public TVNotificationEntity.Builder movieId(String movieId) {
      this.movieId = movieId;
      return this;
    }
    @Override
    public TVNotificationEntity.Builder channelId(String channelId) {
      this.channelId = channelId;
      return this;
    }
    @Override
    public TVNotificationEntity.Builder channelName(String channelName) {
      this.channelName = channelName;
      return this;
    }
    @Override
    public TVNotificationEntity.Builder startDate(String startDate) {
      this.startDate = startDate;
      return this;
    }
    @Override
    public TVNotificationEntity.Builder reminder(boolean reminder) {
      this.reminder = reminder;
      return this;
    }
    @Override
    public TVNotificationEntity build() {
      // Only reminder is required; calling build after setting just uid throws
      // IllegalStateException with "Missing required properties: reminder", while the seven string
      // fields may stay null.
      String missing = "";
      if (this.reminder == null) {
        missing += " reminder";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_TVNotificationEntity(
          this.uid,
          this.programId,
          this.programName,
          this.movieId,
          this.channelId,
          this.channelName,
          this.startDate,
          this.reminder);
    }
  }

}
