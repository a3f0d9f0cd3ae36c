/*
 * Holds one int constant, fixed once in a static initializer.
 */
package app.epoxy2;

public final class LibraryResourceIdsA {
  public static final int id;

  static {
    id = 2131099688;
  }
}
