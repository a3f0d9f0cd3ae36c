/*
 * Abstract data binding base for a row with primary, secondary and click buttons and a touch area.
 * The subclass finds those views, passes them to the constructor and reads them back as public
 * final fields. The protected fields below hold the bound values for the subclass's own binding
 * pass: click callbacks, touch listener, checked and visible flags, title and count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Base of the interactions row binding: its three buttons and touch area, and the variables the
 * subclass binds onto them.
 */
public abstract class ActionButtonsBindingBase extends ViewDataBinding {

    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final LinearLayout touchView;
    public final MaterialButton clickButton;

    /**
     * Typed as Function1<View, Unit> so Kotlin function values taking the clicked view can be
     * stored directly.
     */
    protected Function1<View, Unit> primaryClickListener;
    protected Function1<View, Unit> secondaryClickListener;
    protected Function1<View, Unit> clickListener;
    protected View.OnTouchListener touchListener;
    /**
     * Boxed types, so each value stays null until the subclass is given one.
     */
    protected Boolean checked;
    protected Boolean visible;
    protected String title;
    protected Integer count;

    protected ActionButtonsBindingBase(Object component, View root, int localFieldCount, MaterialButton primaryButton,
                                       MaterialButton secondaryButton, LinearLayout touchView, MaterialButton clickButton) {
        // The subclass's count of observed fields goes straight to ViewDataBinding. The views are
        // stored as passed, with no lookup here.
        super(component, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.touchView = touchView;
        this.clickButton = clickButton;
    }
}
