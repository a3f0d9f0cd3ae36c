/*
 * Static int constants: three fixed literal ids, plus one copied from R.drawable.track_divider.
 */
package app.player2;

public final class DrawableIds {
  public static final int firstDrawable = 2131231607;
  public static final int secondDrawable = 2131231608;
  public static final int thirdDrawable = 2131232013;
  public static final int track_divider = R.drawable.track_divider;
}
