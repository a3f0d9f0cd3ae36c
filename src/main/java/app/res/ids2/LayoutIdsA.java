/*
 * Holds a single int constant set from a decimal literal, so it changes only when edited here.
 */
package app.res.ids2;

public final class LayoutIdsA {
  public static final int RES_7F0400BC = 2130968764;
}
