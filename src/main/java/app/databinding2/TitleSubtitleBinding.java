/*
 * Binds a title and a subtitle onto two text views from DualTextBinding, storing them in the
 * inherited primaryText and secondaryText fields. Setters set a bit and request a rebind.
 * executeBindings snapshots and clears the bits, puts the subtitle on primaryView with a
 * visibility flag that depends on whether it is empty, and puts the title on secondaryView. Bit
 * 0x4 from invalidateAll forces both updates.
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
import visibility.VisibilityBinder;

@SuppressWarnings("unchecked")
public class TitleSubtitleBinding extends DualTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;

    // One bit per bound variable; the highest bit requests a full rebind.
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout root;

    public TitleSubtitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View boundView) {
        this(bindingComponent, boundView, ViewDataBinding.mapBindings(bindingComponent, boundView, 3, includes, viewIds));
    }

    private TitleSubtitleBinding(@NonNull DataBindingComponent bindingComponent, @SuppressWarnings("ignored") View boundView, @NonNull Object[] objects) {
        // objects[2] and objects[1] become the two text views in the base class; objects[0] is the
        // root kept here.
        super(bindingComponent, boundView, 0, (TextView) objects[2], (TextView) objects[1]);
        this.root = (ConstraintLayout) objects[0];
        this.root.setTag(null);
        this.primaryView.setTag(null);
        this.secondaryView.setTag(null);
        this.setRootTag(boundView);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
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
        if (235 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (45 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSubtitle(@Nullable String subtitle) {
        // Bits: title 0x1, subtitle 0x2, full rebind 0x4.
        this.secondaryText = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    public void setTitle(@Nullable String title) {
        this.primaryText = title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(235);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and zeroed under the setters' lock, so a change made during the pass
        // keeps its bit for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Field definitions.
        String title = this.primaryText;
        String subtitle = this.secondaryText;
        boolean subtitleIsEmptyNot = false;

        // Calculated local variables.
        if ((dirtyFlags & 0x6L) != 0L) {
            // The flag is false only for an empty string; null counts as not empty, so null gives
            // true, "" gives false, and "Hi" gives true.
            subtitleIsEmptyNot = !((subtitle != null) ? subtitle.isEmpty() : false);
        }

        // Setting field values.
        if ((dirtyFlags & 0x6L) != 0L) {
            // Visibility and text share one branch since both depend on subtitle alone; after only
            // setTitle (snapshot 0x1), this branch is skipped because 0x1 & 0x6 is zero.
            VisibilityBinder.setVisible(this.primaryView, subtitleIsEmptyNot);
            TextViewBindingAdapter.setText(this.primaryView, subtitle);
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            // Mask 0x5 is title plus the full bit, so a subtitle change alone leaves this view as
            // it is.
            TextViewBindingAdapter.setText(this.secondaryView, title);
        }
    }
}
