/*
 * Keeps three check boxes and a submit button in step with four MutableLiveData<Boolean> values,
 * in both directions. Each setter registers its LiveData under a local field id, stores it, sets a
 * dirty bit and requests a rebind; a later value change reaches onFieldChange, which sets the same
 * bit. executeBindings reads the current values for the dirty bits, ticks the boxes, and enables
 * and dims the button. In the other direction, inverse listeners attached during a full refresh
 * copy each box's checked state into its LiveData.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.cytario.tourmalet.R;

public class ReportingFragmentBindingImpl extends ReportingFragmentBinding   {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views that take no bound expression are found by id and placed in slots 5 to 8 of the
    // bindings array; slots 0 to 4 hold the root, the submit button and the check boxes.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 5);
    sViewsWithIds.put(R.id.report_content, 6);
    sViewsWithIds.put(R.id.attached_label, 7);
    sViewsWithIds.put(R.id.content_preview, 8);
  }
  @NonNull
  private final ConstraintLayout rootLayout;

  // Each listener writes its check box's state back to the bound LiveData.
  private InverseBindingListener firstCheckBoxListener = new InverseBindingListener() {
      @Override
      public void onChange() {
          // Reads the field at callback time, so the listener always writes to whichever LiveData
          // was set last; with none set, the box's new state is dropped.
          MutableLiveData<Boolean> firstChecked = mFirstChecked;
          boolean firstCheckBoxIsChecked = firstCheckBox.isChecked();

          if (firstChecked != null) {
              firstChecked.setValue(firstCheckBoxIsChecked);
          }
      }
  };
  private InverseBindingListener secondCheckBoxListener = new InverseBindingListener() {
      @Override
      public void onChange() {
          MutableLiveData<Boolean> secondChecked = mSecondChecked;
          boolean secondCheckBoxIsChecked = secondCheckBox.isChecked();

          if (secondChecked != null) {
              secondChecked.setValue(secondCheckBoxIsChecked);
          }
      }
  };
  private InverseBindingListener thirdCheckBoxListener = new InverseBindingListener() {
      @Override
      public void onChange() {
          MutableLiveData<Boolean> thirdChecked = mThirdChecked;
          boolean thirdCheckBoxIsChecked = thirdCheckBox.isChecked();

          if (thirdChecked != null) {
              thirdChecked.setValue(thirdCheckBoxIsChecked);
          }
      }
  };

  /**
   * Bits: 0x1 first check, 0x2 enabled state, 0x4 third check, 0x8 second check, 0x10 full
   * refresh; 0x20 and 0x40 are set only in the local copy inside executeBindings. Starting at -1
   * keeps all bits set until the constructor's invalidateAll.
   */
  private long dirtyFlags = -1L;

  public ReportingFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks mapBindings for nine slots, indices 0 to 8, matching the casts in the next constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ReportingFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Four local fields, ids 0 to 3, are the LiveData inputs watched through
    // updateLiveDataRegistration.
    super(bindingComponent, root, 4
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (com.cytario.tourmalet.app.ui.shared.UploadTextField) bindings[6]
        , (android.widget.CheckBox) bindings[3]
        , (android.widget.CheckBox) bindings[4]
        , (android.widget.CheckBox) bindings[2]
        , (androidx.appcompat.widget.Toolbar) bindings[5]
        , (com.google.android.material.button.MaterialButton) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.firstCheckBox.setTag(null);
    this.secondCheckBox.setTag(null);
    this.thirdCheckBox.setTag(null);
    this.submitButton.setTag(null);
    setRootTag(root);
    // Sets 0x10 so the first pass binds every input and attaches the three listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Matches the ids each setter passes to notifyPropertyChanged. Unknown ids return false, and a
    // non-null value that is not a MutableLiveData throws ClassCastException; the Boolean type
    // argument is not checked.
    if (83 == variableId) {
      setFirstChecked((MutableLiveData<Boolean>) variable);
    }
    else if (25 == variableId) {
      setEnabledState((MutableLiveData<Boolean>) variable);
    }
    else if (218 == variableId) {
      setThirdChecked((MutableLiveData<Boolean>) variable);
    }
    else if (193 == variableId) {
      setSecondChecked((MutableLiveData<Boolean>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEnabledState(@Nullable MutableLiveData<Boolean> EnabledState) {
    // Registers the new LiveData under local field id 1, the id onFieldChange routes to
    // onChangeEnabledState, so its later value changes mark bit 0x2.
    updateLiveDataRegistration(1, EnabledState);
    this.mEnabledState = EnabledState;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public void setFirstChecked(@Nullable MutableLiveData<Boolean> FirstChecked) {
    updateLiveDataRegistration(0, FirstChecked);
    this.mFirstChecked = FirstChecked;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(83);
    super.requestRebind();
  }

  @Override
  public void setSecondChecked(@Nullable MutableLiveData<Boolean> SecondChecked) {
    updateLiveDataRegistration(3, SecondChecked);
    this.mSecondChecked = SecondChecked;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(193);
    super.requestRebind();
  }

  @Override
  public void setThirdChecked(@Nullable MutableLiveData<Boolean> ThirdChecked) {
    updateLiveDataRegistration(2, ThirdChecked);
    this.mThirdChecked = ThirdChecked;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(218);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes a change by local field id: 0 first, 1 enabled, 2 third, 3 second, matching the ids
    // the setters register. Returning true tells the base class the binding needs updating.
    switch (localFieldId) {
      case 0 :
        return onChangeFirstChecked((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeEnabledState((MutableLiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeThirdChecked((MutableLiveData<Boolean>) object, fieldId);
      case 3 :
        return onChangeSecondChecked((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  // A field id of 0 means the whole LiveData value changed.
  private boolean onChangeFirstChecked(MutableLiveData<Boolean> FirstChecked, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEnabledState(MutableLiveData<Boolean> EnabledState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeThirdChecked(MutableLiveData<Boolean> ThirdChecked, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSecondChecked(MutableLiveData<Boolean> SecondChecked, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and clears the flags under the lock, so a change arriving mid-pass is kept for the
      // next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    MutableLiveData<Boolean> firstChecked = mFirstChecked;
    MutableLiveData<Boolean> enabledState = mEnabledState;
    MutableLiveData<Boolean> thirdChecked = mThirdChecked;
    MutableLiveData<Boolean> secondChecked = mSecondChecked;
    java.lang.Boolean enabledStateGetValue = null;
    boolean enabledStateBooleanTrue = false;
    java.lang.Boolean firstCheckedGetValue = null;
    float enabledStateFloatViewAlpha1056964608ViewAlpha1056964608 = 0f;
    boolean firstCheckedBooleanTrue = false;
    java.lang.Boolean secondCheckedGetValue = null;
    java.lang.Boolean thirdCheckedGetValue = null;
    boolean secondCheckedBooleanTrue = false;
    boolean thirdCheckedBooleanTrue = false;

    // Example: enabledState holding true gives alpha 1.0 and an enabled button; holding false or
    // null, or no LiveData at all, makes safeUnbox give false, so the button is disabled at 0.5
    // alpha.
    if ((dirtyFlags & 0x12L) != 0) {
        if (enabledState != null) {
            // read enabledState.getValue()
            enabledStateGetValue = enabledState.getValue();
        }

        // read safeUnbox(enabledState.getValue())
        enabledStateBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(enabledStateGetValue);
        // Records which way the enabled value went, in the local copy of the flags only.
        if((dirtyFlags & 0x12L) != 0) {
            if(enabledStateBooleanTrue) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }


        // read safeUnbox(enabledState.getValue()) ? 1.0f : 0.5f
        enabledStateFloatViewAlpha1056964608ViewAlpha1056964608 = enabledStateBooleanTrue ? 1.0f : 0.5f;
    }

    // Values are read only for inputs whose own bit or 0x10 is set; the others keep their
    // defaults, and the matching setChecked below is skipped too.
    if ((dirtyFlags & 0x11L) != 0) {
        if (firstChecked != null) {
            // read firstChecked.getValue()
            firstCheckedGetValue = firstChecked.getValue();
        }

        // read safeUnbox(firstChecked.getValue())
        firstCheckedBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(firstCheckedGetValue);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        if (secondChecked != null) {
            // read secondChecked.getValue()
            secondCheckedGetValue = secondChecked.getValue();
        }

        // read safeUnbox(secondChecked.getValue())
        secondCheckedBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(secondCheckedGetValue);
    }
    if ((dirtyFlags & 0x14L) != 0) {
        if (thirdChecked != null) {
            // read thirdChecked.getValue()
            thirdCheckedGetValue = thirdChecked.getValue();
        }

        // read safeUnbox(thirdChecked.getValue())
        thirdCheckedBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(thirdCheckedGetValue);
    }
    if ((dirtyFlags & 0x11L) != 0) {
        CompoundButtonBindingAdapter.setChecked(this.firstCheckBox, firstCheckedBooleanTrue);
    }
    // Listeners are attached only on a full refresh, which the constructor's invalidateAll
    // provides; the null argument means no separate OnCheckedChangeListener is passed.
    if ((dirtyFlags & 0x10L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.firstCheckBox, null, firstCheckBoxListener);
            CompoundButtonBindingAdapter.setListeners(this.secondCheckBox, null, secondCheckBoxListener);
            CompoundButtonBindingAdapter.setListeners(this.thirdCheckBox, null, thirdCheckBoxListener);
    }
    // Example: a second-check change sets 0x8; 0x8 & 0x18 is non-zero, so only the second box is
    // re-checked, while 0x11, 0x14, 0x12 and 0x10 give zero.
    if ((dirtyFlags & 0x18L) != 0) {
        CompoundButtonBindingAdapter.setChecked(this.secondCheckBox, secondCheckedBooleanTrue);
    }
    if ((dirtyFlags & 0x14L) != 0) {
        CompoundButtonBindingAdapter.setChecked(this.thirdCheckBox, thirdCheckedBooleanTrue);
    }
    if ((dirtyFlags & 0x12L) != 0) {
        // Alpha is applied only when the build SDK level is at least 11; the enabled state is set
        // on every level.
        if(getBuildSdkInt() >= 11) {
            this.submitButton.setAlpha(enabledStateFloatViewAlpha1056964608ViewAlpha1056964608);
        }
        this.submitButton.setEnabled(enabledStateBooleanTrue);
    }
  }
}
