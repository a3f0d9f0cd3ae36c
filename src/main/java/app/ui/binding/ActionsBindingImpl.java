/*
 * Binds a dialog layout whose only wired behaviour is a button click that runs a stored Kotlin
 * action. The constructor maps the inflated views into a six-slot array and hands the button,
 * texts and guidelines to DialogActionsBinding. It then creates one ClickCallback and marks
 * everything dirty. The first executeBindings pass attaches that callback to the button. Later
 * clicks come back through onClick, which reads whichever action setAction stored last, so
 * changing the action needs no further view update.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.ClickCallback;
import app.ui.models.DataBindingIds;
import app.ui.models.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ActionsBindingImpl extends DialogActionsBinding implements ClickCallback.Listener  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts bindingInfo = null;
    /**
     * Slots 2 to 5 are found by view id. Slots 0 and 1, the root and the button, are not in this
     * map, so mapBindings has to locate them another way.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(ViewIds.subtitle_text, 2);
        viewIdMap.put(ViewIds.title_text, 3);
        viewIdMap.put(ViewIds.end_guide, 4);
        viewIdMap.put(ViewIds.start_guide, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    private final android.view.View.OnClickListener clickListener;

    // state
    private long dirtyFlags = -1L;
    public ActionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots: container 0, button 1, subtitle 2, title 3, end guide 4 and
        // start guide 5; the private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, bindingInfo, viewIdMap));
    }
    private ActionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.button.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and 0x1 belongs to the action variable; assigning
                // rather than OR-ing is enough because 0x2 already covers the only view update.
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
        if (DataBindingIds.action == variableId) {
            // The cast checks only that the value is a Function0, so any other type throws
            // ClassCastException instead of returning false.
            setAction((Function0<Unit>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAction(@Nullable Function0<Unit> action) {
        this.action = action;
        synchronized(this) {
            // Bit 0x1 is set and a rebind requested, but executeBindings tests only 0x2, so the
            // new action takes effect at click time rather than through a view update.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.action);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Copying the field to a local means a setAction(null) on another thread between the null
        // check and the call cannot cause a NullPointerException. sourceId is not consulted
        // because only one callback exists.
        Function0<Unit> action = this.action;
        // action != null
        boolean actionJavaLangObjectNull = false;

        actionJavaLangObjectNull = (action) != (null);
        if (actionJavaLangObjectNull) {
            action.invoke();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set by a setter while this pass runs
            // survive for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only a full refresh, as requested by the constructor, attaches the listener; the same
        // listener object is reused on every such pass.
        if ((dirtyFlags & 0x2L) != 0) {
                this.button.setOnClickListener(this.clickListener);
        }
    }
}
