/*
 * Data binding for the tabs layout that wires seven views into BaseTabsBinding and binds no
 * expressions. The constructor maps an eight-slot array, with the root at index 0 and the rest
 * found by id. It then clears the root's tag and marks the binding dirty; executeBindings only
 * clears that mark.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytario.tourmalet.R;

/**
 * Data binding implementation for the tabs layout.
 */
public class TabsLayoutBindingImpl extends BaseTabsBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewsWithIds = new SparseIntArray();
	static {
		// Each id maps to the array index that the constructor casts below, so an index and its
		// cast type in the super call must change together.
		viewsWithIds.put(R.id.toolbar, 1);
		viewsWithIds.put(R.id.tabLayout, 2);
		viewsWithIds.put(R.id.dividerView, 3);
		viewsWithIds.put(R.id.viewPager, 4);
		viewsWithIds.put(R.id.headerView, 5);
		viewsWithIds.put(R.id.composeView, 6);
		viewsWithIds.put(R.id.contentGroup, 7);
	}
	private final ConstraintLayout rootLayout;
	// 0x1 full rebind
	private long dirtyFlags = -1L;

	public TabsLayoutBindingImpl(DataBindingComponent bindingComponent, View root
			) {
		// Eight slots: the root plus the seven ids listed above.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
	}
	private TabsLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		super(bindingComponent, root, 0
				, (androidx.appcompat.widget.Toolbar) bindings[1]
				, (androidx.constraintlayout.widget.Group) bindings[7]
				, (androidx.compose.ui.platform.ComposeView) bindings[6]
				, (android.view.View) bindings[5]
				, (android.view.View) bindings[3]
				, (com.google.android.material.tabs.TabLayout) bindings[2]
				, (androidx.viewpager2.widget.ViewPager2) bindings[4]
				);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		// Sets the single bit 0x1, so hasPendingBindings reports true until the first pass.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x1L;
		}
		requestRebind();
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

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// There are no observed fields (localFieldCount is 0), so field changes never mark
		// anything dirty.
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// No expressions to evaluate; clearing the flags makes hasPendingBindings() return false until invalidateAll() runs
			// again.
			this.dirtyFlags = 0;
		}
	}
}
