/*
 * Binds the manage-subscriptions layout. The constructor finds the three views, tags the root with
 * this binding and schedules a first bind. setIsLoading registers the LiveData in local slot 0 and
 * invalidates the binding. Later values reach onFieldChange, which marks the binding dirty.
 * executeBindings does work only while dirty: it clears the flag under the lock, then sets the
 * progress bar's visibility from the LiveData's current value.
 */
package com.cytario.tourmalet.managesubscriptionsfeature.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.cytario.tourmalet.managesubscriptionsfeature.R;

import visibility.VisibilityBinder;

/**
 * Binding for manage_subscriptions (ManageSubscriptionsFragment): the toolbar, the list and a progress bar shown
 * while the bound isLoading LiveData holds true.
 */
public class ManageSubscriptionsBinding extends ViewDataBinding {

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @Nullable
  private LiveData<Boolean> isLoading;

  /**
   * Starts true, so the first pass binds even if setIsLoading is never called.
   */
  private boolean dirty = true;

  public ManageSubscriptionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One local field: slot 0 observes the isLoading LiveData.
    super(bindingComponent, root, 1);
    this.toolbar = root.findViewById(R.id.toolbar);
    this.progressBar = root.findViewById(R.id.progressBar);
    this.recyclerView = root.findViewById(R.id.recyclerView);
    // setRootTag then stores this binding on the root view.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Nullable
  public LiveData<Boolean> getIsLoading() {
    return isLoading;
  }

  public void setIsLoading(@Nullable LiveData<Boolean> isLoading) {
    // Its later values rebind only while the binding has a lifecycle owner.
    updateLiveDataRegistration(0, isLoading);
    this.isLoading = isLoading;
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    synchronized (this) {
      dirty = true;
    }
    // Returning true for any change makes the base class schedule a rebind.
    return true;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // No variable id is accepted, so isLoading can only be set through setIsLoading.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The flag is checked and cleared under the same lock that writers take, so a change landing
      // after this point marks the binding dirty again for the next pass.
      if (!dirty) return;
      dirty = false;
    }
    // With no LiveData, or a LiveData still holding null, safeUnbox yields false; a value of true
    // passes true.
    VisibilityBinder.setVisibility(progressBar, ViewDataBinding.safeUnbox(isLoading != null ? isLoading.getValue() : null));
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirty;
    }
  }
}
