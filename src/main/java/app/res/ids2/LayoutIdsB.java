/*
 * Holds two int constants set from decimal literals rather than from a generated resource class.
 */
package app.res.ids2;

public final class LayoutIdsB {
  public static final int RES_7F06003C = 2131099708;

  public static final int RES_7F06003D = 2131099709;
}
