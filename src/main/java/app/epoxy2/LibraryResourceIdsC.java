/*
 * Holds two int constants, assigned once when the class is initialized.
 */
package app.epoxy2;

public final class LibraryResourceIdsC {
  public static final int firstId;

  public static final int secondId;

  static {
    firstId = 2131492877;
    secondId = 2131493001;
  }
}
