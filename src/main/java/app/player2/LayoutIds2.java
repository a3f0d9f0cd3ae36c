/*
 * Holds a single compile-time int constant, exposed as firstLayout.
 */
package app.player2;

public final class LayoutIds2 {
  public static final int firstLayout = 2130903055;
}
