/*
 * Holds a coordinator root and a header binding from another layout, so callers reach both without
 * lookups; getRoot hands the coordinator to code that expects a generic ViewBinding.
 */
package app.databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorWithHeaderBinding implements androidx.viewbinding.ViewBinding {

  public final CoordinatorLayout rootLayout;

  public final LayoutIds2 header;

  public CoordinatorWithHeaderBinding(
      CoordinatorLayout rootLayout,
      LayoutIds2 header) {
    this.rootLayout = rootLayout;
    this.header = header;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

}
