/*
 * Exposes the activityIndicatorView id from this package's R.id as a constant.
 */
package app.player2;

public final class ViewIds {
  public static final int firstView = R.id.activityIndicatorView;
}
