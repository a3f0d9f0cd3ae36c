/*
 * Turns a bookmark item view into its ViewHolderBookmarkItemBinding for the data-binding
 * framework. getDataBinder translates the framework layout id into a local case number through
 * layoutIds, requires a tag on the root view and builds the binding only when that tag is the
 * expected string. Unknown layouts return null so that the mappers listed by collectDependencies
 * can answer instead. The multi-view overload and both string lookups resolve nothing here.
 */
package com.cytario.tourmalet.bookmarksfeature;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytario.tourmalet.bookmarksfeature.databinding.ViewHolderBookmarkItemBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local case numbers start at 1 because SparseIntArray.get returns 0 for an absent key, and 0
     * must stay free to mean not handled here.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(BookmarksFeatureLayouts.view_holder_bookmark_item, 1);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Twelve mappers, matching the capacity, including the other feature-level modules'
        // mappers, so that layouts from any of them resolve through this one.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
        result.add(new com.cytario.core.feed.model.DataBinderMapperImpl());
        result.add(new com.cytario.teide.authentication.DataBinderMapperImpl());
        result.add(new com.cytario.teide.luna.DataBinderMapperImpl());
        result.add(new com.cytario.teide.resources.DataBinderMapperImpl());
        result.add(new com.cytario.teide.subscriptions.DataBinderMapperImpl());
        result.add(new com.cytario.tourmalet.base.DataBinderMapperImpl());
        result.add(new com.cytario.tourmalet.basefeedui.DataBinderMapperImpl());
        result.add(new com.cytario.tourmalet.baseui.DataBinderMapperImpl());
        result.add(new com.cytario.tourmalet.bookmarks.DataBinderMapperImpl());
        result.add(new com.cytario.tourmalet.coreapp.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For BookmarksFeatureLayouts.view_holder_bookmark_item this yields 1; any other id yields
        // 0 and returns null on the next line, before the view is touched.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // A tagged root view is a precondition: an untagged view of a known layout throws instead
        // of returning null.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (localizedLayoutId) {
            case 1:
                // Only this exact tag string is accepted, and a view carrying any other tag throws
                // IllegalArgumentException with the received value in the message.
                if ("layout/view_holder_bookmark_item_0".equals(tag)) {
                    return new ViewHolderBookmarkItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_holder_bookmark_item is invalid. Received: " + tag);
            // Unreachable while layoutIds holds only the value 1, since that is the only value
            // passing the check above.
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        ViewDataBinding viewDataBinding;
        // No layout here binds several root views, so once the null, empty and tag checks pass,
        // every path still returns null.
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
