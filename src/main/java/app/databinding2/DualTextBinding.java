/*
 * Abstract data-binding base for a layout with two TextViews, keeping both views and holding the
 * primary and secondary text variables for a subclass to bind.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DualTextBinding extends ViewDataBinding {

    public final TextView primaryView;
    public final TextView secondaryView;
    protected String primaryText;
    protected String secondaryText;

    protected DualTextBinding(Object target, View root, int bindingComponentIndex, TextView primaryView, TextView secondaryView) {
        super(target, root, bindingComponentIndex);
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }
}
