/*
 * Turns a layout resource id and its inflated root view into the matching binding object for the
 * feed module's 19 layouts. A static SparseIntArray maps each layout id to a small index from 1 to
 * 19. The single-view getDataBinder looks up that index, requires the view's tag to equal the
 * expected "layout/<name>_0" string, and constructs the binding class for that index.
 * collectDependencies returns the mappers of 16 other modules and libraries. The array overload,
 * getLayoutId and convertBrIdToString resolve nothing here: they return null, 0 and null.
 */
package com.cytario.feedfeature;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytario.feedfeature.databinding.FragmentFeedBinding;
import com.cytario.feedfeature.databinding.StatusAlertFragmentBinding;
import com.cytario.feedfeature.databinding.ViewCardOptionsBinding;
import com.cytario.feedfeature.databinding.ViewHolderBikeSpecBinding;
import com.cytario.feedfeature.databinding.ViewHolderBikeSpecButtonBinding;
import com.cytario.feedfeature.databinding.ViewHolderBikeSpecSectionTitleBinding;
import com.cytario.feedfeature.databinding.ViewHolderFeedMessageBinding;
import com.cytario.feedfeature.databinding.ViewHolderFollowerBinding;
import com.cytario.feedfeature.databinding.ViewHolderInteractionsBinding;
import com.cytario.feedfeature.databinding.ViewHolderLikeIndicatorBinding;
import com.cytario.feedfeature.databinding.ViewHolderPollBinding;
import com.cytario.feedfeature.databinding.ViewHolderPollTitleBinding;
import com.cytario.feedfeature.databinding.ViewHolderPostStatusBinding;
import com.cytario.feedfeature.databinding.ViewHolderProfileCounterLabelBinding;
import com.cytario.feedfeature.databinding.ViewHolderQuizBinding;
import com.cytario.feedfeature.databinding.ViewHolderQuizTitleBinding;
import com.cytario.feedfeature.databinding.ViewHolderSubtitleBinding;
import com.cytario.feedfeature.databinding.ViewHolderTitleBinding;
import com.cytario.feedfeature.databinding.ViewHolderVotesBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the internal index used by getDataBinder.
    private static final SparseIntArray layoutIds = new SparseIntArray(19);

    static {
        // Indices start at 1 because SparseIntArray.get returns 0 for a missing key, and
        // getDataBinder reads 0 as "not a layout of this module". Each index here must equal a
        // case label in the switch below. A new layout therefore needs a put with the next free
        // index (20) and a matching case, or its lookup falls through to return null. The initial
        // capacity of 19 equals the number of puts.
        layoutIds.put(FeedBindingIds.fragment_feed, 1);
        layoutIds.put(FeedBindingIds.status_alert_fragment, 2);
        layoutIds.put(FeedBindingIds.view_card_options, 3);
        layoutIds.put(FeedBindingIds.view_holder_bike_spec, 4);
        layoutIds.put(FeedBindingIds.view_holder_bike_spec_button, 5);
        layoutIds.put(FeedBindingIds.view_holder_bike_spec_section_title, 6);
        layoutIds.put(FeedBindingIds.view_holder_feed_message, 7);
        layoutIds.put(FeedBindingIds.view_holder_follower, 8);
        layoutIds.put(FeedBindingIds.view_holder_interactions, 9);
        layoutIds.put(FeedBindingIds.view_holder_like_indicator, 10);
        layoutIds.put(FeedBindingIds.view_holder_poll, 11);
        layoutIds.put(FeedBindingIds.view_holder_poll_title, 12);
        layoutIds.put(FeedBindingIds.view_holder_post_status, 13);
        layoutIds.put(FeedBindingIds.view_holder_profile_counter_label, 14);
        layoutIds.put(FeedBindingIds.view_holder_quiz, 15);
        layoutIds.put(FeedBindingIds.view_holder_quiz_title, 16);
        layoutIds.put(FeedBindingIds.view_holder_subtitle, 17);
        layoutIds.put(FeedBindingIds.view_holder_title, 18);
        layoutIds.put(FeedBindingIds.view_holder_votes, 19);
    }

    /**
     * Builds a new list on every call, so callers never share or change a stored instance.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 16 equals the number of adds below, so the list never grows. The list
        // holds one mapper per module or library whose layouts this mapper does not resolve
        // itself.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(16);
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
        result.add(new com.cytario.tourmalet.commentsfeature.DataBinderMapperImpl());
        result.add(new com.cytario.tourmalet.contentfilters.DataBinderMapperImpl());
        result.add(new com.cytario.tourmalet.coreapp.DataBinderMapperImpl());
        result.add(new com.cytario.tourmalet.reactions.DataBinderMapperImpl());
        result.add(new com.cytario.tourmalet.sharedfeed.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Traced example: for FeedBindingIds.view_holder_poll the lookup yields 11, case 11 runs,
        // and a view tagged "layout/view_holder_poll_0" yields a ViewHolderPollBinding. An id that
        // was never put yields 0.
        int localizedLayoutId = layoutIds.get(layoutId);
        // For an unmapped layout id the view is never read, so even a null view just gives null. A
        // null view with a mapped id throws NullPointerException at getTag.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The tag is checked before the switch, so a mapped layout whose root has no tag fails
            // with RuntimeException here, not with the per-layout IllegalArgumentException.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // The comparison is called on the literal, so a tag of any type is compared
                    // without a cast. A non-String tag, or a String with a different name or
                    // suffix, is not equal, and the method throws.
                    if("layout/fragment_feed_0".equals(tag)) {
                        return new FragmentFeedBinding(bindingComponent, view);
                    }
                    // A mismatched tag is an error here, not a null result, because the id already
                    // told this mapper that the layout is its own.
                    throw new IllegalArgumentException("The tag for fragment_feed is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/status_alert_fragment_0".equals(tag)) {
                        return new StatusAlertFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for status_alert_fragment is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/view_card_options_0".equals(tag)) {
                        return new ViewCardOptionsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_card_options is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/view_holder_bike_spec_0".equals(tag)) {
                        return new ViewHolderBikeSpecBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_bike_spec is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/view_holder_bike_spec_button_0".equals(tag)) {
                        return new ViewHolderBikeSpecButtonBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_bike_spec_button is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/view_holder_bike_spec_section_title_0".equals(tag)) {
                        return new ViewHolderBikeSpecSectionTitleBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_bike_spec_section_title is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/view_holder_feed_message_0".equals(tag)) {
                        return new ViewHolderFeedMessageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_feed_message is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/view_holder_follower_0".equals(tag)) {
                        return new ViewHolderFollowerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_follower is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/view_holder_interactions_0".equals(tag)) {
                        return new ViewHolderInteractionsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_interactions is invalid. Received: " + tag);
                }
                // Cases 10 to 19 follow the same pattern as cases 1 to 9: an exact tag match
                // builds that layout's binding, and anything else throws an exception naming the
                // layout and echoing the tag it received.
                case  10: {
                    if("layout/view_holder_like_indicator_0".equals(tag)) {
                        return new ViewHolderLikeIndicatorBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_like_indicator is invalid. Received: " + tag);
                }
                case  11: {
                    if("layout/view_holder_poll_0".equals(tag)) {
                        return new ViewHolderPollBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_poll is invalid. Received: " + tag);
                }
                case  12: {
                    if("layout/view_holder_poll_title_0".equals(tag)) {
                        return new ViewHolderPollTitleBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_poll_title is invalid. Received: " + tag);
                }
                case  13: {
                    if("layout/view_holder_post_status_0".equals(tag)) {
                        return new ViewHolderPostStatusBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_post_status is invalid. Received: " + tag);
                }
                case  14: {
                    if("layout/view_holder_profile_counter_label_0".equals(tag)) {
                        return new ViewHolderProfileCounterLabelBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_profile_counter_label is invalid. Received: " + tag);
                }
                case  15: {
                    if("layout/view_holder_quiz_0".equals(tag)) {
                        return new ViewHolderQuizBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_quiz is invalid. Received: " + tag);
                }
                case  16: {
                    if("layout/view_holder_quiz_title_0".equals(tag)) {
                        return new ViewHolderQuizTitleBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_quiz_title is invalid. Received: " + tag);
                }
                case  17: {
                    if("layout/view_holder_subtitle_0".equals(tag)) {
                        return new ViewHolderSubtitleBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_subtitle is invalid. Received: " + tag);
                }
                case  18: {
                    if("layout/view_holder_title_0".equals(tag)) {
                        return new ViewHolderTitleBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_title is invalid. Received: " + tag);
                }
                case  19: {
                    if("layout/view_holder_votes_0".equals(tag)) {
                        return new ViewHolderVotesBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_votes is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the lookup gave 0. Every index from 1 to 19 has a case that either
        // returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below is always
        // present.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only the first view's tag is checked, and only for a mapped layout id.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that does not throw ends here, so this overload returns null even for a
        // mapped id with a valid tag.
        return null;
    }

    /**
     * Returns 0 for every tag, null included, so no tag string is mapped back to a layout id here.
     */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    /**
     * Returns null for every id, so no id is given a name here.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
