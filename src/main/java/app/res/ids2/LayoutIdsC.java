/*
 * Holds a single int constant whose value is a fixed decimal literal, not a reference to a
 * generated resource class.
 */
package app.res.ids2;

public final class LayoutIdsC {
  public static final int RES_7F160247 = 2132148807;
}
