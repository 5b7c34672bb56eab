/*
 * Holds an immutable likeable list entry: the constructor stores five values that the accessors
 * return unchanged, and equals, hashCode and toString are built from all five. equals accepts any
 * LikeableEntity and compares through the other side's accessors, so it also works against other
 * subclasses. The nested Builder collects values one setter at a time, and build passes them to
 * AutoValue_LikeableEntity, requiring only that order was set.
 */
package com.mirovel.tv.lists.data.entity;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_LikeableEntity extends LikeableEntity {

  private final String uid;
  private final String title;
  private final Boolean liked;
  private final int order;
  private final Boolean reorderable;

  $AutoValue_LikeableEntity(
      String uid,
      String title,
      Boolean liked,
      int order,
      Boolean reorderable) {
    this.uid = uid;
    this.title = title;
    this.liked = liked;
    this.order = order;
    this.reorderable = reorderable;
  }

  @Override
  public String uid() {
    return uid;
  }

  /**
   * The title is marked for the JSON key "name" rather than "title".
   */
  @Override
  @SerializedName("name")
  public String title() {
    return title;
  }

  @Override
  public Boolean liked() {
    return liked;
  }

  @Override
  public int order() {
    return order;
  }

  @Override
  public Boolean reorderable() {
    return reorderable;
  }

  @Override
  public String toString() {
    return "LikeableEntity{"
        + "uid=" + uid + ", "
        + "title=" + title + ", "
        + "liked=" + liked + ", "
        + "order=" + order + ", "
        + "reorderable=" + reorderable
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LikeableEntity) {
      LikeableEntity that = (LikeableEntity) o;
      return ((this.uid == null) ? (that.uid() == null) : this.uid.equals(that.uid()))
           && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
           && ((this.liked == null) ? (that.liked() == null) : this.liked.equals(that.liked()))
           && (this.order == that.order())
           && ((this.reorderable == null) ? (that.reorderable() == null) : this.reorderable.equals(that.reorderable()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and XORs in the
    // field's hash, using 0 for null and the raw int for order; overflow wraps.
    int h = 1;
    h *= 1000003;
    h ^= (uid == null) ? 0 : uid.hashCode();
    h *= 1000003;
    h ^= (title == null) ? 0 : title.hashCode();
    h *= 1000003;
    h ^= (liked == null) ? 0 : liked.hashCode();
    h *= 1000003;
    h ^= order;
    h *= 1000003;
    h ^= (reorderable == null) ? 0 : reorderable.hashCode();
    return h;
  }

  static final class Builder extends LikeableEntity.Builder {
    private String uid;
    private String title;
    private Boolean liked;
    /**
     * Integer rather than int, so build can tell an unset order from 0.
     */
    private Integer order;
    private Boolean reorderable;
    @Override
    public LikeableEntity.Builder uid(String uid) {
      this.uid = uid;
      return this;
    }
    @Override
    public LikeableEntity.Builder title(String title) {
      this.title = title;
      return this;
    }
    @Override
    public LikeableEntity.Builder liked(Boolean liked) {
      this.liked = liked;
      return this;
    }
    @Override
    public LikeableEntity.Builder order(int order) {
      this.order = order;
      return this;
    }
    @Override
    public LikeableEntity.Builder reorderable(Boolean reorderable) {
      this.reorderable = reorderable;
      return this;
    }
    @Override
    public LikeableEntity build() {
      // Collects the names of unset required properties; if order was never called, build throws
      // "Missing required properties: order", while a null uid, title, liked or reorderable passes
      // through.
      String missing = "";
      if (this.order == null) {
        missing += " order";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_LikeableEntity(
          this.uid,
          this.title,
          this.liked,
          this.order,
          this.reorderable);
    }
  }

}
