/*
 * Binds one ImageView that is also the layout root. The image source goes to
 * ImageLoaderBindings.loadImage, while the click listener and content description go straight onto
 * the view. Each setter stores its value, sets a bit (0x1 source, 0x2 description, 0x4 listener)
 * and requests a rebind. executeBindings snapshots and clears the bits and applies only the groups
 * whose bit, or the full-invalidate bit 0x8, is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.ui.models.DataBindingIds;

public class ImageItemBindingImpl extends ImageItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public ImageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot: the root itself is the image view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ImageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[0]
            );
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is in all three masks, so a full invalidate reloads the image and resets the
            // listener and description.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so this never asks for a rebind.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (DataBindingIds.imageSource == variableId) {
            setImageSource((app.profile6.SocialPlatform) variable);
        }
        else if (DataBindingIds.contentDescription == variableId) {
            setContentDescription((String) variable);
        }
        else if (DataBindingIds.onClick == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContentDescription(String ContentDescription) {
        this.contentDescription = ContentDescription;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.contentDescription);
        super.requestRebind();
    }
    public void setOnClickListener(android.view.View.OnClickListener OnClickListener) {
        this.onClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies onClick, the id that setVariable accepts for this setter.
        notifyPropertyChanged(DataBindingIds.onClick);
        super.requestRebind();
    }
    public void setImageSource(app.profile6.SocialPlatform ImageSource) {
        this.imageSource = ImageSource;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.imageSource);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so bits set meanwhile wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.profile6.SocialPlatform imageSourceValue = this.imageSource;
        java.lang.String contentDescriptionValue = this.contentDescription;
        android.view.View.OnClickListener onClickListenerValue = this.onClickListener;
        // Example: after only setImageSource, dirtyFlags is 0x1. Then 0x1 & 0x9 is nonzero and the
        // image reloads, while 0x1 & 0xc and 0x1 & 0xa are zero, so the listener and description
        // are left alone.
        if ((dirtyFlags & 0x9L) != 0) {

            imageloader.ImageLoaderBindings.loadImage(this.imageView, imageSourceValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.imageView.setOnClickListener(onClickListenerValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Below build SDK 4 the description is stored and marked dirty but never applied to
            // the view.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.imageView.setContentDescription(contentDescriptionValue);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageSource
        flag 1 (0x2L): contentDescription
        flag 2 (0x4L): onClickListener
        flag 3 (0x8L): null
    flag mapping end*/
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
}
