/*
 * Holds two int constants set from decimal literals, so their values change only when edited here.
 */
package app.epoxy;

public final class ResourceIdsE {
  public static final int RES_7F090008 = 2131296264;

  public static final int RES_7F090009 = 2131296265;
}
