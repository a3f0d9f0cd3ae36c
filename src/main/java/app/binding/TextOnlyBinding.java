/*
 * Binds one string to a single TextView, which is also the layout's root. setText stores the
 * value, sets bit 1 and requests a rebind. executeBindings copies and clears the flags under the
 * lock and writes the text when bit 1 or the full-rebind bit 2 is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ui.BindingVariables;

public class TextOnlyBinding extends TextBaseBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;

	private static final SparseIntArray viewIds = null;

	private long dirtyFlags = -1L;

	private final TextView textView;

	public TextOnlyBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1,
				includes, viewIds));
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object obj) {
		// Any id other than BindingVariables.text returns false and leaves the binding unchanged.
		boolean handled;
		if (BindingVariables.text == variableId) {
			setText((String) obj);
			handled = true;
		} else {
			handled = false;
		}
		return handled;
	}

	public void setText(String value) {
		text = value;
		synchronized(this) {
			dirtyFlags |= 1L;
		}
		notifyPropertyChanged(BindingVariables.text);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirty;
		synchronized(this) {
			dirty = dirtyFlags;
			dirtyFlags = 0L;
		}
		String value = text;
		// Mask 3 covers both bits, so the first pass after invalidateAll (dirty 2) writes the text
		// even if setText was never called, passing whatever text currently holds.
		if ((dirty & 3L) != 0L)
			TextViewBindingAdapter.setText(textView, value);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if(dirtyFlags != 0L)
				return true;
		}
		return false;
	}

	private TextOnlyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0);
		textView = (TextView) bindings[0];
		textView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

}
