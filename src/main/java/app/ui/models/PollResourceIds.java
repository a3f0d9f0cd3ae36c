/*
 * Holds one integer resource identifier as a compile-time constant.
 */
package app.ui.models;

public final class PollResourceIds {
  public static final int resourceId = 2131492988;
}
