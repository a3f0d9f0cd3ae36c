/*
 * Binds a crop screen whose root is a CoordinatorLayout, looking up the bottom app bar, add
 * button, crop image view and toolbar by id. bind checks each view in turn and stops at the first
 * one it cannot find. The labeled block lets every failure share one exit, where the id assigned
 * last is turned into a resource name for the exception.
 */
package app.ui.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.epoxy2.ViewIds;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.theartofdev.edmodo.cropper.CropImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CropScreenBinding implements ViewBinding {
  public final BottomAppBar bottomAppBar;

  public final FloatingActionButton addButton;

  public final CropImageView cropImageView;

  public final MaterialToolbar toolbar;

  private final CoordinatorLayout root;

  private CropScreenBinding(CoordinatorLayout root, BottomAppBar bottomAppBar,
      FloatingActionButton addButton, CropImageView cropImageView,
      MaterialToolbar toolbar) {
    this.root = root;
    this.bottomAppBar = bottomAppBar;
    this.addButton = addButton;
    this.cropImageView = cropImageView;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRoot() {
    return root;
  }

  public static CropScreenBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the view that was missing; for
    // example, if the add button is absent, the message names the resource of cropAddButton.
    missingId: {
      id = ViewIds.cropBottomAppBar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = ViewIds.cropAddButton;
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = ViewIds.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = ViewIds.cropToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the view passed in to be the CoordinatorLayout itself; any other root
      // type throws ClassCastException.
      return new CropScreenBinding((CoordinatorLayout) rootView, bottomAppBar, addButton,
          cropImageView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
