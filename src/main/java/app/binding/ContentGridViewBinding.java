/*
 * Holds typed references to the content grid layout's views, so callers avoid repeated id lookups.
 * inflate inflates without attaching, adds the root to the parent itself when asked, then passes
 * it to bind. bind finds each required child by id and throws on the first one that is missing.
 * The root LinearLayout also serves as the rail wrapper.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytario.tourmalet.R;

/**
 * View binding for a content grid tile (layout content_grid_view): title, description and see-all
 * link over the list, and a compose view for its empty and login states.
 */
public final class ContentGridViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout railWrapper;

  public final TextView railTitle;

  public final TextView railDescription;

  public final TextView linkedContent;

  public final RecyclerView railList;

  public final ComposeView composeView;

  private ContentGridViewBinding(LinearLayout rootView, TextView railTitle, TextView railDescription,
      TextView linkedContent, RecyclerView railList, ComposeView composeView) {
    this.rootView = rootView;
    // railWrapper is the root itself, not a separate child, so both fields refer to the same view.
    this.railWrapper = rootView;
    this.railTitle = railTitle;
    this.railDescription = railDescription;
    this.linkedContent = linkedContent;
    this.railList = railList;
    this.composeView = composeView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ContentGridViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind needs. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.content_grid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContentGridViewBinding bind(View rootView) {
    int id;
    // The labelled block does the lookups in order. Each break leaves id holding the missing
    // view's id: if railList is absent, id is R.id.railList when the block exits.
    missingId: {
      id = R.id.railTitle;
      TextView railTitle = ViewBindings.findChildViewById(rootView, id);
      if (railTitle == null) {
        break missingId;
      }
      id = R.id.railDescription;
      TextView railDescription = ViewBindings.findChildViewById(rootView, id);
      if (railDescription == null) {
        break missingId;
      }
      id = R.id.linkedContent;
      TextView linkedContent = ViewBindings.findChildViewById(rootView, id);
      if (linkedContent == null) {
        break missingId;
      }
      id = R.id.railList;
      RecyclerView railList = ViewBindings.findChildViewById(rootView, id);
      if (railList == null) {
        break missingId;
      }
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }
      // The cast expects the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ContentGridViewBinding((LinearLayout) rootView, railTitle, railDescription, linkedContent,
          railList, composeView);
    }
    // Reached only after a break. The resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
