/*
 * Binds the compose screen layout: a constraint-layout root that holds a coordinator layout,
 * header, content and footer compose views, and a frame container. inflate builds the view tree
 * and hands it to bind. bind looks up each required child in turn and either returns a binding
 * over them or throws naming the first one it did not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.cytario.tourmalet.R;

public final class ComposeScreenBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final CoordinatorLayout coordinatorLayout;

  public final ComposeView headerCompose;

  public final ComposeView contentCompose;

  public final FrameLayout frameContainer;

  public final ComposeView footerCompose;

  private ComposeScreenBinding(ConstraintLayout rootView,
      CoordinatorLayout coordinatorLayout, ComposeView headerCompose,
      ComposeView contentCompose, FrameLayout frameContainer,
      ComposeView footerCompose) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.headerCompose = headerCompose;
    this.contentCompose = contentCompose;
    this.frameContainer = frameContainer;
    this.footerCompose = footerCompose;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ComposeScreenBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so layout params from a parent are not applied and the root is
    // left detached.
    return inflate(inflater, null, false);
  }

  public static ComposeScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view by hand below; with attachToParent true, a null
    // parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.compose_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ComposeScreenBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the view that was
    // missing; for example, with no header_compose the message names header_compose.
    missingId: {
      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.header_compose;
      ComposeView headerCompose = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerCompose == null) {
        break missingId;
      }

      id = R.id.content_compose;
      ComposeView contentCompose = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentCompose == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.footer_compose;
      ComposeView footerCompose = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerCompose == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ComposeScreenBinding((ConstraintLayout) rootView, coordinatorLayout, headerCompose,
          contentCompose, frameContainer, footerCompose);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
