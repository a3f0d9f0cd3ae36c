package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of InfoRowBindingImpl (view_holder_subs_header): the label and value text views the row is
 * found to hold by id.
 */
public abstract class InfoRowBinding extends ViewDataBinding {

    public final TextView rowLabel;
    public final TextView rowValue1;
    public final TextView rowValue2;
    public final TextView label;

    protected InfoRowBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView rowLabel, TextView rowValue1, TextView rowValue2, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.rowLabel = rowLabel;
        this.rowValue1 = rowValue1;
        this.rowValue2 = rowValue2;
        this.label = label;
    }
}
