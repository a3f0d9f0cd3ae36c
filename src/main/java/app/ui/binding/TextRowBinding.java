/*
 * Binds a title and a subtitle string to two TextViews inside the base class's textStack layout.
 * setTitle and setSubtitle each OR one bit (0x1 and 0x2) into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the bits and rewrites only the matching TextView.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.models.DataBindingIds;

public class TextRowBinding extends BaseTextRowBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set. invalidateAll() then narrows this to 0x4, the bit shared by both masks in
     * n().
     */
    private long mDirtyFlags = -1L;
    private final TextView subtitleView;
    private final TextView titleView;

    public TextRowBinding(androidx.databinding.DataBindingComponent component, View root) {
        // mapBindings fills three slots: [0] textStack, [1] subtitleView and [2] titleView, all
        // found by binding tag because sViewsWithIds is null.
        this(component, root, mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }
    private TextRowBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // Local field count 0 means no observables, so onFieldChange never reports a change.
        super(component, root, 0
            , (LinearLayout) bindings[0]
            );
        this.subtitleView = (TextView) bindings[1];
        this.subtitleView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.textStack.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Unknown ids return false; a value that is not a String makes the cast throw
        // ClassCastException.
        boolean variableSet = true;
            if (DataBindingIds.title == variableId) {
                setTitle((java.lang.String) variable);
            }
            else if (DataBindingIds.subtitle == variableId) {
                setSubtitle((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.title);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.subtitle);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter that runs during this pass is kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.mTitle;
        java.lang.String subtitle = this.mSubtitle;
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        // Example: only setTitle ran, so flags are 0x1. The 0x6 test misses and 0x5 hits, so only
        // titleView is rewritten.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
}
