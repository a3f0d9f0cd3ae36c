/*
 * Data binding for the info row of the bike description form. The constructor makes one
 * ClickCallback with source id 1, and the full rebind attaches it to the info icon. Its onClick
 * reads the onInfoClicked field at tap time. A new action only sets bit 0x1 and notifies
 * observers, with no rebind, because the already attached listener picks up the latest value.
 * invalidateAll sets bit 0x2 and requests a rebind, and executeBindings attaches the listener only
 * when that bit is set.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.epoxy2.BindingIds;
import callback.ClickCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Binds the info row of the bike description form (view_holder_daldevo_description_info): its info
 * icon calls the onInfoClicked action DaldevoDescriptionInfoBindingModel sets, read at click time. The
 * listener is attached on the full rebind (bit 0x2).
 */
public class ViewHolderDaldevoDescriptionInfoBinding extends ViewDataBinding implements ClickCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;
    public final ImageView infoIcon;
    private final View.OnClickListener infoListener;
    protected Function0<Unit> onInfoClicked;
    /**
     * Starts at -1, with every bit set, but the constructor's invalidateAll replaces it with 0x2
     * right away.
     */
    private long dirtyFlags = -1L;

    public ViewHolderDaldevoDescriptionInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Slots: 0 root, 1 info icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ViewHolderDaldevoDescriptionInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.infoIcon = (ImageView) bindings[1];
        this.infoIcon.setTag(null);
        setRootTag(root);
        // 1 is the source id handed back to onClick. With one clickable view, onClick never checks
        // it.
        this.infoListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR, so a pending 0x1 is dropped. Nothing is lost, because
            // executeBindings tests only 0x2.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, which tells the caller this layout has no such variable.
        if (BindingIds.onInfoClicked == variableId) {
            setOnInfoClicked((Function0<Unit>) variable);
            return true;
        }
        return false;
    }

    public void setOnInfoClicked(Function0<Unit> onInfoClicked) {
        this.onInfoClicked = onInfoClicked;
        // No rebind is requested, because onClick reads this field on each tap and a new action
        // takes effect without a binding pass.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.onInfoClicked);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Copied to a local so the null check and the call see the same value. An unset action
        // makes the tap do nothing.
        Function0<Unit> action = onInfoClicked;
        if (action != null) {
            action.invoke();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and cleared under the lock, so a change made during the pass sets fresh bits
            // for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // For example, after setOnInfoClicked alone the flags are 0x1 and nothing is reattached.
        // After invalidateAll they are 0x2 and the listener is set again.
        if ((dirtyFlags & 0x2L) != 0) {
            this.infoIcon.setOnClickListener(infoListener);
        }
    }
}
