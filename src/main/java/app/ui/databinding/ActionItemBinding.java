/*
 * Abstract data-binding base for an item layout whose one bound variable is an action callback
 * that takes no arguments.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActionItemBinding extends ViewDataBinding {
  protected ActionItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  protected kotlin.jvm.functions.Function0<kotlin.Unit> action;
}
