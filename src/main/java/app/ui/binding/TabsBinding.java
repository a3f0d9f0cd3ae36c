/*
 * Binds a tabbed screen whose only variable is the tab title, shown in a text view. The toolbar,
 * tab layout and view pager are located by id and passed to the superclass without bound values.
 * setTabTitle stores the title, sets dirty bit 0x1 under the lock and requests a rebind.
 * invalidateAll sets 0x2, and executeBindings applies the title whenever either bit is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.models.DataBindingIds;
import com.cytario.tourmalet.R;

public class TabsBinding extends TabbedPagerBinding {
    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These ids place the three unbound views in slots 2 to 4 of the five-slot array. Slots 0
        // and 1 hold the root layout and the title view read in the private constructor.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
    }

    private long mDirtyFlags = -1L;
    @androidx.annotation.NonNull

    private final ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    private final TextView titleView;

    public TabsBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
    }

    private TabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matches the superclass parameter order: view pager, tab layout, toolbar.
        super(bindingComponent, root, 0
                , (ViewPager2) bindings[4]
                , (TabLayout) bindings[3]
                , (Toolbar) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit, distinct from setTabTitle's 0x1; the 0x3 mask in
            // executeBindings treats both alike.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (DataBindingIds.tabTitle == variableId) {
            // A value that is not a String throws ClassCastException; any other id returns false.
            setTabTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTabTitle(@androidx.annotation.Nullable String TabTitle) {
        // The title is stored before the bit is set, so the bind that the bit triggers reads the
        // new value.
        this.tabTitle = TabTitle;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.tabTitle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means a title set during binding leaves its bit
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.tabTitle;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null title is passed to the adapter unchanged.
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
}
