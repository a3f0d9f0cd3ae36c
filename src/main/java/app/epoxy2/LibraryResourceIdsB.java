/*
 * Holds three int constants, each assigned once when the class is initialized.
 */
package app.epoxy2;

public final class LibraryResourceIdsB {
  public static final int firstId;

  public static final int secondId;

  public static final int thirdId;

  static {
    firstId = 2131166184;
    secondId = 2131166189;
    thirdId = 2131166617;
  }
}
