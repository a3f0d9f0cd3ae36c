/*
 * Binds a list row to a selected flag, a title, a label, a subtitle and a click listener, updating
 * only the views whose inputs changed. Each setter stores its value, sets one bit in dirtyFlags
 * and requests a rebind. executeBindings then takes and clears the flags under the lock and
 * applies the matching updates. The title and the selected flag feed the avatar load together, and
 * the subtitle feeds counterView.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binders.ViewUtils;
import app.ui.models.DataBindingIds;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemTextBinding extends ProfileContentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * With no ID map, mapBindings locates every view through its binding tag.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = null;

    public ItemTextBinding(@NonNull DataBindingComponent component,
                           @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, includedLayouts, viewIdMap));
    }

    private ItemTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[2],
                (AppCompatImageView) bindings[1],
                (TextView) bindings[3]);
        this.counterView.setTag(null);
        this.avatarView.setTag(null);
        this.labelView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit flags for pending updates: 0x1 selected, 0x2 title, 0x4 label, 0x8 subtitle, 0x10
     * clickListener, 0x20 all. Guarded by this object's lock.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x20L;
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
        if (DataBindingIds.selected == variableId) {
            setSelected((Boolean) variable);
        }
        else if (DataBindingIds.title == variableId) {
            setTitle((String) variable);
        }
        else if (DataBindingIds.label == variableId) {
            setLabel((String) variable);
        }
        else if (DataBindingIds.subtitle == variableId) {
            setSubtitle((String) variable);
        }
        else if (DataBindingIds.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.mSubtitle = subtitle;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(DataBindingIds.subtitle);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.title);
        super.requestRebind();
    }
    @Override
    public void setLabel(@Nullable String label) {
        this.mLabel = label;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(DataBindingIds.label);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable Boolean selected) {
        this.mSelected = selected;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.selected);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(DataBindingIds.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean selected = mSelected;
        String title = mTitle;
        String label = mLabel;
        String subTitle = mSubtitle;
        android.view.View.OnClickListener clickListener = mClickListener;
        boolean labelVisible = false;
        // 0x23 is selected, title or all. For example, setSelected(true) alone leaves 0x1, so this
        // test passes, labelVisible becomes true and the avatar is reloaded with the current
        // title. Because 0x1 & 0x28 is 0, the subtitle view is left alone in that same pass.
        if ((dirtyFlags & 0x23L) != 0) {
            labelVisible = ViewDataBinding.safeUnbox(selected);
        }
        // The null check is only evaluated when the subtitle or all bit is set, so an unchanged
        // subtitle is never read.
        boolean subTitleIsNull = ((dirtyFlags & 0x28L) != 0) && subTitle == null;

        String subtitleValue = null;if ((dirtyFlags & 0x28L) != 0) {
            if(subTitleIsNull) {
                dirtyFlags |= 0x80L;
            }
            else {
                dirtyFlags |= 0x40L;
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // A null subtitle is shown as an empty string, so counterView is cleared rather than
            // keeping old text.
            subtitleValue = subTitleIsNull ? "" : subTitle;
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.counterView, subtitleValue);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // Avatar loading depends on both the title and the selected flag, so a change to
            // either one reloads it.
            ViewUtils.loadAvatar(this.avatarView, title, labelVisible);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, label);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Click handling is on the whole row's root layout. A null listener removes the
            // previous one.
            this.rootLayout.setOnClickListener(clickListener);
        }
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
}
