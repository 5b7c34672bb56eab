/*
 * Holds the email, password and token of a PortPassEntity in final fields. toString, equals and
 * hashCode all read these three fields in the same order. The nested Builder collects values
 * through chained setters, and build passes them to the AutoValue_PortPassEntity constructor.
 */
package com.mirovel.tv.users.data;

abstract class $AutoValue_PortPassEntity extends PortPassEntity {

  private final String email;
  private final String password;
  private final String token;

  /**
   * Stores the arguments exactly as given, with no null checks, so any accessor may return null.
   */
  $AutoValue_PortPassEntity(
      String email,
      String password,
      String token) {
    this.email = email;
    this.password = password;
    this.token = token;
  }

  @Override
  public String email() {
    return email;
  }

  @Override
  public String password() {
    return password;
  }

  @Override
  public String token() {
    return token;
  }

  @Override
  public String toString() {
    return "PortPassEntity{"
        + "email=" + email
        + ", password=" + password
        + ", token=" + token
        + "}";
  }

  /**
   * Compares through the other object's accessors rather than its fields, so an instance equals
   * any PortPassEntity with the same three values. A null field matches only a null value.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PortPassEntity) {
      PortPassEntity that = (PortPassEntity) o;
      return ((this.email == null) ? (that.email() == null) : this.email.equals(that.email()))
           && ((this.password == null) ? (that.password() == null) : this.password.equals(that.password()))
           && ((this.token == null) ? (that.token() == null) : this.token.equals(that.token()));
    }
    return false;
  }

  /**
   * Multiplies h by 1000003 and XORs in each field's hash, with null counting as 0, and int
   * overflow simply wraps. After the first multiply h is 1000003, then 1000003 ^ email.hashCode().
   * Objects that are equal get the same result because the same fields are used.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (email == null) ? 0 : email.hashCode();
    h *= 1000003;
    h ^= (password == null) ? 0 : password.hashCode();
    h *= 1000003;
    h ^= (token == null) ? 0 : token.hashCode();
    return h;
  }

  /**
   * Unset fields stay null, and build reads the current fields on each call, so one builder can
   * produce several instances.
   */
  static final class Builder extends PortPassEntity.Builder {
    private String email;
    private String password;
    private String token;
    Builder() {
    }
    @Override
    public PortPassEntity.Builder email(String email) {
      this.email = email;
      return this;
    }
    @Override
    public PortPassEntity.Builder password(String password) {
      this.password = password;
      return this;
    }
    @Override
    public PortPassEntity.Builder token(String token) {
      this.token = token;
      return this;
    }
    @Override
    public PortPassEntity build() {
      return new AutoValue_PortPassEntity(
          this.email,
          this.password,
          this.token);
    }
  }

}
