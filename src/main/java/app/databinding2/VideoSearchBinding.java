/*
 * Binds five values onto five views held by ProfileBaseBinding: a click listener on the container,
 * strings on the title, subtitle and detail text views, and an image and content description on
 * the icon. Each setter stores into an inherited field whose name often differs from the setter's,
 * sets one dirty bit and requests a rebind. executeBindings then updates only the views tied to
 * the taken bits. The bits are 0x1 listener, 0x2 caption, 0x4 label, 0x8 secondaryText, 0x10 hint
 * and 0x20 full refresh. The subtitle's text and visibility and the title's line limit all depend
 * on whether hint is non-empty.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cytario.tourmalet.R;

import images.ImageBindingAdapter;
import visibility.VisibilityBinder;

public class VideoSearchBinding extends ProfileBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Every bit is set until the constructor's invalidateAll replaces this with 0x20.
     */
    private long mDirtyFlags = -1L;

    
    public VideoSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x20 is part of every mask in executeBindings, so this single bit redraws all
                // five views.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids map to setters as coded, not by name: 194 to setClickListener, 53 to setText, 235 to
        // setHint, 45 to setContentDescription and 226 to setCaption. Anything else returns false.
        if (194 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (53 == variableId) {
            setText((String) variable);
        }
        else if (235 == variableId) {
            setHint((String) variable);
        }
        else if (45 == variableId) {
            setContentDescription((String) variable);
        }
        else if (226 == variableId) {
            setCaption((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores into secondaryText. executeBindings writes it as the title text and as the icon's
     * content description.
     */
    public void setContentDescription(@Nullable String SecondaryText) {
        this.secondaryText = SecondaryText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    /**
     * Stores into caption, which executeBindings passes to ImageBindingAdapter.setImage for the
     * icon.
     */
    public void setText(@Nullable String Caption) {
        this.caption = Caption;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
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
    /**
     * Stores into hint, which drives the subtitle and the title's max lines.
     */
    public void setCaption(@Nullable String Hint) {
        this.hint = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(226);
        super.requestRebind();
    }
    /**
     * Stores into label, which is written to the detail view.
     */
    public void setHint(@Nullable String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(235);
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
            // The copy and the reset happen together under the lock, so setter calls made during
            // the pass set bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String caption = this.caption;
        java.lang.String label = this.label;
        java.lang.String secondaryText = this.secondaryText;
        java.lang.String hint = this.hint;

        int hintLength = 0;
        boolean hintExists = false;
        int maxLines = 0;
        // 0x30 is hint bit 0x10 or full refresh 0x20. The hint-derived values are computed only in
        // that case.
        if ((dirtyFlags & 0x30L) != 0) {


                if (hint != null) {
                    // read hint.length()
                    hintLength = hint.length();
                }
            // A null hint and an empty hint both give length 0. Example: hint "Live" gives length
            // 4, hintExists true and maxLines 1. A null hint gives hintExists false and maxLines
            // 2.
            hintExists = (hintLength) > (0);
            if((dirtyFlags & 0x30L) != 0) {
                if(hintExists) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read hintExists? 1 : 2
                maxLines = (hintExists) ? (1) : (2);
        }

        // The title's line limit and the subtitle's text and visibility are updated in the same
        // branch, so all three follow the same hintExists.
        if ((dirtyFlags & 0x30L) != 0) {
            this.title.setMaxLines(maxLines);
            TextViewBindingAdapter.setText(this.subtitle, hint);
            VisibilityBinder.setVisible(this.subtitle, hintExists);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.title, secondaryText);
            // The content description is set only when the build SDK level is 4 or higher. The
            // title text is set either way.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.icon.setContentDescription(secondaryText);
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.detail, label);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // Passes caption with the margin_small dimension, false and the search_video_min_width
            // integer. The dimension and integer are read from the icon's resources on each bind.
            ImageBindingAdapter.setImage(this.icon, caption, this.icon.getResources().getDimension(R.dimen.margin_small), false, this.icon.getResources().getInteger(R.integer.search_video_min_width));
        }
    }

    private VideoSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings was asked for five views. The entries are cast and passed in the order
        // ProfileBaseBinding's constructor takes them, with index 0 as the ConstraintLayout.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[2]
            , (ImageView) bindings[1]
            );
        // Clears the tags used to find the views and tags the root. invalidateAll then forces a
        // first full bind.
        this.title.setTag(null);
        this.container.setTag(null);
        this.subtitle.setTag(null);
        this.detail.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
