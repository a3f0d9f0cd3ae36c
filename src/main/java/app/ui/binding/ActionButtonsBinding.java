/*
 * Binds a row of three buttons, a touch view and an avatar image to eight variables: a title, a
 * touch listener, three click handlers, and the visible, count and checked values. Each setter
 * stores its value, sets its own bit in mDirtyFlags under the lock, notifies observers and asks
 * for a rebind. executeBindings takes the dirty bits, clears them, and applies only the view
 * updates whose masks intersect them. Bit 0x100 comes from invalidateAll and is part of every
 * mask, so a full pass updates every view. No observable sources are registered, so only setter
 * calls bring new values.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binders.ReactionIcons;
import app.binders.ViewBindings;
import app.binders.ViewUtils;
import app.ui.models.DataBindingIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ActionButtonsBinding extends ActionButtonsBindingBase  {

    /**
     * With no included layouts and no id-only views, mapBindings fills all six slots from tagged
     * views alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final AppCompatImageView avatar;
    // variables
    private long mDirtyFlags = -1L;
    public ActionButtonsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the number of bound views, so binding indexes run from 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActionButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is registered, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            );
        // The binding tags on the views are cleared once mapBindings has resolved them into
        // fields.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.touchView.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.avatar = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.avatar.setTag(null);
        this.clickButton.setTag(null);
        setRootTag(root);
        // Forces the first pass to push every variable, null ones included, so the views never
        // show layout defaults by accident.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x100L;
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
        // Both the title id and the liked id are routed to setTitle, so a value sent under either
        // id must be a String.
        if (DataBindingIds.title == variableId || DataBindingIds.liked == variableId) {
            setTitle((String) variable);
        }
        else if (DataBindingIds.touchListener == variableId) {
            setTouchListener((android.view.View.OnTouchListener) variable);
        }
        else if (DataBindingIds.primaryClickListener == variableId) {
            setPrimaryClickListener((Function1<View,Unit>) variable);
        }
        else if (DataBindingIds.clickListener == variableId) {
            setClickListener((Function1<View,Unit>) variable);
        }
        else if (DataBindingIds.secondaryClickListener == variableId) {
            setSecondaryClickListener((Function1<View,Unit>) variable);
        }
        else if (DataBindingIds.visible == variableId) {
            setVisible((Boolean) variable);
        }
        else if (DataBindingIds.count == variableId) {
            setCount((Integer) variable);
        }
        else if (DataBindingIds.checked == variableId) {
            setChecked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the bit is set. A pass that sees the bit therefore reads the new
     * value. Bit 0x4 reaches only the primary button's click handler (mask 0x104).
     */
    public void setPrimaryClickListener(@Nullable Function1<View,Unit> Primary_ClickListener) {
        this.primaryClickListener = Primary_ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(DataBindingIds.primaryClickListener);
        super.requestRebind();
    }
    /**
     * Bit 0x10 reaches only the secondary button's click handler (mask 0x110).
     */
    public void setSecondaryClickListener(@Nullable Function1<View,Unit> Secondary_ClickListener) {
        this.secondaryClickListener = Secondary_ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(DataBindingIds.secondaryClickListener);
        super.requestRebind();
    }

    /**
     * Bit 0x80 triggers the unboxing of checked and the primary button's icon state (mask 0x180).
     */
    public void setChecked(@Nullable Boolean checked) {
        this.checked = checked;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(DataBindingIds.checked);
        super.requestRebind();
    }
    /**
     * Bit 0x20 lies in the widest masks: 0x120 for the three buttons' enabled tint, 0x122 for
     * gating the touch listener, and 0x121 for the avatar icon.
     */
    public void setVisible(@Nullable Boolean visible) {
        this.visible = visible;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(DataBindingIds.visible);
        super.requestRebind();
    }
    /**
     * Bit 0x1 reaches only the avatar reaction icon (mask 0x121).
     */
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.title);
        super.requestRebind();
    }
    /**
     * Bit 0x40 reaches only the tag on the secondary button (mask 0x140).
     */
    public void setCount(@Nullable Integer count) {
        this.count = count;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(DataBindingIds.count);
        super.requestRebind();
    }
    /**
     * Bit 0x2 reaches the touch view (mask 0x122), but that view gets the listener only while
     * visible is true.
     */
    public void setTouchListener(@Nullable android.view.View.OnTouchListener Touch_Listener) {
        this.touchListener = Touch_Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.touchListener);
        super.requestRebind();
    }
    /**
     * Bit 0x8 reaches only the click button's handler (mask 0x108).
     */
    public void setClickListener(@Nullable Function1<View,Unit> Click_Listener) {
        this.clickListener = Click_Listener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(DataBindingIds.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = this.title;
        android.view.View.OnTouchListener touchListener = this.touchListener;
        Function1<View,Unit> primaryClickListener = this.primaryClickListener;
        Function1<View,Unit> clickListener = this.clickListener;
        Function1<View,Unit> secondaryClickListener = this.secondaryClickListener;
        Boolean visible = this.visible;
        Integer count = this.count;
        Boolean checked = this.checked;


        // These defaults stay in place when their masks skip the computation. The blocks that read
        // them use masks that are subsets of the computing masks, so they never see a stale
        // default.
        boolean visibleJavaLangBooleanFalseJavaLangObjectNull = false;
        android.view.View.OnTouchListener visibleTouchListenerNull = null;
        boolean checkedJavaLangBooleanFalseJavaLangObjectNull = false;

        // Visible is unboxed whenever title, touch listener, visible or a full rebind is dirty,
        // because all of its consumers need the primitive. A null visible becomes false.
        if ((dirtyFlags & 0x123L) != 0) {
            visibleJavaLangBooleanFalseJavaLangObjectNull = ViewDataBinding.safeUnbox(visible);
            // remember which branch of "visible ? touchListener : null" was taken
            if((dirtyFlags & 0x122L) != 0) {
                if(visibleJavaLangBooleanFalseJavaLangObjectNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // Example: if visible is null or false, the touch view is given null even when
                // touchListener is set. It receives the listener only while visible is true.
                visibleTouchListenerNull = (visibleJavaLangBooleanFalseJavaLangObjectNull) ? touchListener : null;
        }

        if (((dirtyFlags & 0x180L) != 0)) {

                // A null checked unboxes to false, so the primary button shows its unchecked icon
                // state.
                checkedJavaLangBooleanFalseJavaLangObjectNull = ViewDataBinding.safeUnbox(checked);
        }

        if ((dirtyFlags & 0x120L) != 0) {

            // All three buttons share the one visible flag for their enabled tint.
            ViewBindings.setEnabledIconTint(this.primaryButton, visibleJavaLangBooleanFalseJavaLangObjectNull);
            ViewBindings.setEnabledIconTint(this.secondaryButton, visibleJavaLangBooleanFalseJavaLangObjectNull);
            ViewBindings.setEnabledIconTint(this.clickButton, visibleJavaLangBooleanFalseJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            ViewUtils.setIconByState(this.primaryButton, checkedJavaLangBooleanFalseJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x104L) != 0) {

            ViewBindings.setOnClickWithDebounce(this.primaryButton, primaryClickListener);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            ViewBindings.setOnClickWithDebounce(this.secondaryButton, secondaryClickListener);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            // Count is only stored as a tag on the secondary button and is not displayed by this
            // class. A null count clears the tag.
            this.secondaryButton.setTag(count);
        }
        if ((dirtyFlags & 0x122L) != 0) {

            // Runs when either the touch listener or visible changes, because the value passed
            // depends on both.
            ViewUtils.setTouchListener(this.touchView, visibleTouchListenerNull);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            // The avatar receives both the title and the visible flag, so changing either one
            // redraws the reaction icon.
            ReactionIcons.setReactionIcon(this.avatar, title, visibleJavaLangBooleanFalseJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            // Each of the three click handlers goes through the same debounce adapter. A null
            // handler is passed through unchanged.
            ViewBindings.setOnClickWithDebounce(this.clickButton, clickListener);
        }
    }
}
