/*
 * Concrete binding for the compose fragment layout. mapBindings finds the fragment container,
 * progress bar and ComposeView by id and the root by its tag, and the constructor passes them on
 * to ComposeFragmentBinding. No variables are bound, so executeBindings only clears the flags that
 * invalidateAll set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.cytario.tourmalet.R;

public class ComposeLayoutBinding extends ComposeFragmentBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;

	private static final SparseIntArray viewIds = new SparseIntArray();

	private long dirtyFlags = -1L;

	private final ConstraintLayout rootLayout;

	static {
		// Index 0 belongs to the root, so these three ids take 1 to 3 and mapBindings is asked for
		// 4 slots.
		viewIds.put(R.id.watchContainer, 1);
		viewIds.put(R.id.progressBar, 2);
		viewIds.put(R.id.composeView, 3);
	}

	public ComposeLayoutBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
				includes, viewIds));
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object obj) {
		return true;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			dirtyFlags = 0L;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if(dirtyFlags != 0L)
				return true;
		}
		return false;
	}

	private ComposeLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Indices are reordered to the superclass order: 3 is the ComposeView, 1 the container and
		// 2 the progress bar.
		super(bindingComponent, root, 0,
                (ComposeView) bindings[3],
                (FragmentContainerView) bindings[1],
                (ProgressBar) bindings[2]);
		rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

}
