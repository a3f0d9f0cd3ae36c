/*
 * Declares the bindable state of a list item that shows a thumbnail, a main image and a label: a
 * click listener and three strings, each marked @Bindable, plus final references to the three
 * views. Subclasses fill the fields and hand the views to the constructor, which passes the
 * remaining arguments to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemImageTextBinding extends ViewDataBinding {
  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected String mImageUrl;

  @Bindable
  protected String mLabelText;

  @Bindable
  protected String mThumbnailUrl;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final ImageView thumbnailView;

  protected ItemImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnailView, ImageView imageView, TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailView = thumbnailView;
    this.imageView = imageView;
    this.labelView = labelView;
  }
}
