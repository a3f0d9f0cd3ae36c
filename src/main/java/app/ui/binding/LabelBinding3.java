/*
 * Base binding for a layout with one TextView, label, and a bindable text value. The constructor
 * stores only the view and leaves text null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LabelBinding3 extends ViewDataBinding {

    @Bindable
    protected String text;

    @NonNull
    public final TextView label;

    protected LabelBinding3(Object _bindingComponent, View _root, int _localFieldCount,
        TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }
}
