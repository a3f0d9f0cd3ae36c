/*
 * Declares three public static final int identifier constants grouped in one holder class.
 */
package app.ids;

public final class LayoutIds {
    public static final int mainLayout = 2131427333;
    public static final int listLayout = 2131427334;
    public static final int dialogLayout = 2131427339;
}
