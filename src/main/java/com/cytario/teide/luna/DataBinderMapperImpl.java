/*
 * Resolves the luna module's eight layouts into binding objects, in the same way and with the same
 * error rules as the other mappers of this kind. A static SparseIntArray maps each layout resource
 * id to an index from 1 to 8. getDataBinder uses that index to pick a case, checks the root view's
 * tag against the expected "layout/<name>_0" string, and constructs the binding.
 * collectDependencies names five other mappers. The array overload, getLayoutId and
 * convertBrIdToString return null, 0 and null.
 */
package com.cytario.teide.luna;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytario.teide.luna.databinding.ListItemHeroGalleryBinding;
import com.cytario.teide.luna.databinding.ViewEditorialCardBinding;
import com.cytario.teide.luna.databinding.ViewFullScreenItemBinding;
import com.cytario.teide.luna.databinding.ViewHeroStandaloneBinding;
import com.cytario.teide.luna.databinding.ViewHolderPortraitLargeRailItemBinding;
import com.cytario.teide.luna.databinding.ViewHolderPortraitMediumRailItemBinding;
import com.cytario.teide.luna.databinding.ViewHolderPortraitRailItemBinding;
import com.cytario.teide.luna.databinding.ViewSmallItemLandscapeBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the internal index used by getDataBinder.
    private static final SparseIntArray layoutIds = new SparseIntArray(8);

    static {
        // Indices start at 1 because SparseIntArray.get returns 0 for an absent key, and 0 means
        // "not mapped". Each index must match a case below. The capacity of 8 equals the count of
        // puts.
        layoutIds.put(LunaBindingIds.list_item_hero_gallery, 1);
        layoutIds.put(LunaBindingIds.view_editorial_card, 2);
        layoutIds.put(LunaBindingIds.view_full_screen_item, 3);
        layoutIds.put(LunaBindingIds.view_hero_standalone, 4);
        layoutIds.put(LunaBindingIds.view_holder_portrait_large_rail_item, 5);
        layoutIds.put(LunaBindingIds.view_holder_portrait_medium_rail_item, 6);
        layoutIds.put(LunaBindingIds.view_holder_portrait_rail_item, 7);
        layoutIds.put(LunaBindingIds.view_small_item_landscape, 8);
    }

    /**
     * Returns a fresh list of five mappers on each call. The capacity of 5 equals the number of
     * adds.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
        result.add(new com.cytario.teide.authentication.DataBinderMapperImpl());
        result.add(new com.cytario.teide.resources.DataBinderMapperImpl());
        result.add(new com.cytario.teide.subscriptions.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: LunaBindingIds.view_hero_standalone yields 4, so case 4 requires the tag
        // "layout/view_hero_standalone_0" and returns a ViewHeroStandaloneBinding.
        int localizedLayoutId = layoutIds.get(layoutId);
        // For an unmapped id the view is never touched, and the method returns null.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A missing tag on a mapped layout throws before the switch runs.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // The tag must equal the string exactly. A non-String tag or another suffix
                    // throws IllegalArgumentException with the received tag.
                    if("layout/list_item_hero_gallery_0".equals(tag)) {
                        return new ListItemHeroGalleryBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_hero_gallery is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/view_editorial_card_0".equals(tag)) {
                        return new ViewEditorialCardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_editorial_card is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/view_full_screen_item_0".equals(tag)) {
                        return new ViewFullScreenItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_full_screen_item is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/view_hero_standalone_0".equals(tag)) {
                        return new ViewHeroStandaloneBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_hero_standalone is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/view_holder_portrait_large_rail_item_0".equals(tag)) {
                        return new ViewHolderPortraitLargeRailItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_portrait_large_rail_item is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/view_holder_portrait_medium_rail_item_0".equals(tag)) {
                        return new ViewHolderPortraitMediumRailItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_portrait_medium_rail_item is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/view_holder_portrait_rail_item_0".equals(tag)) {
                        return new ViewHolderPortraitRailItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_portrait_rail_item is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/view_small_item_landscape_0".equals(tag)) {
                        return new ViewSmallItemLandscapeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_small_item_landscape is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids absent from layoutIds, because each index from 1 to 8 has a case
        // that returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before the lookup, so views[0] is always present.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only the first view's tag is checked, and a valid tag still leads to the null return
        // below.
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
        // Every tag, null included, gives 0.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Every id gives null.
        return null;
    }
}
