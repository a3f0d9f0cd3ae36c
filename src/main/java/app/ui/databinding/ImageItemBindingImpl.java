/*
 * Binds a media tile from a MediaItem2: it loads the item's uri into the image, uses its name as
 * the content description, and passes its isVideo flag to VisibilityBinder for a second icon. A
 * click listener is set on the root. Setters set dirty bits (0x1 for the item, 0x2 for the
 * listener) and schedule a rebind, invalidateAll sets 0x4, and executeBindings applies only the
 * groups whose bits are set.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.country.ImageLoaderExtensionsKt;
import app.epoxy2.BindingIds;

import media.MediaItem2;

import visibility.VisibilityBinder;

public class ImageItemBindingImpl extends ImageItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * This icon has no public field and is reached only through binding slot 2.
     */
    private final android.widget.ImageView iconView;

    private long dirtyFlags = -1L;
    public ImageItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.imageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[2];
        this.iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Here the listener is keyed by the onClick id and the item by mediaData.
        if (BindingIds.mediaData == variableId) {
            setItem((MediaItem2) variable);
        }
        else if (BindingIds.onClick == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(MediaItem2 Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.mediaData);
        super.requestRebind();
    }
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String cImageUrl = null;
        // These defaults apply when the item is null: no image url, isVideo treated as false and
        // no description.
        boolean cItemHiddenToUser = false;
        String cItemContentDescription = null;
        // The item and listener are read after the lock is released, so a setter that races this
        // pass marks its bit again for the next one.
        MediaItem2 Item = this.item;
        android.view.View.OnClickListener ClickListener = this.clickListener;

        if ((dirtyFlags & 0x5L) != 0) {
                if (Item != null) {
                    cImageUrl = Item.getUri();
                    cItemHiddenToUser = Item.isVideo();
                    cItemContentDescription = Item.getName();
                }
        }
        // The listener is reapplied on its own bit or a full refresh; a change to the item alone
        // (0x1) leaves it in place.
        if ((dirtyFlags & 0x6L) != 0) {
            this.rootLayout.setOnClickListener(ClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ImageLoaderExtensionsKt.loadImage(this.imageView, cImageUrl);
            // VisibilityBinder receives the item's isVideo value for the icon.
            VisibilityBinder.bind(this.iconView, cItemHiddenToUser);
            // The content description is applied only when getBuildSdkInt() reports 4 or higher.
            if(ViewDataBinding.getBuildSdkInt() >= 4) {
                this.imageView.setContentDescription(cItemContentDescription);
            }
        }
    }
}
