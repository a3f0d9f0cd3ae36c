/*
 * Declares the chainable setters for a notification row model, each returning the builder.
 * NotificationsItemModel implements it and narrows every return type to itself.
 */
package app.ui.models;

import android.text.Spanned;
import android.view.View;

public interface NotificationsItemModelBuilder {
  NotificationsItemModelBuilder id(CharSequence key);

  NotificationsItemModelBuilder avatar(String avatar);

  NotificationsItemModelBuilder isVerified(Boolean isVerified);

  NotificationsItemModelBuilder notificationTime(String notificationTime);

  NotificationsItemModelBuilder preview(String preview);

  NotificationsItemModelBuilder previewVisible(Boolean previewVisible);

  NotificationsItemModelBuilder cardClick(View.OnClickListener cardClick);

  NotificationsItemModelBuilder profileClick(View.OnClickListener profileClick);

  NotificationsItemModelBuilder title(Spanned title);
}
