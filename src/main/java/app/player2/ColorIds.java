package app.player2;

/**
 * Literal color ids; recheck them whenever the resource table is regenerated.
 */
public final class ColorIds {
  public static final int firstColor = 2131034115;
  public static final int secondColor = 2131034121;
  public static final int thirdColor = 2131034124;
}
