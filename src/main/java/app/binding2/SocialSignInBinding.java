/*
 * Binds the socialSignIn layout's NestedScrollView root and its sixteen required children, among
 * them a nested header binding, into one object of public view fields. bind searches for each
 * child by ID in a fixed order and stores the root under both rootScroll and scrollView. It builds
 * the binding once all children are found, or throws a NullPointerException naming the first
 * missing ID. The inflate overloads inflate the layout detached, optionally add it to a parent,
 * and pass the root to bind.
 */
package app.binding2;

import accountfeature.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cytario.tourmalet.accountfeature.login.ui.widget.SocialSignInOptionView;

public final class SocialSignInBinding implements androidx.viewbinding.ViewBinding {
  private final NestedScrollView rootScroll;

  public final FrameLayout progressContainer;

  /**
   * Filled from the signInEmailLayout ID. Several other fields also differ from their IDs:
   * emailInput from signInEmailInput, progressBar from signInProgressBar, passwordInput from
   * signInPasswordInput, and composeView from signInComposeView. Renaming a field therefore does
   * not change which view it reads.
   */
  public final TextInputLayout emailLayout;

  public final TextInputEditText emailInput;

  public final TextView titleView;

  public final ProgressBar progressBar;

  public final LinearLayout socialContainer;

  /**
   * Produced by ConstraintTextBinding.bind on the headerBinding child, which must itself contain a
   * messageView.
   */
  public final ConstraintTextBinding headerBinding;

  public final TextInputLayout passwordLayout;

  public final TextInputEditText passwordInput;

  public final MaterialButton signInButton;

  public final CoordinatorLayout coordinatorLayout;

  public final MaterialButton registerButton;

  public final SocialSignInOptionView socialSignInOption;

  /**
   * The same object as rootScroll, cast from the view passed to bind.
   */
  public final NestedScrollView scrollView;

  public final TextView footerView;

  public final Toolbar toolbar;

  public final ComposeView composeView;

  private SocialSignInBinding(NestedScrollView rootScroll, FrameLayout progressContainer,
      TextInputLayout emailLayout, TextInputEditText emailInput, TextView titleView,
      ProgressBar progressBar, LinearLayout socialContainer, ConstraintTextBinding headerBinding,
      TextInputLayout passwordLayout, TextInputEditText passwordInput, MaterialButton signInButton,
      CoordinatorLayout coordinatorLayout, MaterialButton registerButton,
      SocialSignInOptionView socialSignInOption, NestedScrollView scrollView, TextView footerView,
      Toolbar toolbar, ComposeView composeView) {
    this.rootScroll = rootScroll;
    this.progressContainer = progressContainer;
    this.emailLayout = emailLayout;
    this.emailInput = emailInput;
    this.titleView = titleView;
    this.progressBar = progressBar;
    this.socialContainer = socialContainer;
    this.headerBinding = headerBinding;
    this.passwordLayout = passwordLayout;
    this.passwordInput = passwordInput;
    this.signInButton = signInButton;
    this.coordinatorLayout = coordinatorLayout;
    this.registerButton = registerButton;
    this.socialSignInOption = socialSignInOption;
    this.scrollView = scrollView;
    this.footerView = footerView;
    this.toolbar = toolbar;
    this.composeView = composeView;
  }

  public NestedScrollView getRootScroll() {
    return rootScroll;
  }

  /**
   * The cast of the root to NestedScrollView comes only after the first thirteen lookups succeed.
   * A missing earlier child is therefore reported before a wrongly typed root, which would
   * otherwise fail with ClassCastException.
   */
  public static SocialSignInBinding bind(View view) {
    int id = R.id.progressContainer;
    FrameLayout progressContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (progressContainer != null) {
      id = R.id.signInEmailLayout;
      TextInputLayout emailLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (emailLayout != null) {
        id = R.id.signInEmailInput;
        TextInputEditText emailInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (emailInput != null) {
          id = R.id.titleView;
          TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
          if (titleView != null) {
            id = R.id.signInProgressBar;
            ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
              id = R.id.socialContainer;
              LinearLayout socialContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
              if (socialContainer != null) {
                id = R.id.headerBinding;
                View headerBinding = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (headerBinding != null) {
                  // If the header view lacks messageView, the NullPointerException comes from
                  // ConstraintTextBinding and names messageView, not headerBinding.
                  ConstraintTextBinding headerTextBinding = ConstraintTextBinding.bind(headerBinding);
                  id = R.id.passwordLayout;
                  TextInputLayout passwordLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                  if (passwordLayout != null) {
                    id = R.id.signInPasswordInput;
                    TextInputEditText passwordInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (passwordInput != null) {
                      id = R.id.signInButton;
                      MaterialButton signInButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                      if (signInButton != null) {
                        id = R.id.coordinatorLayout;
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (coordinatorLayout != null) {
                          id = R.id.registerButton;
                          MaterialButton registerButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                          if (registerButton != null) {
                            id = R.id.socialSignInOption;
                            SocialSignInOptionView socialSignInOption = (SocialSignInOptionView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (socialSignInOption != null) {
                              // The root view, cast again under a second name. No lookup happens
                              // here, so id keeps the socialSignInOption ID until footerView is
                              // tried.
                              NestedScrollView scrollView = (NestedScrollView) view;
                              id = R.id.footerView;
                              TextView footerView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                              if (footerView != null) {
                                id = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (toolbar != null) {
                                  id = R.id.signInComposeView;
                                  ComposeView composeView = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                  if (composeView != null) {
                                    return new SocialSignInBinding((NestedScrollView) view, progressContainer, emailLayout, emailInput, titleView, progressBar, socialContainer, headerTextBinding, passwordLayout, passwordInput, signInButton, coordinatorLayout, registerButton, socialSignInOption, scrollView, footerView, toolbar, composeView);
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
          }
        }
      }
    }
    // id holds the last ID assigned before a null result. Example: when coordinatorLayout is
    // absent, the ten earlier lookups passed, id is the coordinatorLayout ID, and getResourceName
    // gives its full resource name for the message.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static SocialSignInBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static SocialSignInBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach false keeps the returned view as the layout root for bind. With attachToParent true,
    // a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.socialSignIn, parent, false);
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
