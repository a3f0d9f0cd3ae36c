/*
 * Base class for a progress card binding: it stores the card and progress bar a subclass resolves,
 * plus a nullable loading flag that the subclass turns into margins when it binds.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Base data binding for the progress card layout.
 */
public abstract class BaseProgressCardBinding extends ViewDataBinding {

	public final MaterialCardView cardView;

	public final ProgressBar progressBar;

	/**
	 * ProgressCardBindingImpl reads a null value as false through safeUnbox.
	 */
	protected Boolean loading;

	protected BaseProgressCardBinding(Object bindingComponent, View root, int localFieldCount,
			MaterialCardView cardView, ProgressBar progressBar) {
		super(bindingComponent, root, localFieldCount);
		this.cardView = cardView;
		this.progressBar = progressBar;
	}
}
