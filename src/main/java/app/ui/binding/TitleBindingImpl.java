/*
 * Puts one string into the label TextView. setText stores it under bit 0x1 and requests a rebind.
 * executeBindings applies it when that bit or the full-refresh bit 0x2 is set, so the first pass
 * after construction always writes the label, null included.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.models.DataBindingIds;

public class TitleBindingImpl extends TitleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts bindingInfo = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;

    // state
    private long dirtyFlags = -1L;
    public TitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, the container at 0 and the label at 1, both located without an id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, bindingInfo, viewIdMap));
    }
    private TitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Either id ends in setText, and a value that is not a String throws ClassCastException.
        if (DataBindingIds.text == variableId || DataBindingIds.title == variableId) { // SettingHeaderBindingModel names it title
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setText(@Nullable java.lang.String text) {
        this.text = text;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Listeners are notified under text even when the value came in under the title id.
        notifyPropertyChanged(DataBindingIds.text);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared under the lock, so a setText during the pass keeps its bit for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String textJavaLangObjectNull = null;

        textJavaLangObjectNull = this.text;

        // 0x3 covers a text change or a full refresh. Example: right after construction the flags
        // are 0x2, and 0x2 & 0x3 is nonzero, so the label is set from text, which is null at that
        // point.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, textJavaLangObjectNull);
        }
    }
}
