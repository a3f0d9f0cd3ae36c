/*
 * Declares the views and the bindable click action of a dialog action layout's binding, leaving
 * the rebind logic to a subclass such as ActionsBindingImpl. The constructor only stores the view
 * references it is given. Their order in the call must follow the parameter order, which differs
 * from the order of the fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class DialogActionsBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Written through the subclass's setAction and read when the button is clicked; this class
     * declares no getter for it.
     */
    @Bindable
    protected Function0<Unit> action;

    @NonNull
    public final Guideline startGuide;

    @NonNull
    public final Guideline endGuide;

    @NonNull
    public final AppCompatTextView titleText;

    protected DialogActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton button, AppCompatTextView titleText, Guideline startGuide,
        Guideline endGuide, AppCompatTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.titleText = titleText;
        this.startGuide = startGuide;
        this.endGuide = endGuide;
        this.subtitleText = subtitleText;
    }
}
