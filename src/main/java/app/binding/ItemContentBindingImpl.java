/*
 * Binds a content item's title, subtitle, footer, action, image and progress views to
 * non-observable variables. Each setter stores a value, ORs one bit into mDirtyFlags and requests
 * a rebind. executeBindings takes and clears the flags under the lock, unboxes only the values
 * whose masks match, and then updates the matching views; the 0x800 bit from invalidateAll matches
 * every mask. One listener can serve several views, and a derived value such as the footer's
 * emptiness drives more than one view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ui.BindingVariables;
import ui.ViewResourceIds;
import views.ViewExtensionsKt;
import visibility.VisibilityBinder;

public class ItemContentBindingImpl extends ItemContentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the two guidelines are found by id, into slots 10 (start) and 9 (end). They are the
     * first two superclass arguments and, unlike the other views, get no setTag(null).
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewResourceIds.end, 9);
        sViewsWithIds.put(ViewResourceIds.start, 10);
    }
    // One bit per variable; 0x800 requests a full rebind.
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * These two views are kept here rather than in the superclass: actionView is shown or hidden
     * by enabled, and iconView takes the secondary listener.
     */
    private final androidx.appcompat.widget.AppCompatTextView actionView;
    private final androidx.appcompat.widget.AppCompatImageView iconView;

    public ItemContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots: 0 is the root, 1 to 8 are the remaining views, and 9 and 10 are the
        // guidelines.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.ProgressBar) bindings[4]
            );
        this.caption.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionView = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.actionView.setTag(null);
        this.iconView = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.iconView.setTag(null);
        this.subtitleView.setTag(null);
        this.subtitle.setTag(null);
        this.textView.setTag(null);
        this.titleView.setTag(null);
        this.viewFocus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x800, which every mask in executeBindings
                // includes.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Each id maps to exactly one setter. An unknown id returns false, and a value of the
        // wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BindingVariables.primaryClickListener == variableId) {
            setPrimaryClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BindingVariables.secondaryClickListener == variableId) {
            setSecondaryClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.loading == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else if (BindingVariables.iconRes == variableId) {
            setIconRes((java.lang.Integer) variable);
        }
        else if (BindingVariables.textColor == variableId) {
            setTextColor((java.lang.Integer) variable);
        }
        else if (BindingVariables.enabled == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else if (BindingVariables.color == variableId) {
            setColor((java.lang.Integer) variable);
        }
        else if (BindingVariables.footer == variableId) {
            setFooter((java.lang.String) variable);
        }
        else if (BindingVariables.pageCount == variableId) {
            setPageCount((java.lang.Integer) variable);
        }
        else if (BindingVariables.subtitle == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPageCount(java.lang.Integer PageCount) {
        // Bit 0x200 is in mask 0xa20 with textColor, so the setProgressWithMax call is redone with
        // both values.
        this.pageCount = PageCount;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BindingVariables.pageCount);
        super.requestRebind();
    }
    public void setLoading(java.lang.Boolean Loading) {
        // Bit 0x8 is checked by mask 0x808, which sets viewFocus's visibility.
        this.loading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.loading);
        super.requestRebind();
    }
    public void setEnabled(java.lang.Boolean Enabled) {
        // Bit 0x40 is checked by mask 0x840, which sets actionView's visibility.
        this.enabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingVariables.enabled);
        super.requestRebind();
    }
    public void setSecondaryClickListener(android.view.View.OnClickListener SecondaryClickListener) {
        // Bit 0x4 is checked by mask 0x804, which sets the listener on iconView and textView.
        this.secondaryClickListener = SecondaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.secondaryClickListener);
        super.requestRebind();
    }
    public void setPrimaryClickListener(android.view.View.OnClickListener PrimaryClickListener) {
        // Bit 0x1 is checked by mask 0x801, which sets one listener on four views at once.
        this.primaryClickListener = PrimaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.primaryClickListener);
        super.requestRebind();
    }
    public void setIconRes(java.lang.Integer IconRes) {
        // Bit 0x10 is checked by mask 0x810, which passes the unboxed value to
        // setVideoTimeRemaining on subtitleView.
        this.iconRes = IconRes;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.iconRes);
        super.requestRebind();
    }
    public void setSubtitle(java.lang.String Subtitle) {
        // The value is stored in subtitleText. Bit 0x400 shares mask 0xc80 with color, because
        // both go to the same loadImageUrl call.
        this.subtitleText = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BindingVariables.subtitle);
        super.requestRebind();
    }
    public void setColor(java.lang.Integer Color) {
        // Bit 0x80 shares mask 0xc80 with the subtitle. color is passed boxed, so null reaches
        // loadImageUrl as is.
        this.color = Color;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingVariables.color);
        super.requestRebind();
    }
    public void setTextColor(java.lang.Integer TextColor) {
        // Bit 0x20 shares mask 0xa20 with pageCount.
        this.textColor = TextColor;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingVariables.textColor);
        super.requestRebind();
    }
    public void setFooter(java.lang.String Footer) {
        // Bit 0x100 is checked by mask 0x900, which updates the subtitle view's visibility and
        // text and titleView's two-line setting.
        this.footer = Footer;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BindingVariables.footer);
        super.requestRebind();
    }
    public void setTitle(java.lang.String Title) {
        // Bit 0x2 is checked by mask 0x802, which sets titleView's text.
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.title);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one synchronized block, so a setter that runs
        // afterwards sets its bit again and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener primaryClickListener = this.primaryClickListener;
        java.lang.String title = this.title;
        android.view.View.OnClickListener secondaryClickListener = this.secondaryClickListener;
        java.lang.Boolean loading = this.loading;
        java.lang.Integer iconRes = this.iconRes;
        java.lang.Integer textColor = this.textColor;
        java.lang.Boolean enabled = this.enabled;
        java.lang.Integer color = this.color;
        java.lang.String footer = this.footer;
        java.lang.Integer pageCount = this.pageCount;
        java.lang.String subtitle = this.subtitleText;
        // These defaults stay unused when their mask does not match, because every use sits under
        // the same mask.
        boolean loadingBoolean = false;
        int iconResInt = 0;
        int textColorInt = 0;
        int pageCountInt = 0;
        boolean enabledBoolean = false;
        boolean footerIsEmpty = false;
        boolean footerIsNotEmpty = false;

        if (((dirtyFlags & 0x808L) != 0)) {
            loadingBoolean = ViewDataBinding.safeUnbox(loading);
        }
        if (((dirtyFlags & 0x810L) != 0)) {
            iconResInt = ViewDataBinding.safeUnbox(iconRes);
        }
        // Both are unboxed together because setProgressWithMax takes both. For example,
        // setPageCount(5) alone gives 0x200, and 0x200 & 0xa20 is nonzero, so textColor is re-read
        // too (0 if null) and passed along with 5.
        if (((dirtyFlags & 0xa20L) != 0)) {
            textColorInt = ViewDataBinding.safeUnbox(textColor);
            pageCountInt = ViewDataBinding.safeUnbox(pageCount);
        }
        if (((dirtyFlags & 0x840L) != 0)) {
            enabledBoolean = ViewDataBinding.safeUnbox(enabled);
        }
        if (((dirtyFlags & 0x900L) != 0)) {
            // A null footer counts as not empty: footerIsEmpty stays false, so the subtitle view
            // is shown with null text and titleView is not set to two lines. An empty string hides
            // the subtitle view and sets two lines.
            if (footer != null) {
                footerIsEmpty = footer.isEmpty();
            }
            footerIsNotEmpty = !footerIsEmpty;
        }

        if ((dirtyFlags & 0x801L) != 0) {
            this.caption.setOnClickListener(primaryClickListener);
            this.subtitleView.setOnClickListener(primaryClickListener);
            this.subtitle.setOnClickListener(primaryClickListener);
            this.titleView.setOnClickListener(primaryClickListener);
        }
        if ((dirtyFlags & 0x840L) != 0) {
            VisibilityBinder.setVisible(this.actionView, enabledBoolean);
        }
        if ((dirtyFlags & 0x804L) != 0) {
            this.iconView.setOnClickListener(secondaryClickListener);
            this.textView.setOnClickListener(secondaryClickListener);
        }
        if ((dirtyFlags & 0x810L) != 0) {
            ViewExtensionsKt.setVideoTimeRemaining(this.subtitleView, iconResInt);
        }
        if ((dirtyFlags & 0x900L) != 0) {
            VisibilityBinder.setVisible(this.subtitle, footerIsNotEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, footer);
            ViewExtensionsKt.setTwoLines(this.titleView, footerIsEmpty);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            ViewExtensionsKt.loadImageUrl(this.textView, subtitle, color, null, null);
        }
        if ((dirtyFlags & 0x802L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x808L) != 0) {
            VisibilityBinder.setVisible(this.viewFocus, loadingBoolean);
        }
        if ((dirtyFlags & 0xa20L) != 0) {
            ViewExtensionsKt.setProgressWithMax(this.viewFocus, textColorInt, pageCountInt);
        }
    }
}
