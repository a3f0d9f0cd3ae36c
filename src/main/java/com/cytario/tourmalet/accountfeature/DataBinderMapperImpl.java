/*
 * Acts as the data-binding mapper for a module whose lookup table is empty, so it builds no
 * binding itself: both getDataBinder overloads return null unless a tag check throws, getLayoutId
 * answers 0 and convertBrIdToString answers null. Its real work is collectDependencies, which
 * hands the data-binding library five other modules' mappers to consult for layouts this one
 * cannot resolve.
 */
package com.cytario.tourmalet.accountfeature;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  // This module has no data-bound layouts of its own.
  private static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below, and the list is built fresh on every
    // call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cytario.teide.authentication.DataBinderMapperImpl());
    result.add(new com.cytario.teide.resources.DataBinderMapperImpl());
    result.add(new com.cytario.tourmalet.base.DataBinderMapperImpl());
    result.add(new com.cytario.tourmalet.baseui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, 
      int layoutId) {
    // SparseIntArray.get yields 0 for an absent key, and this table has no keys, so the tag check
    // below is never reached.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, 
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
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
    // No layouts of this module are data-bound, so no tag maps to a layout id.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module declares no binding resource ids of its own.
    return null;
  }
}
