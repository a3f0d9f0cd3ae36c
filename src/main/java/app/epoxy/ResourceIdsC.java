/*
 * Holds two int constants whose values are fixed decimal literals rather than references to a
 * generated resource class.
 */
package app.epoxy;

public final class ResourceIdsC {
  public static final int RES_7F060028 = 2131099688;

  public static final int RES_7F06002B = 2131099691;
}
