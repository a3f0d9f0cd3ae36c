/*
 * Abstract data-binding base holding one text view and the protected text variable that a concrete
 * subclass copies into it.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textView;

  protected String text;

  protected TextBinding(
      Object bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textView) {
    super(bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
