package app.subscription.models;

import app.ui.models.DataBindingIds;

/**
 * Ids of the data binding variables that the subscription header, sub-header and card models set
 * (data binding's BR for this package): the app's numbers from DataBindingIds where it holds the
 * name; the others take the next free numbers after them.
 */
public final class BR {
  public static final int title = DataBindingIds.title;
  public static final int buttonText = DataBindingIds.buttonText;
  public static final int navigateTo = DataBindingIds.navigateTo;
  public static final int headerTitle = 227;
  public static final int price = 228;
  public static final int priceFooter = 229;
  public static final int subFooter = 230;
  public static final int skuWording = 231;
  public static final int cardSkuType = 232;
  public static final int skuLink = 233;
  public static final int isGcnPlusView = 234;
  public static final int isPromotionOn = 235;
  public static final int backgroundColour = 236;
  public static final int logo = 237;
  public static final int subHeader = 238;

  private BR() {
  }
}
