package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.ViewResourceIds;

/**
 * Data binding implementation for the tabs layout.
 */
public class TabsLayoutBindingImpl extends BaseTabsBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewsWithIds = new SparseIntArray();
	static {
		viewsWithIds.put(ViewResourceIds.toolbar, 1);
		viewsWithIds.put(ViewResourceIds.tabLayout, 2);
		viewsWithIds.put(ViewResourceIds.dividerView, 3);
		viewsWithIds.put(ViewResourceIds.viewPager, 4);
		viewsWithIds.put(ViewResourceIds.headerView, 5);
		viewsWithIds.put(ViewResourceIds.composeView, 6);
		// Slot 0 is the root; slots 1 to 7 hold the views found by these ids, giving the count of
		// 8 passed to mapBindings.
		viewsWithIds.put(ViewResourceIds.contentGroup, 7);
	}
	private final ConstraintLayout rootLayout;
	// 0x1 full rebind
	private long dirtyFlags = -1L;

	public TabsLayoutBindingImpl(DataBindingComponent bindingComponent, View root
			) {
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
		O(root);
		A();
	}

	@Override
	public void A() {
		synchronized(this) {
			// The layout has no bound variables, so the only flag is the full-rebind bit.
			dirtyFlags = 0x1L;
		}
		J();
	}

	@Override
	public boolean y() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected boolean F(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean Q(int variableId, Object variable) {
		// No variables are declared; the value is ignored and true is returned for every id.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected void n() {
		synchronized(this) {
			// No expressions to evaluate; clearing the flags makes y() return false until A() runs
			// again.
			this.dirtyFlags = 0;
		}
	}
}
