/*
 * Abstract data-binding base for a search result row, keeping the container, title, description
 * and image views plus the protected click listener, description, image URL and title variables. A
 * concrete subclass fills the variables through setters and copies them into the views; the
 * constructor takes the title view before the description view.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SearchItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;

  @NonNull
  public final AppCompatTextView descriptionView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView titleView;

  protected View.OnClickListener clickListener;

  protected String description;

  protected String imageUrl;

  protected String title;

  protected SearchItemBinding(Object bindingComponent, View _root,
      int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout container,
      AppCompatTextView titleView, AppCompatTextView descriptionView, AppCompatImageView imageView) {
    super(bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
    this.imageView = imageView;
  }
}
