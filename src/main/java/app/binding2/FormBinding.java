/*
 * Binds the form layout's NestedScrollView root and its required children, including two nested
 * bindings, into one object of public view fields. bind looks up twelve child IDs in a fixed
 * order. It returns only when every one is present; otherwise it throws a NullPointerException
 * naming the first missing ID. Both inflate overloads inflate the form layout and hand its root to
 * bind. The one-argument overload uses no parent and no attachment.
 */
package app.binding2;

import accountfeature.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Root view. getRoot and getRootScroll both return it, and scrollView refers to the same object.
   */
  private final NestedScrollView rootScroll;

  public final MaterialButton submitButton;

  public final TextInputLayout emailLayout;

  public final NestedScrollView scrollView;

  public final FrameLayout progressContainer;

  public final TextInputEditText emailInput;

  public final MaterialButton loginButton;

  public final ProgressBar progressBar;

  /**
   * Built by CheckboxBinding.bind on the child with the socialBinding ID, so that child's own
   * checkBox and label must exist too.
   */
  public final CheckboxBinding socialBinding;

  /**
   * Built by ConstraintTextBinding.bind on the headerBinding child, which must itself contain a
   * messageView.
   */
  public final ConstraintTextBinding headerBinding;

  public final TextInputEditText passwordInput;

  public final TextInputLayout passwordLayout;

  public final ComposeView composeView;

  public final Toolbar toolbar;

  private FormBinding(NestedScrollView rootScroll, MaterialButton submitButton,
      TextInputLayout emailLayout, NestedScrollView scrollView, FrameLayout progressContainer,
      TextInputEditText emailInput, MaterialButton loginButton, ProgressBar progressBar,
      CheckboxBinding socialBinding, ConstraintTextBinding headerBinding,
      TextInputEditText passwordInput, TextInputLayout passwordLayout, ComposeView composeView,
      Toolbar toolbar) {
    this.rootScroll = rootScroll;
    this.submitButton = submitButton;
    this.emailLayout = emailLayout;
    this.scrollView = scrollView;
    this.progressContainer = progressContainer;
    this.emailInput = emailInput;
    this.loginButton = loginButton;
    this.progressBar = progressBar;
    this.socialBinding = socialBinding;
    this.headerBinding = headerBinding;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.composeView = composeView;
    this.toolbar = toolbar;
  }

  public NestedScrollView getRootScroll() {
    return rootScroll;
  }

  /**
   * Each lookup reassigns id before searching. A null result therefore drops out of every
   * enclosing if to the single throw, still holding the ID that failed.
   */
  public static FormBinding bind(View view) {
    int id = R.id.submitButton;
    MaterialButton submitButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (submitButton != null) {
      id = R.id.emailLayout;
      TextInputLayout emailLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (emailLayout != null) {
        // The root itself, cast without a lookup. This throws ClassCastException if the root is
        // not a NestedScrollView, even though the remaining children are not yet checked.
        NestedScrollView scrollView = (NestedScrollView) view;
        id = R.id.progressContainer;
        FrameLayout progressContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (progressContainer != null) {
          id = R.id.emailInput;
          TextInputEditText emailInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
          if (emailInput != null) {
            id = R.id.loginButton;
            MaterialButton loginButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (loginButton != null) {
              id = R.id.progressBar;
              ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
              if (progressBar != null) {
                id = R.id.socialBinding;
                View socialBinding = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (socialBinding != null) {
                  // If the nested layout lacks a child, the NullPointerException comes from
                  // CheckboxBinding and names the inner ID (checkBox or label), not socialBinding.
                  CheckboxBinding checkboxBinding = CheckboxBinding.bind(socialBinding);
                  id = R.id.headerBinding;
                  View headerBinding = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                  if (headerBinding != null) {
                    ConstraintTextBinding headerTextBinding = ConstraintTextBinding.bind(headerBinding);
                    id = R.id.passwordInput;
                    TextInputEditText passwordInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (passwordInput != null) {
                      id = R.id.passwordLayout;
                      TextInputLayout passwordLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                      if (passwordLayout != null) {
                        id = R.id.composeView;
                        ComposeView composeView = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (composeView != null) {
                          id = R.id.toolbar;
                          Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                          if (toolbar != null) {
                            return new FormBinding((NestedScrollView) view, submitButton, emailLayout, scrollView, progressContainer, emailInput, loginButton, progressBar, checkboxBinding, headerTextBinding, passwordInput, passwordLayout, composeView, toolbar);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: if progressBar is absent, submitButton through loginButton were found, id is the
    // progressBar ID, and getResourceName turns it into the full resource name for the message.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static FormBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach false makes inflate return the layout's own root instead of parent, which bind needs.
    // Attaching happens afterwards through addView, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public NestedScrollView getRoot() {
    return rootScroll;
  }
}
