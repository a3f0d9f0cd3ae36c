/*
 * Binds a layout whose root is itself an Epoxy recycler view, so the root and recyclerView fields
 * hold the same object and no child lookup is needed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytario.tourmalet.R;

import com.airbnb.epoxy.EpoxyRecyclerView;

public final class RecyclerBinding implements androidx.viewbinding.ViewBinding {
  private final EpoxyRecyclerView rootView;

  public final EpoxyRecyclerView recyclerView;

  private RecyclerBinding(EpoxyRecyclerView rootView,
      EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  public EpoxyRecyclerView getRoot() {
    return rootView;
  }

  public static RecyclerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecyclerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the view to the parent only when asked.
    View root = inflater.inflate(R.layout.recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerBinding bind(View rootView) {
    // A null root gets an explicit message, and any other root that is not an EpoxyRecyclerView
    // throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) rootView;

    return new RecyclerBinding((EpoxyRecyclerView) rootView, recyclerView);
  }
}
