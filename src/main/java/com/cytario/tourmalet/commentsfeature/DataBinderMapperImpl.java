/*
 * Builds the bindings for the comments screen and the threaded comment item for the data-binding
 * framework. getDataBinder maps the framework layout id to a local case number through layoutIds,
 * requires the root view's tag and constructs CommentsFragmentBinding or
 * ViewHolderCommentThreadedItemBinding only when the tag matches that layout's expected string.
 * getLayoutId performs the reverse, from tag string to layout id. Any layout this module does not
 * register returns null, leaving it to the mappers that collectDependencies lists.
 */
package com.cytario.tourmalet.commentsfeature;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytario.tourmalet.commentsfeature.databinding.CommentsFragmentBinding;
import com.cytario.tourmalet.commentsfeature.databinding.ViewHolderCommentThreadedItemBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Case 1 is the fragment layout and case 2 is the threaded item. 0 stays unused because get
     * returns 0 for absent keys.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        layoutIds.put(CommentsFeatureLayouts.comments_fragment, 1);
        layoutIds.put(CommentsFeatureLayouts.view_holder_comment_threaded_item, 2);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Fourteen mappers, matching the capacity, including the reactions and sharedfeed mappers
        // that the smaller modules do not list.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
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
        result.add(new com.cytario.tourmalet.reactions.DataBinderMapperImpl());
        result.add(new com.cytario.tourmalet.sharedfeed.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, CommentsFeatureLayouts.comments_fragment gives 1 and
        // view_holder_comment_threaded_item gives 2, while an id from another module gives 0 and
        // returns null without reading the view.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // The tag identifies which layout the view was inflated from. A missing tag on a
        // registered layout throws rather than returning null.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (localizedLayoutId) {
            case 1:
                // The layout id and the tag must agree: a view passed with the comments_fragment
                // id but carrying any other tag throws IllegalArgumentException naming the
                // received tag.
                if ("layout/comments_fragment_0".equals(tag)) {
                    return new CommentsFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for comments_fragment is invalid. Received: " + tag);
            case 2:
                if ("layout/view_holder_comment_threaded_item_0".equals(tag)) {
                    return new ViewHolderCommentThreadedItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_holder_comment_threaded_item is invalid. Received: " + tag);
            // Unreachable while layoutIds holds only 1 and 2.
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        ViewDataBinding viewDataBinding;
        // Neither registered layout binds several root views, so after the guards every path
        // returns null; views[0] is read only when the array is non-empty.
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
        // These tag strings are the same ones getDataBinder accepts, so each layout round-trips. A
        // null or unmatched tag makes both equals calls false and falls through to 0.
        if ("layout/comments_fragment_0".equals(tag)) {
            return CommentsFeatureLayouts.comments_fragment;
        }
        if ("layout/view_holder_comment_threaded_item_0".equals(tag)) {
            return CommentsFeatureLayouts.view_holder_comment_threaded_item;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
