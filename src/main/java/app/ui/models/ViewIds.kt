/*
 * Gives view id resources constant names so Java and Kotlin code can find views by id. Each value
 * is the Int the build generates for R.id, so an id removed from every layout and id file breaks
 * compilation here.
 */
package app.ui.models

import com.cytario.tourmalet.R

/**
 * Resource ids the callers of ViewIds read (constants, so they serve `when` branches and Java callers).
 */
object ViewIds {
    /**
     * An id is only an Int, and the same id may appear in several layouts. findViewById returns
     * the first match under whichever root it is called on, or null if that hierarchy lacks the
     * id.
     */
    const val bottomAnchor = R.id.bottomAnchor
    const val constrainedView = R.id.constrainedView
    const val gallery_image = R.id.gallery_image
    const val end_guide = R.id.end_guide
    const val start_guide = R.id.start_guide
    const val subtitle_text = R.id.subtitle_text
    const val title_text = R.id.title_text
    const val app_bar = R.id.app_bar
    const val recycler_view = R.id.recycler_view
    const val toolbar = R.id.toolbar
    const val guideline = R.id.guideline
    /**
     * actionView, actionButton, action_button and actionImage are four separate ids, and a layout
     * matches only the one it declares.
     */
    const val actionView = R.id.actionView
    const val countView = R.id.countView
    const val icon = R.id.icon
    const val action_button = R.id.action_button
    const val body = R.id.body
    const val title = R.id.title
    const val commentsList = R.id.commentsList
    const val coordinatorLayout = R.id.coordinatorLayout
    const val loadingContainer = R.id.loadingContainer
    const val repliesList = R.id.repliesList
    const val rootLayout = R.id.rootLayout
    const val content_compose = R.id.content_compose
    /**
     * Near-duplicate names are different ids: coordinator_layout and coordinatorLayout,
     * recycler_view and recyclerView and epoxy_recycler_view, view_pager and viewPager,
     * page_indicator and pageIndicator. Using the wrong one compiles but finds no view in a layout
     * that declares only the other.
     */
    const val coordinator_layout = R.id.coordinator_layout
    const val footer_compose = R.id.footer_compose
    const val frame_container = R.id.frame_container
    const val header_compose = R.id.header_compose
    const val labelText = R.id.labelText
    const val image = R.id.image
    const val epoxy_recycler_view = R.id.epoxy_recycler_view
    const val header_subtitle = R.id.header_subtitle
    const val header_title = R.id.header_title
    const val feedView = R.id.feedView
    const val actionButton = R.id.actionButton
    const val actionImage = R.id.actionImage
    const val list = R.id.list
    const val recyclerView = R.id.recyclerView
    const val cardView = R.id.cardView
    const val iconImage = R.id.iconImage
    const val back_button = R.id.back_button
    const val page_indicator = R.id.page_indicator
    const val view_pager = R.id.view_pager
    const val photoCaption = R.id.photoCaption
    const val photoView = R.id.photoView
    const val frameLayout = R.id.frameLayout
    const val imageView = R.id.imageView
    const val summaryCaption = R.id.summaryCaption
    const val summaryDetail = R.id.summaryDetail
    const val summaryTitle = R.id.summaryTitle
    const val tabLayout = R.id.tabLayout
    const val viewPager = R.id.viewPager
    const val compose_view = R.id.compose_view
    const val pager = R.id.pager
    const val tabs = R.id.tabs
    /**
     * Shares its name with DrawableRes.divider, which is a drawable; both are Ints, so the wrong
     * import still compiles.
     */
    const val divider = R.id.divider
    const val closeButton = R.id.closeButton
    const val emptyText = R.id.emptyText
    const val pageIndicator = R.id.pageIndicator
    const val primaryFab = R.id.primaryFab
    const val secondaryFab = R.id.secondaryFab
    const val selectionCarousel = R.id.selectionCarousel
    const val description = R.id.description
    const val fullSpecButton = R.id.fullSpecButton
    const val subtitle = R.id.subtitle
    const val descriptionMore = R.id.descriptionMore
    const val descriptionRoot = R.id.descriptionRoot
    const val descriptionTitle = R.id.descriptionTitle
    const val commentCount = R.id.commentCount
    const val likeCount = R.id.likeCount
    const val reactionLayout = R.id.reactionLayout
    const val retryButton = R.id.retryButton
    const val retryRoot = R.id.retryRoot
    const val specTypeLabel = R.id.specTypeLabel
    const val specValueLabel = R.id.specValueLabel
    const val feedTitle = R.id.feedTitle
    const val playYoutube = R.id.playYoutube
    const val playerShutter = R.id.playerShutter
    const val imageContent = R.id.imageContent
    const val urlText = R.id.urlText
    const val playVideo = R.id.playVideo
    const val thumbnail = R.id.thumbnail
    const val profileAction = R.id.profileAction
    const val elveDor = R.id.elveDor
    const val search = R.id.search
    /**
     * The Kotlin name differs from the resource name, toolbar_navigation_destination, so a search
     * for the XML id must use the right-hand side.
     */
    const val toolbarNavigationAction = R.id.toolbar_navigation_destination
}
