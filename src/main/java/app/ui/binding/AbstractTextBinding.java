/*
 * Abstract data-binding base holding one TextView, fixed in the constructor, plus a protected text
 * field left for subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextBinding extends ViewDataBinding {

    public final TextView textView;

    protected AbstractTextBinding(Object component, View root, int _localFieldCount, TextView textView) {
        super(component, root, _localFieldCount);
        this.textView = textView;
    }

    protected String text;
}
