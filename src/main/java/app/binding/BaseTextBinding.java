package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base data binding for a layout with a single text variable.
 */
public abstract class BaseTextBinding extends ViewDataBinding {

	/**
	 * Set and read by the implementing class; no views are bound here.
	 */
	protected String label;

	protected BaseTextBinding(Object bindingComponent, View root, int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}
}
