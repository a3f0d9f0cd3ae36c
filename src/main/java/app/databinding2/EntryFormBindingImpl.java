/*
 * Keeps the entry form's views in step with four variables using dirty bits in mDirtyFlags: one
 * bit per variable plus 0x10 for a full invalidation. The three LiveData variables are registered
 * as observed fields in slots 0 to 2, so when one emits, onFieldChange sets that variable's bit
 * and a rebind follows. executeBindings reads the current LiveData values, derives the caption
 * text and toolbar color from highlighted, and updates only views whose masks hit. Two-way binding
 * runs the other way through inputWatcher, which copies edited text back into inputValue.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytario.tourmalet.R;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class EntryFormBindingImpl extends EntryFormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions are found by id and placed in slots 5 to 9, after the
        // five tagged views in slots 0 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_entry_container, 5);
        sViewsWithIds.put(R.id.input_title, 6);
        sViewsWithIds.put(R.id.attachment_title, 7);
        sViewsWithIds.put(R.id.photo_picker, 8);
        sViewsWithIds.put(R.id.media_list, 9);
    }

    public EntryFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private EntryFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed local fields, matching the slots used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Only the views with binding expressions, slots 0 to 4, carried tags, so only those are
        // cleared.
        this.rootLayout.setTag(null);
        this.captionText.setTag(null);
        this.inputField.setTag(null);
        this.submitButton.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask and is the only bit that installs the text watcher, so
                // invalidation rebinds every view and reattaches the watcher.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each id matches the one its setter passes to notifyPropertyChanged; unknown ids return
        // false and change nothing.
        boolean variableSet = true;
        if (61 == variableId) {
            setInputValue((androidx.lifecycle.MutableLiveData<String>) variable);
        }
        else if (40 == variableId) {
            setLabel((String) variable);
        }
        else if (69 == variableId) {
            setButtonEnabled((androidx.lifecycle.LiveData<Boolean>) variable);
        }
        else if (109 == variableId) {
            setHighlighted((androidx.lifecycle.LiveData<Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLabel(@Nullable String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public void setInputValue(@Nullable androidx.lifecycle.MutableLiveData<String> InputValue) {
        // Moves slot 0's observer from any earlier LiveData to this one, so only the current
        // object triggers rebinds; passing null leaves the slot unobserved.
        updateLiveDataRegistration(0, InputValue);
        this.inputValue = InputValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    public void setButtonEnabled(@Nullable androidx.lifecycle.LiveData<Boolean> ButtonEnabled) {
        updateLiveDataRegistration(1, ButtonEnabled);
        this.buttonEnabled = ButtonEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setHighlighted(@Nullable androidx.lifecycle.LiveData<Boolean> Highlighted) {
        updateLiveDataRegistration(2, Highlighted);
        this.highlighted = Highlighted;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so 0 is inputValue, 1
        // buttonEnabled and 2 highlighted; returning true makes the framework request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeInputValue((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeButtonEnabled((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeHighlighted((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInputValue(androidx.lifecycle.MutableLiveData<String> InputValue, int fieldId) {
        // Only field id 0, the whole-value change reported for LiveData, marks the input dirty;
        // any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonEnabled(androidx.lifecycle.LiveData<Boolean> ButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHighlighted(androidx.lifecycle.LiveData<Boolean> Highlighted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<String> inputValue = this.inputValue;
        java.lang.String label = this.label;
        java.lang.Boolean buttonEnabledGetValue = null;
        boolean buttonEnabledSafeUnbox = false;
        androidx.lifecycle.LiveData<Boolean> buttonEnabled = this.buttonEnabled;
        androidx.lifecycle.LiveData<Boolean> highlighted = this.highlighted;
        java.lang.String inputValueGetValue = null;
        java.lang.Boolean highlightedGetValue = null;
        boolean highlightedSafeUnbox = false;
        int toolbarAndroidColor = 0;
        java.lang.String captionTextResourcesGetStringCaptionTextString = null;

        // LiveData values are read only when the matching bit is set; a null LiveData leaves the
        // value null.
        if ((dirtyFlags & 0x11L) != 0) {

                if (inputValue != null) {
                    // read inputValue.getValue()
                    inputValueGetValue = inputValue.getValue();
                }
        }
        // safeUnbox turns a null Boolean into false, so a null buttonEnabled, or one with no value
        // yet, disables the submit button.
        if ((dirtyFlags & 0x12L) != 0) {

                if (buttonEnabled != null) {
                    // read buttonEnabled.getValue()
                    buttonEnabledGetValue = buttonEnabled.getValue();
                }
            // read ViewDataBinding.safeUnbox(buttonEnabled.getValue())
            buttonEnabledSafeUnbox = ViewDataBinding.safeUnbox(buttonEnabledGetValue);
        }
        // 0x1c covers highlighted, label and invalidation, because the caption depends on both
        // highlighted and label; the toolbar color depends on highlighted alone and uses the
        // narrower 0x14.
        if ((dirtyFlags & 0x1cL) != 0) {

                if (highlighted != null) {
                    // read highlighted.getValue()
                    highlightedGetValue = highlighted.getValue();
                }
            // read ViewDataBinding.safeUnbox(highlighted.getValue())
            highlightedSafeUnbox = ViewDataBinding.safeUnbox(highlightedGetValue);
            if((dirtyFlags & 0x14L) != 0) {
                if(highlightedSafeUnbox) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x1cL) != 0) {
                if(highlightedSafeUnbox) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            // Example: highlighted emits true, so dirtyFlags is 0x4; 0x4 & 0x14 is nonzero, so the
            // toolbar color comes from green500, and 0x4 & 0x1c is nonzero, so the caption becomes
            // label.
            if ((dirtyFlags & 0x14L) != 0) {
                // read ViewDataBinding.getColorFromResource(toolbar, highlighted.getValue() ? R.color.green500 : R.color.colorPrimary)
                toolbarAndroidColor = ViewDataBinding.getColorFromResource(toolbar, highlightedSafeUnbox ? R.color.green500 : R.color.colorPrimary);
            }

                // The caption shows label only while highlighted is true; when highlighted is
                // false, null or unset it falls back to the buttonTitleFeedback string resource.
                if (highlightedSafeUnbox) {
                    // read label
                    captionTextResourcesGetStringCaptionTextString = label;
                }
                else {
                    // read @string/buttonTitleFeedback
                    captionTextResourcesGetStringCaptionTextString = captionText.getResources().getString(R.string.buttonTitleFeedback);
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.captionText, captionTextResourcesGetStringCaptionTextString);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Pushes the LiveData's string into the field; a null LiveData or value yields null
            // text.
            TextViewBindingAdapter.setText(this.inputField, inputValueGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The watcher depends on no variable, so it is attached only on the first pass or
            // after invalidateAll; the three nulls install no before-, on- or after-change
            // callbacks.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, inputWatcher);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.submitButton.setEnabled(buttonEnabledSafeUnbox);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Background tinting is applied only on API 21 and above; on older devices the toolbar
            // keeps its color.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                // api target 21

                this.toolbar.setBackgroundTintList(Converters.convertColorToColorStateList(toolbarAndroidColor));
            }
        }
    }
    // Listener Stub Implementations
    private androidx.databinding.InverseBindingListener inputWatcher = new androidx.databinding.InverseBindingListener() {
        // Runs when the input field's text changes and stores the text into inputValue, which then
        // dispatches to that LiveData's observers.
        @Override
        public void onChange() {
            // writes the edited text back into inputValue
            java.lang.String inputFieldGetTextString = TextViewBindingAdapter.getTextString(inputField);
            androidx.lifecycle.MutableLiveData<String> inputValue = EntryFormBindingImpl.this.inputValue;
            boolean inputValueJavaLangObjectNull = false;



            // Text is dropped while no inputValue is set, so edits made before setInputValue are
            // not stored anywhere.
            inputValueJavaLangObjectNull = (inputValue) != (null);
            if (inputValueJavaLangObjectNull) {


                inputValue.setValue(inputFieldGetTextString);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inputValue
        flag 1 (0x2L): buttonEnabled
        flag 2 (0x4L): highlighted
        flag 3 (0x8L): label
        flag 4 (0x10L): null
        flag 5 (0x20L): highlighted.getValue() ? R.color.green500 : R.color.colorPrimary
        flag 6 (0x40L): highlighted.getValue() ? R.color.green500 : R.color.colorPrimary
        flag 7 (0x80L): highlighted.getValue() ? label : @string/buttonTitleFeedback
        flag 8 (0x100L): highlighted.getValue() ? label : @string/buttonTitleFeedback
    flag mapping end*/
}
