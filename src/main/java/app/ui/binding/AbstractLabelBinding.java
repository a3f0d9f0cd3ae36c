/*
 * Abstract data-binding base that holds one AppCompatTextView, fixed in the constructor and
 * exposed as a final public field.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractLabelBinding extends ViewDataBinding {

    public final AppCompatTextView labelView;

    protected AbstractLabelBinding(Object component, View root, int _localFieldCount, AppCompatTextView labelView) {
        super(component, root, _localFieldCount);
        this.labelView = labelView;
    }
}
