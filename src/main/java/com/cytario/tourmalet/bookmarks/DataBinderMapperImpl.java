/*
 * Acts as this module's data-binding mapper with no layouts of its own: the empty layoutIds table
 * makes both getDataBinder overloads return null, getLayoutId return 0 and convertBrIdToString
 * return null for any input. collectDependencies supplies three further mappers for the framework
 * to consult instead.
 */
package com.cytario.tourmalet.bookmarks;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Empty map of framework layout id to local case number, and SparseIntArray.get yields 0 for
     * absent keys, which the checks below treat as unknown.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 3 equals the number of mappers added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.cytario.teide.authentication.DataBinderMapperImpl());
        result.add(new com.cytario.tourmalet.base.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        ViewDataBinding viewDataBinding;
        // This is true for every layoutId because the table is empty, so the tag is never checked
        // and null always comes back.
        if (layoutIds.get(layoutId) <= 0) {
            viewDataBinding = null;
        } else if (view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            viewDataBinding = null;
        }
        return viewDataBinding;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        ViewDataBinding viewDataBinding;
        // The null and empty checks come first so that views[0] is only read on a non-empty array.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0) {
            viewDataBinding = null;
        } else if (views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            viewDataBinding = null;
        }
        return viewDataBinding;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
