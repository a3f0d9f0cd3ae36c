/*
 * Binds the uploader screen layout with a ConstraintLayout root, resolving seven child views by
 * id: buttons, a recycler view, a header indicator, a content container and a progress bar. bind
 * checks them one after another inside a labeled block. The first null lookup breaks out with id
 * still set to that view, and the shared exit turns it into a resource name for a
 * NullPointerException. Only a fully resolved set of views reaches the private constructor.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.epoxy2.ViewIds;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.cytario.tourmalet.uploader.ui.widget.header.UploaderHeaderIndicatorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UploaderScreenBinding implements ViewBinding {
  public final AppCompatButton actionButton;

  public final LinearLayout contentLayout;

  public final UploaderHeaderIndicatorView headerIndicator;

  public final MaterialButton primaryButton;

  public final ProgressBar progressBar;

  public final EpoxyRecyclerView recyclerView;

  public final MaterialButton secondaryButton;

  private final ConstraintLayout root;

  /**
   * The parameter order matches the lookup order in bind, not the order the fields are declared
   * in.
   */
  private UploaderScreenBinding(ConstraintLayout root,
      MaterialButton primaryButton, EpoxyRecyclerView recyclerView,
      MaterialButton secondaryButton,
      UploaderHeaderIndicatorView headerIndicator, AppCompatButton actionButton,
      LinearLayout contentLayout, ProgressBar progressBar) {
    this.root = root;
    this.primaryButton = primaryButton;
    this.recyclerView = recyclerView;
    this.secondaryButton = secondaryButton;
    this.headerIndicator = headerIndicator;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static UploaderScreenBinding bind(View rootView) {
    int id;
    // Each id is assigned before its lookup so the shared exit can report exactly which view
    // failed; for example, the progress bar, checked last, is reported missing only after the
    // other six were found.
    missingId: {
      id = ViewIds.uploaderPrimaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.uploaderRecyclerView;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.uploaderSecondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.uploaderHeaderIndicator;
      UploaderHeaderIndicatorView headerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (headerIndicator == null) {
        break missingId;
      }

      id = ViewIds.uploaderActionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.uploaderContentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.uploaderProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the view passed to bind must itself be the
      // ConstraintLayout.
      return new UploaderScreenBinding((ConstraintLayout) rootView, primaryButton, recyclerView,
          secondaryButton, headerIndicator, actionButton, contentLayout, progressBar);
    }
    // Resolving the name needs the root's Resources, which this exit reads only on failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
