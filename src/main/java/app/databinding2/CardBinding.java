/*
 * Abstract data-binding base for a card layout: it holds the image, title, label and value views
 * resolved at construction and the protected click listener, image URL, label, title and value
 * variables that a concrete subclass fills through its setters and applies to the views when it
 * rebinds.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  protected View.OnClickListener clickListener;

  protected String imageUrl;

  protected String label;

  protected String title;

  protected String value;

  protected CardBinding(Object bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView titleView, TextView labelView, TextView valueView) {
    super(bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.titleView = titleView;
    this.labelView = labelView;
    this.valueView = valueView;
  }
}
