/*
 * Wraps a layout whose root is itself an EpoxyRecyclerView, so the root and recyclerView fields
 * hold the same view.
 */
package app.ui.databinding;

import android.view.View;

import com.airbnb.epoxy.EpoxyRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
  private final EpoxyRecyclerView root;

  public final EpoxyRecyclerView recyclerView;

  private RecyclerBinding(EpoxyRecyclerView root, EpoxyRecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  public EpoxyRecyclerView getRoot() {
    return root;
  }

  public static RecyclerBinding bind(View rootView) {
    // A null view is rejected here explicitly; a root that is not a recycler fails on the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) rootView;

    return new RecyclerBinding((EpoxyRecyclerView) rootView, recyclerView);
  }

}
