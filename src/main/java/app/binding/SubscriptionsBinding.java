/*
 * View binding for the subscriptions layout. inflate creates the FrameLayout root and hands it to
 * bind, which looks up the required subscriptionCards RecyclerView and throws if it is absent, so
 * a returned binding always holds both views.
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
 * View binding for the subscription cards tile (layout subscriptions).
 */
public final class SubscriptionsBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView subscriptionCards;

  private SubscriptionsBinding(FrameLayout rootView, RecyclerView subscriptionCards) {
    this.rootView = rootView;
    this.subscriptionCards = subscriptionCards;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static SubscriptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout's root, not parent; when asked, the
    // root is added to parent afterwards.
    View root = inflater.inflate(R.layout.subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SubscriptionsBinding bind(View rootView) {
    // The id is held in a local so that the lookup and the error message name the same view.
    int id = R.id.subscriptionCards;
    RecyclerView subscriptionCards = ViewBindings.findChildViewById(rootView, id);
    if (subscriptionCards == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes the root is a FrameLayout; any other root type throws ClassCastException.
    return new SubscriptionsBinding((FrameLayout) rootView, subscriptionCards);
  }
}
