/*
 * Binds a search result row from four variables, tracking pending changes as bits in mDirtyFlags
 * with 0x10 standing for a full invalidation. Setters store the value, set their bit and request a
 * rebind; executeBindings takes and clears the bits under the lock, then updates only the views
 * each changed variable feeds. The title also sets how many lines the description may use, so a
 * title change touches the description view too.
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

public class SearchItemBindingImpl extends SearchItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SearchItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // All four slots come from view tags because sViewsWithIds is null: 0 container, 1 image,
        // 2 description, 3 title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's order, which takes the title before the
        // description.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single 0x10 bit is enough because every mask in executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each id matches the one its setter sends to notifyPropertyChanged; any other id returns
        // false without touching state.
        boolean variableSet = true;
        if (194 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (77 == variableId) {
            setDescription((String) variable);
        }
        else if (53 == variableId) {
            setImageUrl((String) variable);
        }
        else if (45 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public void setImageUrl(@Nullable String ImageUrl) {
        this.imageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    public void setDescription(@Nullable String Description) {
        this.description = Description;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String description = this.description;
        java.lang.String imageUrl = this.imageUrl;
        java.lang.String title = this.title;
        boolean titleViewIsEmpty = false;
        int titleViewMaxLines = 0;
        if ((dirtyFlags & 0x18L) != 0) {
            // Only an empty non-null title counts as empty; a null title gives false and so one
            // description line.
            titleViewIsEmpty = title != null ? title.isEmpty() : false;
            if((dirtyFlags & 0x18L) != 0) {
                if(titleViewIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // the description gets more lines when there is no title
            if(titleViewIsEmpty) {
                    // Example: title "" gives titleViewIsEmpty true and 3 lines; title "Shoes"
                    // gives false and 1 line.
                    titleViewMaxLines = 3;
            }
            else {
                    titleViewMaxLines = 1;
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The listener is set on the container, so the whole row reacts to clicks;
            // invalidation reapplies it through 0x10.
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
            // Max lines go on descriptionView under the title mask 0x18, because the limit depends
            // on the title rather than the description.
            this.descriptionView.setMaxLines(titleViewMaxLines);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionView, description);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                // The description doubles as the image's content description, set only on API 4
                // and above.
                this.imageView.setContentDescription(description);
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Reloads the image when imageUrl changes, passing the extra-small margin dimension,
            // false, and the search image minimum width; the card binding passes a different
            // dimension and true.
            ImageBindingAdapter.loadImage(this.imageView, imageUrl, this.imageView.getResources().getDimension(R.dimen.margin_xsmall), false, this.imageView.getResources().getInteger(R.integer.search_image_min_width));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): description
        flag 2 (0x4L): imageUrl
        flag 3 (0x8L): title
        flag 4 (0x10L): null
        flag 5 (0x20L): titleViewIsEmpty ? 3 : 1
        flag 6 (0x40L): titleViewIsEmpty ? 3 : 1
    flag mapping end*/
}
