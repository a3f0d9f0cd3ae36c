/*
 * Holds one text view and the String bound into it; a subclass sets text and copies it onto label
 * when it rebinds.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView label;

    protected String text;

    protected SingleTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }
}
