/*
 * Applies five card variables to the card's views, tracking pending changes as one bit per
 * variable in mDirtyFlags. Each setter stores its value, sets its bit under the object lock,
 * announces the change and requests a rebind; executeBindings then takes and clears the bits in
 * one locked step and updates only views whose masks hit. Bit 0x20 marks a full invalidation and
 * is in every mask, so invalidateAll refreshes every view. No observable fields are registered, so
 * onFieldChange never marks anything dirty.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytario.tourmalet.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import images.ImageBindingAdapter;

public class CardBindingImpl extends CardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;

    public CardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array from the tagged views of root, as sViewsWithIds is
        // null: slot 0 is the container, slot 1 the image and slots 2 to 4 the three text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing the tags removes the markers used to find these views; setRootTag then records
        // this binding on root.
        this.image.setTag(null);
        this.titleView.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone is enough: every mask in
                // executeBindings includes it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a setter or an invalidation has not yet reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by the same numeric id each setter passes to notifyPropertyChanged; an
        // unknown id returns false and changes nothing, and a value of the wrong type fails the
        // cast with ClassCastException.
        boolean variableSet = true;
        if (125 == variableId) {
            setLabel((String) variable);
        }
        else if (22 == variableId) {
            setTitle((String) variable);
        }
        else if (255 == variableId) {
            setValue((String) variable);
        }
        else if (17 == variableId) {
            setImageUrl((String) variable);
        }
        else if (16 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Setters OR in their bit, so changes already pending are kept until the next
            // executeBindings.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setImageUrl(@Nullable String ImageUrl) {
        this.imageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setLabel(@Nullable String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    public void setValue(@Nullable String Value) {
        this.value = Value;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(255);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no fields are observed, so nothing here can make the binding
        // dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a setter called during the
            // rebind sets a fresh bit that the next pass picks up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String label = this.label;
        java.lang.String title = this.title;
        java.lang.String value = this.value;
        java.lang.String imageUrl = this.imageUrl;
        android.view.View.OnClickListener clickListener = this.clickListener;

        // Example: after setLabel alone dirtyFlags is 0x1, so 0x1 & 0x21 is nonzero and the label
        // reaches both the label text and the image's content description, while the title mask
        // 0x22 gives zero and the title view is left alone.
        if ((dirtyFlags & 0x21L) != 0) {
                if (ViewDataBinding.getBuildSdkInt() >= 4) {
                    this.image.setContentDescription(label);
                }

            TextViewBindingAdapter.setText(this.labelView, label);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Reloads the image when the URL changes or on full invalidation, passing the dialog
            // corner-radius dimension, true, and the search image minimum width integer from
            // resources.
            ImageBindingAdapter.loadImage(this.image, imageUrl, this.image.getResources().getDimension(R.dimen.dialog_corner_radius), true, this.image.getResources().getInteger(R.integer.search_image_min_width));
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The listener goes on the root container, so the whole card reacts to clicks; a null
            // listener is passed on as is.
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.valueView, value);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): label
        flag 1 (0x2L): title
        flag 2 (0x4L): value
        flag 3 (0x8L): imageUrl
        flag 4 (0x10L): clickListener
        flag 5 (0x20L): null
    flag mapping end*/
}
