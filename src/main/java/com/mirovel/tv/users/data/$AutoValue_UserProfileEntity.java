/*
 * Holds the seven profile values of a UserProfileEntity as final fields: id, nickName, firstName,
 * lastName, birthYear, email and gender. It gives the entity value semantics, so toString, equals
 * and hashCode all walk the same seven fields in declaration order. Each accessor repeats the JSON
 * name annotation from the abstract parent. The nested Builder gathers values with chained
 * setters, and build hands them to the AutoValue_UserProfileEntity constructor. Nothing here
 * checks for nulls, so a profile may have any mix of missing values.
 */
package com.mirovel.tv.users.data;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_UserProfileEntity extends UserProfileEntity {

  private final Integer id;
  private final String nickName;
  private final String firstName;
  private final String lastName;
  private final Integer birthYear;
  private final String email;
  private final String gender;

  /**
   * Keeps the references as passed, and null is allowed for every field, including id.
   */
  $AutoValue_UserProfileEntity(
      Integer id,
      String nickName,
      String firstName,
      String lastName,
      Integer birthYear,
      String email,
      String gender) {
    this.id = id;
    this.nickName = nickName;
    this.firstName = firstName;
    this.lastName = lastName;
    this.birthYear = birthYear;
    this.email = email;
    this.gender = gender;
  }

  @Override
  public Integer id() {
    return id;
  }

  /**
   * Some JSON names differ from the accessor names, such as username for nickName and birth_year
   * for birthYear. The Gson adapter in AutoValue_UserProfileEntity spells these strings out
   * itself, so an annotation and the adapter's literals must change together.
   */
  @SerializedName("username")
  @Override
  public String nickName() {
    return nickName;
  }

  @SerializedName("firstname")
  @Override
  public String firstName() {
    return firstName;
  }

  @SerializedName("lastname")
  @Override
  public String lastName() {
    return lastName;
  }

  @SerializedName("birth_year")
  @Override
  public Integer birthYear() {
    return birthYear;
  }

  @SerializedName("email")
  @Override
  public String email() {
    return email;
  }

  @SerializedName("gender")
  @Override
  public String gender() {
    return gender;
  }

  @Override
  public String toString() {
    return "UserProfileEntity{"
        + "id=" + id
        + ", nickName=" + nickName
        + ", firstName=" + firstName
        + ", lastName=" + lastName
        + ", birthYear=" + birthYear
        + ", email=" + email
        + ", gender=" + gender
        + "}";
  }

  /**
   * Matches any UserProfileEntity by its accessors, comparing all seven fields in order. Two
   * profiles that differ only in id are not equal, and a null field equals only a null value. The
   * boxed Integer fields compare by value through equals, not by reference.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UserProfileEntity) {
      UserProfileEntity that = (UserProfileEntity) o;
      return ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
           && ((this.nickName == null) ? (that.nickName() == null) : this.nickName.equals(that.nickName()))
           && ((this.firstName == null) ? (that.firstName() == null) : this.firstName.equals(that.firstName()))
           && ((this.lastName == null) ? (that.lastName() == null) : this.lastName.equals(that.lastName()))
           && ((this.birthYear == null) ? (that.birthYear() == null) : this.birthYear.equals(that.birthYear()))
           && ((this.email == null) ? (that.email() == null) : this.email.equals(that.email()))
           && ((this.gender == null) ? (that.gender() == null) : this.gender.equals(that.gender()));
    }
    return false;
  }

  /**
   * Uses the same multiply-by-1000003-then-XOR step for each of the seven fields, with null
   * counting as 0 and overflow wrapping. For example, the first two steps give h = 1000003 ^
   * id.hashCode(), or 1000003 when id is null. Because the fields match those in equals, equal
   * profiles hash alike.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (id == null) ? 0 : id.hashCode();
    h *= 1000003;
    h ^= (nickName == null) ? 0 : nickName.hashCode();
    h *= 1000003;
    h ^= (firstName == null) ? 0 : firstName.hashCode();
    h *= 1000003;
    h ^= (lastName == null) ? 0 : lastName.hashCode();
    h *= 1000003;
    h ^= (birthYear == null) ? 0 : birthYear.hashCode();
    h *= 1000003;
    h ^= (email == null) ? 0 : email.hashCode();
    h *= 1000003;
    h ^= (gender == null) ? 0 : gender.hashCode();
    return h;
  }

  /**
   * Fields default to null, so a profile can be built from any subset of setters. Calling a setter
   * twice keeps the last value.
   */
  static final class Builder extends UserProfileEntity.Builder {
    private Integer id;
    private String nickName;
    private String firstName;
    private String lastName;
    private Integer birthYear;
    private String email;
    private String gender;
    Builder() {
    }
    @Override
    public UserProfileEntity.Builder id(Integer id) {
      this.id = id;
      return this;
    }
    @Override
    public UserProfileEntity.Builder nickName(String nickName) {
      this.nickName = nickName;
      return this;
    }
    @Override
    public UserProfileEntity.Builder firstName(String firstName) {
      this.firstName = firstName;
      return this;
    }
    @Override
    public UserProfileEntity.Builder lastName(String lastName) {
      this.lastName = lastName;
      return this;
    }
    @Override
    public UserProfileEntity.Builder birthYear(Integer birthYear) {
      this.birthYear = birthYear;
      return this;
    }
    @Override
    public UserProfileEntity.Builder email(String email) {
      this.email = email;
      return this;
    }
    @Override
    public UserProfileEntity.Builder gender(String gender) {
      this.gender = gender;
      return this;
    }
    @Override
    public UserProfileEntity build() {
      return new AutoValue_UserProfileEntity(
          this.id,
          this.nickName,
          this.firstName,
          this.lastName,
          this.birthYear,
          this.email,
          this.gender);
    }
  }

}
