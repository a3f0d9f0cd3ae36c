/*
 * Three int values set in a static block, so none is a compile-time constant.
 */
package app.res.ids3;

public final class StringResIds {
  public static final int firstResId;

  public static final int secondResId;

  public static final int thirdResId;

  static {
    firstResId = 2131623968;
    secondResId = 2131623969;
    thirdResId = 2131624212;
  }
}
