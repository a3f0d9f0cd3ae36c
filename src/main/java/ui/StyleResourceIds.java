/*
 * Style resource id constants, plus a menu id read from the app's R class.
 */
package ui;

public final class StyleResourceIds {

    public static final int firstStyleId  = 2131755010;
    public static final int secondStyleId  = 2131755011;

    public static final int watchLandingMenu = com.cytario.tourmalet.R.menu.watch_landing_menu;
}
