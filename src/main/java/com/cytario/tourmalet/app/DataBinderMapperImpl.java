/*
 * Maps this app module's data-binding layouts to the generated binding classes that the androidx
 * data binding runtime asks for. A static table turns each R.layout id into a local tag from 1 to
 * 28. getDataBinder(View) switches on that tag, checks that the root view carries the one expected
 * "layout/<name>_0" tag string, and builds the matching binding. It throws when the tag is missing
 * or different. Layouts outside the table get null, as do convertBrIdToString and the multi-view
 * getDataBinder, and getLayoutId gives 0, so the runtime turns to the mappers that
 * collectDependencies returns.
 */
package com.cytario.tourmalet.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytario.tourmalet.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.CardBindingImpl;
import app.databinding2.CardHeaderBinding;
import app.databinding2.ButtonTextBinding;
import app.databinding2.ClickableTextBinding;
import app.databinding2.EntryFormBindingImpl;
import app.databinding2.ItemCardBindingImpl;
import app.databinding2.ItemImageTextBindingImpl;
import app.databinding2.PasswordVerificationBindingImpl;
import app.databinding2.ReportingFragmentBindingImpl;
import app.databinding2.SearchButtonBinding;
import app.databinding2.SearchItemBindingImpl;
import app.databinding2.SearchResultItemBindingImpl;
import app.databinding2.SearchResultsBindingImpl;
import app.databinding2.SearchSummaryBindingImpl;
import app.databinding2.SingleTextBinding;
import app.databinding2.TextActionBindingImpl;
import app.databinding2.TextBindingImpl;
import app.databinding2.TitleSubtitleBinding;
import app.databinding2.MenuOptionBinding;
import app.databinding2.UserTitleBinding;
import app.databinding2.VideoSearchBinding;
import app.binding.LoadingBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local tags start at 1 because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder reads 0 as "not this module's layout". A new layout needs an unused positive
     * number here, a put in the static block and a case in the switch, or it falls through to
     * null.
     */
    private static final int LAYOUT_FRAGMENTFEEDBACKFORM = 1;

    private static final int LAYOUT_FRAGMENTREPORTING = 2;

    private static final int LAYOUT_FRAGMENTSEARCHFILTER = 3;

    private static final int LAYOUT_FRAGMENTSEARCHSUMMARY = 4;

    /**
     * Tags 5 to 7 are the menu rows; the switch pairs them with TitleSubtitleBinding,
     * MenuOptionBinding and SingleTextBinding, whose names differ from the layout names.
     */
    private static final int LAYOUT_VIEWHOLDERMENUHEADER = 5;

    private static final int LAYOUT_VIEWHOLDERMENUOPTIONS = 6;

    private static final int LAYOUT_VIEWHOLDERMENUVERSIONNAME = 7;

    /**
     * Tags 8 to 21 are the search rows; several come as a plain and an expanded layout, each with
     * its own tag, tag string and binding class.
     */
    private static final int LAYOUT_VIEWHOLDERSEARCHHASHTAG = 8;

    private static final int LAYOUT_VIEWHOLDERSEARCHHASHTAGEXPANDED = 9;

    private static final int LAYOUT_VIEWHOLDERSEARCHHEADER = 10;

    private static final int LAYOUT_VIEWHOLDERSEARCHPOST = 11;

    private static final int LAYOUT_VIEWHOLDERSEARCHPROBIKES = 12;

    private static final int LAYOUT_VIEWHOLDERSEARCHPROBIKESEXPANDED = 13;

    private static final int LAYOUT_VIEWHOLDERSEARCHPRORIDERS = 14;

    private static final int LAYOUT_VIEWHOLDERSEARCHPRORIDERSEXPANDED = 15;

    private static final int LAYOUT_VIEWHOLDERSEARCHPROTEAM = 16;

    private static final int LAYOUT_VIEWHOLDERSEARCHSHOWMORERESULTS = 17;

    private static final int LAYOUT_VIEWHOLDERSEARCHSUGGESTION = 18;

    private static final int LAYOUT_VIEWHOLDERSEARCHUSER = 19;

    private static final int LAYOUT_VIEWHOLDERSEARCHUSEREXPANDED = 20;

    private static final int LAYOUT_VIEWHOLDERSEARCHVIDEO = 21;

    /**
     * loading_list is bound by LoadingBinding from app.binding, and manage_subscriptions (23) by a
     * class in the managesubscriptionsfeature package; both sit outside app.databinding2.
     */
    private static final int LAYOUT_LOADINGLIST = 22;

    private static final int LAYOUT_MANAGESUBSCRIPTIONS = 23;

    // The race watch feed's rows (WatchFeedFragment's models, app.epoxy), whose base-module mapper stays out of the build
    private static final int LAYOUT_VIEWHOLDERWATCHFEEDERROR = 24;
    private static final int LAYOUT_VIEWHOLDERWATCHFEEDSUBSCRIBECTA = 25;
    private static final int LAYOUT_VIEWHOLDERHIGHLIGHTCOMPONENT = 26;
    private static final int LAYOUT_VIEWHOLDERRACEUPDATE = 27;
    /**
     * Tags 24 to 28 build basebindings classes; the base module's mapper builds the same classes
     * for its own LayoutIds entries of the same names.
     */
    private static final int LAYOUT_VIEWWEBCARD = 28;

    /**
     * 21 is only the starting capacity: SparseIntArray grows as the 28 puts below run, so this
     * number does not limit the table.
     */
    private static final SparseIntArray layoutIdToTagMap = 
        new SparseIntArray(21);

    static{
        // Filled once when the class loads, before any getDataBinder call can read it. Keys are
        // R.layout ids and values are the tags above, one pair for each of the 28 layouts.
        layoutIdToTagMap.put(R.layout.fragment_feedback_form, LAYOUT_FRAGMENTFEEDBACKFORM);
        layoutIdToTagMap.put(R.layout.fragment_reporting, LAYOUT_FRAGMENTREPORTING);
        layoutIdToTagMap.put(R.layout.fragment_search_filter, LAYOUT_FRAGMENTSEARCHFILTER);
        layoutIdToTagMap.put(R.layout.fragment_search_summary, LAYOUT_FRAGMENTSEARCHSUMMARY);
        layoutIdToTagMap.put(R.layout.view_holder_menu_header, LAYOUT_VIEWHOLDERMENUHEADER);
        layoutIdToTagMap.put(R.layout.view_holder_menu_options, LAYOUT_VIEWHOLDERMENUOPTIONS);
        layoutIdToTagMap.put(R.layout.view_holder_menu_version_name, LAYOUT_VIEWHOLDERMENUVERSIONNAME);
        layoutIdToTagMap.put(R.layout.view_holder_search_hashtag, LAYOUT_VIEWHOLDERSEARCHHASHTAG);
        layoutIdToTagMap.put(R.layout.view_holder_search_hashtag_expanded, LAYOUT_VIEWHOLDERSEARCHHASHTAGEXPANDED);
        layoutIdToTagMap.put(R.layout.view_holder_search_header, LAYOUT_VIEWHOLDERSEARCHHEADER);
        layoutIdToTagMap.put(R.layout.view_holder_search_post, LAYOUT_VIEWHOLDERSEARCHPOST);
        layoutIdToTagMap.put(R.layout.view_holder_search_pro_bikes, LAYOUT_VIEWHOLDERSEARCHPROBIKES);
        layoutIdToTagMap.put(R.layout.view_holder_search_pro_bikes_expanded, LAYOUT_VIEWHOLDERSEARCHPROBIKESEXPANDED);
        layoutIdToTagMap.put(R.layout.view_holder_search_pro_riders, LAYOUT_VIEWHOLDERSEARCHPRORIDERS);
        layoutIdToTagMap.put(R.layout.view_holder_search_pro_riders_expanded, LAYOUT_VIEWHOLDERSEARCHPRORIDERSEXPANDED);
        layoutIdToTagMap.put(R.layout.view_holder_search_pro_team, LAYOUT_VIEWHOLDERSEARCHPROTEAM);
        layoutIdToTagMap.put(R.layout.view_holder_search_show_more_results, LAYOUT_VIEWHOLDERSEARCHSHOWMORERESULTS);
        layoutIdToTagMap.put(R.layout.view_holder_search_suggestion, LAYOUT_VIEWHOLDERSEARCHSUGGESTION);
        layoutIdToTagMap.put(R.layout.view_holder_search_user, LAYOUT_VIEWHOLDERSEARCHUSER);
        layoutIdToTagMap.put(R.layout.view_holder_search_user_expanded, LAYOUT_VIEWHOLDERSEARCHUSEREXPANDED);
        layoutIdToTagMap.put(R.layout.view_holder_search_video, LAYOUT_VIEWHOLDERSEARCHVIDEO);
        layoutIdToTagMap.put(R.layout.loading_list, LAYOUT_LOADINGLIST);
        layoutIdToTagMap.put(R.layout.manage_subscriptions, LAYOUT_MANAGESUBSCRIPTIONS);
        layoutIdToTagMap.put(R.layout.view_holder_watch_feed_error, LAYOUT_VIEWHOLDERWATCHFEEDERROR);
        layoutIdToTagMap.put(R.layout.view_holder_watch_feed_subscribe_cta, LAYOUT_VIEWHOLDERWATCHFEEDSUBSCRIBECTA);
        layoutIdToTagMap.put(R.layout.view_holder_highlight_component, LAYOUT_VIEWHOLDERHIGHLIGHTCOMPONENT);
        layoutIdToTagMap.put(R.layout.view_holder_race_update, LAYOUT_VIEWHOLDERRACEUPDATE);
        layoutIdToTagMap.put(R.layout.view_web_card, LAYOUT_VIEWWEBCARD);
    }

    /**
     * The runtime asks each returned mapper about layouts that this one answers with null. A
     * layout from a module missing from this list therefore gets no binding from this mapper's
     * list.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // This mapper handles none of those modules' layouts and returns null for them. The teide
        // authentication/resources/subscriptions, base and linkdevicefeature mappers stay out:
        // binding classes they name are declared nowhere in this tree.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        // The first two are the library mappers for androidx's base adapters and Epoxy's
        // databinding support; the other four are feature modules of this app.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
        result.add(new com.cytario.tourmalet.socialfeature.DataBinderMapperImpl());
        result.add(new com.cytario.tourmalet.baseui.DataBinderMapperImpl());
        result.add(new com.cytario.tourmalet.uploader.DataBinderMapperImpl());
        result.add(new com.cytario.tourmalet.watchfeature.DataBinderMapperImpl());
        return result;
    }

    /**
     * Works in three steps: map layoutId to a local tag, require a non-null view tag, then compare
     * it with the single expected string. Example: R.layout.view_holder_search_video gives 21, and
     * a view tagged "layout/view_holder_search_video_0" yields a VideoSearchBinding. The same view
     * with any other tag throws IllegalArgumentException, and the message names the tag received.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layoutId missing from the table reads as 0, which skips the whole block and reaches
        // return null so the other mappers can try it.
        int localizedLayoutId = layoutIdToTagMap.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is compared below through String.equals on each expected constant, so a tag
            // that is not a String simply fails the match and throws IllegalArgumentException.
            final Object tag = view.getTag();
            // A known layout with an untagged root throws here instead of returning null, so the
            // caller never falls through to the other mappers for a layout this table claims.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag string ending in _0; any other tag for that
            // layout, including another suffix, throws with the layout name in the message.
            switch(localizedLayoutId) {
                case  LAYOUT_FRAGMENTFEEDBACKFORM: {
                    if("layout/fragment_feedback_form_0".equals(tag)) {
                        return new EntryFormBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_feedback_form is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTREPORTING: {
                    if("layout/fragment_reporting_0".equals(tag)) {
                        return new ReportingFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_reporting is invalid. Received: " + tag);
                }
                // fragment_search_filter is built as SearchResultsBindingImpl, so changes to that
                // layout's variables belong in that class; its name does not follow the layout
                // name.
                case  LAYOUT_FRAGMENTSEARCHFILTER: {
                    if("layout/fragment_search_filter_0".equals(tag)) {
                        return new SearchResultsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_search_filter is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSEARCHSUMMARY: {
                    if("layout/fragment_search_summary_0".equals(tag)) {
                        return new SearchSummaryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_search_summary is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWHOLDERMENUHEADER: {
                    if("layout/view_holder_menu_header_0".equals(tag)) {
                        return new TitleSubtitleBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_menu_header is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWHOLDERMENUOPTIONS: {
                    if("layout/view_holder_menu_options_0".equals(tag)) {
                        return new MenuOptionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_menu_options is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWHOLDERMENUVERSIONNAME: {
                    if("layout/view_holder_menu_version_name_0".equals(tag)) {
                        return new SingleTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_menu_version_name is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWHOLDERSEARCHHASHTAG: {
                    if("layout/view_holder_search_hashtag_0".equals(tag)) {
                        return new ButtonTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_search_hashtag is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWHOLDERSEARCHHASHTAGEXPANDED: {
                    if("layout/view_holder_search_hashtag_expanded_0".equals(tag)) {
                        return new ClickableTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_search_hashtag_expanded is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWHOLDERSEARCHHEADER: {
                    if("layout/view_holder_search_header_0".equals(tag)) {
                        return new TextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_search_header is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWHOLDERSEARCHPOST: {
                    if("layout/view_holder_search_post_0".equals(tag)) {
                        return new SearchItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_search_post is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWHOLDERSEARCHPROBIKES: {
                    if("layout/view_holder_search_pro_bikes_0".equals(tag)) {
                        return new CardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_search_pro_bikes is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWHOLDERSEARCHPROBIKESEXPANDED: {
                    if("layout/view_holder_search_pro_bikes_expanded_0".equals(tag)) {
                        return new SearchResultItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_search_pro_bikes_expanded is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWHOLDERSEARCHPRORIDERS: {
                    if("layout/view_holder_search_pro_riders_0".equals(tag)) {
                        return new ItemImageTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_search_pro_riders is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWHOLDERSEARCHPRORIDERSEXPANDED: {
                    if("layout/view_holder_search_pro_riders_expanded_0".equals(tag)) {
                        return new TextActionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_search_pro_riders_expanded is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWHOLDERSEARCHPROTEAM: {
                    if("layout/view_holder_search_pro_team_0".equals(tag)) {
                        return new ItemCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_search_pro_team is invalid. Received: " + tag);
                }
                // view_holder_search_show_more_results is built as
                // PasswordVerificationBindingImpl; getDataBinder returns that class for this
                // layout.
                case  LAYOUT_VIEWHOLDERSEARCHSHOWMORERESULTS: {
                    if("layout/view_holder_search_show_more_results_0".equals(tag)) {
                        return new PasswordVerificationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_search_show_more_results is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWHOLDERSEARCHSUGGESTION: {
                    if("layout/view_holder_search_suggestion_0".equals(tag)) {
                        return new SearchButtonBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_search_suggestion is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWHOLDERSEARCHUSER: {
                    if("layout/view_holder_search_user_0".equals(tag)) {
                        return new UserTitleBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_search_user is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWHOLDERSEARCHUSEREXPANDED: {
                    if("layout/view_holder_search_user_expanded_0".equals(tag)) {
                        return new CardHeaderBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_search_user_expanded is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWHOLDERSEARCHVIDEO: {
                    if("layout/view_holder_search_video_0".equals(tag)) {
                        return new VideoSearchBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_search_video is invalid. Received: " + tag);
                }
                case  LAYOUT_LOADINGLIST: {
                    if("layout/loading_list_0".equals(tag)) {
                        return new LoadingBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for loading_list is invalid. Received: " + tag);
                }
                // Built from its fully qualified name, as are the basebindings classes in the
                // cases below, since none of these classes is imported.
                case  LAYOUT_MANAGESUBSCRIPTIONS: {
                    if("layout/manage_subscriptions_0".equals(tag)) {
                        return new com.cytario.tourmalet.managesubscriptionsfeature.databinding.ManageSubscriptionsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for manage_subscriptions is invalid. Received: " + tag);
                }
                // These five cases key basebindings classes by R.layout ids, while the base
                // module's mapper keys the same classes by LayoutIds values.
                case  LAYOUT_VIEWHOLDERWATCHFEEDERROR: {
                    if("layout/view_holder_watch_feed_error_0".equals(tag)) {
                        return new basebindings.ViewHolderWatchFeedErrorBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_watch_feed_error is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWHOLDERWATCHFEEDSUBSCRIBECTA: {
                    if("layout/view_holder_watch_feed_subscribe_cta_0".equals(tag)) {
                        return new basebindings.ViewHolderWatchFeedSubscribeCtaBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_watch_feed_subscribe_cta is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWHOLDERHIGHLIGHTCOMPONENT: {
                    if("layout/view_holder_highlight_component_0".equals(tag)) {
                        return new basebindings.ViewHolderHighlightComponentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_highlight_component is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWHOLDERRACEUPDATE: {
                    if("layout/view_holder_race_update_0".equals(tag)) {
                        return new basebindings.ViewHolderRaceUpdateBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_race_update is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWWEBCARD: {
                    if("layout/view_web_card_0".equals(tag)) {
                        return new basebindings.ViewWebCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_web_card is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layouts missing from the table: every value in the table has a case,
        // and every case either returns or throws.
        return null;
    }

    /** No layout of this module is looked up by its tag here: 0 lets the other mappers answer. */
    @Override
    public int getLayoutId(String tag) {
        // Every tag, including null, gets 0, so this class never turns a string such as
        // "layout/loading_list_0" back into R.layout.loading_list.
        return 0;
    }

    /** This module's mapper holds no variable names: null lets the other mappers answer. */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    /**
     * The multi-root variant only validates. For a layout in the table it throws when the first
     * view has no tag; otherwise it returns null for every input. No binding built from several
     * root views comes from this class.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before the table lookup, so views[0] below always
        // exists.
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
}
