/*
 * Binds the content filter item and the content filters fragment for the data-binding framework.
 * getDataBinder maps the framework layout id to local case 1 or 2 via layoutIds, requires the root
 * view's tag, and creates ContentFilterItemBinding or ContentFiltersFragmentBinding only when the
 * tag equals that layout's string. getLayoutId maps those same strings back to layout ids.
 * Unregistered layouts return null so that the dependency mappers from collectDependencies can
 * supply them.
 */
package com.cytario.tourmalet.contentfilters;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytario.tourmalet.contentfilters.databinding.ContentFilterItemBinding;
import com.cytario.tourmalet.contentfilters.databinding.ContentFiltersFragmentBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Case 1 is the item and case 2 is the fragment. Numbering starts at 1 because get answers 0
     * for keys it does not hold.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        layoutIds.put(ContentFiltersLayouts.content_filter_item, 1);
        layoutIds.put(ContentFiltersLayouts.content_filters_fragment, 2);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Ten mappers, matching the capacity. Unlike the comments and bookmarks feature mappers,
        // this list has no basefeedui or feed model mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
        result.add(new com.cytario.teide.authentication.DataBinderMapperImpl());
        result.add(new com.cytario.teide.luna.DataBinderMapperImpl());
        result.add(new com.cytario.teide.resources.DataBinderMapperImpl());
        result.add(new com.cytario.teide.subscriptions.DataBinderMapperImpl());
        result.add(new com.cytario.tourmalet.base.DataBinderMapperImpl());
        result.add(new com.cytario.tourmalet.baseui.DataBinderMapperImpl());
        result.add(new com.cytario.tourmalet.bookmarks.DataBinderMapperImpl());
        result.add(new com.cytario.tourmalet.coreapp.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, ContentFiltersLayouts.content_filters_fragment gives 2 and
        // ContentFiltersLayouts.content_filter_item gives 1; any other id gives 0 and returns null
        // before the view is read.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // A registered layout's root view must carry a tag, and a null tag throws
        // RuntimeException.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (localizedLayoutId) {
            case 1:
                // The tag must exactly match the string for this layout. Any other tag value
                // throws IllegalArgumentException, which quotes what was received.
                if ("layout/content_filter_item_0".equals(tag)) {
                    return new ContentFilterItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for content_filter_item is invalid. Received: " + tag);
            case 2:
                if ("layout/content_filters_fragment_0".equals(tag)) {
                    return new ContentFiltersFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for content_filters_fragment is invalid. Received: " + tag);
            // Unreachable while layoutIds maps only to 1 and 2.
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        ViewDataBinding viewDataBinding;
        // The guards are ordered so that views[0] is never read on a null or empty array. No
        // registered layout has several roots, so the result is null on every non-throwing path.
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
        // Mirrors the tag strings checked in getDataBinder. Because the literal's equals is
        // called, a null tag is simply unmatched and yields 0.
        if ("layout/content_filter_item_0".equals(tag)) {
            return ContentFiltersLayouts.content_filter_item;
        }
        if ("layout/content_filters_fragment_0".equals(tag)) {
            return ContentFiltersLayouts.content_filters_fragment;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
