/*
 * Binds a single String onto a text view. setText stores it, sets bit 0x1 and requests a rebind.
 * executeBindings takes and clears the flags and sets the text when that bit or the full-rebind
 * bit 0x2 is set, which is why mask 0x3 covers both.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

@SuppressWarnings("unchecked")
public class SingleTextBinding extends SingleTextBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;

    // One bit per bound variable; the highest bit requests a full rebind.
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout root;

    public SingleTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View boundView) {
        // With viewIds null, both views (the root at 0 and the label at 1) are located by their
        // binding tags.
        this(bindingComponent, boundView, ViewDataBinding.mapBindings(bindingComponent, boundView, 2, includes, viewIds));
    }

    private SingleTextBinding(@NonNull DataBindingComponent bindingComponent, @SuppressWarnings("ignored") View boundView, @NonNull Object[] objects) {
        super(bindingComponent, boundView, 0, (TextView) objects[1]);
        this.root = (ConstraintLayout) objects[0];
        this.root.setTag(null);
        this.label.setTag(null);
        this.setRootTag(boundView);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the -1L start value, so the first pass sees only the full bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (233 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setText(@Nullable String label) {
        this.text = label;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(233);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setText that lands during the pass keeps its bit
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Field definitions.
        String label = this.text;

        // Setting field values.
        if ((dirtyFlags & 0x3L) != 0L) {
            // Example: setText("Hi") gives a snapshot of 0x1, 0x1 & 0x3 is nonzero, and the label
            // receives "Hi"; a later pass with no setter call finds 0 and skips this.
            TextViewBindingAdapter.setText(this.label, label);
        }
    }
}
