/*
 * View binding for a row holding an image button and an image. bind looks up both children by id
 * and fails, naming the resource of the first id not found. Otherwise it wraps the root, which
 * must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.models.ViewIds;

public final class ImageButtonRowBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootLayout;

  public final ImageButton imageButton;

  public final ImageView imageView;

  private ImageButtonRowBinding(ConstraintLayout rootView,
                                ImageButton imageButton, ImageView imageView) {
    this.rootLayout = rootView;
    this.imageButton = imageButton;
    this.imageView = imageView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static ImageButtonRowBinding bind(View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to one error path, with id still holding the
    // id that was being searched.
    missingId: {
      id = ViewIds.actionButton;
      ImageButton imageButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = ViewIds.actionImage;
      ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // A root of any other type fails here with ClassCastException.
      return new ImageButtonRowBinding((ConstraintLayout) rootView, imageButton, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
