/*
 * Binds a single title string into a text view inside a linear-layout row. setText marks bit 0x1
 * and requests a rebind, and executeBindings writes the text when that bit or the full-rebind bit
 * 0x2 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.models.DataBindingIds;

public class TitleRowBinding extends LabelBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    public TitleRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Maps two views: slot 0 is the root and slot 1 is the title view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone is enough for executeBindings to write the current label, because its
            // mask 0x3 includes that bit.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so there is never a field change to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean updated = true;
        if (DataBindingIds.title == variableId) {
            setText((String)variable);
        } else {
            updated = false;
        }
        return updated;
    }

    /**
     * Stores into the label field. Title is the only variable this binding accepts; setVariable
     * returns false for any other.
     */
    public void setText(String label) {
        this.label = label;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(DataBindingIds.title);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localFlags;
        synchronized (this) {
            localFlags = this.dirtyFlags;
            // Snapshot and clear under the lock so that a setText call racing with binding stays
            // pending.
            this.dirtyFlags = 0L;
        }
        String string = this.label;
        if ((localFlags & 0x3L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, string);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    private TitleRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] arrobject) {
        super(bindingComponent, view, 0, (TextView)arrobject[1]);
        // invalidateAll at the end of this constructor replaces this value.
        this.dirtyFlags = -1L;
        this.titleView.setTag(null);
        this.rootLayout = (LinearLayout)arrobject[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
