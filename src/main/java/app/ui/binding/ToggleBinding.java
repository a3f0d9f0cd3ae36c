/*
 * Declares the base binding that only carries bindable state, a loaded flag, an error message and
 * a change callback, and leaves all view references to a subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ToggleBinding extends ViewDataBinding {

  @Bindable
  protected Boolean isLoaded;

  @Bindable
  protected String errorMessage;

  @Bindable
  protected Function1<String, Unit> onChangeCallback;

  protected ToggleBinding(Object component, View root, int fieldCount) {
    super(component, root, fieldCount);
  }
}
