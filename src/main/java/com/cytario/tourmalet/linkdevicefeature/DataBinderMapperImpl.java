/*
 * Resolves the link-device fragment layout to LinkDeviceFragmentBinding and back. getDataBinder
 * maps the layout id through a one-entry table to local number 1, checks that the root view's tag
 * is "layout/link_device_fragment_0" and builds the binding, while getLayoutId turns that same tag
 * into the layout id. Other ids give null and other tags give 0. collectDependencies returns five
 * further mappers, among them the baseui one.
 */
package com.cytario.tourmalet.linkdevicefeature;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import linkdevicelayout.LinkDeviceBindingIds;

import linkdevicebinding.LinkDeviceFragmentBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_LINKDEVICEFRAGMENT = 1;

  private static final SparseIntArray idToLayout = new SparseIntArray(1);

  static {
    idToLayout.put(LinkDeviceBindingIds.linkDeviceFragment, LAYOUT_LINKDEVICEFRAGMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The 5 only sizes the list; each call makes new mapper objects.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cytario.teide.authentication.DataBinderMapperImpl());
    result.add(new com.cytario.teide.resources.DataBinderMapperImpl());
    result.add(new com.cytario.tourmalet.base.DataBinderMapperImpl());
    result.add(new com.cytario.tourmalet.baseui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A missing id reads as 0, so only LinkDeviceBindingIds.linkDeviceFragment passes the > 0
    // test; any other id skips the tag check and returns null.
    int localizedLayoutId = idToLayout.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LINKDEVICEFRAGMENT: {
          if ("layout/link_device_fragment_0".equals(tag)) {
            return new LinkDeviceFragmentBinding(bindingComponent, view);
          }
          // A tagged view whose tag is any other string, or not a String at all, ends here rather
          // than in null.
          throw new IllegalArgumentException("The tag for link_device_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Array form: null or empty input gives null. For the known layout, a missing tag on views[0]
    // throws, and otherwise the result is still null.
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

  @Override
  public int getLayoutId(String tag) {
    // The reverse of getDataBinder's tag check: the same literal maps back to the layout id, and
    // every other tag, null included, gives 0.
    if ("layout/link_device_fragment_0".equals(tag)) {
      return LinkDeviceBindingIds.linkDeviceFragment;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
