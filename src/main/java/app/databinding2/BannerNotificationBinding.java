/*
 * Binds a notification banner whose views are inflated straight into a caller-supplied parent, so
 * the parent itself serves as the binding's root. inflate adds the layout's views to the parent
 * and hands the parent to bind. bind looks up the accept button, card and message by id and fails
 * with the missing view's resource name if any is absent.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.cytario.tourmalet.R;

import androidx.viewbinding.ViewBinding;
import viewbinding.ViewFinder;

public final class BannerNotificationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton acceptButton;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView message;

  private BannerNotificationBinding(@NonNull View rootView,
      @NonNull AppCompatButton acceptButton, @NonNull CardView card, @NonNull TextView message) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.card = card;
    this.message = message;
  }

  @NonNull
  public static BannerNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because it becomes the root passed to bind; null fails here before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, so the layout's views become
    // children of parent and the returned view is not kept.
    inflater.inflate(R.layout.banner_notification, parent);
    return bind(parent);
  }

  @NonNull
  public static BannerNotificationBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so when a lookup fails and breaks out of the block,
    // the message names that exact view; lookups run button, card, message and stop at the first
    // miss.
    missingId: {
      id = R.id.notification_accept_button;
      AppCompatButton acceptButton = (AppCompatButton) ViewFinder.findChildViewById(rootView, R.id.notification_accept_button);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.notification_card;
      CardView card = (CardView) ViewFinder.findChildViewById(rootView, R.id.notification_card);
      if (card == null) {
        break missingId;
      }

      id = R.id.notification_message;
      TextView message = (TextView) ViewFinder.findChildViewById(rootView, R.id.notification_message);
      if (message == null) {
        break missingId;
      }

      return new BannerNotificationBinding((View) rootView, acceptButton, card, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
