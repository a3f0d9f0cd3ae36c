/*
 * View binding for a single TextView with the title id. bind finds it under a root or throws, and
 * inflate adds the titleText layout to a parent and binds that parent.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.epoxy2.LayoutIds;
import app.epoxy2.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleTextBinding implements ViewBinding {
  public final TextView titleView;

  private final View root;

  private TitleTextBinding(View root, TextView titleView) {
    this.root = root;
    this.titleView = titleView;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static TitleTextBinding bind(View root) {
    int id;
    missingId: {
      id = ViewIds.title;
      TextView titleView = (TextView) ViewBindings.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      return new TitleTextBinding(root, titleView);
    }
    // Reached only when the title lookup returned null; id still holds ViewIds.title, so its
    // resource name goes into the NullPointerException message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static TitleTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      // Rejected because the two-argument inflate attaches to parent, which then serves as the
      // root.
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.titleText, parent);
    return TitleTextBinding.bind(parent);
  }
}
