/*
 * Concrete binding for the action card. It finds the card's views by resource id and hands them to
 * ActionCardBinding. It binds no variables, so its dirty flags only record whether the pass
 * requested by invalidateAll is still pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import ui.ViewResourceIds;

public class CardLayoutBinding extends ActionCardBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;

	private static final SparseIntArray viewIds = new SparseIntArray();

	private long dirtyFlags = -1L;

	static {
		// The values are indices in the array that mapBindings returns. Index 0 is taken by the
		// root, so these five ids fill 1 to 5 and the array size is 6.
		viewIds.put(ViewResourceIds.iconView, 1);
		viewIds.put(ViewResourceIds.captionView, 2);
		viewIds.put(ViewResourceIds.titleView, 3);
		viewIds.put(ViewResourceIds.subtitleView, 4);
		viewIds.put(ViewResourceIds.actionButton, 5);
	}

	public CardLayoutBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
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
		// Reports every variable id as handled without storing anything.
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

	private CardLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Array indices are reordered to match the superclass parameters: 3 is the title, 4 the
		// subtitle, 1 the icon, 5 the button and 2 the caption, as the static map assigns them.
		super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[0],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[4],
                (AppCompatImageView) bindings[1],
                (MaterialButton) bindings[5],
                (AppCompatTextView) bindings[2]);
        this.root.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

}
