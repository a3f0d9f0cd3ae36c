package app.epoxy;

import app.ui.models.DataBindingIds;

/**
 * Ids of the data binding variables that the watch feed's row models set (data binding's BR for
 * this package): the app's numbers from DataBindingIds where it holds the name; message, which it
 * lacks, takes the next free number after them.
 */
public final class BR {
  public static final int message = 226;
  public static final int navigateTo = DataBindingIds.navigateTo;
  public static final int title = DataBindingIds.title;
  public static final int description = DataBindingIds.description;
  public static final int assetType = 227;
  public static final int imageUri = 228;
  public static final int duration = 229;
  public static final int isLocked = 230;
  public static final int updateTitle = 231;
  public static final int updateBody = 232;
  public static final int updateTimestamp = 233;
  public static final int html = 234;

  private BR() {
  }
}
