/*
 * Maps the base module's ten view-holder layouts, keyed by LayoutIds values, to their basebindings
 * classes for the androidx data binding runtime. getDataBinder turns a layout id into a local tag
 * from 1 to 10 through the static table. It then requires the root view's tag to equal the one
 * "layout/<name>_0" string for that layout before building the binding. getLayoutId runs the
 * reverse lookup from tag string to LayoutIds value. Unknown layouts get null and unknown tags get
 * 0, leaving them to the mappers that collectDependencies returns.
 */
package com.cytario.tourmalet.base;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import basebindings.ViewHolderEmptyBinding;
import basebindings.ViewHolderGenericErrorBinding;
import basebindings.ViewHolderHeadingBinding;
import basebindings.ViewHolderHighlightComponentBinding;
import basebindings.ViewHolderRaceUpdateBinding;
import basebindings.ViewHolderRouteStageBinding;
import basebindings.ViewHolderSingleImageBinding;
import basebindings.ViewHolderWatchFeedErrorBinding;
import basebindings.ViewHolderWatchFeedSubscribeCtaBinding;
import basebindings.ViewWebCardBinding;

import java.util.ArrayList;
import java.util.List;

import resources.LayoutIds;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Tags start at 1 because SparseIntArray.get gives 0 for an absent key, and 0 means "not this
     * module's layout" in getDataBinder.
     */
    private static final int LAYOUT_VIEWHOLDEREMPTY = 1;

    private static final int LAYOUT_VIEWHOLDERGENERICERROR = 2;

    private static final int LAYOUT_VIEWHOLDERHEADING = 3;

    private static final int LAYOUT_VIEWHOLDERHIGHLIGHTCOMPONENT = 4;

    private static final int LAYOUT_VIEWHOLDERRACEUPDATE = 5;

    private static final int LAYOUT_VIEWHOLDERROUTESTAGE = 6;

    private static final int LAYOUT_VIEWHOLDERSINGLEIMAGE = 7;

    private static final int LAYOUT_VIEWHOLDERWATCHFEEDERROR = 8;

    private static final int LAYOUT_VIEWHOLDERWATCHFEEDSUBSCRIBECTA = 9;

    private static final int LAYOUT_VIEWWEBCARD = 10;

    /**
     * The capacity 10 matches the ten puts below, so the array does not grow while the table is
     * built.
     */
    private static final SparseIntArray layoutIdToTagMap = 
        new SparseIntArray(10);

    static{
        // Keys come from LayoutIds and not from an R class. getLayoutId returns these same
        // constants, so the two lookups stay consistent only while both use LayoutIds.
        layoutIdToTagMap.put(LayoutIds.view_holder_empty, LAYOUT_VIEWHOLDEREMPTY);
        layoutIdToTagMap.put(LayoutIds.view_holder_generic_error, LAYOUT_VIEWHOLDERGENERICERROR);
        layoutIdToTagMap.put(LayoutIds.view_holder_heading, LAYOUT_VIEWHOLDERHEADING);
        layoutIdToTagMap.put(LayoutIds.view_holder_highlight_component, LAYOUT_VIEWHOLDERHIGHLIGHTCOMPONENT);
        layoutIdToTagMap.put(LayoutIds.view_holder_race_update, LAYOUT_VIEWHOLDERRACEUPDATE);
        layoutIdToTagMap.put(LayoutIds.view_holder_route_stage, LAYOUT_VIEWHOLDERROUTESTAGE);
        layoutIdToTagMap.put(LayoutIds.view_holder_single_image, LAYOUT_VIEWHOLDERSINGLEIMAGE);
        layoutIdToTagMap.put(LayoutIds.view_holder_watch_feed_error, LAYOUT_VIEWHOLDERWATCHFEEDERROR);
        layoutIdToTagMap.put(LayoutIds.view_holder_watch_feed_subscribe_cta, LAYOUT_VIEWHOLDERWATCHFEEDSUBSCRIBECTA);
        layoutIdToTagMap.put(LayoutIds.view_web_card, LAYOUT_VIEWWEBCARD);
    }

    /**
     * Lists the androidx base-adapters and Epoxy library mappers plus three teide mappers
     * (authentication, resources, subscriptions); the runtime asks these for layouts this class
     * maps to null.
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

    /**
     * Example: LayoutIds.view_holder_route_stage gives tag 6. A root tagged
     * "layout/view_holder_route_stage_0" yields a ViewHolderRouteStageBinding, while
     * "layout/view_holder_route_stage_1" throws IllegalArgumentException naming that tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id missing from the table reads as 0 and skips straight to return null.
        int localizedLayoutId = layoutIdToTagMap.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout with no tag throws instead of returning null, so no other mapper is
            // tried for it.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_VIEWHOLDEREMPTY: {
                    if("layout/view_holder_empty_0".equals(tag)) {
                        return new ViewHolderEmptyBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_empty is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWHOLDERGENERICERROR: {
                    if("layout/view_holder_generic_error_0".equals(tag)) {
                        return new ViewHolderGenericErrorBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_generic_error is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWHOLDERHEADING: {
                    if("layout/view_holder_heading_0".equals(tag)) {
                        return new ViewHolderHeadingBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_heading is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWHOLDERHIGHLIGHTCOMPONENT: {
                    if("layout/view_holder_highlight_component_0".equals(tag)) {
                        return new ViewHolderHighlightComponentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_highlight_component is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWHOLDERRACEUPDATE: {
                    if("layout/view_holder_race_update_0".equals(tag)) {
                        return new ViewHolderRaceUpdateBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_race_update is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWHOLDERROUTESTAGE: {
                    if("layout/view_holder_route_stage_0".equals(tag)) {
                        return new ViewHolderRouteStageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_route_stage is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWHOLDERSINGLEIMAGE: {
                    if("layout/view_holder_single_image_0".equals(tag)) {
                        return new ViewHolderSingleImageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_single_image is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWHOLDERWATCHFEEDERROR: {
                    if("layout/view_holder_watch_feed_error_0".equals(tag)) {
                        return new ViewHolderWatchFeedErrorBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_watch_feed_error is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWHOLDERWATCHFEEDSUBSCRIBECTA: {
                    if("layout/view_holder_watch_feed_subscribe_cta_0".equals(tag)) {
                        return new ViewHolderWatchFeedSubscribeCtaBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_watch_feed_subscribe_cta is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWWEBCARD: {
                    if("layout/view_web_card_0".equals(tag)) {
                        return new ViewWebCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_web_card is invalid. Received: " + tag);
                }
            }
        }
        // Only reached for ids missing from the table, since all ten cases return or throw.
        return null;
    }

    /**
     * For a known layout this throws when the first view has no tag; in every other case it
     * returns null, so no multi-root binding is built here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdToTagMap.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * This is the inverse of getDataBinder's tag check. For each accepted tag t, getDataBinder
     * with getLayoutId(t) reaches the case that accepts t, e.g. "layout/view_web_card_0" gives
     * LayoutIds.view_web_card, which maps to tag 10.
     */
    @Override
    public int getLayoutId(String tag) {
        // Checked first because a switch on a null String throws NullPointerException.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/view_holder_empty_0": return LayoutIds.view_holder_empty;
            case "layout/view_holder_generic_error_0": return LayoutIds.view_holder_generic_error;
            case "layout/view_holder_heading_0": return LayoutIds.view_holder_heading;
            case "layout/view_holder_highlight_component_0": return LayoutIds.view_holder_highlight_component;
            case "layout/view_holder_race_update_0": return LayoutIds.view_holder_race_update;
            case "layout/view_holder_route_stage_0": return LayoutIds.view_holder_route_stage;
            case "layout/view_holder_single_image_0": return LayoutIds.view_holder_single_image;
            case "layout/view_holder_watch_feed_error_0": return LayoutIds.view_holder_watch_feed_error;
            case "layout/view_holder_watch_feed_subscribe_cta_0": return LayoutIds.view_holder_watch_feed_subscribe_cta;
            case "layout/view_web_card_0": return LayoutIds.view_web_card;
            // 0 is the "not mine" answer, matching the empty value of SparseIntArray.get.
            default: return 0;
        }
    }

    /**
     * No variable names are mapped here, so every id gets null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
