/*
 * Holds one drawable resource identifier, set in a static initializer.
 */
package app.model;

public final class DrawableIds {
  public static final int resourceId;

  static {
    resourceId = 2131099740;
  }
}
