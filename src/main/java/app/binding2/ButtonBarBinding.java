/*
 * Binds the buttonBar layout's LinearLayout root and its two required MaterialButtons into one
 * object. bind finds the buttons in an existing view tree, and inflate builds that tree first and
 * then calls bind. If either button is missing, a NullPointerException names its ID.
 */
package app.binding2;

import accountfeature.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

public final class ButtonBarBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout root;

  public final MaterialButton positiveButton;

  public final MaterialButton negativeButton;

  private ButtonBarBinding(LinearLayout root, MaterialButton positiveButton,
      MaterialButton negativeButton) {
    this.root = root;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
  }

  public static ButtonBarBinding bind(View view) {
    int id = R.id.positiveButton;
    MaterialButton positiveButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (positiveButton != null) {
      id = R.id.negativeButton;
      MaterialButton negativeButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (negativeButton != null) {
        return new ButtonBarBinding((LinearLayout) view, positiveButton, negativeButton);
      }
    }
    // id still holds the last ID tried, so the message names the first missing view: the
    // negativeButton ID when only positiveButton was found.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ButtonBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the layout's own root for bind. parent must be non-null
    // when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.buttonBar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
