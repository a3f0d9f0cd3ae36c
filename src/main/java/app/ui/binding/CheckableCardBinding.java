/*
 * Binds a card holding a check box and a text label to two values, text and checked. The setters
 * store the value, set bit 0x1 or 0x2 and request a rebind. executeBindings snapshots and clears
 * the bits under the lock, then updates only the view whose bit, or the full-rebind bit 0x4, is
 * set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.models.DataBindingIds;

public class CheckableCardBinding extends CheckBoxBinding {

    // views


    private final com.google.android.material.card.MaterialCardView mboundView0;

    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1;

    private final android.widget.TextView labelView;

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public CheckableCardBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the card root, 1 the check box passed to the superclass, and 2 the
        // label this class owns.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CheckableCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[1]
                );
        this.checkBox.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.labelView = (android.widget.TextView) bindings[2];
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 belongs to both masks in executeBindings, so a full pass rewrites both the check
            // box and the label.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int error, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variable, @Nullable Object variableValue) {
        boolean variableSet = true;
        // Unknown ids return false. A wrong value type for a known id throws ClassCastException.
        if (DataBindingIds.text == variable) {
            setText((String) variableValue);
        } else if (DataBindingIds.checked == variable) {
            setChecked((Boolean) variableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.text);
        super.requestRebind();
    }

    @Override
    public void setChecked(@Nullable Boolean Checked) {
        this.checked = Checked;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.checked);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textValue = this.text;
        java.lang.Boolean checkedValue = this.checked;
        boolean isChecked = false;

        // Example: setChecked(null) leaves dirtyFlags at 0x2. Since 0x2 & 0x6 is nonzero, the box
        // is bound to safeUnbox(null), which is false. Since 0x2 & 0x5 is 0, the label keeps its
        // text.
        long dirtyFlag1 = dirtyFlags & 0x5L;
        long dirtyFlag2 = dirtyFlags & 0x6L;
        if (dirtyFlag2 != 0) {
            isChecked = ViewDataBinding.safeUnbox(checkedValue);
        }

        if (dirtyFlag2 != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(checkBox, isChecked);
        }
        if (dirtyFlag1 != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(labelView, textValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports whether setter bits or the full-rebind bit are still waiting for a pass.
            return mDirtyFlags != 0;
        }
    }
}
