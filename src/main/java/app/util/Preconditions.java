/*
 * Throws NullPointerException when a reference is null; checkNotNull throws it with a null
 * message.
 */
package app.util;

public final class Preconditions {

  public static void checkNotNull(Object reference) {
    checkNotNullWithMessage(reference, null);
  }

  public static void checkNotNullWithMessage(Object reference, String errorMessage) {
    if (reference == null) {
      throw new NullPointerException(errorMessage);
    }
  }

}
