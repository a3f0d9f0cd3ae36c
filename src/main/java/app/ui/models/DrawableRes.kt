/*
 * Gives drawable resource ids Kotlin names so Kotlin and Java callers share one set of constants.
 * Each value is the Int the build generates for R.drawable, so a renamed or deleted drawable
 * breaks compilation here.
 */
package app.ui.models

import com.cytario.tourmalet.R

/**
 * Resource ids the callers of DrawableRes read (constants, so they serve `when` branches and Java callers).
 */
object DrawableRes {
    /**
     * Most Kotlin names are camelCase while the resource files use snake_case, so a search for a
     * drawable's file name must look at the right-hand side.
     */
    const val iconLoadingIdle = R.drawable.icon_loading_idle
    const val iconSelectedDark = R.drawable.icon_selected_dark
    const val iconSelectedLight = R.drawable.icon_selected_light
    /**
     * The reactionX entries point at reaction_x files, which are separate from the ic_reaction_x
     * set and the xIcon set further down; all three sets are distinct resources, so changing one
     * image leaves the others unchanged.
     */
    const val reactionLike = R.drawable.reaction_like
    const val reactionLove = R.drawable.reaction_love
    const val reactionLaugh = R.drawable.reaction_laugh
    const val reactionWow = R.drawable.reaction_wow
    const val reactionSad = R.drawable.reaction_sad
    const val reactionAngry = R.drawable.reaction_angry
    const val reactionDefault = R.drawable.reaction_default
    const val reactionDefaultAnonymous = R.drawable.reaction_default_anonymous
    const val imagePlaceholder = R.drawable.image_placeholder
    const val avatarPlaceholder = R.drawable.avatar_placeholder
    const val iconActivated = R.drawable.icon_activated
    const val iconNotActivated = R.drawable.icon_not_activated
    const val divider = R.drawable.divider
    const val correctAnswerIcon = R.drawable.correct_answer_icon
    const val incorrectAnswerIcon = R.drawable.incorrect_answer_icon
    const val answerPollIcon = R.drawable.answer_poll_icon
    const val iconChecked = R.drawable.icon_checked
    const val iconUnchecked = R.drawable.icon_unchecked
    const val badgeUnavailable = R.drawable.badge_unavailable
    const val badgeAvailable = R.drawable.badge_available
    const val badgeLoaded = R.drawable.badge_loaded
    const val backgroundOn = R.drawable.background_on
    const val backgroundOff = R.drawable.background_off
    const val primaryOptionChecked = R.drawable.primary_option_checked
    const val primaryOptionUnchecked = R.drawable.primary_option_unchecked
    const val secondaryOptionChecked = R.drawable.secondary_option_checked
    const val secondaryOptionUnchecked = R.drawable.secondary_option_unchecked
    const val paginationBackground = R.drawable.pagination_background
    const val listDivider = R.drawable.list_divider
    const val verifiedBadge = R.drawable.verified_badge
    const val navigationIcon = R.drawable.navigation_icon
    const val followingIcon = R.drawable.following_icon
    const val followIcon = R.drawable.follow_icon
    /**
     * These entries keep the resource's snake_case name on the Kotlin side too, unlike most of the
     * object.
     */
    const val ic_profile_placeholder = R.drawable.ic_profile_placeholder
    const val ic_user_badge = R.drawable.ic_user_badge
    const val ic_reaction_like = R.drawable.ic_reaction_like
    const val ic_reaction_love = R.drawable.ic_reaction_love
    const val ic_reaction_laugh = R.drawable.ic_reaction_laugh
    const val ic_reaction_sad = R.drawable.ic_reaction_sad
    const val ic_reaction_angry = R.drawable.ic_reaction_angry
    const val ic_reaction_wow = R.drawable.ic_reaction_wow
    const val retryIcon = R.drawable.retry_icon
    const val likeIcon = R.drawable.like_icon
    const val loveIcon = R.drawable.love_icon
    const val laughIcon = R.drawable.laugh_icon
    const val sadIcon = R.drawable.sad_icon
    const val angryIcon = R.drawable.angry_icon
    const val wowIcon = R.drawable.wow_icon
    /**
     * checkedIcon and uncheckedIcon are a different pair of files from iconChecked and
     * iconUnchecked above, just as the primary and secondary option pairs are separate drawables.
     */
    const val uncheckedIcon = R.drawable.unchecked_icon
    const val checkedIcon = R.drawable.checked_icon
    const val infoIcon = R.drawable.info_icon
    /**
     * The animated loading drawable is a separate resource from iconLoadingIdle, and the caller
     * chooses which id to show.
     */
    const val iconLoadingAnimated = R.drawable.icon_loading_animated
    const val B = R.drawable.B
    const val C = R.drawable.C
    const val s = R.drawable.s
    const val o = R.drawable.o
}
