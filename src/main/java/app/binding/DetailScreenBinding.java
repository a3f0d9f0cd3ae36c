/*
 * Wires the views of one screen layout into the view fields of ProfileTabsBinding and binds no
 * data to them. The constructor finds nineteen views by resource id and the root by slot 0, passes
 * them to the superclass, then marks the binding dirty. executeBindings only clears that mark, so
 * a rebind changes no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import ui.ViewResourceIds;

public class DetailScreenBinding extends ProfileTabsBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdMap;
  static {
    // Maps each view's resource id to its slot in the bindings array. Slots 1 to 19 are filled
    // here, and slot 0 is left for the root, which the private constructor casts to
    // ConstraintLayout.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(ViewResourceIds.appBar, 1);
    viewIdMap.put(ViewResourceIds.toolbar, 2);
    viewIdMap.put(ViewResourceIds.divider, 3);
    viewIdMap.put(ViewResourceIds.summaryView, 4);
    viewIdMap.put(ViewResourceIds.nameView, 5);
    viewIdMap.put(ViewResourceIds.titleView, 6);
    viewIdMap.put(ViewResourceIds.valueView, 7);
    viewIdMap.put(ViewResourceIds.secondaryButton, 8);
    viewIdMap.put(ViewResourceIds.group, 9);
    viewIdMap.put(ViewResourceIds.progressBar, 10);
    viewIdMap.put(ViewResourceIds.spacer, 11);
    viewIdMap.put(ViewResourceIds.tabLayout, 12);
    viewIdMap.put(ViewResourceIds.viewPager, 13);
    viewIdMap.put(ViewResourceIds.footerText, 14);
    viewIdMap.put(ViewResourceIds.headerText, 15);
    viewIdMap.put(ViewResourceIds.primaryButton, 16);
    viewIdMap.put(ViewResourceIds.contentGroup, 17);
    viewIdMap.put(ViewResourceIds.bottomGuideline, 18);
    viewIdMap.put(ViewResourceIds.topGuideline, 19);
  }

  /**
   * Starts with every bit set. The constructor's invalidateAll replaces it with 1, and
   * executeBindings resets it to 0.
   */
  private long dirtyFlags = -1L;

  public DetailScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    // Twenty slots cover the root at index 0 plus the nineteen ids mapped above, so adding an id
    // to the map needs this count raised with it.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 20, includes, viewIdMap));
  }

  private DetailScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the type the superclass parameter expects, so a layout edit that
    // changes a view's class fails here with ClassCastException.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1], (TextView) bindings[6], (Group) bindings[9], (View) bindings[3], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[4], (Guideline) bindings[19], (Guideline) bindings[18], (ConstraintLayout) bindings[0], (Group) bindings[17], (MaterialButton) bindings[16], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[14], (ProgressBar) bindings[10], (TabLayout) bindings[12], (View) bindings[11], (ViewPager2) bindings[13], (MaterialButton) bindings[8], (Toolbar) bindings[2]);

    // views
    this.rootLayout.setTag(null);

    // tag
    setRootTag(root);

    // invalidate all
    invalidateAll();
  }

  @SuppressWarnings("deprecation")
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable is registered and no change ever reaches this
    // switch.
    switch (localFieldId) {
    }
    return false;
  }

  @SuppressWarnings("deprecation")
  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Returns true for every variable id and ignores the value, so callers see each variable as
    // accepted.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This single bit makes hasPendingBindings report true until the next executeBindings.
      this.dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return (dirtyFlags != 0);
    }
  }

}
