/*
 * Declares the typed view fields and bindable variables for the list screen layout and leaves the
 * variable setters to a concrete subclass. The constructor only stores the fourteen views it is
 * given. inflate turns the layout resource into a view tree and returns the binding that
 * ViewDataBinding.inflateInternal produces, cast to this type.
 */
package app.binding;

import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import subscription.viewmodel.SubscriptionViewModel;
import ui.LayoutIds;

public abstract class ListScreenBinding extends ViewDataBinding {
  /**
   * Variable values live in protected fields, so a subclass setter can store them and its binding
   * pass can read them. Four of them are LiveData<Boolean> flags.
   */
  protected LiveData<Boolean> loadingState;

  protected LiveData<Boolean> emptyState;

  protected Spannable text;

  protected LiveData<Boolean> errorState;

  protected SubscriptionViewModel viewModel;

  protected LiveData<Boolean> enabledState;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final MaterialButton tertiaryButton;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Group group;

  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar secondaryProgressBar;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final Toolbar toolbar;

  protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ConstraintLayout contentLayout, TextView titleView,
      MaterialButton primaryButton, MaterialButton secondaryButton, ConstraintLayout footerLayout,
      MaterialButton tertiaryButton, EpoxyRecyclerView recyclerView, ProgressBar progressBar,
      Group group, View divider, ProgressBar secondaryProgressBar, TextView subtitleView,
      Toolbar toolbar) {
    // _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.footerLayout = footerLayout;
    this.tertiaryButton = tertiaryButton;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.group = group;
    this.divider = divider;
    this.secondaryProgressBar = secondaryProgressBar;
    this.subtitleView = subtitleView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component set through DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToParent false, so the returned root is detached and the
    // caller must add it to a container.
    return ((ListScreenBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.listScreen, null, false, component));
  }

  public abstract void setLoadingState(@Nullable LiveData<Boolean> value);

  public abstract void setEmptyState(@Nullable LiveData<Boolean> value);

  public abstract void setText(@Nullable Spannable value);

  public abstract void setErrorState(@Nullable LiveData<Boolean> value);

  public abstract void setEnabledState(@Nullable LiveData<Boolean> value);

  /**
   * setItem takes the SubscriptionViewModel value, and the matching field here is named viewModel.
   */
  public abstract void setItem(@Nullable SubscriptionViewModel value);

}
