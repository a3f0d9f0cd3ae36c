/*
 * Holds direct references to a swipe-to-refresh screen, with no data binding involved. inflate
 * creates the layout and bind checks that the feed view is present. Its root view is also exposed
 * as the swipe-refresh field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytario.tourmalet.socialfeature.ui.view.widget.TourmaletFeedView;

import app.ui.models.LayoutIds;
import app.ui.models.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedRefreshBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TourmaletFeedView feedView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FeedRefreshBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TourmaletFeedView feedView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.feedView = feedView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached and then added by hand. So parent is required to be
   * non-null whenever attachToParent is true; otherwise addView throws.
   */
  @NonNull
  public static FeedRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.feedRefresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedRefreshBinding bind(@NonNull View rootView) {
    int feedViewId = ViewIds.feedView;
    // A missing feed view fails fast with the resource name in the message, instead of leaving a
    // null field to fail later.
    TourmaletFeedView feedView = ViewBindings.findChildViewById(rootView, feedViewId);
    if (feedView == null) {
      String missingId = rootView.getResources().getResourceName(feedViewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root itself is the refresh layout, so rootView and swipeRefresh refer to the same
    // object. A root of any other type throws ClassCastException here.
    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

    return new FeedRefreshBinding((SwipeRefreshLayout) rootView, feedView, swipeRefresh);
  }
}
