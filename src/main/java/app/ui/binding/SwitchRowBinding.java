/*
 * Abstract data-binding base for a switch row. It holds the title text view and the switch, plus
 * the checked, label and click-listener variables that SwitchRowBindingImpl writes in its setters
 * and binds in executeBindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class SwitchRowBinding extends ViewDataBinding  {

    public final TextView titleView;
    public final SwitchMaterial switchView;

    // variables
    protected Boolean checked;
    protected String label;
    protected View.OnClickListener onClickListener;

    protected SwitchRowBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleView
        , SwitchMaterial switchView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.switchView = switchView;
    }
}
