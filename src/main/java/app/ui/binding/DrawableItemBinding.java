/*
 * Abstract data-binding base that only holds the drawable and label variables.
 * DrawableCardBindingImpl keeps its own views and writes these fields in its setters.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DrawableItemBinding extends ViewDataBinding  {


    // variables
    protected Drawable drawable;
    protected String label;

    protected DrawableItemBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
