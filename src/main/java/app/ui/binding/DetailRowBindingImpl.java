/*
 * Binds one string into the TextView of a LinearLayout row. setText, or setVariable with the title
 * id, stores the string, marks bit 0x1 and schedules a rebind. invalidateAll marks bit 0x2.
 * executeBindings takes and clears the flags, then writes the stored text when either bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.models.DataBindingIds;

public class DetailRowBindingImpl extends AbstractTextBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * There is no id map, so mapBindings finds the text view by its binding tag and puts it in
     * slot 1; slot 0 is the root.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;


    public DetailRowBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, INCLUDES, VIEWS_WITH_IDS));
    }
    private DetailRowBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[1]);
        // Clears the binding tag now that the view has been found.
        this.textView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit and is part of the 0x3 mask, so the first pass writes the
            // stored text even if it is still null.
            this.mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object _all, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the title id is accepted; any other id returns false, so the caller can tell the
        // value was not applied.
        if (DataBindingIds.title == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setText(String text) {
        this.text = text;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.title);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a setText during the pass sets a
            // fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String text = this.text;

        // For example, setText("Hi") leaves the flags at 0x1; 0x1 & 0x3 = 0x1, so "Hi" is written.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }
}
