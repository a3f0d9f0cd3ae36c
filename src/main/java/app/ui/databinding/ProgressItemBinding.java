/*
 * Binds a card with an action button, an icon, a text view and a progress bar, using two strings
 * and four Boolean flags. Each setter stores its value in a differently named inherited field and
 * sets one bit from 0x1 to 0x20. invalidateAll sets 0x40, which every mask in executeBindings
 * includes. executeBindings unboxes a flag only when its mask matches, treating null as false. The
 * selected and checked flags together decide whether the button is shown.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.epoxy2.BindingIds;
import app.epoxy2.ViewIds;
import visibility.VisibilityBinder;

@SuppressWarnings("unchecked")
public class ProgressItemBinding extends ButtonCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The card image and the content container are found by id into slots 5 and 6. They are passed
     * to the superclass, but no value is bound to them here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.cardImage, 5);
        sViewsWithIds.put(ViewIds.cardContent, 6);
    }
    // views
    private final ProgressBar progressBar;

    public ProgressItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProgressItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[2]
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[0]
            );
        this.actionButton.setTag(null);
        this.iconView.setTag(null);
        this.textView.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask, so the first pass sets every view property.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.subtitle == variableId) {
            setSubtitle((String) variable);
        }
        else if (BindingIds.enabled == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (BindingIds.visible == variableId) {
            setVisible((Boolean) variable);
        }
        else if (BindingIds.checked == variableId) {
            setChecked((Boolean) variable);
        }
        else if (BindingIds.label == variableId) {
            setLabel((String) variable);
        }
        else if (BindingIds.selected == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value in subtitle under bit 0x10, which executeBindings writes as the action
     * button's text (mask 0x50).
     */
    @Override
    public void setLabel(String Label) {
        this.subtitle = Label;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.label);
        super.requestRebind();
    }

    /**
     * Stores the value in visible under bit 0x2, which drives actionButton.setEnabled (mask 0x42).
     */
    @Override
    public void setEnabled(Boolean Enabled) {
        this.visible = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.enabled);
        super.requestRebind();
    }

    /**
     * Stores the value in checked under bit 0x20. This shows or hides the progress bar (mask
     * 0x60), and because 0x20 is also in 0x64 it refreshes the button's visibility.
     */
    @Override
    public void setSelected(Boolean Selected) {
        this.checked = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.selected);
        super.requestRebind();
    }

    /**
     * Stores the value in selected under bit 0x4, which feeds only the button's visibility (mask
     * 0x64).
     */
    @Override
    public void setVisible(Boolean Visible) {
        this.selected = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.visible);
        super.requestRebind();
    }

    /**
     * Stores the value in enabled under bit 0x8, which shows or hides the icon (mask 0x48).
     */
    @Override
    public void setChecked(Boolean Checked) {
        this.enabled = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.checked);
        super.requestRebind();
    }

    /**
     * Stores the value in label under bit 0x1, which becomes the text view's text (mask 0x41).
     */
    @Override
    public void setSubtitle(String Subtitle) {
        this.label = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.subtitle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String label = this.label;
        Boolean visible = this.visible;
        Boolean selected = this.selected;
        Boolean enabled = this.enabled;
        String subtitle = this.subtitle;
        Boolean checked = this.checked;
        // safeUnbox turns a null Boolean into false, so a flag that was never set counts as off.
        boolean visibleUnboxed = (dirtyFlags & 0x42L) != 0 ? ViewDataBinding.safeUnbox(visible) : false;
        boolean selectedUnboxed = false;
        // Bits 0x100 and 0x80 are added only to this local copy, never to mDirtyFlags, so they do
        // not outlast the pass.
        if ((dirtyFlags & 0x64L) != 0) {
            selectedUnboxed = ViewDataBinding.safeUnbox(selected);
            if (selectedUnboxed) {
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x80L;
            }
        }
        boolean enabledUnboxed = (dirtyFlags & 0x48L) != 0 ? ViewDataBinding.safeUnbox(enabled) : false;
        boolean checkedUnboxed = (dirtyFlags & 0x60L) != 0 ? ViewDataBinding.safeUnbox(checked) : false;
        boolean notChecked = false;
        // checked is read again under 0x100 because checkedUnboxed above is only filled when mask
        // 0x60 matches. Example: after only setVisible(true), dirtyFlags is 0x4, so 0x60 fails,
        // yet the button still needs the checked value.
        if ((dirtyFlags & 0x100L) != 0) {
            checkedUnboxed = ViewDataBinding.safeUnbox(checked);
            notChecked = !checkedUnboxed;
        }
        // the button shows only while selected and not checked
        boolean buttonShown = (dirtyFlags & 0x64L) != 0 ? (selectedUnboxed ? notChecked : false) : false;

        if ((dirtyFlags & 0x42L) != 0) {
            this.actionButton.setEnabled(visibleUnboxed);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Example: with selected true and checked null, notChecked is true and the button is
            // shown. With selected false, it is hidden whatever checked is.
            VisibilityBinder.setShown(this.actionButton, buttonShown);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, subtitle);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            VisibilityBinder.setVisible(this.iconView, enabledUnboxed);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, label);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // The progress bar is shown exactly when checked unboxes to true.
            VisibilityBinder.setShown(this.progressBar, checkedUnboxed);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
