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

  private BR() {
  }
}
