/*
 * Layout resource identifiers; loadingLayout and mentionLayout are the default layouts returned by
 * the two binding models.
 */
package app.model;

public final class LayoutIds {
  public static final int firstLayout;
  public static final int secondLayout;
  public static final int loadingLayout;
  public static final int mentionLayout;

  static {
    firstLayout = 2131624030;
    secondLayout = 2131624103;
    loadingLayout = 2131624473;
    mentionLayout = 2131624475;
  }
}
