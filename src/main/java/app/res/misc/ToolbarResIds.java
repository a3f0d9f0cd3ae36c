/*
 * Single int set in a static block, so callers don't inline it.
 */
package app.res.misc;

public final class ToolbarResIds {
  public static final int resId;

  static {
    resId = 2131428694;
  }
}
