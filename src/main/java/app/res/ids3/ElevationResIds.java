/*
 * One int set in a static block, not a compile-time constant.
 */
package app.res.ids3;

public final class ElevationResIds {
  public static final int resId;

  static {
    resId = 2130969446;
  }
}
