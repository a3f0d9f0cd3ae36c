/*
 * Data binding for the reactions screen, which has no variables. mapBindings walks the root view
 * and fills four slots: slot 0 is the root and slots 1 to 3 are the views listed by id in
 * viewsWithIds. The private constructor casts those slots into the toolbar, tabs and pager fields.
 * With nothing to bind, every rebinding hook is empty or returns false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cytario.tourmalet.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of the reactions screen layout (reactions_fragment): its toolbar, reaction tabs and their pager, found by
 * id. The layout binds no variables.
 */
public class ReactionsFragmentBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the bindings array. The numbers must match the indexes the
     * private constructor casts.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.tabs, 2);
        viewsWithIds.put(R.id.pager, 3);
    }

    public final Toolbar toolbar;
    public final TabLayout tabs;
    public final ViewPager2 pager;

    public ReactionsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the slot count: the root plus the three ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }

    private ReactionsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[1];
        this.tabs = (TabLayout) bindings[2];
        this.pager = (ViewPager2) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false reports every variable id as unknown, so setting any variable has no
        // effect.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
