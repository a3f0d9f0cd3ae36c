/*
 * Abstract data-binding base for a layout with one MaterialButton, keeping the button, a second
 * root view reference and the enabled flag, click listener and text variables that a subclass
 * binds.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ActionButtonBinding extends ViewDataBinding {

    public final MaterialButton button;
    public final View rootView;
    protected Boolean enabled;
    protected android.view.View.OnClickListener clickListener;
    protected String text;

    protected ActionButtonBinding(Object target, View root, int bindingComponentIndex, View rootView, MaterialButton button) {
        super(target, root, bindingComponentIndex);
        this.button = button;
        this.rootView = rootView;
    }
}
