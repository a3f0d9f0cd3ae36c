/*
 * Binds a MaterialButton whose text is the label and whose clicks call onAction with the current
 * text and label. Each setter stores a value, sets a bit (0x1 enabled, 0x2 label, 0x4 onAction,
 * 0x8 text) and requests a rebind. executeBindings sets the button text when the label changes and
 * reinstalls the shared click listener, making the button clickable according to enabled. The
 * onAction and text bits update no view, because onClick reads both fields at click time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ui.models.DataBindingIds;

public class ToggleButtonBindingImpl extends ActionButtonBinding
    implements callback.ClickCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout frameRoot;
    /**
     * Built once with this binding as its listener and source id 1, then reused on every rebind.
     */
    private final View.OnClickListener mClickListener;

    public ToggleButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ToggleButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[1]
            );
        this.button.setTag(null);
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new callback.ClickCallback(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the full-invalidate bit, present in both masks 0x11 and 0x12.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (DataBindingIds.enabled == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (DataBindingIds.label == variableId) {
            setLabel((String) variable);
        }
        else if (DataBindingIds.onAction == variableId) {
            setOnAction((kotlin.jvm.functions.Function2<String, String, kotlin.Unit>) variable);
        }
        else if (DataBindingIds.text == variableId || DataBindingIds.name == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.enabled);
        super.requestRebind();
    }
    public void setLabel(String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.label);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is in no mask, so this only changes the value onClick reads; the rebind it requests
     * touches no view.
     */
    public void setText(String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(DataBindingIds.text);
        super.requestRebind();
    }

    public void setOnAction(kotlin.jvm.functions.Function2<String, String, kotlin.Unit> ActionValue) {
        this.onAction = ActionValue;
        synchronized(this) {
            // Bit 0x4 is in no mask either; the new function takes effect on the next click
            // without any view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(DataBindingIds.onAction);
        super.requestRebind();
    }

    /**
     * Reads label, onAction and text at click time, so the latest setter values apply even before
     * a rebind. A null onAction makes the click do nothing, and sourceId and view are not used.
     */
    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // onAction != null
        boolean onActionJavaLangObjectNull = false;
        java.lang.String label = this.label;
        kotlin.jvm.functions.Function2<String, String, kotlin.Unit> onAction = this.onAction;
        java.lang.String text = this.text;


        onActionJavaLangObjectNull = (onAction) != (null);
        if (onActionJavaLangObjectNull) {

            // read onAction::invoke(text, label)
            kotlin.Unit onActionInvokeLabel = onAction.invoke(text, label);
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock so bits set meanwhile wait for the next pass.
            mDirtyFlags = 0;
        }
        boolean enabledValue = false;
        java.lang.Boolean enabled = this.enabled;
        java.lang.String labelValue = this.label;
        // 0x11 is the enabled bit or a full invalidate; safeUnbox makes a null enabled false.
        if ((dirtyFlags & 0x11L) != 0) {

            enabledValue = ViewDataBinding.safeUnbox(enabled);
        }
        // 0x12 is the label bit or a full invalidate.
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, labelValue);
        }
        // setOnClick installs mClickListener and then sets clickability from enabledValue.
        // Example: setEnabled(null) followed by a rebind gives enabledValue false, so the button
        // keeps the listener but is not clickable.
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.button, mClickListener, enabledValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): enabled
        flag 1 (0x2L): label
        flag 2 (0x4L): onAction
        flag 3 (0x8L): text
        flag 4 (0x10L): null
    flag mapping end*/
    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including a pending full invalidate, counts as a pending binding.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
}
