/*
 * bind finds the photo and caption views by id and throws NullPointerException naming the resource
 * of the first one not found. If both are present, it builds the binding around the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.models.ViewIds;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * View binding for a page with a PhotoView and a caption. The root is exposed twice: through getRoot()
 * and as pageRoot.
 */
public final class PhotoPageBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootLayout;

  public final PhotoView photoView;

  public final ConstraintLayout pageRoot;

  public final TextView titleView;

  private PhotoPageBinding(ConstraintLayout rootView, PhotoView photoView,
                           ConstraintLayout pageRoot, TextView titleView) {
    this.rootLayout = rootView;
    this.photoView = photoView;
    this.pageRoot = pageRoot;
    this.titleView = titleView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static PhotoPageBinding bind(View rootView) {
    int id;
    // The labelled block sends each failed lookup to one error path, with id holding the id that
    // was missing.
    missingId: {
      id = ViewIds.photoView;
      PhotoView photoView = (PhotoView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // pageRoot is the root itself, not a looked-up child, so it can never be reported missing. A
      // root of another type fails this cast with ClassCastException before the caption is looked
      // up.
      ConstraintLayout pageRoot = (ConstraintLayout) rootView;

      id = ViewIds.photoCaption;
      TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new PhotoPageBinding((ConstraintLayout) rootView, photoView, pageRoot, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
