/*
 * Abstract data-binding base that keeps four views passed to its constructor and five protected
 * variable fields; it declares no setters, getters or binding logic of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressCardBinding extends ViewDataBinding {

    public final ImageView icon;
    public final ProgressBar progressBar;
    public final TextView countView;
    public final TextView titleView;

    protected android.view.View.OnClickListener clickListener;
    protected int count;
    protected Boolean selected;
    protected String label;
    protected Boolean checked;


    protected ProgressCardBinding(Object _component, View _root, int _localFieldCount, ImageView imageView, TextView countView, TextView countView1, ProgressBar progressBar) {
        super(_component, _root, _localFieldCount);
        this.icon = imageView;
        this.countView = countView;
        // The parameter countView1 fills titleView, so parameter names do not follow the fields
        // they set.
        this.titleView = countView1;
        this.progressBar = progressBar;
    }
}
