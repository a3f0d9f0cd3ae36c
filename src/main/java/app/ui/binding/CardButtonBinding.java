/*
 * Binds a card layout to a post status, a checked flag and a click listener, pushing each value
 * into its views only when that value has changed. Each setter stores its value, sets its own bit
 * in dirtyFlags and asks for a rebind. executeBindings later reads and clears those bits under the
 * lock and updates only the views tied to the set bits. invalidateAll sets a separate bit that
 * matches every check, so the next pass refreshes every view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binders.ViewBindings;
import app.post2.PostStatus;
import app.ui.models.DataBindingIds;
import app.ui.models.ViewIds;
import visibility.VisibilityBinder;

public class CardButtonBinding extends CardGuidelineBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps the guideline's view ID to slot 3 of the bindings array, so mapBindings can find that
     * view by ID rather than by tag.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(ViewIds.guideline, 3);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final com.google.android.material.button.MaterialButton actionButton;

    public CardButtonBinding(@NonNull DataBindingComponent component,
                             @NonNull View view) {
        // mapBindings fills an array of 4 views: slot 0 is the root layout, 1 the card, 2 the
        // button and 3 the guideline, which the private constructor then casts by index.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, includedLayouts, viewIdMap));
    }
    private CardButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.card.MaterialCardView) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[3]
        );
        // Clears the tag that mapBindings used to locate each view, leaving the views with no
        // binding tag once they are wired up.
        this.cardView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton = (com.google.android.material.button.MaterialButton) bindings[2];
        this.actionButton.setTag(null);
        setRootTag(root);
        // Marks every binding dirty, so the first executeBindings pass fills every view, not only
        // the ones whose setters have been called.
        invalidateAll();
    }

    /**
     * Bit flags for pending updates: 0x1 item, 0x2 checked, 0x4 onClick, 0x8 all. Guarded by this
     * object's lock.
     */
    private long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (DataBindingIds.item == variableId) {
            setItem((PostStatus) variable);
        }
        else if (DataBindingIds.checked == variableId) {
            setChecked((Boolean) variable);
        }
        else if (DataBindingIds.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChecked(@Nullable Boolean checked) {
        this.mChecked = checked;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.checked);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable PostStatus item) {
        this.mItem = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.item);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener onClick) {
        this.mOnClick = onClick;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(DataBindingIds.onClick);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PostStatus item = mItem;
        Boolean checked = mChecked;
        android.view.View.OnClickListener onClick = mOnClick;
        // 0xa is checked or all. For example, setChecked(null) alone leaves 0x2, which passes this
        // test. safeUnbox turns null into false, and the card gets that visibility.
        if ((dirtyFlags & 0xaL) != 0) {
            VisibilityBinder.setVisibility(this.cardView, ViewDataBinding.safeUnbox(checked));
        }
        // 0x9 is item or all, so the card tint and the button text are refreshed together from the
        // same status.
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindings.setStatusTint(this.cardView, item);
            ViewBindings.setStatusText(actionButton, item);
        }
        // 0xc is onClick or all. A null listener clears any listener already on the button.
        if ((dirtyFlags & 0xcL) != 0) {
            actionButton.setOnClickListener(onClick);
        }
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
}
