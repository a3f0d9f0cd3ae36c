/*
 * Turns layout resource ids and layout tag strings into binding objects for four layouts of this
 * module. The static layoutIds table is filled once when the class loads and is only read
 * afterwards. getDataBinder looks up the resource id in it to get a local index from 1 to 4, picks
 * the matching case, and checks that the root view's tag is the exact expected string before
 * constructing the binding. getLayoutId works in the other direction, from tag string to resource
 * id. collectDependencies lists mappers from other modules, for ids this class does not know.
 */
package com.cytario.tourmalet.managesubscriptionsfeature;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to this module's local layout indices.
  private static final SparseIntArray layoutIds;
  static {
    // Capacity 4 matches the four entries. Indices start at 1 because SparseIntArray.get returns 0
    // for any key never put, so 0 can stand for a layout that is not in this module.
    layoutIds = new SparseIntArray(4);
    layoutIds.put(com.cytario.tourmalet.managesubscriptionsfeature.ManageSubscriptionsBindingIds.manage_subscriptions_fragment, 1);
    layoutIds.put(com.cytario.tourmalet.managesubscriptionsfeature.ManageSubscriptionsBindingIds.view_holder_manage_subs_details, 2);
    layoutIds.put(com.cytario.tourmalet.managesubscriptionsfeature.ManageSubscriptionsBindingIds.view_holder_manage_subs_footer, 3);
    layoutIds.put(com.cytario.tourmalet.managesubscriptionsfeature.ManageSubscriptionsBindingIds.view_holder_manage_subs_header, 4);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 equals the number of mappers added below. Each call builds a new list with new
    // instances, in the order written here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
    result.add(new com.cytario.teide.authentication.DataBinderMapperImpl());
    result.add(new com.cytario.teide.resources.DataBinderMapperImpl());
    result.add(new com.cytario.teide.subscriptions.DataBinderMapperImpl());
    result.add(new com.cytario.tourmalet.base.DataBinderMapperImpl());
    result.add(new com.cytario.tourmalet.baseui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: the footer layout id gives 3 and reaches case 3. An id from another module gives 0,
    // skips the switch and falls through to the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known id, view is read without a null check, and a missing tag fails with
      // RuntimeException before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The literal is the receiver, so a tag that is not a String compares false instead of
          // throwing. Any tag other than this exact string, including another layout's tag,
          // reaches the IllegalArgumentException below.
          if ("layout/manage_subscriptions_fragment_0".equals(tag)) {
            return new com.cytario.tourmalet.managesubscriptionsfeature.databinding.ManageSubscriptionsFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for manage_subscriptions_fragment is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/view_holder_manage_subs_details_0".equals(tag)) {
            return new com.cytario.tourmalet.managesubscriptionsfeature.databinding.ViewHolderManageSubsDetailsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_manage_subs_details is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/view_holder_manage_subs_footer_0".equals(tag)) {
            return new com.cytario.tourmalet.managesubscriptionsfeature.databinding.ViewHolderManageSubsFooterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_manage_subs_footer is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/view_holder_manage_subs_header_0".equals(tag)) {
            return new com.cytario.tourmalet.managesubscriptionsfeature.databinding.ViewHolderManageSubsHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_manage_subs_header is invalid. Received: " + tag);
        }
      }
    }
    // Null is reached only for ids absent from layoutIds, because each of the four cases either
    // returns or throws.
    return null;
  }

  // No merge layouts here; only checks that the first root view carries a tag.
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // The early return for a null or empty array keeps views[0] from being read when no element
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        default: {
          return null;
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // This check must stay before the switch, because switching on a null String throws
    // NullPointerException.
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/manage_subscriptions_fragment_0":
        return com.cytario.tourmalet.managesubscriptionsfeature.ManageSubscriptionsBindingIds.manage_subscriptions_fragment;
      case "layout/view_holder_manage_subs_details_0":
        return com.cytario.tourmalet.managesubscriptionsfeature.ManageSubscriptionsBindingIds.view_holder_manage_subs_details;
      case "layout/view_holder_manage_subs_footer_0":
        return com.cytario.tourmalet.managesubscriptionsfeature.ManageSubscriptionsBindingIds.view_holder_manage_subs_footer;
      case "layout/view_holder_manage_subs_header_0":
        return com.cytario.tourmalet.managesubscriptionsfeature.ManageSubscriptionsBindingIds.view_holder_manage_subs_header;
      // Returns 0 for any unlisted tag, the same value layoutIds uses for an unknown id.
      default:
        return 0;
    }
  }

  // This module keeps no binding id names; null lets a caller try the mappers from
  // collectDependencies.
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
