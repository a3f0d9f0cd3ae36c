/*
 * Binds a click listener and a label string to one MaterialButton inside a ConstraintLayout root.
 * Each setter stores its value in the fields inherited from ClickableTextBinding, ORs its own bit
 * into dirtyFlags and requests a rebind. executeBindings later copies and clears the flags under
 * the lock and touches only what the set bits name. Bit 1 is the listener, bit 2 the text and bit
 * 4 a full rebind; invalidateAll replaces the flags with 4 rather than adding to them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

import ui.BindingVariables;

public class ButtonTextBinding extends ClickableTextBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;

	private static final SparseIntArray viewIds = null;

	private long dirtyFlags = -1L;

	private final ConstraintLayout rootLayout;

	private final MaterialButton tertiaryButton;

	public ButtonTextBinding(DataBindingComponent bindingComponent, View root) {
		// Two views are mapped: index 0 is the root layout and index 1 the button. viewIds is null
		// because no extra views are looked up by id.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2,
				includes, viewIds));
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 4L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object obj) {
		if (BindingVariables.clickListener == variableId) {
			setClickListener((View.OnClickListener) obj);
		} else {
			if (BindingVariables.buttonText != variableId) {
				return false;
			}
			setText((String) obj);
		}
		return true;
	}

	public void setClickListener(View.OnClickListener listener) {
		clickListener = listener;
		synchronized(this) {
			dirtyFlags |= 1L;
		}
		notifyPropertyChanged(BindingVariables.clickListener);
		super.requestRebind();
	}

	public void setText(String value) {
		text = value;
		synchronized(this) {
			dirtyFlags |= 2L;
		}
		notifyPropertyChanged(BindingVariables.buttonText);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirty;
		synchronized(this) {
			dirty = dirtyFlags;
			dirtyFlags = 0L;
		}
		View.OnClickListener listener = clickListener;
		String value = text;
		// Masks 5 and 6 pair each input bit with the full-rebind bit 4. For example, after setText
		// alone dirty is 2: 2 & 5 is 0, so the listener is left alone, while 2 & 6 is 2, so the
		// label is rewritten.
		long textDirty = dirty & 6L;
		if ((5L & dirty) != 0L)
			tertiaryButton.setOnClickListener(listener);
		if (textDirty != 0L)
			TextViewBindingAdapter.setText(tertiaryButton, value);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if(dirtyFlags != 0L)
				return true;
		}
		return false;
	}

	private ButtonTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0);
		rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);
		tertiaryButton = (MaterialButton) bindings[1];
		tertiaryButton.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

}
