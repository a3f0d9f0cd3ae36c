/*
 * Declares the base binding for a tabbed pager screen, with a toolbar, tab strip and ViewPager2
 * plus a bindable tab title. A subclass supplies setTabTitle. Both inflate methods load the same
 * layout with no parent and without attaching it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.cytario.tourmalet.R;

public abstract class TabbedPagerBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected String tabTitle;

  protected TabbedPagerBinding(Object component, View root, int fieldCount,
      ViewPager2 viewPager, TabLayout tabLayout, Toolbar toolbar) {
    super(component, root, fieldCount);
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component, so callers without a custom component can
    // inflate directly.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabbedPagerBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object components) {
    // Returns the binding without attaching its root; the caller has to add getRoot() to a
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_followers, null, false, components);
  }

  @Nullable
  public String getTabTitle() {
    return tabTitle;
  }

  /**
   * Left to the subclass, which also decides how the title reaches the views.
   */
  public abstract void setTabTitle(@Nullable String tabTitle);
}
