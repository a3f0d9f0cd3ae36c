/*
 * Abstract binding base for an item layout that holds an image view and an image button. It
 * carries a click listener and a text string as bound variables, and the implementing subclass
 * applies them to the views.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonItemBinding extends ViewDataBinding {
  public final AppCompatImageButton button;

  public final ImageView imageView;

  protected ButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, AppCompatImageButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.button = button;
  }

  protected View.OnClickListener clickListener;

  protected String text;
}
