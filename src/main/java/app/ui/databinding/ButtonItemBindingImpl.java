/*
 * Binds a three-view item layout (root, image, button) to two variables: a click listener, and a
 * text string used as the image source. Each setter records a dirty bit and schedules a rebind.
 * executeBindings later takes and clears the bits under the lock and touches only the views whose
 * inputs changed. Bit 0x1 is the text, 0x2 is the listener, and 0x4 is the full refresh set by
 * invalidateAll.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.country.ImageLoaderExtensionsKt;
import app.epoxy2.BindingIds;

public class ButtonItemBindingImpl extends ButtonItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;
    public ButtonItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 3 views from the tree: index 0 is the root layout, 1 the image view
        // and 2 the button, which matches the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ButtonItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            );
        this.imageView.setTag(null);
        this.button.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone is enough: both masks in
                // executeBindings (0x6 and 0x5) include that bit.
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
        // The text setter is keyed by the imageUrl id, so a layout variable with that id reaches
        // setText; any other id except clickListener returns false.
        if (BindingIds.imageUrl == variableId) {
            setText((String) variable);
        }
        else if (BindingIds.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.clickListener);
        super.requestRebind();
    }
    public void setText(String Text) {
        this.text = Text;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.imageUrl);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and resets the flags in one locked step, so a setter that runs during binding sets
        // fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String Text = this.text;
        android.view.View.OnClickListener ClickListener = this.clickListener;

        // The 0x6 mask covers the listener bit and the full refresh; for example, after only
        // setText (0x1) this step is skipped and the button keeps its current listener.
        if ((dirtyFlags & 0x6L) != 0) {
            this.button.setOnClickListener(ClickListener);
        }
        // The 0x5 mask covers the text and the full refresh; whatever text is stored, including
        // null, is handed to loadImage as is.
        if ((dirtyFlags & 0x5L) != 0) {
            ImageLoaderExtensionsKt.loadImage(this.imageView, Text);
        }
    }
}
