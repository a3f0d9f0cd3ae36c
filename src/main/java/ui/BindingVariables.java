/*
 * Mirrors each data binding variable id from DataBindingIds under the same name in this package,
 * so code here can pass a BindingVariables id to a binding's setVariable. LegalTextModel, for one,
 * sets its text through spannableText. The fields only copy values and hold no state. A variable
 * added to DataBindingIds can be reached here only once a line for it is added.
 */
package ui;

import app.ui.models.DataBindingIds;

/**
 * Ids of the data binding variables that the race, list and subscription bindings set: the same numbers as DataBindingIds, so that a
 * model and the binding it fills agree on each variable.
 */
public final class BindingVariables {
  /**
   * _all sits beside all as a field of its own, with its own value from DataBindingIds. The
   * leading underscore is part of the name, so the two must not be merged.
   */
  public static final int _all = DataBindingIds._all;
  public static final int active = DataBindingIds.active;
  public static final int all = DataBindingIds.all;
  public static final int annualBackground = DataBindingIds.annualBackground;
  public static final int annualClick = DataBindingIds.annualClick;
  public static final int annualFooterText = DataBindingIds.annualFooterText;
  public static final int annualHeaderText = DataBindingIds.annualHeaderText;
  public static final int annualPriceText = DataBindingIds.annualPriceText;
  public static final int badgeCount = DataBindingIds.badgeCount;
  public static final int billingDuration = DataBindingIds.billingDuration;
  public static final int buttonText = DataBindingIds.buttonText;
  public static final int caption = DataBindingIds.caption;
  public static final int checkboxVisible = DataBindingIds.checkboxVisible;
  public static final int clickListener = DataBindingIds.clickListener;
  public static final int color = DataBindingIds.color;
  public static final int description = DataBindingIds.description;
  public static final int enabled = DataBindingIds.enabled;
  public static final int footer = DataBindingIds.footer;
  public static final int footerLabel = DataBindingIds.footerLabel;
  public static final int heading = DataBindingIds.heading;
  public static final int hideMessage = DataBindingIds.hideMessage;
  public static final int iconRes = DataBindingIds.iconRes;
  public static final int isAnnualSelected = DataBindingIds.isAnnualSelected;
  public static final int isHighlighted = DataBindingIds.isHighlighted;
  public static final int isLoading = DataBindingIds.isLoading;
  public static final int isMonthlySelected = DataBindingIds.isMonthlySelected;
  public static final int labelColor = DataBindingIds.labelColor;
  /**
   * loading, isLoading and loadingState are three separate ids. A binding takes a value only under
   * an id its layout declares, so setting the wrong one of these leaves the view unchanged.
   */
  public static final int loading = DataBindingIds.loading;
  public static final int loadingState = DataBindingIds.loadingState;
  public static final int monthlyBackground = DataBindingIds.monthlyBackground;
  public static final int monthlyClick = DataBindingIds.monthlyClick;
  public static final int monthlyFooterText = DataBindingIds.monthlyFooterText;
  public static final int monthlyHeaderText = DataBindingIds.monthlyHeaderText;
  public static final int monthlyPriceText = DataBindingIds.monthlyPriceText;
  public static final int name = DataBindingIds.name;
  public static final int pageCount = DataBindingIds.pageCount;
  public static final int position = DataBindingIds.position;
  public static final int primaryAction = DataBindingIds.primaryAction;
  public static final int primaryClickListener = DataBindingIds.primaryClickListener;
  public static final int secondaryAction = DataBindingIds.secondaryAction;
  public static final int secondaryClickListener = DataBindingIds.secondaryClickListener;
  public static final int selection = DataBindingIds.selection;
  public static final int showSecondaryButton = DataBindingIds.showSecondaryButton;
  public static final int spannableText = DataBindingIds.spannableText;
  public static final int subscriptionClick = DataBindingIds.subscriptionClick;
  public static final int subtitle = DataBindingIds.subtitle;
  public static final int subtitleText = DataBindingIds.subtitleText;
  public static final int summary = DataBindingIds.summary;
  public static final int text = DataBindingIds.text;
  public static final int textColor = DataBindingIds.textColor;
  public static final int title = DataBindingIds.title;
  public static final int titleText = DataBindingIds.titleText;
  /**
   * viewModel and viewmodel differ only by case and are two ids, each read from its own
   * DataBindingIds field. A value set through one is not seen through the other.
   */
  public static final int viewModel = DataBindingIds.viewModel;
  public static final int viewmodel = DataBindingIds.viewmodel;
  public static final int visible = DataBindingIds.visible;
}
