/*
 * Holds two integer resource identifiers as compile-time constants.
 */
package app.ui.models;

public final class PostStatusResourceIds {
  public static final int firstResourceId = 2131755014;

  public static final int secondResourceId = 2131755016;
}
