/*
 * Declares the twenty view fields for the profile tabs layout and lets an already inflated view
 * tree be attached to them. The constructor just stores the views a subclass has resolved. bind
 * asks ViewDataBinding to build the binding for LayoutIds.profileTabs from the view and casts the
 * result to this type. No variables are declared, so subclasses such as DetailScreenBinding carry
 * views only.
 */
package app.binding;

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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import ui.LayoutIds;

public abstract class ProfileTabsBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Group group;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView summaryView;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final Guideline bottomGuideline;

  /**
   * DetailScreenBinding fills this field from slot 0 of its bindings array, which holds the layout
   * root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View spacer;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Views are passed by position, and several parameters share a type (four TextViews, two Groups,
   * two Guidelines, two MaterialButtons). A swapped argument in a subclass therefore compiles and
   * quietly binds the wrong view.
   */
  protected ProfileTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextView titleView, Group group, View divider, TextView nameView,
      TextView valueView, TextView summaryView, Guideline topGuideline, Guideline bottomGuideline,
      ConstraintLayout rootLayout, Group contentGroup, MaterialButton primaryButton,
      AppCompatTextView headerText, AppCompatTextView footerText, ProgressBar progressBar,
      TabLayout tabLayout, View spacer, ViewPager2 viewPager, MaterialButton secondaryButton,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.titleView = titleView;
    this.group = group;
    this.divider = divider;
    this.nameView = nameView;
    this.valueView = valueView;
    this.summaryView = summaryView;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.rootLayout = rootLayout;
    this.contentGroup = contentGroup;
    this.primaryButton = primaryButton;
    this.headerText = headerText;
    this.footerText = footerText;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.spacer = spacer;
    this.viewPager = viewPager;
    this.secondaryButton = secondaryButton;
    this.toolbar = toolbar;
  }

  public static ProfileTabsBinding bind(@NonNull View view) {
    // Uses the default component set through DataBindingUtil, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileTabsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding returned for this layout id is not a
    // ProfileTabsBinding.
    return (ProfileTabsBinding) ViewDataBinding.bind(component, view, LayoutIds.profileTabs);
  }
}
