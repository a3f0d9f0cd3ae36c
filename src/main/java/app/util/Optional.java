/*
 * Holds one value plus a flag that says whether it was supplied; the flag, not a null check,
 * decides presence. Instances are immutable, and each call to empty() or of() returns a new
 * object.
 */
package app.util;

public final class Optional<T> {

  private final T value;
  private final boolean present;

  private Optional() {
    this(null, false);
  }

  private Optional(T value, boolean present) {
    this.value = value;
    this.present = present;
  }

  public static <T> Optional<T> empty() {
    return new Optional<>();
  }

  /**
   * of(null) is accepted: isPresent() then returns true, get() returns null instead of throwing,
   * and toString gives "Optional.of(null)".
   */
  public static <T> Optional<T> of(T reference) {
    return new Optional<T>(reference, true);
  }

  public T get() {
    if (!present) {
      throw new AbsentException();
    }
    return value;
  }

  public boolean isPresent() {
    return present;
  }

  @Override
  public String toString() {
    return present ? String.format("Optional.of(%s)", value) : "Optional.absent";
  }

  public static class AbsentException extends RuntimeException {

    private static final long serialVersionUID = -4444814681271790328L;

  }

}
