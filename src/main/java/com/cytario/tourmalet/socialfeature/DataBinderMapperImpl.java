/*
 * Maps 36 social-feature layouts to their data-binding classes. A static SparseIntArray turns each
 * global id from sociallayout.LayoutIds into a local number from 1 to 36. getDataBinder switches
 * on that number, requires the root view's tag to be the layout's "layout/<name>_0" string, and
 * constructs the binding class paired with it. Ids outside the table give null; a null tag throws
 * RuntimeException and a wrong tag throws IllegalArgumentException. The array overload never
 * returns a binding, and collectDependencies hands back two other mappers.
 */
package com.cytario.tourmalet.socialfeature;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import sociallayout.LayoutIds;

import app.ui.binding.ActionButtonsBinding;
import app.ui.binding.ActionRowBinding;
import app.ui.binding.ActionsBindingImpl;
import app.ui.binding.CardButtonBinding;
import app.ui.binding.CardDetailBinding;
import app.ui.binding.CardItemBindingImpl;
import app.ui.binding.CheckableCardBinding;
import app.ui.binding.CheckableRowBinding;
import app.ui.binding.CommentsBinding;
import app.ui.binding.CounterLabelBindingImpl;
import app.ui.binding.DetailRowBinding;
import app.ui.binding.DetailRowBindingImpl;
import app.ui.binding.DrawableCardBindingImpl;
import app.ui.binding.FrameLabelBinding;
import app.ui.binding.ImageItemBindingImpl;
import app.ui.binding.ItemActionBinding;
import app.ui.binding.ItemDetailBindingImpl;
import app.ui.binding.ItemTextBinding;
import app.ui.binding.LabelBinding;
import app.ui.binding.MediaCardBinding;
import app.ui.binding.OverlayBinding;
import app.ui.binding.ProfileBindingImpl;
import app.ui.binding.ProgressItemBinding;
import app.ui.binding.RadioOptionBinding;
import app.ui.binding.ReactionsFragmentBinding;
import app.ui.binding.SelectionPanelBinding;
import app.ui.binding.SwitchRowBindingImpl;
import app.ui.binding.TabsBinding;
import app.ui.binding.TabsScreenBindingImpl;
import app.ui.binding.TextBinding;
import app.ui.binding.TextRowBinding;
import app.ui.binding.TitleBindingImpl;
import app.ui.binding.TitleBindingImpl2;
import app.ui.binding.TitleRowBinding;
import app.ui.binding.ToggleButtonBindingImpl;
import app.ui.binding.ToggleItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers run from 1 to 36 without gaps, in the same order as the puts and the switch
   * cases below. 0 stays free because SparseIntArray.get returns 0 for an absent key, which
   * getDataBinder reads as "not mine". A new layout needs a constant here, a put and a case, or
   * its id resolves to null.
   */
  private static final int LAYOUT_COMMENTSFRAGMENT = 1;

  private static final int LAYOUT_CONTENTFILTERITEM = 2;

  private static final int LAYOUT_CONTENTPROFILECOUNTERLABEL = 3;

  private static final int LAYOUT_CONTENTPROFILESECTION = 4;

  private static final int LAYOUT_FRAGMENTFOLLOWERS = 5;

  private static final int LAYOUT_FRAGMENTPROFILE = 6;

  private static final int LAYOUT_REACTIONCOUNTITEM = 7;

  private static final int LAYOUT_REACTIONSFRAGMENT = 8;

  private static final int LAYOUT_REACTIONSTABLAYOUT = 9;

  private static final int LAYOUT_VIEWCARDOPTIONS = 10;

  private static final int LAYOUT_VIEWFEEDPOSTNOTFOUND = 11;

  private static final int LAYOUT_VIEWHOLDERBOOKMARKITEM = 12;

  private static final int LAYOUT_VIEWHOLDERCOMMENTTHREADEDITEM = 13;

  private static final int LAYOUT_VIEWHOLDERCOMPETITION = 14;

  private static final int LAYOUT_VIEWHOLDERCOMPETITIONSUBMITANSWER = 15;

  private static final int LAYOUT_VIEWHOLDERERRORMESSAGE = 16;

  private static final int LAYOUT_VIEWHOLDERFOLLOWER = 17;

  private static final int LAYOUT_VIEWHOLDERHASHTAG = 18;

  private static final int LAYOUT_VIEWHOLDERHASHTAGITEM = 19;

  private static final int LAYOUT_VIEWHOLDERINTERACTIONS = 20;

  private static final int LAYOUT_VIEWHOLDERNOTIFICATIONSITEM = 21;

  private static final int LAYOUT_VIEWHOLDERPOLL = 22;

  private static final int LAYOUT_VIEWHOLDERPOLLANSWERDETAIL = 23;

  private static final int LAYOUT_VIEWHOLDERPOLLTITLE = 24;

  private static final int LAYOUT_VIEWHOLDERPOSTSTATUS = 25;

  private static final int LAYOUT_VIEWHOLDERQUIZ = 26;

  private static final int LAYOUT_VIEWHOLDERQUIZANSWERDETAIL = 27;

  private static final int LAYOUT_VIEWHOLDERQUIZTITLE = 28;

  private static final int LAYOUT_VIEWHOLDERSETTINGHEADER = 29;

  private static final int LAYOUT_VIEWHOLDERSETTINGSUBTITLE = 30;

  private static final int LAYOUT_VIEWHOLDERSETTINGSWITCH = 31;

  private static final int LAYOUT_VIEWHOLDERSOCIALLINK = 32;

  private static final int LAYOUT_VIEWHOLDERSUBTITLE = 33;

  private static final int LAYOUT_VIEWHOLDERTITLE = 34;

  private static final int LAYOUT_VIEWHOLDERVOTES = 35;

  private static final int LAYOUT_VIEWPROFILEOPTIONS = 36;

  /**
   * Global layout id to local number. It is sized for the 36 puts below, so it need not grow. If
   * two LayoutIds fields shared a value, the later put would overwrite the earlier one and that
   * first layout would resolve to the wrong case.
   */
  private static final SparseIntArray idToLayout = new SparseIntArray(36);

  static {
    // Each key is a field of sociallayout.LayoutIds and each value is the constant for the same
    // layout. Nothing writes to the table after this block runs at class load.
    idToLayout.put(LayoutIds.commentsFragment, LAYOUT_COMMENTSFRAGMENT);
    idToLayout.put(LayoutIds.contentFilterItem, LAYOUT_CONTENTFILTERITEM);
    idToLayout.put(LayoutIds.contentProfileCounterLabel, LAYOUT_CONTENTPROFILECOUNTERLABEL);
    idToLayout.put(LayoutIds.contentProfileSection, LAYOUT_CONTENTPROFILESECTION);
    idToLayout.put(LayoutIds.fragmentFollowers, LAYOUT_FRAGMENTFOLLOWERS);
    idToLayout.put(LayoutIds.fragmentProfile, LAYOUT_FRAGMENTPROFILE);
    idToLayout.put(LayoutIds.reactionCountItem, LAYOUT_REACTIONCOUNTITEM);
    idToLayout.put(LayoutIds.reactionsFragment, LAYOUT_REACTIONSFRAGMENT);
    idToLayout.put(LayoutIds.reactionsTabLayout, LAYOUT_REACTIONSTABLAYOUT);
    idToLayout.put(LayoutIds.viewCardOptions, LAYOUT_VIEWCARDOPTIONS);
    idToLayout.put(LayoutIds.viewFeedPostNotFound, LAYOUT_VIEWFEEDPOSTNOTFOUND);
    idToLayout.put(LayoutIds.viewHolderBookmarkItem, LAYOUT_VIEWHOLDERBOOKMARKITEM);
    idToLayout.put(LayoutIds.viewHolderCommentThreadedItem, LAYOUT_VIEWHOLDERCOMMENTTHREADEDITEM);
    idToLayout.put(LayoutIds.viewHolderCompetition, LAYOUT_VIEWHOLDERCOMPETITION);
    idToLayout.put(LayoutIds.viewHolderCompetitionSubmitAnswer, LAYOUT_VIEWHOLDERCOMPETITIONSUBMITANSWER);
    idToLayout.put(LayoutIds.viewHolderErrorMessage, LAYOUT_VIEWHOLDERERRORMESSAGE);
    idToLayout.put(LayoutIds.viewHolderFollower, LAYOUT_VIEWHOLDERFOLLOWER);
    idToLayout.put(LayoutIds.viewHolderHashtag, LAYOUT_VIEWHOLDERHASHTAG);
    idToLayout.put(LayoutIds.viewHolderHashtagItem, LAYOUT_VIEWHOLDERHASHTAGITEM);
    idToLayout.put(LayoutIds.viewHolderInteractions, LAYOUT_VIEWHOLDERINTERACTIONS);
    idToLayout.put(LayoutIds.viewHolderNotificationsItem, LAYOUT_VIEWHOLDERNOTIFICATIONSITEM);
    idToLayout.put(LayoutIds.viewHolderPoll, LAYOUT_VIEWHOLDERPOLL);
    idToLayout.put(LayoutIds.viewHolderPollAnswerDetail, LAYOUT_VIEWHOLDERPOLLANSWERDETAIL);
    idToLayout.put(LayoutIds.viewHolderPollTitle, LAYOUT_VIEWHOLDERPOLLTITLE);
    idToLayout.put(LayoutIds.viewHolderPostStatus, LAYOUT_VIEWHOLDERPOSTSTATUS);
    idToLayout.put(LayoutIds.viewHolderQuiz, LAYOUT_VIEWHOLDERQUIZ);
    idToLayout.put(LayoutIds.viewHolderQuizAnswerDetail, LAYOUT_VIEWHOLDERQUIZANSWERDETAIL);
    idToLayout.put(LayoutIds.viewHolderQuizTitle, LAYOUT_VIEWHOLDERQUIZTITLE);
    idToLayout.put(LayoutIds.viewHolderSettingHeader, LAYOUT_VIEWHOLDERSETTINGHEADER);
    idToLayout.put(LayoutIds.viewHolderSettingSubtitle, LAYOUT_VIEWHOLDERSETTINGSUBTITLE);
    idToLayout.put(LayoutIds.viewHolderSettingSwitch, LAYOUT_VIEWHOLDERSETTINGSWITCH);
    idToLayout.put(LayoutIds.viewHolderSocialLink, LAYOUT_VIEWHOLDERSOCIALLINK);
    idToLayout.put(LayoutIds.viewHolderSubtitle, LAYOUT_VIEWHOLDERSUBTITLE);
    idToLayout.put(LayoutIds.viewHolderTitle, LAYOUT_VIEWHOLDERTITLE);
    idToLayout.put(LayoutIds.viewHolderVotes, LAYOUT_VIEWHOLDERVOTES);
    idToLayout.put(LayoutIds.viewProfileOptions, LAYOUT_VIEWPROFILEOPTIONS);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The teide authentication/resources, base and baseui mappers stay out: their binding classes are declared
    // nowhere in this tree.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Each call builds a new list and new mapper objects; the capacity of 2 matches the two adds.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
    return result;
  }

  /** No layout of this module is looked up by its tag here: 0 lets the other mappers answer. */
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  /** This module's mapper holds no variable names: null lets the other mappers answer. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Gets the binding in three steps: table lookup, tag check, then construction of the class
   * chosen by the switch. Example: layoutId = LayoutIds.viewHolderPoll gives 22, the tag
   * "layout/view_holder_poll_0" matches, and an ItemActionBinding is returned for that view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An id not in the table yields 0, which skips the tag check and returns null; the view is not
    // read in that case.
    int localizedLayoutId = idToLayout.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here.
      final Object tag = view.getTag();
      // A null tag fails before the switch, with RuntimeException rather than the
      // IllegalArgumentException the cases throw for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare the tag with one literal, return the paired binding
      // on a match and throw otherwise, so no case falls through to the next. Because the literal
      // calls equals, a tag that is not a String never matches.
      switch(localizedLayoutId) {
        case  LAYOUT_COMMENTSFRAGMENT: {
          // Each pairing is set by its case, not derived from the names: comments_fragment builds
          // CommentsBinding, while the next case builds CheckableCardBinding for
          // content_filter_item.
          if ("layout/comments_fragment_0".equals(tag)) {
            return new CommentsBinding(bindingComponent, view);
          }
          // The message carries the received tag, so a view inflated from another layout shows
          // which tag it had.
          throw new IllegalArgumentException("The tag for comments_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTFILTERITEM: {
          if ("layout/content_filter_item_0".equals(tag)) {
            return new CheckableCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_filter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTPROFILECOUNTERLABEL: {
          if ("layout/content_profile_counter_label_0".equals(tag)) {
            return new TextRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_profile_counter_label is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTPROFILESECTION: {
          if ("layout/content_profile_section_0".equals(tag)) {
            return new ProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_profile_section is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLLOWERS: {
          if ("layout/fragment_followers_0".equals(tag)) {
            return new TabsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_followers is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          // fragment_followers and fragment_profile build different classes, TabsBinding and
          // TabsScreenBindingImpl; swapping the two literals would give each view the binding of
          // the other layout.
          if ("layout/fragment_profile_0".equals(tag)) {
            return new TabsScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_REACTIONCOUNTITEM: {
          if ("layout/reaction_count_item_0".equals(tag)) {
            return new DrawableCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for reaction_count_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REACTIONSFRAGMENT: {
          if ("layout/reactions_fragment_0".equals(tag)) {
            return new ReactionsFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for reactions_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REACTIONSTABLAYOUT: {
          if ("layout/reactions_tab_layout_0".equals(tag)) {
            return new OverlayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for reactions_tab_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCARDOPTIONS: {
          if ("layout/view_card_options_0".equals(tag)) {
            return new CardDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_card_options is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFEEDPOSTNOTFOUND: {
          if ("layout/view_feed_post_not_found_0".equals(tag)) {
            return new CounterLabelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_feed_post_not_found is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERBOOKMARKITEM: {
          // view_holder_bookmark_item is keyed by LayoutIds.viewHolderBookmarkItem, a separate
          // entry from the bookmark_item row that the baseui mapper keys by
          // R.layout.bookmark_item.
          if ("layout/view_holder_bookmark_item_0".equals(tag)) {
            return new ItemTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_bookmark_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERCOMMENTTHREADEDITEM: {
          if ("layout/view_holder_comment_threaded_item_0".equals(tag)) {
            return new MediaCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_comment_threaded_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERCOMPETITION: {
          if ("layout/view_holder_competition_0".equals(tag)) {
            return new ToggleItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_competition is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERCOMPETITIONSUBMITANSWER: {
          if ("layout/view_holder_competition_submit_answer_0".equals(tag)) {
            // equals compares whole strings, so "layout/view_holder_competition_0" never matches
            // this longer literal; the two competition rows keep their own classes,
            // ToggleItemBinding and CheckableRowBinding.
            return new CheckableRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_competition_submit_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERERRORMESSAGE: {
          if ("layout/view_holder_error_message_0".equals(tag)) {
            // As in every case, the given view and bindingComponent go straight to the
            // constructor; here the class is ActionsBindingImpl for view_holder_error_message.
            return new ActionsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_error_message is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERFOLLOWER: {
          if ("layout/view_holder_follower_0".equals(tag)) {
            return new ItemDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_follower is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERHASHTAG: {
          // view_holder_hashtag and view_holder_hashtag_item are separate ids with separate
          // classes. A view tagged with the _item string but passed with viewHolderHashtag throws
          // here instead of getting CardItemBindingImpl.
          if ("layout/view_holder_hashtag_0".equals(tag)) {
            return new ToggleButtonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_hashtag is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERHASHTAGITEM: {
          if ("layout/view_holder_hashtag_item_0".equals(tag)) {
            return new CardItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_hashtag_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERINTERACTIONS: {
          if ("layout/view_holder_interactions_0".equals(tag)) {
            return new ActionButtonsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_interactions is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERNOTIFICATIONSITEM: {
          if ("layout/view_holder_notifications_item_0".equals(tag)) {
            return new ActionRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_notifications_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERPOLL: {
          if ("layout/view_holder_poll_0".equals(tag)) {
            return new ItemActionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_poll is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERPOLLANSWERDETAIL: {
          if ("layout/view_holder_poll_answer_detail_0".equals(tag)) {
            return new FrameLabelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_poll_answer_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERPOLLTITLE: {
          if ("layout/view_holder_poll_title_0".equals(tag)) {
            // view_holder_poll_title builds DetailRowBindingImpl, while view_holder_title further
            // down builds DetailRowBinding. The two cases differ only in that suffix, so they must
            // be kept apart when editing.
            return new DetailRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_poll_title is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERPOSTSTATUS: {
          if ("layout/view_holder_post_status_0".equals(tag)) {
            return new CardButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_post_status is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERQUIZ: {
          // The quiz group follows the poll group: three layouts, each with its own class
          // (ProgressItemBinding, LabelBinding, TitleRowBinding).
          if ("layout/view_holder_quiz_0".equals(tag)) {
            return new ProgressItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_quiz is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERQUIZANSWERDETAIL: {
          if ("layout/view_holder_quiz_answer_detail_0".equals(tag)) {
            return new LabelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_quiz_answer_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERQUIZTITLE: {
          if ("layout/view_holder_quiz_title_0".equals(tag)) {
            return new TitleRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_quiz_title is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERSETTINGHEADER: {
          if ("layout/view_holder_setting_header_0".equals(tag)) {
            // The two setting rows build TitleBindingImpl and TitleBindingImpl2 respectively, so
            // header and subtitle each keep their own class.
            return new TitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_setting_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERSETTINGSUBTITLE: {
          if ("layout/view_holder_setting_subtitle_0".equals(tag)) {
            return new TitleBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_setting_subtitle is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERSETTINGSWITCH: {
          if ("layout/view_holder_setting_switch_0".equals(tag)) {
            return new SwitchRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_setting_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERSOCIALLINK: {
          if ("layout/view_holder_social_link_0".equals(tag)) {
            return new ImageItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_social_link is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERSUBTITLE: {
          if ("layout/view_holder_subtitle_0".equals(tag)) {
            // view_holder_subtitle builds TextBinding, a class apart from the one the setting
            // subtitle case uses.
            return new TextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_subtitle is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERTITLE: {
          if ("layout/view_holder_title_0".equals(tag)) {
            return new DetailRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_title is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERVOTES: {
          if ("layout/view_holder_votes_0".equals(tag)) {
            return new RadioOptionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_votes is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPROFILEOPTIONS: {
          if ("layout/view_profile_options_0".equals(tag)) {
            // Last local number, 36; a layout added after it takes 37 and needs its own case here.
            return new SelectionPanelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_profile_options is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is not in the table; every known id either returns a binding or
    // throws above.
    return null;
  }

  /**
   * Array form: it reads only views[0] and ends in null or an exception for every id, so no
   * binding of this module is built here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty input returns null before the table is read, so views[0] below is never out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view form; an unknown id skips the tag check.
    int localizedLayoutId = idToLayout.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout whose first view has no tag still throws, as in the single-view form.
        throw new RuntimeException("view must have a tag");
      }
    }
    // A tagged first view of a known layout also reaches this line and gets null.
    return null;
  }
}
