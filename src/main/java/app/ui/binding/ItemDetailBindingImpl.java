/*
 * Pushes six item values into a row made of a container, two text views and two image views. Each
 * setter stores its value, sets one bit in dirtyFlags and requests a rebind. executeBindings then
 * takes and clears the bits and updates only the views whose inputs changed, with bit 0x40
 * standing for a full refresh. Several DataBindingIds lead to each setter, so one layout serves
 * more than one model.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.models.DataBindingIds;

public class ItemDetailBindingImpl extends ItemDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts bindingInfo = null;
    /**
     * With no id map, all five slots have to be located by mapBindings without view ids.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;

    // state
    private long dirtyFlags = -1L;
    public ItemDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the container at 0, iconView 1, imageView 2, subtitleView 3 and titleView 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, bindingInfo, viewIdMap));
    }
    private ItemDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.titleView.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.iconView.setTag(null);
        this.imageView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit values: text 0x1, clickListener 0x2, title 0x4, subtitle 0x8, checked 0x10,
                // active 0x20, and 0x40 for a full refresh. Assigning rather than OR-ing is enough
                // because 0x40 appears in every mask below.
                dirtyFlags = 0x40L;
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
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // was not applied. The follower row's model (FollowerBindingModel) names the same six variables
        // avatar, title, description, hasTwoFields, isVerified and navigateTo.
        boolean variableSet = true;
        // The plain title id selects setText, while setTitle is reached through itemTitle or
        // avatar.
        if (DataBindingIds.text == variableId || DataBindingIds.title == variableId) {
            // In every branch a value of the wrong type throws ClassCastException rather than
            // returning false.
            setText((java.lang.String) variable);
        }
        else if (DataBindingIds.clickListener == variableId || DataBindingIds.navigateTo == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (DataBindingIds.itemTitle == variableId || DataBindingIds.avatar == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (DataBindingIds.itemSubtitle == variableId || DataBindingIds.description == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (DataBindingIds.checked == variableId || DataBindingIds.isVerified == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else if (DataBindingIds.active == variableId || DataBindingIds.hasTwoFields == variableId) {
            setActive((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bits from successive setters accumulate, so several calls before the next pass are applied
     * together in one executeBindings.
     */
    public void setTitle(@Nullable java.lang.String title) {
        this.title = title;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // Listeners are notified under itemTitle whichever of the two ids led here.
        notifyPropertyChanged(DataBindingIds.itemTitle);
        super.requestRebind();
    }
    public void setSubtitle(@Nullable java.lang.String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(DataBindingIds.itemSubtitle);
        super.requestRebind();
    }
    public void setActive(@Nullable java.lang.Boolean active) {
        this.active = active;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(DataBindingIds.active);
        super.requestRebind();
    }
    public void setChecked(@Nullable java.lang.Boolean checked) {
        this.checked = checked;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(DataBindingIds.checked);
        super.requestRebind();
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.clickListener);
        super.requestRebind();
    }
    public void setText(@Nullable java.lang.String text) {
        this.text = text;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.text);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock, so a setter running during this pass leaves its
            // bit for the next one.
            this.dirtyFlags = 0;
        }
        java.lang.String textJavaLangObjectNull = null;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String titleJavaLangObjectNull = null;
        java.lang.String subtitleJavaLangObjectNull = null;
        java.lang.Boolean checkedJavaLangObjectNull = null;
        java.lang.Boolean activeJavaLangObjectNull = null;
        boolean checkedJavaLangObjectTrue = false;
        boolean activeJavaLangObjectTrue = false;

        // Every field is read on each pass; the masks below decide which views are touched.
        textJavaLangObjectNull = this.text;
        titleJavaLangObjectNull = this.title;
        subtitleJavaLangObjectNull = this.subtitle;
        checkedJavaLangObjectNull = this.checked;
        activeJavaLangObjectNull = this.active;

        // 0x50 means checked or full refresh, and a null checked stays false. Example: after
        // setChecked(null) the flags are 0x10, so this branch and the imageView visibility branch
        // run with false. Because 0x10 & 0x60 is 0, both active branches are skipped.
        if ((dirtyFlags & 0x50L) != 0) {
                if (checkedJavaLangObjectNull != null) {
                    // read checked.booleanValue()
                    checkedJavaLangObjectTrue = checkedJavaLangObjectNull.booleanValue();
                }
        }
        if ((dirtyFlags & 0x60L) != 0) {
                if (activeJavaLangObjectNull != null) {
                    // read active.booleanValue()
                    activeJavaLangObjectTrue = activeJavaLangObjectNull.booleanValue();
                }
        }
        // 0x42 means click listener or full refresh; a null listener is passed on, which clears
        // the container's click listener.
        if ((dirtyFlags & 0x42L) != 0) {
                this.container.setOnClickListener(clickListener);
        }
        // 0x48 means subtitle or full refresh.
        if ((dirtyFlags & 0x48L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, subtitleJavaLangObjectNull);
        }
        // 0x44 means title or full refresh; the title string goes to
        // AvatarBindingAdapters.loadImage as it stands, null included.
        if ((dirtyFlags & 0x44L) != 0) {
            app.binding.image.AvatarBindingAdapters.loadImage(this.iconView, titleJavaLangObjectNull);
        }
        // Uses the same 0x60 test as the active read above, so activeJavaLangObjectTrue is already
        // computed whenever this branch runs.
        if ((dirtyFlags & 0x60L) != 0) {
            visibility.VisibilityBinder.setVisible(this.titleView, activeJavaLangObjectTrue);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            visibility.VisibilityBinder.setVisible(this.imageView, checkedJavaLangObjectTrue);
        }
        // 0x41 means text or full refresh; one value feeds both imageView's content description
        // and subtitleView.
        if ((dirtyFlags & 0x41L) != 0) {
                // View.setContentDescription exists from API level 4, so this check keeps builds
                // below that level from calling it.
                if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
                    this.imageView.setContentDescription(textJavaLangObjectNull);
                }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, textJavaLangObjectNull);
        }
    }
}
