/*
 * Data binding with nothing to bind. Construction maps a single slot, the root, clears its tag and
 * requests a rebind. Every later rebind just resets dirtyFlags, so hasPendingBindings turns false
 * after one pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for view_holder_empty_carousel, mapped by the watch feature's DataBinderMapperImpl. The layout declares no
 * data variables, so the binding holds its root and binds nothing.
 */
public class ViewHolderEmptyCarouselBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final FrameLayout rootLayout;
    /**
     * Starting at -1 keeps every bit set, so the binding reports pending work until the first
     * executeBindings.
     */
    private long dirtyFlags = -1L;

    public ViewHolderEmptyCarouselBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0: the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ViewHolderEmptyCarouselBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 from mapBindings is the root FrameLayout; its tag is cleared before setRootTag
        // links this binding to that root.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only flag is 0x1, and it means a full rebind.
            dirtyFlags = 0x1L;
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
        // This layout has no variables, so any id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field was registered, so nothing can change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass; no view is touched.
            dirtyFlags = 0;
        }
    }
}
