/*
 * Declares chainable setters for an expanded user search row: picture, main and description
 * fields, id, verified flag, click listener and a two-field flag, each returning a
 * SearchUserExpandedBuilder.
 */
package app.menu;

import android.view.View;

public interface SearchUserExpandedBuilder {
  SearchUserExpandedBuilder profilePicture(String profilePicture);

  SearchUserExpandedBuilder mainField(String mainField);

  SearchUserExpandedBuilder id(CharSequence id);

  SearchUserExpandedBuilder isVerified(Boolean isVerified);

  SearchUserExpandedBuilder profileClick(View.OnClickListener profileClick);

  SearchUserExpandedBuilder hasTwoFields(Boolean hasTwoFields);

  SearchUserExpandedBuilder descriptionField(String descriptionField);
}
