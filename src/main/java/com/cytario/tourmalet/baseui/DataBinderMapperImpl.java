/*
 * Turns an inflated view into its data-binding object for four list-row layouts. A static table
 * maps each layout's global id to a local number from 1 to 4, and getDataBinder switches on that
 * number, checks the view's tag string and builds the paired binding class. Ids not in the table
 * give null, as does every call of the array overload, while the tag and variable-name lookups
 * always answer 0 and null.
 */
package com.cytario.tourmalet.baseui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.LayoutIds;

import baseuibinding.ViewHolderLoadingBinding;
import baseuibinding.ViewHolderMentionSuggestionBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a key it does not hold, so
   * getDataBinder reads 0 as "not a layout of this mapper".
   */
  private static final int LAYOUT_VIEWHOLDERLOADING = 1;

  private static final int LAYOUT_VIEWHOLDERMENTIONSUGGESTION = 2;

  // The lists' empty row: the base mapper that holds it stays out (the nine other bindings it names are written nowhere).
  private static final int LAYOUT_VIEWHOLDEREMPTY = 3;

  // The bookmarks tab's row (BookmarkItemModel's layout), whose binding no served mapper holds.
  private static final int LAYOUT_BOOKMARKITEM = 4;

  /**
   * Global layout id to local number. The 2 is only an initial size; the array grows to hold all
   * four entries.
   */
  private static final SparseIntArray idToLayout = new SparseIntArray(2);

  static {
    // The keys come from three id classes; if two of them held the same value, the later put would
    // replace the earlier entry.
    idToLayout.put(LayoutIds.loadingLayout, LAYOUT_VIEWHOLDERLOADING);
    idToLayout.put(LayoutIds.mentionLayout, LAYOUT_VIEWHOLDERMENTIONSUGGESTION);
    idToLayout.put(app.epoxy.LayoutIds.view_holder_empty, LAYOUT_VIEWHOLDEREMPTY);
    idToLayout.put(com.cytario.tourmalet.R.layout.bookmark_item, LAYOUT_BOOKMARKITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list with two new mappers, the androidx base adapters one and the
    // Epoxy one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
    // The teide resources and base mappers stay out: the binding classes they name are declared nowhere in this tree.
    // result.add(new com.cytario.teide.resources.DataBinderMapperImpl());
    // result.add(new com.cytario.tourmalet.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * No tag is resolved here: every tag yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: layoutId = LayoutIds.loadingLayout gives 1, and the switch builds
    // ViewHolderLoadingBinding when the tag is "layout/view_holder_loading_0"; an id not in the
    // table gives 0 and falls through to null.
    int localizedLayoutId = idToLayout.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one literal through equals, so a non-String tag never
      // matches and ends in that case's IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWHOLDERLOADING: {
          if ("layout/view_holder_loading_0".equals(tag)) {
            return new ViewHolderLoadingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERMENTIONSUGGESTION: {
          if ("layout/view_holder_mention_suggestion_0".equals(tag)) {
            return new ViewHolderMentionSuggestionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_mention_suggestion is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDEREMPTY: {
          if ("layout/view_holder_empty_0".equals(tag)) {
            return new basebindings.ViewHolderEmptyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKMARKITEM: {
          if ("layout/bookmark_item_0".equals(tag)) {
            return new basebindings.BookmarkItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bookmark_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty input gives null before the lookup. For a known layout, only the first view's
    // tag is checked, and even a tagged view still leads to null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = idToLayout.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
