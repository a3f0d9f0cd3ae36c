/*
 * Gives the uploader's models a local alias for each data binding variable id, read field by field
 * from DataBindingIds under the identical name. A model passes one of these ids when it sets a
 * variable, and the binding looks the variable up by that same id, so both sides must use the same
 * field. The class holds only static constants and has no behaviour.
 */
package app.epoxy2;

import app.ui.models.DataBindingIds;

/**
 * Ids of the data binding variables that the uploader's epoxy models and item bindings set: the same numbers as DataBindingIds, so that a
 * model and the binding it fills agree on each variable.
 */
public final class BindingIds {
  /**
   * Fields run in alphabetical order of name; adding a new variable in that order makes a
   * duplicate or a missing one easy to see.
   */
  public static final int action = DataBindingIds.action;
  public static final int categoryData = DataBindingIds.categoryData;
  public static final int checked = DataBindingIds.checked;
  public static final int clickListener = DataBindingIds.clickListener;
  public static final int description = DataBindingIds.description;
  public static final int details = DataBindingIds.details;
  public static final int enabled = DataBindingIds.enabled;
  public static final int expanded = DataBindingIds.expanded;
  public static final int folderCount = DataBindingIds.folderCount;
  public static final int folderName = DataBindingIds.folderName;
  public static final int image = DataBindingIds.image;
  public static final int imageUrl = DataBindingIds.imageUrl;
  public static final int item = DataBindingIds.item;
  public static final int label = DataBindingIds.label;
  public static final int listener = DataBindingIds.listener;
  public static final int mediaData = DataBindingIds.mediaData;
  public static final int mediaValue = DataBindingIds.mediaValue;
  public static final int model = DataBindingIds.model;
  public static final int onClearClicked = DataBindingIds.onClearClicked;
  /**
   * clickListener, listener, onClick and openFolder are separate variables with separate ids; the
   * variable name declared in a layout decides which one a model must set.
   */
  public static final int onClick = DataBindingIds.onClick;
  public static final int onInfoClicked = DataBindingIds.onInfoClicked;
  public static final int onMediaClicked = DataBindingIds.onMediaClicked;
  public static final int onNextClicked = DataBindingIds.onNextClicked;
  public static final int openFolder = DataBindingIds.openFolder;
  public static final int selected = DataBindingIds.selected;
  public static final int showingSubcategories = DataBindingIds.showingSubcategories;
  public static final int subcategoryData = DataBindingIds.subcategoryData;
  public static final int subtitle = DataBindingIds.subtitle;
  public static final int text = DataBindingIds.text;
  public static final int title = DataBindingIds.title;
  public static final int value = DataBindingIds.value;
  public static final int viewModel = DataBindingIds.viewModel;
  public static final int visible = DataBindingIds.visible;
}
