/*
 * Binds the card layout's views to seven variables: two StateFlows observed in local field slots 0
 * and 1, and five Boolean flags. Each setter or flow change ORs one bit into mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits under the lock, reads every
 * variable once, and updates only the views whose masks include a dirty bit. Bit 0x80 comes from
 * invalidateAll() and appears in every view mask, so the first pass after construction writes all
 * views. The nine card views are held by ItemCardBinding; the container, progress bar and two
 * dividers are held here.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.cardoptions.CardOptionsState;
import visibility.VisibilityBinder;
import app.drawable.ThemeResources;
import app.ui.models.DataBindingIds;
import app.ui.models.DrawableRes;
import app.ui.models.StringRes;
import app.ui.models.ViewIds;

public class CardDetailBinding extends ItemCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag: countView goes to slot 11 and actionView to
     * slot 12 of the 13-slot array that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.countView, 11);
        sViewsWithIds.put(ViewIds.actionView, 12);
    }
    private final LinearLayout container;
    private final ProgressBar progressBar;
    private final View dividerTop;
    private final View dividerBottom;
    /**
     * Bits are 0x1 item, 0x2 checked, 0x4 selected, 0x8 visible, 0x10 loading, 0x20 enabled, 0x40
     * expanded and 0x80 full invalidation; higher bits such as 0x400 and 0x800 are only ever added
     * to the local copy inside executeBindings. Starting at -1 keeps hasPendingBindings() true
     * until the constructor's invalidateAll() narrows it.
     */
    private long mDirtyFlags = -1L;

    public CardDetailBinding(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 13, sIncludes, sViewsWithIds));
    }
    private CardDetailBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // Local field count 2 reserves the observer slots used by setItem (0) and setChecked (1).
        // Slot order follows ItemCardBinding's constructor: bindings[11] countView, [10]
        // subtitleView, [2] titleView, [5] cardLayout, [3] valueView, [9] labelView, [7]
        // statusView, [12] actionView, [6] iconView.
        super(component, root, 2
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[12]
            , (ImageView) bindings[6]
            );
        this.container = (LinearLayout) bindings[0];
        // Each tag is cleared after mapBindings has read it. countView and actionView are not
        // cleared because they were found by id.
        this.container.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.dividerTop = (View) bindings[4];
        this.dividerTop.setTag(null);
        this.dividerBottom = (View) bindings[8];
        this.dividerBottom.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.cardLayout.setTag(null);
        this.valueView.setTag(null);
        this.labelView.setTag(null);
        this.statusView.setTag(null);
        this.iconView.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll() then schedules the
        // first full pass.
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs, because any pending bits are redundant once
                // 0x80 alone reaches every view update.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateStateFlowRegistration calls in setItem and setChecked; any
        // other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((kotlinx.coroutines.flow.StateFlow<CardOptionsState>) object, fieldId);
            case 1 :
                return onChangeChecked((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(kotlinx.coroutines.flow.StateFlow<CardOptionsState> ItemFlow, int fieldId) {
        // Only a change reported under DataBindingIds.all dirties the item bit, and returning true
        // lets the base class schedule the rebind.
        if (fieldId == DataBindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecked(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> CheckedFlow, int fieldId) {
        if (fieldId == DataBindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Unknown ids return false so callers can tell the variable is not part of this layout; a
        // value of the wrong type makes the cast throw ClassCastException.
        boolean variableSet = true;
            if (DataBindingIds.item == variableId) {
                setItem((kotlinx.coroutines.flow.StateFlow<CardOptionsState>) variable);
            }
            else if (DataBindingIds.checked == variableId) {
                setChecked((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) variable);
            }
            else if (DataBindingIds.selected == variableId) {
                setSelected((java.lang.Boolean) variable);
            }
            else if (DataBindingIds.visible == variableId) {
                setVisible((java.lang.Boolean) variable);
            }
            else if (DataBindingIds.loading == variableId) {
                setLoading((java.lang.Boolean) variable);
            }
            else if (DataBindingIds.enabled == variableId) {
                setEnabled((java.lang.Boolean) variable);
            }
            else if (DataBindingIds.expanded == variableId) {
                setExpanded((java.lang.Boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setEnabled(Boolean Enabled) {
        // Each setter stores the field, ORs its own bit under the lock, notifies listeners of its
        // id and requests a rebind. The bit is what executeBindings tests, so without it the new
        // value would not reach the views.
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(DataBindingIds.enabled);
        super.requestRebind();
    }

    @Override
    public void setVisible(Boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(DataBindingIds.visible);
        super.requestRebind();
    }

    @Override
    public void setChecked(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> Checked) {
        // Re-registers observer slot 1 on the new flow before storing it, so later emissions reach
        // onChangeChecked. A null flow is treated as unchecked by executeBindings.
        androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, Checked);
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.checked);
        super.requestRebind();
    }

    @Override
    public void setSelected(Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(DataBindingIds.selected);
        super.requestRebind();
    }

    @Override
    public void setLoading(Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(DataBindingIds.loading);
        super.requestRebind();
    }

    @Override
    public void setExpanded(Boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(DataBindingIds.expanded);
        super.requestRebind();
    }

    @Override
    public void setItem(kotlinx.coroutines.flow.StateFlow<CardOptionsState> Item) {
        // Same as setChecked but on slot 0. A null flow or a null current value leaves
        // blockUserEnabled false in executeBindings.
        androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setter that runs during this
        // pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kotlinx.coroutines.flow.StateFlow<CardOptionsState> item = this.mItem;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> checked = this.mChecked;
        java.lang.Boolean selected = this.mSelected;
        java.lang.Boolean visible = this.mVisible;
        java.lang.Boolean loading = this.mLoading;
        java.lang.Boolean enabled = this.mEnabled;
        java.lang.Boolean expanded = this.mExpanded;
        CardOptionsState castedValue = null;
        boolean blockUserEnabled = false;
        java.lang.String stringsCheckedStringsUncheckedJavaLangStringCheckedJavaLangStringUnchecked = null;
        Drawable androidGraphicsDrawableDrawableJavaLangInteger = null;
        boolean checkedCheckedValue = false;
        // Runs for item changes or full invalidation and reads the flow's current value; a later
        // emission arrives through onChangeItem and triggers another pass.
        if ((dirtyFlags & 0x81L) != 0) {
            if(item != null) {
                castedValue = item.getValue();
            }
            if (castedValue != null) {
                blockUserEnabled = castedValue.isBlockUserEnabled();
            }
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // safeUnbox turns a null flow or null value into false, so a missing flow shows the
            // unchecked string and icon.
            checkedCheckedValue = safeUnbox(checked != null ? checked.getValue() : null);
            // record which branch of the conditional was taken
            dirtyFlags |= checkedCheckedValue ? (0x200L | 0x2000L) : (0x100L | 0x1000L);
            stringsCheckedStringsUncheckedJavaLangStringCheckedJavaLangStringUnchecked = this.statusView.getResources().getString(checkedCheckedValue ? StringRes.checked : StringRes.unchecked);
            if(checkedCheckedValue) {
                androidGraphicsDrawableDrawableJavaLangInteger = ThemeResources.getDrawable(this.iconView.getContext(), DrawableRes.iconChecked);
            } else {
                androidGraphicsDrawableDrawableJavaLangInteger = ThemeResources.getDrawable(this.iconView.getContext(), DrawableRes.iconUnchecked);
            }
        }
        // For selected, visible and expanded, the false fallback is only used when the bit is
        // clean, and the matching view update below is guarded by the same mask, so the fallback
        // is never written to a view.
        boolean selectedValue = (dirtyFlags & 0x84L) != 0 ? safeUnbox(selected) : false;
        boolean visibleValue = (dirtyFlags & 0x88L) != 0 ? safeUnbox(visible) : false;
        boolean loadingValue = (dirtyFlags & 0x90L) != 0 ? safeUnbox(loading) : false;
        boolean enabledValue = false;
        // Mask 0xb0 covers enabled, loading and full invalidation, the inputs of
        // dividerTopVisible. The chosen branch is recorded as 0x800 for true and 0x400 for false.
        if ((dirtyFlags & 0xb0L) != 0) {
            enabledValue = safeUnbox(enabled);
            dirtyFlags |= enabledValue ? 0x800L : 0x400L;
        }
        boolean expandedValue = (dirtyFlags & 0xc0L) != 0 ? safeUnbox(expanded) : false;
        // When enabled is false (0x400), loading is read directly even if its own bit is clean.
        // Example: only setEnabled(false) ran, so flags are 0x20. loadingValue stays false, 0x400
        // is set, loadingVisible takes the stored loading value, and dividerTop shows if loading
        // is true.
        boolean loadingVisible = (dirtyFlags & 0x400L) != 0 ? safeUnbox(loading) : loadingValue;
        // enabled true shows the top divider regardless of loading; enabled false leaves the
        // choice to loadingVisible.
        boolean dividerTopVisible = (dirtyFlags & 0xb0L) != 0 ? (enabledValue || loadingVisible) : false;

        if ((dirtyFlags & 0x88L) != 0) {
            // The progress bar follows the visible variable, not loading.
            VisibilityBinder.setVisibleOrGone(this.progressBar, visibleValue);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            VisibilityBinder.setVisibleOrGone(this.dividerTop, dividerTopVisible);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // dividerBottom and cardLayout both follow selected.
            VisibilityBinder.setVisibleOrGone(this.dividerBottom, selectedValue);
            VisibilityBinder.setVisibleOrGone(this.cardLayout, selectedValue);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // subtitleView follows the item state's isBlockUserEnabled(), which is false when the
            // flow or its value is null.
            VisibilityBinder.setVisibleOrGone(this.subtitleView, blockUserEnabled);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // titleView follows enabled only, so its mask 0xa0 leaves out the loading bit.
            VisibilityBinder.setVisibleOrGone(this.titleView, enabledValue);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // Whenever this mask is dirty, loadingVisible equals the unboxed loading value,
            // whichever branch computed it.
            VisibilityBinder.setVisibleOrGone(this.valueView, loadingVisible);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            VisibilityBinder.setVisibleOrGone(this.labelView, expandedValue);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // Text and drawable both derive from checked, so they share the 0x82 mask.
            TextViewBindingAdapter.setText(this.statusView, stringsCheckedStringsUncheckedJavaLangStringCheckedJavaLangStringUnchecked);
            ImageViewBindingAdapter.setImageDrawable(this.iconView, androidGraphicsDrawableDrawableJavaLangInteger);
        }
    }
}
