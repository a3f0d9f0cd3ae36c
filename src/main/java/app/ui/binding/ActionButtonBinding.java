/*
 * Abstract data-binding base for a layout with one MaterialButton, holding the button and the
 * variables that ToggleButtonBindingImpl writes in its setters and reads when binding or clicking.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ActionButtonBinding extends ViewDataBinding  {

    public final MaterialButton button;

    // variables
    protected Boolean enabled;
    protected String label;
    /**
     * Called with two strings; ToggleButtonBindingImpl passes text first, then label.
     */
    protected kotlin.jvm.functions.Function2<String, String, kotlin.Unit> onAction;
    protected String text;

    protected ActionButtonBinding(Object bindingComponent, View root, int localFieldCount
        , MaterialButton button
        ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
    }
}
