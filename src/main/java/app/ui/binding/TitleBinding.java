/*
 * Base binding for a layout whose one TextView, label, shows a bindable text; TitleBindingImpl
 * supplies the setter and the code that writes text into label.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {

    @NonNull
    public final TextView label;

    @Bindable
    protected String text;

    protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }
}
