/*
 * Fills a clickable row's label and image from the title, subtitle and click-listener variables.
 * Setters store a value, OR a dirty bit under the lock, notify observers and request a rebind.
 * executeBindings takes and clears the bits and reruns only the steps whose mask includes a set
 * bit or the full-pass bit 0x10. setVariable maps generic variable ids to these setters, and
 * onFieldChange returns false because nothing is observed.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.image.AvatarBindingAdapters;

/**
 * Binds title, subtitle and click listener onto a row with an image and a label. Bits: 0x1
 * subtitle, 0x4 title, 0x8 click listener, 0x10 full pass from invalidateAll().
 */
public class TextActionBindingImpl extends ItemTitleImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root ConstraintLayout from slot 0; it receives the click listener.
     */
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public TextActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root, the image and the label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TextActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the image view and slot 2 the label.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        // -1 holds only until invalidateAll sets 0x10.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imageView.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier bits, because 0x10 alone selects every step in executeBindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        // An unknown id returns false; a value of the wrong type throws ClassCastException at its
        // cast.
        if (180 == variableId) {
            setSubtitleText((String) variableValue);
        }
        else if (134 == variableId) {
            setImageUrl((String) variableValue);
        }
        else if (192 == variableId) {
            setTitleText((String) variableValue);
        }
        else if (177 == variableId) {
            setClickListener((android.view.View.OnClickListener) variableValue);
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

    // Not used by the layout, so it triggers no rebind.
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSubtitleText(String subtitleText) {
        this.subtitleText = subtitleText;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(180);
        super.requestRebind();
    }

    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Example: setClickListener alone leaves 0x8; 0x8 & 0x18 is non-zero, so the listener
            // is reapplied, while 0x8 & 0x14 and 0x8 & 0x11 are zero and those steps are skipped.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        synchronized (this) {
            // Example: 0x4 & 0x14 is non-zero, so the label text and content description are
            // rewritten, while the listener and image steps are skipped.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits in one locked step keeps bits set during the pass for
            // the next one.
            mDirtyFlags = 0;
        }
        java.lang.String lSubtitleText = this.subtitleText;
        java.lang.String lTitleText = this.titleText;
        android.view.View.OnClickListener lClickListener = this.clickListener;

        if ((dirtyFlags & 0x18L) != 0) {
            // 0x18 is the click bit 0x8 combined with 0x10; a null listener is passed to
            // setOnClickListener as it is.
            this.mboundView0.setOnClickListener(lClickListener);
        }
        // 0x14 = 0x10 | 0x4. The title is the label text and, when ViewDataBinding.getBuildSdkInt() returns 4
        // or more, also the image's content description.
        if ((dirtyFlags & 0x14L) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.imageView.setContentDescription(lTitleText);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, lTitleText);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            AvatarBindingAdapters.loadImage(this.imageView, lSubtitleText);
        }
    }

}
