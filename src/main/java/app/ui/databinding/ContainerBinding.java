/*
 * Binds a linear-layout root that holds a header indicator and a recycler view, and has no
 * variables. It finds the two child views, hands them to UploaderViewBinding and binds nothing
 * more. After the first pass, hasPendingBindings reports false.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.cytario.tourmalet.uploader.ui.widget.header.UploaderHeaderIndicatorView;

import app.epoxy2.ViewIds;

@SuppressWarnings("unchecked")
public class ContainerBinding extends UploaderViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two children are found by id into slots 1 and 2 of the three-slot array. Slot 0 is the
     * root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.containerHeaderIndicator, 1);
        sViewsWithIds.put(ViewIds.containerRecyclerView, 2);
    }
    // views
    private final LinearLayout container;

    public ContainerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (UploaderHeaderIndicatorView) bindings[1]
            , (EpoxyRecyclerView) bindings[2]
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Sets bit 0x1, so hasPendingBindings is true until the first pass clears it.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id, including ids this layout never declares, and ignores the
        // value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no views to refresh; clearing the flags is all that makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
