/*
 * Binds a five-view row to values through Android data binding. Most setters store a value in a
 * StatusBinding field, OR one bit into mDirtyFlags and ask for a rebind. executeBindings then
 * takes and clears those bits under the object lock and pushes only the changed values into the
 * root click listener, the two icons and the two text views. setVariable lets generic binding code
 * reach the same setters by id, with two ids accepted per setter. The 0x100 bit set by
 * invalidateAll is part of every mask, so a full pass rewrites every bound view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binders.ViewUtils;
import app.binding.image.AvatarBindingAdapters;
import app.ui.models.DataBindingIds;
import visibility.VisibilityBinder;

public class ActionRowBinding extends StatusBinding {


    /**
     * There are no included layouts and no views found by id alone, so mapBindings locates all
     * five views through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = null;


    // views


    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set. The constructor's call to invalidateAll() replaces this with 0x100 before any
     * pass runs.
     */
    private long mDirtyFlags = -1;

    public ActionRowBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array. The private constructor relies on slot 0 being the
        // ConstraintLayout root and slots 1 to 4 holding the icons and texts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActionRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        // Tags on the mapped views are cleared once mapBindings has used them to locate the views.
        this.leftIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rightIcon.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty, so the first pass binds every view even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Since 0x100 is in every mask that executeBindings
            // tests, any bits pending before are covered anyway.
            mDirtyFlags = 0x100L;
        }
        // Schedules a pass instead of binding at once, so several setter calls in a row share one
        // executeBindings run.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int error, Object object, int fieldId) {
        // No observable fields are registered (the super call passes a count of 0), so there is
        // never a field change to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variable, @Nullable Object variableValue) {
        // Returns false for an id this layout does not use. A value of the wrong type for a known
        // id throws ClassCastException from the cast.
        // The notification row's model (NotificationsItemModel) names the same eight variables cardClick,
        // notificationTime, profileClick, previewVisible, preview, title, avatar and isVerified.
        boolean variableSet = true;
        // Each branch accepts two ids. For example, cardClick and rootListener both end in
        // setRootListener.
        if (DataBindingIds.rootListener == variable || DataBindingIds.cardClick == variable) {
            setRootListener((android.view.View.OnClickListener) variableValue);
        } else if (DataBindingIds.heading == variable || DataBindingIds.notificationTime == variable) {
            setHeading((String) variableValue);
        } else if (DataBindingIds.actionListener == variable || DataBindingIds.profileClick == variable) {
            setActionListener((android.view.View.OnClickListener) variableValue);
        } else if (DataBindingIds.expanded == variable || DataBindingIds.previewVisible == variable) {
            setExpanded((Boolean) variableValue);
        } else if (DataBindingIds.footer == variable || DataBindingIds.preview == variable) {
            setFooter((String) variableValue);
        } else if (DataBindingIds.description == variable || DataBindingIds.title == variable) {
            setDescription((android.text.Spanned) variableValue);
        } else if (DataBindingIds.imageUrl == variable || DataBindingIds.avatar == variable) {
            setSubtitle((String) variableValue);
        } else if (DataBindingIds.visible == variable || DataBindingIds.isVerified == variable) {
            setVisible((Boolean) variableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSubtitle(@Nullable String Subtitle) {
        // The image source goes into the superclass field title and bit 0x40. executeBindings
        // reads it back as headingValue and loads it into leftIcon with
        // AvatarBindingAdapters.bindImage.
        this.title = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        // Notifies under the imageUrl id, the first of the two ids that setVariable routes here.
        notifyPropertyChanged(DataBindingIds.imageUrl);
        super.requestRebind();
    }

    public void setRootListener(@Nullable android.view.View.OnClickListener RootListener) {
        this.onFirstClick = RootListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.rootListener);
        super.requestRebind();
    }

    public void setVisible(@Nullable Boolean Visible) {
        this.titleVisible = Visible;
    }

    public void setHeading(@Nullable String Heading) {
        // Stored in subtitle under bit 0x2, which executeBindings turns into primaryText's text.
        this.subtitle = Heading;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.heading);
        super.requestRebind();
    }

    public void setFooter(@Nullable String Footer) {
        // Stored in label. Bit 0x10 makes executeBindings pass it to ViewUtils.loadAvatar for
        // rightIcon.
        this.label = Footer;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(DataBindingIds.footer);
        super.requestRebind();
    }

    public void setExpanded(@Nullable Boolean Expanded) {
        // A null value is kept as null here. executeBindings unboxes null to false before passing
        // it to VisibilityBinder.setVisible for rightIcon.
        this.labelVisible = Expanded;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(DataBindingIds.expanded);
        super.requestRebind();
    }

    public void setActionListener(@Nullable android.view.View.OnClickListener ActionListener) {
        // This listener goes on leftIcon, not on the root. The root gets the listener from
        // setRootListener.
        this.onSecondClick = ActionListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(DataBindingIds.actionListener);
        super.requestRebind();
    }

    public void setDescription(@Nullable android.text.Spanned Description) {
        // Bit 0x20 sends this Spanned to secondaryText.
        this.spannedText = Description;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(DataBindingIds.description);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and reset under the lock, so a setter running during this pass
        // leaves its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the lock is released. Each view call below is guarded by its own
        // mask, so a value read here is applied only when its bit or 0x100 is set.
        android.view.View.OnClickListener firstClickValue = this.onFirstClick;
        java.lang.String subtitleValue = this.subtitle;
        android.view.View.OnClickListener secondClickValue = this.onSecondClick;
        java.lang.Boolean expandedValue = this.labelVisible;
        java.lang.String footerValue = this.label;
        android.text.Spanned descriptionValue = this.spannedText;
        java.lang.String headingValue = this.title;
        boolean isExpanded = false;

        // Each mask pairs one setter bit with the 0x100 full-rebind bit. Example: after only
        // setHeading, dirtyFlags is 0x2. Then 0x2 & 0x102 is nonzero and primaryText is updated,
        // while 0x2 & 0x101 is 0 and the root listener is left alone.
        long dirtyflag1 = dirtyFlags & 0x101L;
        long dirtyflag2 = dirtyFlags & 0x102;
        long dirtyflag3 = dirtyFlags & 0x104L;
        long dirtyflag5 = dirtyFlags & 0x108L;
        if (dirtyflag5 != 0) {
            // safeUnbox turns a null Boolean into false, so an unset expanded value binds as
            // false.
            isExpanded = ViewDataBinding.safeUnbox(expandedValue);
        }
        long dirtyflag6 = dirtyFlags & 0x110L;
        long dirtyflag7 = dirtyFlags & 0x120L;
        long dirtyFlag7 = dirtyFlags & 0x140;

        if (dirtyflag3 != 0) {
            this.leftIcon.setOnClickListener(secondClickValue);
        }
        // Bit 0x40 from setSubtitle reloads leftIcon's image. leftIcon's click listener is handled
        // separately, by bit 0x4.
        if (dirtyFlag7 != 0) {
            AvatarBindingAdapters.bindImage(leftIcon, headingValue);
        }

        if (dirtyflag1 != 0) {
            mboundView0.setOnClickListener(firstClickValue);
        }
        if (dirtyflag5 != 0) {
            VisibilityBinder.setVisible(rightIcon, isExpanded);
        }
        if (dirtyflag6 != 0) {
            ViewUtils.loadAvatar(rightIcon, footerValue, false);
        }
        if (dirtyflag2 != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(primaryText, subtitleValue);
        }
        if (dirtyflag7 != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(secondaryText, descriptionValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any setter bit or the full-rebind bit is still waiting for a pass.
            return mDirtyFlags != 0;
        }
    }
}
