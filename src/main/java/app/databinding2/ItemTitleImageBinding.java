/*
 * Declares four bindable inputs for an item with a title, a subtitle, an image URL and a click
 * listener, plus final references to one image view and one label view. The constructor stores the
 * views after handing the rest to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTitleImageBinding extends ViewDataBinding {
  @Bindable
  protected View.OnClickListener clickListener;

  @Bindable
  protected String imageUrl;

  @Bindable
  protected String subtitleText;

  @Bindable
  protected String titleText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView labelView;

  protected ItemTitleImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.labelView = labelView;
  }
}
