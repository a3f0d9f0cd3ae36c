package app.action;

/**
 * Navigation action ids and bottom navigation item ids, taken from R so they follow the generated
 * values.
 */
public final class ActionCodes {
  public static final int LOGIN = R.id.action_login;
  public static final int actionCreateAccount = R.id.action_create_account;
  public static final int actionAccountCreated = R.id.action_account_created;
  public static final int actionFollowerProfile = R.id.action_follower_profile;
  public static final int actionFollowers = R.id.action_followers;
  public static final int actionHashtagFollowing = R.id.action_hashtag_following;
  public static final int actionProfileOptions = R.id.action_profile_options;
  public static final int actionSearchHashtags = R.id.action_search_hashtags;
  public static final int actionShowProfile = R.id.action_show_profile;
  public static final int daldevoFirst = R.id.action_daldevo_first;
  public static final int daldevoSecond = R.id.action_daldevo_second;
  public static final int daldevoUpload = R.id.action_daldevo_upload;

  public static final int FIRST_BUTTON = R.id.nav_button_first;
  public static final int SECOND_BUTTON = R.id.nav_button_second;
  public static final int THIRD_BUTTON = R.id.nav_button_third;
  public static final int FOURTH_BUTTON = R.id.nav_button_fourth;
  public static final int FIFTH_BUTTON = R.id.nav_button_fifth;
  public static final int SIXTH_BUTTON = R.id.nav_button_sixth;
}
