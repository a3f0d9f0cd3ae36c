/*
 * Binds a card row. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock and touches only the
 * views whose bits are set. The subtitle drives both the text and the visibility of titleView, the
 * title goes to actionView, and the click listener goes on the root layout. setVariable maps the
 * heading id to setTitle.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.models.DataBindingIds;
import app.ui.models.ViewIds;

public class CardItemBindingImpl extends CardItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The icon has an id but no binding expression, so it is given slot 3 of the array that
        // mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.icon, 3);
    }
    // views
    private final ConstraintLayout rootLayout;

    public CardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 root layout, 1 actionView, 2 titleView, 3 iconView, matching the casts
        // below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (AppCompatTextView) bindings[1]
            );
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionView.setTag(null);
        setRootTag(root);
        // Makes the first rebind push the initial values, null ones included, into every bound
        // view.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x8 alone is part of every mask in executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a localFieldCount of 0 no observable field is watched, so a field change never asks
        // for a rebind.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (DataBindingIds.heading == variableId) {
            setTitle((String) variable);
        }
        else if (DataBindingIds.onClick == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (DataBindingIds.subtitle == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
            // False tells the caller that the id is not a variable of this layout.
            return variableSet;
    }

    /**
     * Bit 0x4 only reaches mask 0xc, so a subtitle change rebinds titleView's text and visibility
     * and nothing else.
     */
    public void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(DataBindingIds.subtitle);
        super.requestRebind();
    }
    public void setOnClickListener(android.view.View.OnClickListener OnClick) {
        this.onClickListener = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.onClick);
        super.requestRebind();
    }
    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies heading, the id that setVariable maps to this setter.
        notifyPropertyChanged(DataBindingIds.heading);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under one lock, so a setter running meanwhile leaves its bit for
            // the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleValue = this.title;
        android.view.View.OnClickListener onClickListener = this.onClickListener;
        java.lang.String subtitleValue = this.subtitle;
        if ((dirtyFlags & 0xcL) != 0) {
            // Example for the visibility line below: a null subtitle gives safeUnbox(null) =
            // false, negated to true, so titleView stays visible. An empty one gives isEmpty() =
            // true, negated to false.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, subtitleValue);
            // visible unless the subtitle is empty
            visibility.VisibilityBinder.setVisible(this.titleView, androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox((subtitleValue) != (null) ? ((subtitleValue).isEmpty()) : null)));
        }
        // 0xa is the listener bit 0x2 or the full-invalidate bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {

            this.rootLayout.setOnClickListener(onClickListener);
        }
        // 0x9 is the title bit 0x1 or the full-invalidate bit 0x8.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionView, titleValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): subtitle
        flag 3 (0x8L): null
    flag mapping end*/
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a pending full invalidate, counts as a pending binding.
            return mDirtyFlags != 0;
        }
    }
}
