/*
 * Binds a media item to a row of two icons and an arrow, and gives the root layout the supplied
 * click listener. The item supplies three things: a flag that picks the left icon's tint, an image
 * string that the right icon loads, and a flag that shows the arrow. setItem sets bit 0x1,
 * setClickListener sets 0x2 and invalidateAll sets 0x4. executeBindings takes and clears these
 * bits, then refreshes only the views whose mask matches.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.country.ImageLoaderExtensionsKt;
import app.epoxy2.BindingIds;
import app.epoxy2.ColorRes;
import media.ItemViewModel;
import ui.extensions.TextInputExtensionsKt;
import visibility.VisibilityBinder;

@SuppressWarnings("unchecked")
public class ItemIconBinding extends IconBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No lookups by id are needed: all 4 slots are filled from view tags, with slot 0 as the root.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout;
    private final ImageView arrowView;

    public ItemIconBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes leftIcon and slot 1 becomes rightIcon. Slot 2, the arrow, is kept in this
        // class.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            );
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.arrowView = (ImageView) bindings[2];
        this.arrowView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both masks (0x5 and 0x6), so the first pass binds the icons, the
                // arrow and the listener.
                mDirtyFlags = 0x4L;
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
        if (BindingIds.mediaData == variableId) {
            setItem((ItemViewModel) variable);
        }
        else if (BindingIds.onClick == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(ItemViewModel Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.mediaData);
        super.requestRebind();
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.onClick);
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
        // Item
        ItemViewModel item = this.item;
        // ClickListener
        View.OnClickListener clickListener = this.clickListener;
        // Item.selected
        boolean itemSelected = false;
        // Item != null ? Item.icon : null
        String itemJavalangObjectNullItemIcon = null;
        // Item != null ? Item.navigable : false
        boolean itemJavalangObjectNullItemNavigableFalse = false;

        // Mask 0x5 means item bit 0x1 or full refresh. With a null item the defaults stay:
        // unchecked tint, a null image string passed to the loader, and the arrow hidden.
        if ((dirtyFlags & 0x5L) != 0) {
            // Item != null
            boolean itemJavalangObjectNull = (item) != (null);
            if (itemJavalangObjectNull) {
                itemJavalangObjectNullItemIcon = item.getImage();
                // getVisualIcon controls whether the arrow is shown, and getDisplayCheckbox picks
                // the left icon's tint.
                itemJavalangObjectNullItemNavigableFalse = item.getVisualIcon();
                itemSelected = item.getDisplayCheckbox();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextInputExtensionsKt.setTint(this.leftIcon, itemSelected, androidx.core.content.ContextCompat.getColor(this.leftIcon.getContext(), ColorRes.actionTintChecked), androidx.core.content.ContextCompat.getColor(this.leftIcon.getContext(), ColorRes.actionTintUnchecked));
            ImageLoaderExtensionsKt.loadImage(this.rightIcon, itemJavalangObjectNullItemIcon);
            VisibilityBinder.setVisible(this.arrowView, itemJavalangObjectNullItemNavigableFalse);
        }
        // Mask 0x6 means listener bit 0x2 or full refresh. The listener is passed to the root as
        // it is, including null.
        if ((dirtyFlags & 0x6L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
