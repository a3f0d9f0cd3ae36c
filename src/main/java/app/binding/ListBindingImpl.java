/*
 * Data binding for a list screen whose only variable is a LiveData loading flag. setLoadingState
 * registers the LiveData in observed slot 0 and marks bit 0x1. Each later emission reaches
 * onFieldChange, which marks the same bit, and the base class then schedules executeBindings.
 * executeBindings reads the current value and passes it to VisibilityBinder.setVisible for the
 * progress bar, treating a missing LiveData or a null value as false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.BindingVariables;
import ui.ViewResourceIds;
import visibility.VisibilityBinder;

/**
 * Data binding implementation for the list layout.
 */
public class ListBindingImpl extends BaseListBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewsWithIds = new SparseIntArray();
	static {
		// These three views are found by id; indexes 0 and 1, the coordinator root and the
		// progress bar, come from layout tags.
		viewsWithIds.put(ViewResourceIds.listContainer, 2);
		viewsWithIds.put(ViewResourceIds.listView, 3);
		viewsWithIds.put(ViewResourceIds.recyclerView, 4);
	}
	private final ProgressBar progressBar;
	// 0x1 loadingState, 0x2 full rebind
	private long dirtyFlags = -1L;

	public ListBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes,
				viewsWithIds));
	}
	private ListBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// A localFieldCount of 1 reserves the single observed-field slot that loadingState uses.
		super(bindingComponent, root, 1
				, (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
				, (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
				, (com.airbnb.epoxy.EpoxyRecyclerView) bindings[4]
				, (com.airbnb.epoxy.EpoxyRecyclerView) bindings[3]
				);
		this.coordinator.setTag(null);
		this.progressBar = (ProgressBar) bindings[1];
		this.progressBar.setTag(null);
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
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (BindingVariables.loadingState == variableId) {
			setLoadingState((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setLoadingState(androidx.lifecycle.LiveData<java.lang.Boolean> LoadingState) {
		// Replaces any earlier registration in slot 0, so only the newest LiveData is observed,
		// and only while the binding has a lifecycle owner.
		updateLiveDataRegistration(0, LoadingState);

		this.loadingState = LoadingState;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BindingVariables.loadingState);
		super.requestRebind();
	}

	private boolean onLoadingStateChanged(androidx.lifecycle.LiveData<java.lang.Boolean> LoadingState, int fieldId) {
		// Any property id other than _all is ignored; returning true tells the base class that a
		// rebind is needed.
		if (fieldId == BindingVariables._all) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onLoadingStateChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
		}
		return false;
	}

	/**
	 * Shows the progress bar while the loading state holds true.
	 */
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		boolean isLoadingStateJavaLangBooleanFalse = false;
		java.lang.Boolean loadingStateF = null;
		androidx.lifecycle.LiveData<java.lang.Boolean> loadingState = this.loadingState;

		if ((dirtyFlags & 0x3L) != 0) {
				// Example: a LiveData holding true yields true. A null LiveData, or one with no
				// value yet, yields null, which safeUnbox turns into false, so setVisible receives
				// false.
				loadingStateF = (loadingState != null) ? loadingState.getValue() : null;

				isLoadingStateJavaLangBooleanFalse = ViewDataBinding.safeUnbox(loadingStateF);
		}
		if ((dirtyFlags & 0x3L) != 0) {
			VisibilityBinder.setVisible(this.progressBar, isLoadingStateJavaLangBooleanFalse);
		}
	}
}
