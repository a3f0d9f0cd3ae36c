/*
 * Holds one string resource identifier, set in a static initializer.
 */
package app.model;

public final class StringIds {
  public static final int stringId;

  static {
    stringId = 2132083727;
  }
}
