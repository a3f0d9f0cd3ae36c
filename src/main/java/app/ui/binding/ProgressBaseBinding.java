/*
 * Abstract binding base for a layout with an icon, a text label and a progress view. It holds
 * those three views, passed in by a subclass constructor. It also declares protected inputs left
 * to subclasses: two Boolean flags, an int progress, a caption string and a click listener.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cytario.tourmalet.socialfeature.ui.view.widget.TriangleProgressView;

public abstract class ProgressBaseBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView labelView;
    public final TriangleProgressView progressView;
    protected Boolean visible;
    protected Boolean active;
    /**
     * A primitive int, so unlike the Boolean fields it starts at 0 and can never be null.
     */
    protected int progress;
    protected String caption;
    protected View.OnClickListener clickListener;

    protected ProgressBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
                                  , ImageView iconView
                                  , TextView labelView
                                  , TriangleProgressView progressView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.labelView = labelView;
        this.progressView = progressView;
    }
}
