/*
 * Concrete item-card binding that turns setter calls into dirty bits and updates only the affected
 * views in executeBindings. Each bound setter stores its value, ORs its bit into mDirtyFlags under
 * the object's lock, notifies observers and requests a rebind. executeBindings later takes and
 * clears the bits and tests each view step against a mask that combines that step's bit with the
 * full-pass bit 0x80. setVariable routes generic variable ids to the same setters, and
 * onFieldChange returns false for every change because nothing is registered for observation here.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.common.ViewExtensionsKt;
import app.binding.image.AvatarBindingAdapters;

/**
 * Bits: 0x1 click listener, 0x2 actionIconName, 0x4 subtitle, 0x20 iconUrl, 0x40 title, 0x80 full
 * pass from invalidateAll(). setIconName and setActionLabel set no bit.
 */
public class ItemCardBindingImpl extends ItemCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits, described in the class comment; every access is inside
     * synchronized(this), so a setter on another thread cannot lose a bit while executeBindings
     * clears them.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a five-slot array with the layout's bound views, and the private
        // constructor picks them out by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout, 3 the title, 2 the subtitle, 1 the icon and 4 the action
        // icon; the argument order follows ItemCardBinding's constructor, not the slot numbers.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[4]
        );
        // invalidateAll() then replaces all bits with 0x80.
        this.mDirtyFlags = -1L;
        // Drops the tags that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.iconView.setTag(null);
        this.actionIcon.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: any bits set earlier are dropped, because 0x80 alone
            // already selects every step in executeBindings.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is unconsumed, including the 0x80 left by construction, until the
            // first executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        // An unknown id returns false, so the caller can tell that the variable does not belong to
        // this layout; a value of the wrong type fails with ClassCastException at its cast.
        if (194 == variableId) {
            setClickListener((android.view.View.OnClickListener) variableValue);
        }
        else if (135 == variableId) {
            setActionIconName((String) variableValue);
        }
        else if (77 == variableId) {
            setSubtitle((String) variableValue);
        }
        else if (136 == variableId) {
            setIconName((String) variableValue);
        }
        else if (230 == variableId) {
            setActionLabel((String) variableValue);
        }
        else if (231 == variableId) {
            setIconUrl((String) variableValue);
        }
        else if (45 == variableId) {
            setTitle((String) variableValue);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        return false;
    }

    /**
     * Example: setTitle sets 0x40. In executeBindings, 0x40 & 0xc0 is non-zero, so the title text
     * is rewritten, while 0x40 & 0x81 is zero, so the click listener is left as it is.
     */
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that variable 45 changed; the rebind request follows.
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    public void setActionIconName(String actionIconName) {
        this.actionIconName = actionIconName;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    // Not used by the layout, so it triggers no rebind.
    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }

    // Not used by the layout, so it triggers no rebind.
    public void setActionLabel(String actionLabel) {
        this.actionLabel = actionLabel;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(231);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshotting and clearing happen in one locked step, so a setter that runs during
            // the pass sets bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, and the views are written from those copies.
        android.view.View.OnClickListener lClickListener = this.clickListener;
        java.lang.String lActionIconName = this.actionIconName;
        java.lang.String lSubtitle = this.subtitle;
        java.lang.String lIconUrl = this.iconUrl;
        java.lang.String lTitle = this.title;

        // 0x81 is the click bit 0x1 combined with the full-pass bit 0x80.
        if ((dirtyFlags & 0x81L) != 0) {
            this.rootLayout.setOnClickListener(lClickListener);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, lTitle);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, lSubtitle);
            // The subtitle doubles as the icon's content description, set only when
            // ViewDataBinding.getBuildSdkInt() returns 4 or more.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.iconView.setContentDescription(lSubtitle);
            }
        }
        // 0xa0 is the iconUrl bit 0x20 combined with 0x80.
        if ((dirtyFlags & 0xa0L) != 0) {
            AvatarBindingAdapters.loadImage(this.iconView, lIconUrl);
        }
        // 0x82 is the action icon name bit 0x2 combined with 0x80; the name, null included, is
        // handed to setImageFromName unchanged.
        if ((dirtyFlags & 0x82L) != 0) {
            ViewExtensionsKt.setImageFromName(this.actionIcon, lActionIconName);
        }
    }

}
