/*
 * Holds a single generated resource id for the search carousel layout.
 */
package app.res.ids;

public final class SearchCarouselLayoutId {
    public static final int searchCarouselLayout = 2131428033;
}
