/*
 * Data binding class for a layout with a LinearLayout root and one TextView showing a title
 * string. setTitle, or setVariable with the title id, stores the value, sets dirty bit 0x1 and
 * schedules a rebind; invalidateAll sets bit 0x2. executeBindings later takes and clears the flags
 * under the lock and writes the stored title to the view when either bit is set.
 */
package watchbindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.BindingVariables;

/**
 * Binds view_holder_header for the watch feature: the title BulletPointHeaderModel sets.
 */
public class TitleBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    public final TextView titleView;
    protected String title;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
     */
    private long dirtyFlags = -1L;

    public TitleBinding(DataBindingComponent bindingComponent, View root) {
        // Slots: 0 root, 1 title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops a pending 0x1; that does no harm because 0x2
            // alone still passes the 0x3 check in executeBindings.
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
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, which tells the data binding framework this layout
        // has no such variable.
        if (BindingVariables.title == variableId) {
            setTitle((String) variable);
            return true;
        }
        return false;
    }

    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and zeroed in one synchronized block, so a setTitle that lands during
        // the bind sets 0x1 again and gets its own rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 0x3 covers setTitle's 0x1 and invalidateAll's 0x2; right after construction the flags
        // are 0x2, so the title, still null, is written.
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleView.setText(title);
        }
    }
}
