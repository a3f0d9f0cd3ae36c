/*
 * Turns layout resource ids and layout tag strings into binding objects for three settings-row
 * layouts. layoutIds is filled once at class load and gives each resource id a local index from 1
 * to 3. getDataBinder switches on that index and checks the root view's tag string before
 * constructing a binding. getLayoutId maps a tag string back to its resource id, and
 * collectDependencies supplies mappers from other modules for ids not listed here.
 */
package com.cytario.tourmalet.notificationssettingsfeature;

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
    // There are three entries, indexed from 1, because SparseIntArray.get returns 0 for a missing
    // key and getDataBinder treats 0 as a foreign layout.
    layoutIds = new SparseIntArray(3);
    layoutIds.put(com.cytario.tourmalet.notificationssettingsfeature.NotificationsSettingsBindingIds.view_holder_setting_header, 1);
    layoutIds.put(com.cytario.tourmalet.notificationssettingsfeature.NotificationsSettingsBindingIds.view_holder_setting_subtitle, 2);
    layoutIds.put(com.cytario.tourmalet.notificationssettingsfeature.NotificationsSettingsBindingIds.view_holder_setting_switch, 3);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Five mappers are added, matching the capacity, and a new list is built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
    result.add(new com.cytario.teide.authentication.DataBinderMapperImpl());
    result.add(new com.cytario.tourmalet.base.DataBinderMapperImpl());
    result.add(new com.cytario.tourmalet.baseui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: the switch-row layout id gives 3, so the view's tag must equal
    // "layout/view_holder_setting_switch_0". An unlisted id gives 0 and returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only for ids in layoutIds, view is dereferenced here without a null check, so such callers
      // must pass a non-null view.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // A tag that does not match this string exactly, or one that is not a String, leads to
          // the IllegalArgumentException below, which carries the received tag in its message.
          if ("layout/view_holder_setting_header_0".equals(tag)) {
            return new com.cytario.tourmalet.notificationssettingsfeature.databinding.ViewHolderSettingHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_setting_header is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/view_holder_setting_subtitle_0".equals(tag)) {
            return new com.cytario.tourmalet.notificationssettingsfeature.databinding.ViewHolderSettingSubtitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_setting_subtitle is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/view_holder_setting_switch_0".equals(tag)) {
            return new com.cytario.tourmalet.notificationssettingsfeature.databinding.ViewHolderSettingSwitchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_setting_switch is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from layoutIds, since each of the three cases returns or throws.
    return null;
  }

  // No merge layouts here; only checks that the first root view carries a tag.
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Returning here for a null or empty array prevents views[0] from being read out of bounds.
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
    // Null returns 0 at once. The equals chain below would also reject null, since each literal is
    // the receiver.
    if (tag == null) {
      return 0;
    }
    if ("layout/view_holder_setting_header_0".equals(tag)) {
      return com.cytario.tourmalet.notificationssettingsfeature.NotificationsSettingsBindingIds.view_holder_setting_header;
    }
    if ("layout/view_holder_setting_subtitle_0".equals(tag)) {
      return com.cytario.tourmalet.notificationssettingsfeature.NotificationsSettingsBindingIds.view_holder_setting_subtitle;
    }
    if ("layout/view_holder_setting_switch_0".equals(tag)) {
      return com.cytario.tourmalet.notificationssettingsfeature.NotificationsSettingsBindingIds.view_holder_setting_switch;
    }
    // Any tag that is not one of the three strings yields 0.
    return 0;
  }

  // No binding variable names are known here; null lets other mappers resolve the id.
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
