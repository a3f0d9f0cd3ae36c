/*
 * Abstract base that keeps the text string used by a subclass's setter and bindings.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextBaseBinding extends ViewDataBinding {

	protected String text;

	protected TextBaseBinding(Object obj, View view, int i_1) {
		super(obj, view, i_1);
	}
}
