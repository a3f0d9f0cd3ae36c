/*
 * Base binding that only holds a Spannable text field, which subclasses such as LinkTextBinding
 * set and bind.
 */
package app.binding;

import android.text.Spannable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SpannableTextBinding extends ViewDataBinding {
  protected Spannable text;

  protected SpannableTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
