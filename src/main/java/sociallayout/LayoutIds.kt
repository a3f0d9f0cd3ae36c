/*
 * Gives the social feature's layout resources fixed names. Each is a const copy of an R.layout id,
 * so callers refer to the layouts through this object. The value is the integer the build assigns
 * to the layout file named on the right.
 */
package sociallayout

import com.cytario.tourmalet.R

/**
 * Layouts of the social feature's data-binding mapper (constants, so the mapper's static block reads them as
 * static fields).
 */
object LayoutIds {
    /**
     * Each name is the layout file's name in lower camel case, and the entries stay in
     * alphabetical order; a new layout goes into its place in that order, and renaming a file
     * means changing the right-hand side here.
     */
    const val commentsFragment = R.layout.comments_fragment
    const val contentFilterItem = R.layout.content_filter_item
    const val contentProfileCounterLabel = R.layout.content_profile_counter_label
    const val contentProfileSection = R.layout.content_profile_section
    const val fragmentFollowers = R.layout.fragment_followers
    const val fragmentProfile = R.layout.fragment_profile
    const val reactionCountItem = R.layout.reaction_count_item
    const val reactionsFragment = R.layout.reactions_fragment
    const val reactionsTabLayout = R.layout.reactions_tab_layout
    const val viewCardOptions = R.layout.view_card_options
    const val viewFeedPostNotFound = R.layout.view_feed_post_not_found
    /**
     * From here to viewHolderVotes, every name carries the file's view_holder_ prefix; these point
     * to the list row layouts.
     */
    const val viewHolderBookmarkItem = R.layout.view_holder_bookmark_item
    const val viewHolderCommentThreadedItem = R.layout.view_holder_comment_threaded_item
    const val viewHolderCompetition = R.layout.view_holder_competition
    const val viewHolderCompetitionSubmitAnswer = R.layout.view_holder_competition_submit_answer
    const val viewHolderErrorMessage = R.layout.view_holder_error_message
    const val viewHolderFollower = R.layout.view_holder_follower
    const val viewHolderHashtag = R.layout.view_holder_hashtag
    const val viewHolderHashtagItem = R.layout.view_holder_hashtag_item
    const val viewHolderInteractions = R.layout.view_holder_interactions
    const val viewHolderNotificationsItem = R.layout.view_holder_notifications_item
    /**
     * Poll and quiz each point to three files: the item, an answer detail and a title.
     */
    const val viewHolderPoll = R.layout.view_holder_poll
    const val viewHolderPollAnswerDetail = R.layout.view_holder_poll_answer_detail
    const val viewHolderPollTitle = R.layout.view_holder_poll_title
    const val viewHolderPostStatus = R.layout.view_holder_post_status
    const val viewHolderQuiz = R.layout.view_holder_quiz
    const val viewHolderQuizAnswerDetail = R.layout.view_holder_quiz_answer_detail
    const val viewHolderQuizTitle = R.layout.view_holder_quiz_title
    /**
     * Three settings files: header, subtitle and switch rows.
     */
    const val viewHolderSettingHeader = R.layout.view_holder_setting_header
    const val viewHolderSettingSubtitle = R.layout.view_holder_setting_subtitle
    const val viewHolderSettingSwitch = R.layout.view_holder_setting_switch
    const val viewHolderSocialLink = R.layout.view_holder_social_link
    const val viewHolderSubtitle = R.layout.view_holder_subtitle
    const val viewHolderTitle = R.layout.view_holder_title
    const val viewHolderVotes = R.layout.view_holder_votes
    /**
     * The one entry after the view holder block, placed here by alphabetical order.
     */
    const val viewProfileOptions = R.layout.view_profile_options
}
