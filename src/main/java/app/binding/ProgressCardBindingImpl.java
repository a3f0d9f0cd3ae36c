/*
 * Data binding for a progress card whose single Boolean variable, loading, sets the horizontal
 * margins of the root layout. setLoading stores the flag, marks bit 0x1 and requests a rebind. The
 * constructor's invalidateAll marks bit 0x2, so the first pass applies margins even if loading was
 * never set. On each pass with either bit set, the flag picks which of two dimension resources
 * becomes the start margin and which becomes the end margin.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.event2.ViewMarginUtilsKt;
import ui.BindingVariables;
import ui.DimenIds;
import ui.ViewResourceIds;

/**
 * Data binding implementation for the progress card layout.
 */
public class ProgressCardBindingImpl extends BaseProgressCardBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewsWithIds = new SparseIntArray();
	static {
		// With the root at index 0, mapBindings fills a three-slot array: root, card and progress
		// bar.
		viewsWithIds.put(ViewResourceIds.progressCard, 1);
		viewsWithIds.put(ViewResourceIds.cardProgressBar, 2);
	}
	private final ConstraintLayout rootLayout;
	// 0x1 loading, 0x2 full rebind
	private long dirtyFlags = -1L;

	public ProgressCardBindingImpl(DataBindingComponent bindingComponent, View root
			) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
	}
	private ProgressCardBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// A localFieldCount of 0: loading is a plain Boolean, so nothing is observed and
		// onFieldChange always returns false.
		super(bindingComponent, root, 0
				, (com.google.android.material.card.MaterialCardView) bindings[1]
				, (android.widget.ProgressBar) bindings[2]
				);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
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
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (BindingVariables.loading == variableId) {
			setLoading((java.lang.Boolean) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setLoading(java.lang.Boolean Loading) {
		this.loading = Loading;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BindingVariables.loading);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		java.lang.Boolean Loading = this.loading;
		if ((dirtyFlags & 0x3L) != 0) {
			boolean isLoading = false;
			float endMarginValue = 0f;
			float startMarginValue = 0f;

			// A null loading value counts as false.
			isLoading = ViewDataBinding.safeUnbox(Loading);
			if ((dirtyFlags & 0x3L) != 0) {
				if (isLoading) {
					dirtyFlags |= 0x8L;
				}
				else {
					dirtyFlags |= 0x4L;
				}
			}
			if ((dirtyFlags & 0x3L) != 0) {
				if (isLoading) {
					dirtyFlags |= 0x20L;
				}
				else {
					dirtyFlags |= 0x10L;
				}
			}

			// The two margins swap their dimensions depending on the loading state.
			endMarginValue = this.rootLayout.getResources().getDimension(isLoading ? DimenIds.primaryMargin : DimenIds.secondaryMargin);
			// Example: loading true gives end = primaryMargin and start = secondaryMargin, while
			// false or null gives end = secondaryMargin and start = primaryMargin. getDimension
			// returns pixel values for the current display.
			startMarginValue = this.rootLayout.getResources().getDimension(isLoading ? DimenIds.secondaryMargin : DimenIds.primaryMargin);

			// Both margins are written on every pass that has a dirty bit, including the first
			// pass after construction.
			ViewMarginUtilsKt.applyEndMargin(this.rootLayout, endMarginValue);
			ViewMarginUtilsKt.applyStartMargin(this.rootLayout, startMarginValue);
		}
	}
}
