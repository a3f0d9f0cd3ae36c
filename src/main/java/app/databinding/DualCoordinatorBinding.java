/*
 * Holds an outer coordinator root, a controller binding of type LayoutIds and a second, inner
 * coordinator for content, so callers reach every layer without lookups.
 */
package app.databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class DualCoordinatorBinding implements androidx.viewbinding.ViewBinding {

    public final CoordinatorLayout rootLayout;

    public final LayoutIds controller;

    public final CoordinatorLayout contentLayout;

    public DualCoordinatorBinding(
            CoordinatorLayout rootLayout,
            LayoutIds controller,
            CoordinatorLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.controller = controller;
        this.contentLayout = contentLayout;
    }

    /**
     * Returns the outer coordinator, not contentLayout, as the binding's root.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

}
