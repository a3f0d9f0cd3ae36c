/*
 * Resolves twenty-five data-bound layouts to their binding classes through a single table,
 * layoutIds, which the static initializer fills once with pairs of layout resource id and local
 * index from 1 to 25. getDataBinder looks up the index, requires the root view to carry a tag, and
 * in the matching switch case builds the binding only when the tag equals that layout's expected
 * string, throwing IllegalArgumentException otherwise. No table from tag back to layout id is
 * kept, so getLayoutId answers 0 for every tag and convertBrIdToString answers null.
 * collectDependencies supplies six other mappers for ids outside this table.
 */
package com.cytario.tourmalet.feedfeature;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytario.tourmalet.feedfeature.databinding.CommentsFragmentBinding;
import com.cytario.tourmalet.feedfeature.databinding.ContentFilterItemBinding;
import com.cytario.tourmalet.feedfeature.databinding.ContentProfileCounterLabelBinding;
import com.cytario.tourmalet.feedfeature.databinding.ReactionCountItemBinding;
import com.cytario.tourmalet.feedfeature.databinding.ReactionsFragmentBinding;
import com.cytario.tourmalet.feedfeature.databinding.ReactionsTabLayoutBinding;
import com.cytario.tourmalet.feedfeature.databinding.ViewCardOptionsBinding;
import com.cytario.tourmalet.feedfeature.databinding.ViewFeedPostNotFoundBinding;
import com.cytario.tourmalet.feedfeature.databinding.ViewHolderBikeSpecBinding;
import com.cytario.tourmalet.feedfeature.databinding.ViewHolderBikeSpecSectionTitleBinding;
import com.cytario.tourmalet.feedfeature.databinding.ViewHolderCommentThreadedItemBinding;
import com.cytario.tourmalet.feedfeature.databinding.ViewHolderQuizTitleBinding;
import com.cytario.tourmalet.feedfeature.databinding.ViewHolderSubtitleBinding;
import com.cytario.tourmalet.feedfeature.databinding.ViewHolderTitleBinding;
import com.cytario.tourmalet.feedfeature.databinding.ViewHolderCompetitionBinding;
import com.cytario.tourmalet.feedfeature.databinding.ViewHolderVotesBinding;
import com.cytario.tourmalet.feedfeature.databinding.ViewHolderCompetitionSubmitAnswerBinding;
import com.cytario.tourmalet.feedfeature.databinding.ViewHolderHashtagBinding;
import com.cytario.tourmalet.feedfeature.databinding.ViewHolderInteractionsBinding;
import com.cytario.tourmalet.feedfeature.databinding.ViewHolderPollAnswerDetailBinding;
import com.cytario.tourmalet.feedfeature.databinding.ViewHolderPollBinding;
import com.cytario.tourmalet.feedfeature.databinding.ViewHolderPollTitleBinding;
import com.cytario.tourmalet.feedfeature.databinding.ViewHolderPostStatusBinding;
import com.cytario.tourmalet.feedfeature.databinding.ViewHolderQuizAnswerDetailBinding;
import com.cytario.tourmalet.feedfeature.databinding.ViewHolderQuizBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indices follow the alphabetical order of layout names, but the switch relies only on each
   * being distinct and positive; 0 stays free because SparseIntArray.get returns it for absent
   * keys, which is how getDataBinder recognises ids it does not own.
   */
  private static final int LAYOUT_COMMENTSFRAGMENT = 1;

  private static final int LAYOUT_CONTENTFILTERITEM = 2;

  private static final int LAYOUT_CONTENTPROFILECOUNTERLABEL = 3;

  private static final int LAYOUT_REACTIONCOUNTITEM = 4;

  private static final int LAYOUT_REACTIONSFRAGMENT = 5;

  private static final int LAYOUT_REACTIONSTABLAYOUT = 6;

  private static final int LAYOUT_VIEWCARDOPTIONS = 7;

  private static final int LAYOUT_VIEWFEEDPOSTNOTFOUND = 8;

  private static final int LAYOUT_VIEWHOLDERBIKESPEC = 9;

  private static final int LAYOUT_VIEWHOLDERBIKESPECSECTIONTITLE = 10;

  private static final int LAYOUT_VIEWHOLDERCOMMENTTHREADEDITEM = 11;

  private static final int LAYOUT_VIEWHOLDERCOMPETITION = 12;

  private static final int LAYOUT_VIEWHOLDERCOMPETITIONSUBMITANSWER = 13;

  private static final int LAYOUT_VIEWHOLDERHASHTAG = 14;

  private static final int LAYOUT_VIEWHOLDERINTERACTIONS = 15;

  private static final int LAYOUT_VIEWHOLDERPOLL = 16;

  private static final int LAYOUT_VIEWHOLDERPOLLANSWERDETAIL = 17;

  private static final int LAYOUT_VIEWHOLDERPOLLTITLE = 18;

  private static final int LAYOUT_VIEWHOLDERPOSTSTATUS = 19;

  private static final int LAYOUT_VIEWHOLDERQUIZ = 20;

  private static final int LAYOUT_VIEWHOLDERQUIZANSWERDETAIL = 21;

  private static final int LAYOUT_VIEWHOLDERQUIZTITLE = 22;

  private static final int LAYOUT_VIEWHOLDERSUBTITLE = 23;

  private static final int LAYOUT_VIEWHOLDERTITLE = 24;

  /**
   * The highest index, 25, equals the initial capacity given to layoutIds, so the table holds
   * every entry without having to grow.
   */
  private static final int LAYOUT_VIEWHOLDERVOTES = 25;

  // Maps layout resource ids to the local indices used in getDataBinder.
  private static final SparseIntArray layoutIds = new SparseIntArray(25);

  static {
    // The order of these puts does not matter, but each local index must appear only once: two
    // layouts sharing an index would reach the same switch case, and one of them would always fail
    // its tag check.
    layoutIds.put(R.layout.comments_fragment, LAYOUT_COMMENTSFRAGMENT);
    layoutIds.put(R.layout.content_filter_item, LAYOUT_CONTENTFILTERITEM);
    layoutIds.put(R.layout.content_profile_counter_label, LAYOUT_CONTENTPROFILECOUNTERLABEL);
    layoutIds.put(R.layout.reaction_count_item, LAYOUT_REACTIONCOUNTITEM);
    layoutIds.put(R.layout.reactions_fragment, LAYOUT_REACTIONSFRAGMENT);
    layoutIds.put(R.layout.reactions_tab_layout, LAYOUT_REACTIONSTABLAYOUT);
    layoutIds.put(R.layout.view_card_options, LAYOUT_VIEWCARDOPTIONS);
    layoutIds.put(R.layout.view_feed_post_not_found, LAYOUT_VIEWFEEDPOSTNOTFOUND);
    layoutIds.put(R.layout.view_holder_bike_spec, LAYOUT_VIEWHOLDERBIKESPEC);
    layoutIds.put(R.layout.view_holder_bike_spec_section_title, LAYOUT_VIEWHOLDERBIKESPECSECTIONTITLE);
    layoutIds.put(R.layout.view_holder_comment_threaded_item, LAYOUT_VIEWHOLDERCOMMENTTHREADEDITEM);
    layoutIds.put(R.layout.view_holder_competition, LAYOUT_VIEWHOLDERCOMPETITION);
    layoutIds.put(R.layout.view_holder_competition_submit_answer, LAYOUT_VIEWHOLDERCOMPETITIONSUBMITANSWER);
    layoutIds.put(R.layout.view_holder_hashtag, LAYOUT_VIEWHOLDERHASHTAG);
    layoutIds.put(R.layout.view_holder_interactions, LAYOUT_VIEWHOLDERINTERACTIONS);
    layoutIds.put(R.layout.view_holder_poll, LAYOUT_VIEWHOLDERPOLL);
    layoutIds.put(R.layout.view_holder_poll_answer_detail, LAYOUT_VIEWHOLDERPOLLANSWERDETAIL);
    layoutIds.put(R.layout.view_holder_poll_title, LAYOUT_VIEWHOLDERPOLLTITLE);
    layoutIds.put(R.layout.view_holder_post_status, LAYOUT_VIEWHOLDERPOSTSTATUS);
    layoutIds.put(R.layout.view_holder_quiz, LAYOUT_VIEWHOLDERQUIZ);
    layoutIds.put(R.layout.view_holder_quiz_answer_detail, LAYOUT_VIEWHOLDERQUIZANSWERDETAIL);
    layoutIds.put(R.layout.view_holder_quiz_title, LAYOUT_VIEWHOLDERQUIZTITLE);
    layoutIds.put(R.layout.view_holder_subtitle, LAYOUT_VIEWHOLDERSUBTITLE);
    layoutIds.put(R.layout.view_holder_title, LAYOUT_VIEWHOLDERTITLE);
    // A layout registered here also needs its own switch case in getDataBinder, or that method
    // returns null for it even though its index is positive.
    layoutIds.put(R.layout.view_holder_votes, LAYOUT_VIEWHOLDERVOTES);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six mappers added below, and the order of the adds sets only their
    // order in the returned list, which is built fresh on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
    result.add(new com.cytario.teide.authentication.DataBinderMapperImpl());
    result.add(new com.cytario.teide.resources.DataBinderMapperImpl());
    result.add(new com.cytario.tourmalet.base.DataBinderMapperImpl());
    result.add(new com.cytario.tourmalet.baseui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, 
      int layoutId) {
    // For example, R.layout.view_holder_poll maps to 16 and enters the switch, while an id absent
    // from the table, such as one owned by a dependency, maps to 0 and goes straight to the final
    // return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view's own tag is read, and a view lacking one is rejected with a
      // RuntimeException before any layout-specific check.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout name between "layout/" and "_0", and then
      // either returns a new binding built from component and view or throws; no case falls
      // through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_COMMENTSFRAGMENT: {
          // Because equals is called on the literal, a tag of another type, such as an Integer,
          // just fails the comparison rather than raising a ClassCastException.
          if ("layout/comments_fragment_0".equals(tag)) {
            return new CommentsFragmentBinding(component, view);
          }
          // The message carries the received tag, so a log shows which tag actually reached this
          // case, for example "layout/reactions_fragment_0" arriving with the comments_fragment
          // id.
          throw new IllegalArgumentException("The tag for comments_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTFILTERITEM: {
          if ("layout/content_filter_item_0".equals(tag)) {
            return new ContentFilterItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_filter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTPROFILECOUNTERLABEL: {
          if ("layout/content_profile_counter_label_0".equals(tag)) {
            return new ContentProfileCounterLabelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_profile_counter_label is invalid. Received: " + tag);
        }
        // reaction_count_item, reactions_fragment and reactions_tab_layout, at indices 4 to 6,
        // share a prefix and are told apart only by their full tag strings.
        case  LAYOUT_REACTIONCOUNTITEM: {
          if ("layout/reaction_count_item_0".equals(tag)) {
            return new ReactionCountItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for reaction_count_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REACTIONSFRAGMENT: {
          if ("layout/reactions_fragment_0".equals(tag)) {
            return new ReactionsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for reactions_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REACTIONSTABLAYOUT: {
          if ("layout/reactions_tab_layout_0".equals(tag)) {
            return new ReactionsTabLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for reactions_tab_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCARDOPTIONS: {
          if ("layout/view_card_options_0".equals(tag)) {
            return new ViewCardOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_card_options is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFEEDPOSTNOTFOUND: {
          if ("layout/view_feed_post_not_found_0".equals(tag)) {
            return new ViewFeedPostNotFoundBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_feed_post_not_found is invalid. Received: " + tag);
        }
        // Matching is exact, not by prefix: "layout/view_holder_bike_spec_section_title_0" fails
        // here although it begins with view_holder_bike_spec, because that tag is valid only under
        // index 10.
        case  LAYOUT_VIEWHOLDERBIKESPEC: {
          if ("layout/view_holder_bike_spec_0".equals(tag)) {
            return new ViewHolderBikeSpecBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_bike_spec is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERBIKESPECSECTIONTITLE: {
          if ("layout/view_holder_bike_spec_section_title_0".equals(tag)) {
            return new ViewHolderBikeSpecSectionTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_bike_spec_section_title is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERCOMMENTTHREADEDITEM: {
          if ("layout/view_holder_comment_threaded_item_0".equals(tag)) {
            return new ViewHolderCommentThreadedItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_comment_threaded_item is invalid. Received: " + tag);
        }
        // Indices 12 and 13 share the view_holder_competition prefix, and each accepts only its
        // own full tag string.
        case  LAYOUT_VIEWHOLDERCOMPETITION: {
          if ("layout/view_holder_competition_0".equals(tag)) {
            return new ViewHolderCompetitionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_competition is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERCOMPETITIONSUBMITANSWER: {
          if ("layout/view_holder_competition_submit_answer_0".equals(tag)) {
            return new ViewHolderCompetitionSubmitAnswerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_competition_submit_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERHASHTAG: {
          if ("layout/view_holder_hashtag_0".equals(tag)) {
            return new ViewHolderHashtagBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_hashtag is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERINTERACTIONS: {
          if ("layout/view_holder_interactions_0".equals(tag)) {
            return new ViewHolderInteractionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_interactions is invalid. Received: " + tag);
        }
        // The three poll layouts at indices 16 to 18 and the three quiz layouts at 20 to 22 follow
        // the same rule, so a poll title view sent with the poll layout id throws instead of being
        // bound as a poll.
        case  LAYOUT_VIEWHOLDERPOLL: {
          if ("layout/view_holder_poll_0".equals(tag)) {
            return new ViewHolderPollBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_poll is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERPOLLANSWERDETAIL: {
          if ("layout/view_holder_poll_answer_detail_0".equals(tag)) {
            return new ViewHolderPollAnswerDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_poll_answer_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERPOLLTITLE: {
          if ("layout/view_holder_poll_title_0".equals(tag)) {
            return new ViewHolderPollTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_poll_title is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERPOSTSTATUS: {
          if ("layout/view_holder_post_status_0".equals(tag)) {
            return new ViewHolderPostStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_post_status is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERQUIZ: {
          if ("layout/view_holder_quiz_0".equals(tag)) {
            return new ViewHolderQuizBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_quiz is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERQUIZANSWERDETAIL: {
          if ("layout/view_holder_quiz_answer_detail_0".equals(tag)) {
            return new ViewHolderQuizAnswerDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_quiz_answer_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERQUIZTITLE: {
          if ("layout/view_holder_quiz_title_0".equals(tag)) {
            return new ViewHolderQuizTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_quiz_title is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERSUBTITLE: {
          if ("layout/view_holder_subtitle_0".equals(tag)) {
            return new ViewHolderSubtitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_subtitle is invalid. Received: " + tag);
        }
        // view_holder_title and view_holder_subtitle differ only in their prefix, so a subtitle
        // view passed with the title layout id throws here.
        case  LAYOUT_VIEWHOLDERTITLE: {
          if ("layout/view_holder_title_0".equals(tag)) {
            return new ViewHolderTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_title is invalid. Received: " + tag);
        }
        // This is the last case, index 25; the switch has no default, so a positive index without
        // a case would leave the switch and return null.
        case  LAYOUT_VIEWHOLDERVOTES: {
          if ("layout/view_holder_votes_0".equals(tag)) {
            return new ViewHolderVotesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_votes is invalid. Received: " + tag);
        }
      }
    }
    // Reached when layoutId is absent from layoutIds, because each index from 1 to 25 has its own
    // case that returns or throws before this point.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, 
      int layoutId) {
    // A null or empty array returns null here before views[0] is read, since that read would
    // otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for ids in this table: a known id with an
      // untagged first view throws, while an unknown id returns null without reading any tag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No index leads to a binding built from several root views, so the result is null whenever
    // the tag check passes.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Every tag, null included, answers 0, which is never a valid Android resource id and so
    // stands for "no layout".
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Every localId answers null, because this mapper names no binding resource ids.
    return null;
  }
}
