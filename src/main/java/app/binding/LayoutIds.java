/*
 * View binding that either inflates layout_ids or wraps an existing root, exposing the FrameLayout
 * root and its required RecyclerView. inflate always ends in bind, so both paths run the same
 * lookup and fail the same way.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytario.tourmalet.R;

/**
 * View binding for the hero gallery (layout layout_ids): a horizontal list of cards.
 */
public final class LayoutIds implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView recyclerView;

  private LayoutIds(FrameLayout rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutIds inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than parent, which
    // bind needs; the root is then attached by hand only when asked.
    View root = inflater.inflate(R.layout.layout_ids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutIds bind(View rootView) {
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
    // A missing child fails here at bind time, with the ID's resource name in the message, rather
    // than later as a null view.
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.recyclerView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the root passed to bind is not a FrameLayout.
    return new LayoutIds((FrameLayout) rootView, recyclerView);
  }
}
