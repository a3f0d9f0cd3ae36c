/*
 * Declares the bindable inputs of a search result row: a click listener and four strings for the
 * image URL, name, title and subtitle. It also holds final references to an image view and three
 * text views. The constructor takes the views in the order title, name, image, subtitle, and
 * subclasses must pass them that way.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SearchResultItemBinding extends ViewDataBinding {
  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected String mImageUrl;

  @Bindable
  protected String mNameText;

  @Bindable
  protected String mSubtitleText;

  @Bindable
  protected String mTitleText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatTextView nameView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView titleView;

  protected SearchResultItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleView, AppCompatTextView nameView, ImageView imageView,
      AppCompatTextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.nameView = nameView;
    this.imageView = imageView;
    this.subtitleView = subtitleView;
  }
}
