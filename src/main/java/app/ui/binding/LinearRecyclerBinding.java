/*
 * Binds the linear recycler layout, whose root linear layout also serves as the content layout and
 * holds an Epoxy recycler view; bind throws if the recycler view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import com.cytario.tourmalet.R;

public final class LinearRecyclerBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout contentLayout;

  public final EpoxyRecyclerView recyclerView;

  private LinearRecyclerBinding(LinearLayout rootView,
      LinearLayout contentLayout, EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static LinearRecyclerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LinearRecyclerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.linear_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LinearRecyclerBinding bind(View rootView) {
    int id;
    missingId: {
      // contentLayout is the root itself, so both fields refer to the same view, and a root that
      // is not a LinearLayout throws ClassCastException here.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LinearRecyclerBinding((LinearLayout) rootView, contentLayout, recyclerView);
    }
    // Only the recycler_view lookup can break out to here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
