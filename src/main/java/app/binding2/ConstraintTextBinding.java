/*
 * Binds a ConstraintLayout root with one required messageView TextView. FormBinding and
 * SocialSignInBinding call bind on their headerBinding child to nest it.
 */
package app.binding2;

import accountfeature.R;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintTextBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout root;

  public final TextView messageView;

  /**
   * Refers to the same object as root, exposed under a second name.
   */
  public final ConstraintLayout container;

  private ConstraintTextBinding(ConstraintLayout root, TextView messageView,
      ConstraintLayout container) {
    this.root = root;
    this.messageView = messageView;
    this.container = container;
  }

  public static ConstraintTextBinding bind(View view) {
    int id = R.id.messageView;
    TextView messageView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    // Only one child is looked up, so the failure check throws right away instead of after a chain
    // of nested ifs.
    if (messageView == null) {
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    ConstraintLayout container = (ConstraintLayout) view;
    return new ConstraintTextBinding((ConstraintLayout) view, messageView, container);
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
