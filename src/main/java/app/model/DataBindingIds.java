/*
 * Integer keys that setVariable uses to find the avatar, username, verified flag and click
 * callback variables in a binding layout.
 */
package app.model;

public class DataBindingIds {
  public static final int avatar;
  public static final int isVerified;
  public static final int onMentionSuggestionClick;
  public static final int username;

  static {
    avatar = 12;
    isVerified = 110;
    onMentionSuggestionClick = 152;
    username = 245;
  }
}
