/*
 * Binds six values onto a card header: a click listener on the container, two texts, a String for
 * the avatar adapter, an icon description, and two flags handed to VisibilityBinder. Each setter
 * stores its value, sets one bit in dirtyFlags and asks for a rebind. executeBindings later takes
 * and clears those bits and touches only the views whose bits are set, while bit 0x40 from
 * invalidateAll forces every view. All access to dirtyFlags holds the lock on this binding, so a
 * bit set during a pass is kept for the next one.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.image.AvatarBindingAdapters;
import visibility.VisibilityBinder;

@SuppressWarnings("unchecked")
public class CardHeaderBinding extends CardHeaderBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;

    // One bit per bound variable; the highest bit requests a full rebind.
    private long dirtyFlags = -1L;

    public CardHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View boundView) {
        // mapBindings collects the five views of the layout into an array by their binding tags;
        // with viewIds null, no view is looked up by id.
        this(bindingComponent, boundView, ViewDataBinding.mapBindings(bindingComponent, boundView, 5, includes, viewIds));
    }

    private CardHeaderBinding(@NonNull DataBindingComponent bindingComponent, @SuppressWarnings("ignored") View boundView, @NonNull Object[] objects) {
        // The array order follows the layout, not the parameter list: for example, index 3 goes to
        // primaryText and index 1 to leftIcon.
        super(bindingComponent, boundView, 0, (ConstraintLayout) objects[0], (AppCompatTextView) objects[3], (AppCompatTextView) objects[2], (ImageView) objects[1], (ImageView) objects[4]);
        this.container.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.setRootTag(boundView);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: 0x40 is part of every mask in executeBindings, so any
            // bits it replaces would have caused no extra work.
            dirtyFlags = 0x40L;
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
        if (180 == variableId) {
            setHeading((java.lang.String) variable);
        }
        else if (46 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (177 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (119 == variableId) {
            setHint((java.lang.String) variable);
        }
        else if (110 == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else if (72 == variableId) {
            setBadgeVisible((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Every setter follows one pattern: store the value, set its bit (0x2 here), notify with the
     * same id setVariable uses, and schedule a rebind; nothing reaches a view until
     * executeBindings.
     */
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    public void setBadgeVisible(@Nullable Boolean badgeVisible) {
        this.badgeVisible = badgeVisible;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setChecked(@Nullable Boolean checked) {
        this.checked = checked;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    public void setHint(@Nullable String hint) {
        this.hint = hint;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    public void setHeading(@Nullable String heading) {
        this.heading = heading;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(180);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock: a setter running after this point sets its bit in the
        // field again, so its change waits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Field definitions.
        String heading = this.heading;
        String subtitle = this.subtitle;
        View.OnClickListener clickListener = this.clickListener;
        String hint = this.hint;
        Boolean checked = this.checked;
        Boolean badgeVisible = this.badgeVisible;
        boolean enabledTypeUnboxed = false;
        boolean dividerTypeUnboxed = false;

        // Calculated local variables.
        if ((dirtyFlags & 0x50L) != 0L) {
            enabledTypeUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(checked);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            dividerTypeUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(badgeVisible);
        }

        // Setting field values.
        if ((dirtyFlags & 0x44L) != 0L) {
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x42L) != 0L) {
            TextViewBindingAdapter.setText(this.primaryText, subtitle);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            // primaryText takes subtitle as its text but badgeVisible through VisibilityBinder,
            // hence the two different masks 0x42 and 0x60.
            VisibilityBinder.setVisible(this.primaryText, dividerTypeUnboxed);
        }
        // After only setHint, dirtyFlags is 0x8 and this is the only branch that runs; both views
        // get the same hint, and every other branch is skipped.
        if ((dirtyFlags & 0x48L) != 0L) {
            TextViewBindingAdapter.setText(this.secondaryText, hint);
            if (getBuildSdkInt() >= 4) {
                this.leftIcon.setContentDescription(hint);
            }
        }
        if ((dirtyFlags & 0x41L) != 0L) {
            AvatarBindingAdapters.setAvatar(this.leftIcon, heading);
        }
        if ((dirtyFlags & 0x50L) != 0L) {
            VisibilityBinder.setVisible(this.rightIcon, enabledTypeUnboxed);
        }
    }
}
