/*
 * Abstract base holding the click listener and the text that a subclass's setters store and its
 * bindings read.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ClickableTextBinding extends ViewDataBinding {

	protected View.OnClickListener clickListener;

	protected String text;

	protected ClickableTextBinding(Object obj, View view, int i_1) {
		super(obj, view, i_1);
	}

}
