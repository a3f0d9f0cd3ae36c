/*
 * Concrete IconTextBinding whose root is a ConstraintLayout. It drives both the icon and the label
 * from a single ReactionType. setViewModel sets bit 0x1 and invalidateAll sets bit 0x2.
 * executeBindings runs all three tab adapters whenever either bit is present.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed.model2.ReactionType;
import app.ui.models.DataBindingIds;
import ui.binding.TabViewBindingsKt;

public class OverlayBinding extends IconTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // variables
    private long mDirtyFlags = -1L;
    public OverlayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three bound views: the root at index 0, the icon at 1 and the label at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, so changing a property inside ReactionType does not
        // trigger a rebind; only a new setViewModel call does.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 makes the first pass run the adapters even before any view model is set.
                this.mDirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only DataBindingIds.viewModel is accepted, and the value must be a ReactionType or null.
        if (DataBindingIds.viewModel == variableId) {
            setViewModel((app.feed.model2.ReactionType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ReactionType ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.feed.model2.ReactionType viewModel = this.mViewModel;


        // All three adapters receive the same value, possibly null, and always run together. The
        // icon is set before its checked state is applied.
        if ((dirtyFlags & 0x3L) != 0) {

            TabViewBindingsKt.setTabIcon(this.icon, viewModel);
            TabViewBindingsKt.checkTabIcon(this.icon, viewModel);
            TabViewBindingsKt.setReactionTabCount(this.label, viewModel);
        }
    }
}
