/*
 * Data binding for the header of the bike details form. setDetails stores a DaldevoHeader, sets
 * bit 0x1 and requests a rebind. executeBindings then writes the header's manufacturer and model
 * into the two text views. invalidateAll sets bit 0x2 instead, and either bit makes the pass
 * rewrite both views. A null details clears both texts rather than leaving the old ones.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.daldevo.model.DaldevoHeader;
import app.epoxy2.BindingIds;

/**
 * Binds the header of the bike details form (view_holder_daldevo_header): the details variable that
 * DaldevoHeaderModel sets, shown as manufacturer and model. Dirty bits: 0x1 details, 0x2 full rebind.
 */
public class ViewHolderDaldevoHeaderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;
    public final TextView manufacturerView;
    public final TextView modelView;
    protected DaldevoHeader details;
    /**
     * -1 until the constructor's invalidateAll sets it to 0x2.
     */
    private long dirtyFlags = -1L;

    public ViewHolderDaldevoHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Slots: 0 root, 1 manufacturer, 2 model.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewHolderDaldevoHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.manufacturerView = (TextView) bindings[1];
        this.manufacturerView.setTag(null);
        this.modelView = (TextView) bindings[2];
        this.modelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs. A pending 0x1 needs no keeping, because the 0x3 test in
            // executeBindings already rewrites both views for 0x2.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, so the caller knows this layout lacks that variable.
        if (BindingIds.details == variableId) {
            setDetails((DaldevoHeader) variable);
            return true;
        }
        return false;
    }

    public void setDetails(DaldevoHeader details) {
        this.details = details;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.details);
        // Schedules executeBindings. The pass then reads the details field, not this argument, so
        // only the latest of several quick calls is shown.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local, so both views show fields of the same object even if setDetails
        // runs during the pass.
        DaldevoHeader details = this.details;
        // 0x3 tests both bits. Flags of 0x1 after setDetails or 0x2 after invalidateAll both pass,
        // while 0 after a pass with nothing new skips the writes.
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText leaves a view alone when its text has not changed,
            // which spares redundant text layouts on repeated passes.
            TextViewBindingAdapter.setText(this.manufacturerView, details != null ? details.getManufacturer() : null);
            TextViewBindingAdapter.setText(this.modelView, details != null ? details.getModel() : null);
        }
    }
}
