/*
 * Abstract data-binding base for a single image view. It holds the content description, image
 * source and click-listener variables that ImageItemBindingImpl sets and binds onto that view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageItemBinding extends ViewDataBinding  {

    public final ImageView imageView;

    // variables
    protected String contentDescription;
    protected app.profile6.SocialPlatform imageSource;
    protected View.OnClickListener onClickListener;

    protected ImageItemBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView imageView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }
}
