/*
 * Binds a row of a title and a switch. The label becomes the title text, checked sets the switch
 * state, and the click listener goes on the switch rather than the row. Each setter stores a
 * value, sets a bit (0x1 listener, 0x2 label, 0x4 checked) and requests a rebind. executeBindings
 * snapshots and clears the bits and updates only the matching views, with 0x8 marking a full
 * invalidate.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.ui.models.DataBindingIds;

public class SwitchRowBindingImpl extends SwitchRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout;

    public SwitchRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 root layout, 1 title, 2 switch.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SwitchRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (SwitchMaterial) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.switchView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is in every mask, so the first pass sets the text, the checked state and the
            // listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so this never asks for a rebind.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (DataBindingIds.onSwitchClick == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (DataBindingIds.heading == variableId || DataBindingIds.title == variableId) { // SettingSwitchModel names it title
            setLabel((String) variable);
        }
        else if (DataBindingIds.checked == variableId) {
            setChecked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null Boolean is accepted; executeBindings unboxes it to false.
     */
    public void setChecked(Boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(DataBindingIds.checked);
        super.requestRebind();
    }
    public void setOnClickListener(android.view.View.OnClickListener OnClickListener) {
        this.onClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies onSwitchClick, the id that setVariable maps here.
        notifyPropertyChanged(DataBindingIds.onSwitchClick);
        super.requestRebind();
    }
    public void setLabel(String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies heading even when the label arrived through the title id.
        notifyPropertyChanged(DataBindingIds.heading);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so bits set meanwhile wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = this.onClickListener;
        java.lang.String labelValue = this.label;
        boolean checkedValue = false;
        java.lang.Boolean checked = this.checked;
        // 0xa is the label bit or a full invalidate.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, labelValue);
        }
        // 0xc is the checked bit or a full invalidate; safeUnbox turns null into false, so a row
        // with no checked value shows the switch off.
        if ((dirtyFlags & 0xcL) != 0) {

            checkedValue = ViewDataBinding.safeUnbox(checked);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchView, checkedValue);
        }
        // 0x9 is the listener bit or a full invalidate; a null listener is set too, replacing any
        // earlier one.
        if ((dirtyFlags & 0x9L) != 0) {

            this.switchView.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): label
        flag 2 (0x4L): checked
        flag 3 (0x8L): null
    flag mapping end*/
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
}
