/*
 * Data binding for the footer of the optional bike details form. The constructor makes two
 * ClickCallbacks, source 1 for the clear button and source 2 for the next button. onClick picks
 * the matching action from the fields at tap time. Setting either action sets bit 0x1 or 0x2 and
 * notifies observers, but requests no rebind, because the listeners read the latest value on each
 * tap. Only bit 0x4, set by invalidateAll, makes executeBindings attach the two listeners.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.epoxy2.BindingIds;
import callback.ClickCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Binds the footer of the optional bike details form (view_holder_daldevo_optional_footer): a clear
 * button and a next button that call the onClearClicked and onNextClicked actions DaldevoOptionalFooterModel
 * sets. The actions are read at click time; the listeners are attached on the full rebind (bit 0x4).
 */
public class ViewHolderDaldevoOptionalFooterBinding extends ViewDataBinding implements ClickCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;
    public final Button clearButton;
    public final Button nextButton;
    private final View.OnClickListener clearListener;
    private final View.OnClickListener nextListener;
    protected Function0<Unit> onClearClicked;
    protected Function0<Unit> onNextClicked;
    /**
     * -1 until the constructor's invalidateAll sets it to 0x4.
     */
    private long dirtyFlags = -1L;

    public ViewHolderDaldevoOptionalFooterBinding(DataBindingComponent bindingComponent, View root) {
        // Slots: 0 root, 1 clear button, 2 next button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewHolderDaldevoOptionalFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clearButton = (Button) bindings[1];
        this.clearButton.setTag(null);
        this.nextButton = (Button) bindings[2];
        this.nextButton.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 are what onClick tells apart. Changing either id means changing the
        // comparison there as well.
        this.clearListener = new ClickCallback(this, 1);
        this.nextListener = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 replaces any pending 0x1 or 0x2. Those bits only record a change, and
            // executeBindings never reads them.
            dirtyFlags = 0x4L;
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
        // Both known ids return true after their setter runs. Any other id falls through to false,
        // telling the caller the layout lacks it.
        if (BindingIds.onClearClicked == variableId) {
            setOnClearClicked((Function0<Unit>) variable);
        } else if (BindingIds.onNextClicked == variableId) {
            setOnNextClicked((Function0<Unit>) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setOnClearClicked(Function0<Unit> onClearClicked) {
        this.onClearClicked = onClearClicked;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.onClearClicked);
    }

    public void setOnNextClicked(Function0<Unit> onNextClicked) {
        this.onNextClicked = onNextClicked;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.onNextClicked);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Any source id other than 1 runs the next action. For example, tapping clear passes 1 and
        // invokes onClearClicked, and tapping next passes 2 and invokes onNextClicked. A third
        // callback added here would also reach onNextClicked unless this line changes.
        Function0<Unit> action = sourceId == 1 ? onClearClicked : onNextClicked;
        // An unset action makes the tap a no-op.
        if (action != null) {
            action.invoke();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and cleared under the lock, so a change made during the pass sets fresh bits
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // For example, flags of 0x3 after setting both actions skip this block. The listeners from
        // the last 0x4 pass stay attached and still call the new actions.
        if ((dirtyFlags & 0x4L) != 0) {
            this.clearButton.setOnClickListener(clearListener);
            this.nextButton.setOnClickListener(nextListener);
        }
    }
}
