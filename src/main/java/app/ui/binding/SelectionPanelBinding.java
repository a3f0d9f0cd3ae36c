/*
 * Binds a single Boolean, stored through setLoading under the showCount id, onto the visibility of
 * two text views in a summary panel. setLoading stores the value, sets dirty bit 0x1, notifies
 * listeners and requests a rebind; invalidateAll sets bit 0x2 for a full rebind. executeBindings
 * reads and clears the flags under the lock, then gives valueView the negated value and countView
 * the value itself, so the two always receive opposite flags. Three further text views are located
 * by id through the static table and only passed on to the superclass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.models.DataBindingIds;
import com.cytario.tourmalet.R;
import visibility.VisibilityBinder;

public class SelectionPanelBinding extends SummaryBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags = -1;

    public SelectionPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six views are mapped: tagged ones by index, and the three in viewsWithIds by their
        // resource ids at slots 3, 4 and 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }

    private SelectionPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0, (TextView) views[3], (TextView) views[5], (TextView) views[1], (TextView) views[4], (TextView) views[2], (LinearLayout) views[0]);
        this.valueView.setTag(null);
        this.countView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object object, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any id other than showCount returns false without touching state, so the caller knows
        // the variable was not used.
        boolean variableSet = true;
        if (DataBindingIds.showCount == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoading(Boolean loading) {
        this.mLoading = loading;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.showCount);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean loading = this.mLoading;
        boolean loadingComputed = false;
        boolean loadingLNotLoadingComputed = false;
        // Both bits share one mask, so either a loading change or a full rebind recomputes both
        // values. Example: setLoading(null) leaves flags 0x1; safeUnbox yields false, so valueView
        // gets true and countView gets false.
        if ((dirtyFlags & 0x3L) != 0) {

            loadingComputed = ViewDataBinding.safeUnbox(loading);

            // The negation already yields a primitive boolean, so this second safeUnbox only wraps
            // it and cannot see null.
            loadingLNotLoadingComputed = ViewDataBinding.safeUnbox(!loadingComputed);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            VisibilityBinder.setVisible(this.valueView, loadingLNotLoadingComputed);
            VisibilityBinder.setVisible(this.countView, loadingComputed);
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

    static
    {
        includedLayouts = null;

        viewsWithIds = new SparseIntArray();
        // These resource ids route the three summary views into fixed slots of the views array
        // read by the constructor.
        viewsWithIds.put(R.id.summaryTitle, 3);
        viewsWithIds.put(R.id.summaryCaption, 4);
        viewsWithIds.put(R.id.summaryDetail, 5);
    }

}
