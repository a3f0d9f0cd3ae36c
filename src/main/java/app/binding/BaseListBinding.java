/*
 * Base class for a list data binding. It keeps the coordinator, container and two recycler views
 * that a subclass resolves. It also keeps a LiveData loading flag whose observation the subclass
 * registers.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * Base data binding for the list layout.
 */
public abstract class BaseListBinding extends ViewDataBinding {

	public final CoordinatorLayout coordinator;

	public final ConstraintLayout container;

	public final EpoxyRecyclerView recyclerView;

	/**
	 * A separate view from recyclerView; ListBindingImpl fills the two from different binding
	 * slots.
	 */
	public final EpoxyRecyclerView listView;

	/**
	 * Stored here, but observed only through ListBindingImpl's registration in local field slot 0.
	 */
	protected LiveData<Boolean> loadingState;

	protected BaseListBinding(Object bindingComponent, View root, int localFieldCount,
			CoordinatorLayout coordinator, ConstraintLayout container,
			EpoxyRecyclerView recyclerView, EpoxyRecyclerView listView) {
		super(bindingComponent, root, localFieldCount);
		this.coordinator = coordinator;
		this.container = container;
		this.recyclerView = recyclerView;
		this.listView = listView;
	}
}
