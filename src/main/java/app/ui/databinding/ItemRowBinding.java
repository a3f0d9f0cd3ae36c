/*
 * Binds a row of a label, an icon, a value text and an arrow from three strings and a click
 * listener. folderName becomes description, which the label shows. openFolder sets the root's
 * click listener. Each setter sets one bit from 0x1 to 0x8, and invalidateAll sets 0x10.
 * executeBindings takes and clears the bits, and refreshes a view when its own bit or 0x10 is
 * present.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.country.ImageLoaderExtensionsKt;
import app.epoxy2.BindingIds;
import app.epoxy2.ViewIds;

@SuppressWarnings("unchecked")
public class ItemRowBinding extends ItemBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the arrow is found by id, into slot 4. Slots 1 to 3 come from tags, and slot 0 is
        // the root.
        sViewsWithIds.put(ViewIds.rowArrow, 4);
    }
    // views
    private final ConstraintLayout rootLayout;

    public ItemRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[4]
            );
        this.labelView.setTag(null);
        this.iconView.setTag(null);
        this.valueView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of all four masks, so the first pass fills every view and sets the
                // listener.
                mDirtyFlags = 0x10L;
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
        // The image id is stored through setTitle. The title field then becomes the image
        // source for iconView (mask 0x11).
        if (BindingIds.image == variableId) {
            setTitle((String) variable);
        }
        else if (BindingIds.folderCount == variableId) {
            setSubtitle((String) variable);
        }
        else if (BindingIds.folderName == variableId) {
            setDescription((String) variable);
        }
        else if (BindingIds.openFolder == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDescription(String Description) {
        this.description = Description;
        synchronized(this) {
            // Bit 0x4 reaches only the label (mask 0x14).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.folderName);
        super.requestRebind();
    }

    public void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            // Bit 0x2 marks the subtitle, which is notified as the folderCount id. It reaches valueView
            // (mask 0x12).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.folderCount);
        super.requestRebind();
    }

    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            // Bit 0x1 marks the title, which is notified as the image id. It reaches iconView
            // as an image (mask 0x11).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.image);
        super.requestRebind();
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Bit 0x8 reaches only the root's click listener (mask 0x18).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.openFolder);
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
        // Title
        String title = this.title;
        // Subtitle
        String subtitle = this.subtitle;
        // Description
        String description = this.description;
        // ClickListener
        View.OnClickListener clickListener = this.clickListener;
        // Example: after only setDescription, dirtyFlags is 0x4. Only this block runs, so the icon
        // is not loaded again.
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, description);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The title field can still be null here if no image id has been set, and loadImage
            // receives it as it is.
            ImageLoaderExtensionsKt.loadImage(this.iconView, title);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, subtitle);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The listener is passed through unchanged, including null.
            this.rootLayout.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
