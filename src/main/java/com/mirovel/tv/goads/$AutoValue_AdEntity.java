/*
 * Holds the five ad fields immutably: displayTag and position must be non-null, while width,
 * height and html may be null. Equality and hashing cover all five fields, and a null field equals
 * only another null. The nested Builder collects fields one at a time. Its build() checks both
 * required fields together before passing them to the concrete AutoValue_AdEntity subclass, whose
 * constructor runs the null checks again.
 */
package com.mirovel.tv.goads;

abstract class $AutoValue_AdEntity extends AdEntity {
  private final String displayTag;
  private final String position;
  private final Integer width;
  private final Integer height;
  private final String html;

  $AutoValue_AdEntity(
      String displayTag,
      String position,
      Integer width,
      Integer height,
      String html) {
    // Required fields are rejected here as well as in Builder.build(), so direct construction, as
    // by the Gson adapter, also fails at once on a missing displayTag or position.
    if (displayTag == null) {
      throw new NullPointerException("Null displayTag");
    }
    this.displayTag = displayTag;
    if (position == null) {
      throw new NullPointerException("Null position");
    }
    this.position = position;
    this.width = width;
    this.height = height;
    this.html = html;
  }

  @Override
  public String displayTag() {
    return displayTag;
  }

  @Override
  public String position() {
    return position;
  }

  @Override
  public Integer width() {
    return width;
  }

  @Override
  public Integer height() {
    return height;
  }

  @Override
  public String html() {
    return html;
  }

  @Override
  public String toString() {
    return "AdEntity{"
        + "displayTag=" + displayTag + ", "
        + "position=" + position + ", "
        + "width=" + width + ", "
        + "height=" + height + ", "
        + "html=" + html
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any AdEntity through its accessors, not only this class, so two
    // implementations with the same field values are equal.
    if (o instanceof AdEntity) {
      AdEntity that = (AdEntity) o;
      return (this.displayTag.equals(that.displayTag()))
           && (this.position.equals(that.position()))
           && ((this.width == null) ? (that.width() == null) : this.width.equals(that.width()))
           && ((this.height == null) ? (that.height() == null) : this.height.equals(that.height()))
           && ((this.html == null) ? (that.html() == null) : this.html.equals(that.html()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds in each field by multiplying by 1000003 and then XOR-ing that field's hash, with null
    // counting as 0, so the order of the fields is part of the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.displayTag.hashCode();
    h$ *= 1000003;
    h$ ^= this.position.hashCode();
    h$ *= 1000003;
    h$ ^= (this.width == null) ? 0 : this.width.hashCode();
    h$ *= 1000003;
    h$ ^= (this.height == null) ? 0 : this.height.hashCode();
    h$ *= 1000003;
    h$ ^= (this.html == null) ? 0 : this.html.hashCode();
    return h$;
  }

  static final class Builder extends AdEntity.Builder {
    private String displayTag;
    private String position;
    private Integer width;
    private Integer height;
    private String html;
    @Override
    public AdEntity.Builder displayTag(String displayTag) {
      // Null is rejected when it is set, so build() can only find displayTag null if this setter
      // was never called.
      if (displayTag == null) {
        throw new NullPointerException("Null displayTag");
      }
      this.displayTag = displayTag;
      return this;
    }
    @Override
    public AdEntity.Builder position(String position) {
      if (position == null) {
        throw new NullPointerException("Null position");
      }
      this.position = position;
      return this;
    }
    @Override
    public AdEntity.Builder width(Integer width) {
      this.width = width;
      return this;
    }
    @Override
    public AdEntity.Builder height(Integer height) {
      this.height = height;
      return this;
    }
    @Override
    public AdEntity.Builder html(String html) {
      this.html = html;
      return this;
    }
    @Override
    public AdEntity build() {
      // Collects every missing required name before throwing, so a builder with neither field set
      // fails with "Missing required properties: displayTag position".
      String missing = "";
      if (this.displayTag == null) {
        missing += " displayTag";
      }
      if (this.position == null) {
        missing += " position";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_AdEntity(
          this.displayTag,
          this.position,
          this.width,
          this.height,
          this.html);
    }
  }

}
