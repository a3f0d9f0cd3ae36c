/*
 * Data-binding mapper for a module that registers no layouts: layoutIds is empty, so both
 * getDataBinder overloads return null for every layout id, getLayoutId returns 0 and
 * convertBrIdToString returns null. Its role is to hand the framework, through
 * collectDependencies, the ten mappers of the modules it builds on.
 */
package com.cytario.tourmalet.coreapp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Empty layout-id table. SparseIntArray.get returns 0 for every key, which the checks below
     * read as not handled here.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 10 equals the mappers added. The feature mappers for bookmarks and
        // comments include this mapper in their own lists, so these modules resolve for them too.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
        result.add(new com.cytario.teide.authentication.DataBinderMapperImpl());
        result.add(new com.cytario.teide.luna.DataBinderMapperImpl());
        result.add(new com.cytario.teide.resources.DataBinderMapperImpl());
        result.add(new com.cytario.teide.subscriptions.DataBinderMapperImpl());
        result.add(new com.cytario.tourmalet.base.DataBinderMapperImpl());
        result.add(new com.cytario.tourmalet.basefeedui.DataBinderMapperImpl());
        result.add(new com.cytario.tourmalet.baseui.DataBinderMapperImpl());
        result.add(new com.cytario.tourmalet.bookmarks.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        ViewDataBinding viewDataBinding;
        // With nothing registered this condition holds for any layoutId, so the view's tag is
        // never examined.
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
        // The array guards run before views[0] is read, preventing an index error on a null or
        // empty array.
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
