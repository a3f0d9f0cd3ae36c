/*
 * Holds typed references to a card layout's image and its two text views. inflate inflates the
 * layout without attaching, adds it to the parent only when attachToParent is true, then calls
 * bind. bind looks up the image, more and seeAll views by id in that order and stops at the first
 * one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytario.tourmalet.R;

/**
 * View binding for the race directory card (layout dalno_lor).
 */
public final class DalnoLorBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView dalnoLorImage;

  public final TextView more;

  public final TextView seeAll;

  private DalnoLorBinding(LinearLayout rootView, ImageView dalnoLorImage, TextView more, TextView seeAll) {
    this.rootView = rootView;
    this.dalnoLorImage = dalnoLorImage;
    this.more = more;
    this.seeAll = seeAll;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DalnoLorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dalno_lor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DalnoLorBinding bind(View rootView) {
    int id;
    // After a break, id still names the view that was not found, and the code after the block
    // turns it into the exception message.
    missingId: {
      id = R.id.dalnoLorImage;
      ImageView dalnoLorImage = ViewBindings.findChildViewById(rootView, id);
      if (dalnoLorImage == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.seeAll;
      TextView seeAll = ViewBindings.findChildViewById(rootView, id);
      if (seeAll == null) {
        break missingId;
      }

      // Reached only when all three views exist. The root must be a LinearLayout for the cast to
      // succeed.
      return new DalnoLorBinding((LinearLayout) rootView, dalnoLorImage, more, seeAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
