/*
 * Binds a header layout with a ConstraintLayout root, finding the recycler view and then the
 * header indicator by id. A missing view stops bind at that point and throws a
 * NullPointerException that names the resource of the id it was looking for.
 */
package app.ui.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.epoxy2.ViewIds;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.cytario.tourmalet.uploader.ui.widget.header.UploaderHeaderIndicatorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UploaderHeaderBinding2 implements ViewBinding {
  public final UploaderHeaderIndicatorView headerIndicator;

  public final EpoxyRecyclerView recyclerView;

  private final ConstraintLayout root;

  private UploaderHeaderBinding2(ConstraintLayout root,
      EpoxyRecyclerView recyclerView,
      UploaderHeaderIndicatorView headerIndicator) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.headerIndicator = headerIndicator;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static UploaderHeaderBinding2 bind(View rootView) {
    int id;
    // The lookup order decides which view is reported when several are absent: the recycler view
    // is checked first.
    missingId: {
      id = ViewIds.headerRecyclerView;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.headerIndicator;
      UploaderHeaderIndicatorView headerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (headerIndicator == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be the ConstraintLayout itself.
      return new UploaderHeaderBinding2((ConstraintLayout) rootView, recyclerView, headerIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
