/*
 * Connects five inputs and a view model to the title, tertiary button, progress bar, subtitle and
 * secondary button. Each setter stores its input, registers LiveData inputs in observer slots 0 to
 * 3, marks its bit and requests a rebind. A later LiveData change comes back through
 * onFieldChange, which marks the same bit. executeBindings copies and clears the flags under the
 * lock and recomputes only the views whose masks match, reading each LiveData's value at that
 * moment. Clicks reach onClick through two ClickCallback listeners and are forwarded to whichever
 * view model is current.
 */
package app.binding;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import callback.ClickCallback;
import visibility.VisibilityBinder;
import subscription.viewmodel.SubscriptionViewModel;
import ui.BindingVariables;
import ui.ButtonStyleIds;
import ui.StringIds;
import ui.ViewResourceIds;

/**
 * Binds the race header layout: title, loading state, message and secondary-button visibility, and
 * tertiary-button tint. It also routes both button clicks to the view model. Each input owns one
 * bit in dirtyFlags, and bit 0x40 forces every view to be rebound.
 * As the subscription screen's ListScreenBinding (layout subscription_fragment): the message shows while the
 * billing service is unavailable (loadingState), the restore button is highlighted while a purchase can be
 * restored (enabledState), the purchase button shows once the package may be bought (emptyState) and the
 * restore button waits while the selected package's purchase runs (errorState).
 */
public class RaceHeaderBinding extends ListScreenBinding implements
        ClickCallback.Listener {

  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIds = new SparseIntArray();

  /**
   * Holds -1 until the constructor calls invalidateAll. The bits are 1 for errorState, 2 for
   * loadingState, 4 for enabledState, 8 for emptyState, 0x10 for text and 0x20 for viewModel.
   */
  private long dirtyFlags = -1L;

  private final View.OnClickListener secondaryButtonListener;

  private final View.OnClickListener tertiaryButtonListener;

  static {
    // Indices 6 to 13 are views found by id, while 0 to 5 are tagged views with bound values. The
    // size of 14 passed to mapBindings covers both ranges.
    viewIds.put(ViewResourceIds.appBar, 6);
    viewIds.put(ViewResourceIds.toolbar, 7);
    viewIds.put(ViewResourceIds.recyclerView, 8);
    viewIds.put(ViewResourceIds.bottomContainer, 9);
    viewIds.put(ViewResourceIds.extraButton, 10);
    viewIds.put(ViewResourceIds.overlayView, 11);
    viewIds.put(ViewResourceIds.listProgressBar, 12);
    viewIds.put(ViewResourceIds.contentGroup, 13);
  }

  public RaceHeaderBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14,
            includes, viewIds));
  }

  /**
   * This handler and the next three act only when fieldId is BindingVariables._all, the id that
   * LiveData changes arrive with. They set their input's bit and return true so the base class
   * requests a rebind; any other id returns false.
   */
  private boolean onChangeHideMessage(LiveData<Boolean> liveData, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        dirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeIsHighlighted(LiveData<Boolean> liveData, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        dirtyFlags |= 4L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeIsLoading(LiveData<Boolean> liveData, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        dirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeShowSecondaryButton(LiveData<Boolean> liveData, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        dirtyFlags |= 8L;
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 64L;
    }
    requestRebind();
  }

  /**
   * localFieldId is the slot passed to updateLiveDataRegistration: 0 is errorState, 1
   * loadingState, 2 enabledState and 3 emptyState. So, for example, a change in slot 1 sets bit 2
   * and redraws the subtitle.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        if (localFieldId != 2) {
          if (localFieldId != 3) {
            return false;
          }
          return onChangeShowSecondaryButton((LiveData) obj, fieldId);
        }
        return onChangeIsHighlighted((LiveData) obj, fieldId);
      }
      return onChangeHideMessage((LiveData) obj, fieldId);
    }
    return onChangeIsLoading((LiveData) obj, fieldId);
  }

  @Override
  public boolean setVariable(int variableId, Object obj) {
    // Each variable id has its own setter: isLoading goes to setErrorState, hideMessage to
    // setLoadingState, isHighlighted to setEnabledState, showSecondaryButton to setEmptyState and
    // viewModel to setItem. The casts throw if a value has another type.
    if (BindingVariables.title == variableId) {
      setText((Spannable) obj);
    } else if (BindingVariables.isLoading == variableId) {
      setErrorState((LiveData) obj);
    } else if (BindingVariables.hideMessage == variableId) {
      setLoadingState((LiveData) obj);
    } else if (BindingVariables.isHighlighted == variableId) {
      setEnabledState((LiveData) obj);
    } else if (BindingVariables.showSecondaryButton == variableId) {
      setEmptyState((LiveData) obj);
    } else {
      if (BindingVariables.viewModel != variableId) {
        return false;
      }
      setItem((SubscriptionViewModel) obj);
    }
    return true;
  }

  @Override
  public void setLoadingState(LiveData<Boolean> liveData) {
    // Slot 1 stops observing any earlier LiveData and observes this one. LiveData updates are only
    // received once a lifecycle owner has been set on the binding.
    updateLiveDataRegistration(1, liveData);
    loadingState = liveData;
    synchronized (this) {
      dirtyFlags |= 2L;
    }
    notifyPropertyChanged(BindingVariables.hideMessage);
    super.requestRebind();
  }

  @Override
  public void setEnabledState(LiveData<Boolean> liveData) {
    updateLiveDataRegistration(2, liveData);
    enabledState = liveData;
    synchronized (this) {
      dirtyFlags |= 4L;
    }
    notifyPropertyChanged(BindingVariables.isHighlighted);
    super.requestRebind();
  }

  @Override
  public void setText(Spannable spannable) {
    text = spannable;
    synchronized (this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BindingVariables.title);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View view) {
    // sourceId 1 is the tertiary button and 2 the secondary button, matching the ids given to
    // ClickCallback in the constructor. The view model is read at click time, so a click before
    // setItem, or after setItem(null), does nothing.
    if (sourceId != 1) {
      if (sourceId == 2) {
        SubscriptionViewModel currentViewModel = viewModel;
        if (currentViewModel != null) {
          currentViewModel.purchaseButtonClicked();
        }
      }
    } else {
      SubscriptionViewModel currentViewModel = viewModel;
      if (currentViewModel != null) {
        currentViewModel.restoreSubscriptionClick();
      }
    }
  }

  @Override
  public void setErrorState(LiveData<Boolean> liveData) {
    // Slot 0 and bit 1 drive the tertiary button's label, its enabled state and the progress bar.
    updateLiveDataRegistration(0, liveData);
    errorState = liveData;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(BindingVariables.isLoading);
    super.requestRebind();
  }

  @Override
  public void setEmptyState(LiveData<Boolean> liveData) {
    updateLiveDataRegistration(3, liveData);
    emptyState = liveData;
    synchronized (this) {
      dirtyFlags |= 8L;
    }
    notifyPropertyChanged(BindingVariables.showSecondaryButton);
    super.requestRebind();
  }

  @Override
  public void setItem(SubscriptionViewModel subscriptionViewModel) {
    viewModel = subscriptionViewModel;
    synchronized (this) {
      // No mask in executeBindings includes 0x20, because the view model is only used by onClick
      // when a click happens.
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirty;
    synchronized (this) {
      // Copying and clearing under the lock means a setter that runs during this pass sets its bit
      // again and triggers another pass, so no change is lost.
      dirty = dirtyFlags;
      dirtyFlags = 0L;
    }
    Spannable titleValue = text;
    LiveData<Boolean> isLoadingData = errorState;
    LiveData<Boolean> hideMessageData = loadingState;
    LiveData<Boolean> isHighlightedData = enabledState;
    LiveData<Boolean> showSecondaryButtonData = emptyState;
    boolean secondaryButtonVisible = false;
    long loadingDirty = dirty & 0x41L;
    boolean loading;
    String tertiaryButtonText;
    boolean tertiaryButtonEnabled;
    if (loadingDirty != 0L) {
      // safeUnbox turns a null LiveData or a null value into false. With no input, the button is
      // therefore enabled, shows its string label, and the progress bar gets setVisible(false).
      loading = ViewDataBinding.safeUnbox(isLoadingData != null ? isLoadingData.getValue() : null);
      if (loadingDirty != 0L) {
        dirty |= loading ? 1024L : 512L;
      }
      // While loading the button shows no label and cannot be pressed
      tertiaryButtonText = loading ? "" : tertiaryButton.getResources().getString(StringIds.actionButtonLabel);
      tertiaryButtonEnabled = ViewDataBinding.safeUnbox(!loading);
    } else {
      loading = false;
      tertiaryButtonText = null;
      tertiaryButtonEnabled = false;
    }
    // The subtitle is shown when hideMessageData holds false; a missing LiveData or null value
    // also unboxes to false, giving true. When bits 2 and 0x40 are both clear the false default is
    // never used, because the subtitle step below has the same mask.
    boolean messageVisible = (dirty & 0x42L) != 0L
            ? ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(
                    hideMessageData != null ? hideMessageData.getValue() : null))) : false;
    long highlightDirty = dirty & 0x44L;
    int tintColor;
    if (highlightDirty != 0L) {
      boolean highlighted = ViewDataBinding.safeUnbox(
              isHighlightedData != null ? isHighlightedData.getValue() : null);
      if (highlightDirty != 0L) {
        dirty |= highlighted ? 256L : 128L;
      }
      MaterialButton button;
      int colorRes;
      if (highlighted) {
        button = tertiaryButton;
        colorRes = ButtonStyleIds.highlighted;
      } else {
        button = tertiaryButton;
        colorRes = ButtonStyleIds.normal;
      }
      // getColorFromResource resolves the color through the button's resources. The 0 in the else
      // branch is never applied, since the tint step checks the same 0x44 mask.
      tintColor = ViewDataBinding.getColorFromResource(button, colorRes);
    } else {
      tintColor = 0;
    }
    long secondaryDirty = dirty & 0x48L;
    if (secondaryDirty != 0L) {
      secondaryButtonVisible = ViewDataBinding.safeUnbox(
              showSecondaryButtonData != null ? showSecondaryButtonData.getValue() : null);
    }
    if ((dirty & 0x50L) != 0L) {
      TextViewBindingAdapter.setText(titleView, titleValue);
    }
    if (secondaryDirty != 0L) {
      VisibilityBinder.setVisible(secondaryButton, secondaryButtonVisible);
    }
    // Both listeners are final and created once in the constructor, so they are attached only on a
    // full rebind.
    if ((0x40L & dirty) != 0L) {
      secondaryButton.setOnClickListener(secondaryButtonListener);
      tertiaryButton.setOnClickListener(tertiaryButtonListener);
    }
    // setBackgroundTintList exists only from API level 21, so older devices keep the button's
    // default background.
    if ((dirty & 0x44L) != 0L && ViewDataBinding.getBuildSdkInt() >= 21) {
      tertiaryButton.setBackgroundTintList(Converters.convertColorToColorStateList(tintColor));
    }
    // The label, enabled state and progress bar all come from the same loading value, so they are
    // written together under one mask. For example, errorState holding true with dirty 1 gives an
    // empty label, a disabled button and setVisible(progressBar, true).
    if ((dirty & 0x41L) != 0L) {
      tertiaryButton.setEnabled(tertiaryButtonEnabled);
      TextViewBindingAdapter.setText(tertiaryButton, tertiaryButtonText);
      VisibilityBinder.setVisible(progressBar, loading);
    }
    if ((dirty & 0x42L) != 0L) {
      VisibilityBinder.setVisible(subtitleView, messageVisible);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L)
        return true;
    }
    return false;
  }

  private RaceHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 4 reserves the four LiveData observer slots that the setters use.
    super(bindingComponent, root, 4, (AppBarLayout) bindings[6], (ConstraintLayout) bindings[9],
            (TextView) bindings[2], (MaterialButton) bindings[10], (MaterialButton) bindings[5],
            (ConstraintLayout) bindings[0], (MaterialButton) bindings[3], (EpoxyRecyclerView) bindings[8],
            (ProgressBar) bindings[4], (Group) bindings[13], (View) bindings[11], (ProgressBar) bindings[12],
            (TextView) bindings[1], (Toolbar) bindings[7]);
    titleView.setTag(null);
    secondaryButton.setTag(null);
    footerLayout.setTag(null);
    tertiaryButton.setTag(null);
    progressBar.setTag(null);
    subtitleView.setTag(null);
    setRootTag(root);
    // Id 2 routes secondary button clicks to purchaseButtonClicked and id 1 routes tertiary button
    // clicks to restoreSubscriptionClick.
    secondaryButtonListener = new ClickCallback(this, 2);
    tertiaryButtonListener = new ClickCallback(this, 1);
    invalidateAll();
  }

}
