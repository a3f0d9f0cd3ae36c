/*
 * Declares a single public static final int identifier constant in a holder class.
 */
package app.ids;

public final class StyleIds {

    public static final int defaultStyle = 2131624045;
}
