/*
 * Holds a single drawable resource id as an int constant that the compiler inlines where it is
 * used.
 */
package app.res;

public final class DrawableResIds {
    public static final int resId = 2131231524;
}
