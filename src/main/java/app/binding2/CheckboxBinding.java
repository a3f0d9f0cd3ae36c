/*
 * Wraps a ConstraintLayout root that holds a required CheckBox and a TextView label, both found by
 * bind. The root is cast, so a root of another type fails with ClassCastException.
 */
package app.binding2;

import accountfeature.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CheckboxBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout root;

  public final CheckBox checkBox;

  public final TextView label;

  private CheckboxBinding(ConstraintLayout root, CheckBox checkBox, TextView label) {
    this.root = root;
    this.checkBox = checkBox;
    this.label = label;
  }

  /**
   * Called directly and also by FormBinding on its socialBinding child view.
   */
  public static CheckboxBinding bind(View view) {
    int id = R.id.checkBox;
    CheckBox checkBox = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (checkBox != null) {
      id = R.id.label;
      TextView label = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (label != null) {
        return new CheckboxBinding((ConstraintLayout) view, checkBox, label);
      }
    }
    // Reached when either lookup returns null. id names the missing child, with checkBox tried
    // before label.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
