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

import u5.a_2;
import u5.b_2;

/**
 * View references for the uploader screen. All seven views are required, and the root must be a
 * ConstraintLayout.
 */
public final class UploaderScreenBinding implements a_2 {
  public final AppCompatButton actionButton;

  public final LinearLayout contentLayout;

  public final UploaderHeaderIndicatorView headerIndicator;

  public final MaterialButton primaryButton;

  public final ProgressBar progressBar;

  public final EpoxyRecyclerView recyclerView;

  public final MaterialButton secondaryButton;

  private final ConstraintLayout root;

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

  /**
   * Lookups run in constructor argument order. The first null result stops the search, and the
   * rest are not tried.
   */
  public static UploaderScreenBinding bind(View rootView) {
    // Updated before each lookup so the error below names the missing view, not the last one
    // found.
    int id;
    missingId: {
      id = ViewIds.uploaderPrimaryButton;
      MaterialButton primaryButton = b_2.a(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.uploaderRecyclerView;
      EpoxyRecyclerView recyclerView = b_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.uploaderSecondaryButton;
      MaterialButton secondaryButton = b_2.a(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.uploaderHeaderIndicator;
      UploaderHeaderIndicatorView headerIndicator = b_2.a(rootView, id);
      if (headerIndicator == null) {
        break missingId;
      }

      id = ViewIds.uploaderActionButton;
      AppCompatButton actionButton = b_2.a(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.uploaderContentLayout;
      LinearLayout contentLayout = b_2.a(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.uploaderProgressBar;
      ProgressBar progressBar = b_2.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is another layout type.
      return new UploaderScreenBinding((ConstraintLayout) rootView, primaryButton, recyclerView,
          secondaryButton, headerIndicator, actionButton, contentLayout, progressBar);
    }
    // getResourceName gives the full resource name of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
