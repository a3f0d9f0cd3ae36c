/*
 * Abstract binding base for a media tile with one image view, bound to a MediaItem2 and a click
 * listener that the subclass applies.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import media.MediaItem2;

public abstract class ImageItemBinding extends ViewDataBinding {
  public final ImageView imageView;

  protected ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  protected MediaItem2 item;

  protected View.OnClickListener clickListener;
}
