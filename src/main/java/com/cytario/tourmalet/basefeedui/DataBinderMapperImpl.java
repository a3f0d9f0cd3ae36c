/*
 * Gives the data-binding framework this module's view-binding lookups, but its layout table is
 * empty, so both getDataBinder overloads return null for any layout id, getLayoutId returns 0 for
 * any tag and convertBrIdToString returns null. Bindings for other modules come from the
 * dependency mappers that collectDependencies lists.
 */
package com.cytario.tourmalet.basefeedui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps framework layout ids to local case numbers. It is empty here, and SparseIntArray.get
     * returns 0 for a missing key, so every lookup below reads as unknown.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 5 matches the five mappers added, and the framework merges these mappers
        // so that their layouts resolve alongside this one.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
        result.add(new com.cytario.teide.authentication.DataBinderMapperImpl());
        result.add(new com.cytario.tourmalet.base.DataBinderMapperImpl());
        result.add(new com.cytario.tourmalet.baseui.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        ViewDataBinding viewDataBinding;
        // With the empty table this holds for any layoutId, so the tag check is never reached and
        // the view is never read.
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
        // A null or empty array returns null before views[0] is touched, which avoids an index
        // error; the table check then short-circuits as in the single-view overload.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0) {
            viewDataBinding = null;
        } else if (views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            viewDataBinding = null;
        }
        return viewDataBinding;
    }
}
